/*
 * Makes a paged list, with its size, index and total count, the payload of HttpData.
 */
package com.midaria.mobile.http.model

class HttpListData<T> : HttpData<HttpListData.ListBean<T>>() {

    class ListBean<T> {
        val pageSize: Int = 0
        val pageIndex: Int = 0
        val totalNumber: Int = 0
        val items: List<T>? = null
        /**
         * True once ceil(total / pageSize) <= pageIndex; e.g. 25 items with size 10 give 3 pages,
         * so index 3 is last.
         */
        val isLastPage: Boolean
            get() = Math.ceil((totalNumber.toFloat() / pageSize).toDouble()).toFloat() <= pageIndex
    }
}
