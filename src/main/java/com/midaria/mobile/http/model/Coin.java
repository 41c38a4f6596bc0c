/*
 * Read-only beans for the currency list response, nested as result, then list, then each entry's
 * name and code.
 */
package com.midaria.mobile.http.model;

import java.util.List;

/**
 * The currency list: {"result":{"list":[{"name":..,"code":..}]}}.
 */
public class Coin {

    /**
     * Nothing in these beans writes the fields, so each getter returns whatever the parser stored,
     * or null if it stored nothing.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
