/*
 * Response envelope with read-only code, msg and payload; isSuccess means code 200, isUnauthorized
 * means 401.
 */
package com.midaria.mobile.http.model

open class HttpData<T> {

    var code: Int = 0
        private set

    var msg: String? = null
        private set

    var data: T? = null
        private set

    val isSuccess: Boolean
        get() = this.code == 200

    val isUnauthorized: Boolean
        get() = this.code == 401
}
