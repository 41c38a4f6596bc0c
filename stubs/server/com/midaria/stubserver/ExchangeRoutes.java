// Stand-in for the app's server, currency area: the currency list and exchange rates from a fixed table.
package com.midaria.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExchangeRoutes {

    /** Name of each currency and how much of it one CNY buys. */
    private static final String[][] CURRENCIES = {
            {"CNY", "人民币", "1"},
            {"USD", "美元", "0.1389"},
            {"EUR", "欧元", "0.1282"},
            {"JPY", "日元", "20.83"},
            {"GBP", "英镑", "0.1099"},
            {"HKD", "港币", "1.0852"},
            {"KRW", "韩元", "190.48"},
            {"AUD", "澳元", "0.2123"},
            {"CAD", "加元", "0.1905"},
            {"SGD", "新加坡元", "0.1866"},
    };

    private ExchangeRoutes() {
    }

    /** Units of {@code to} that one unit of {@code from} buys, or null for an unknown code. */
    public static Double rate(String from, String to) {
        Double perCnyFrom = null;
        Double perCnyTo = null;
        for (String[] c : CURRENCIES) {
            if (c[0].equals(from)) {
                perCnyFrom = Double.valueOf(c[2]);
            }
            if (c[0].equals(to)) {
                perCnyTo = Double.valueOf(c[2]);
            }
        }
        return perCnyFrom == null || perCnyTo == null ? null : perCnyTo / perCnyFrom;
    }

    public static void register(StubServer server) {
        // {"result":{"list":[{"name","code"}...]}}
        server.route("api/exchange/list", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] c : CURRENCIES) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("name", c[1]);
                item.put("code", c[0]);
                list.add(item);
            }
            return Collections.singletonMap("result", Collections.singletonMap("list", list));
        });
        // from and to as two params, or the pair in "from" ("CNYUSD") as the app's URL sends it.
        server.route("api/exchange/currency", req -> {
            String from = req.param("from", "");
            String to = req.param("to");
            if (to == null && from.length() == 6) {
                to = from.substring(3);
                from = from.substring(0, 3);
            }
            Double rate = rate(from, to);
            if (rate == null) {
                throw new StubServer.Fail(400, "unknown currency: " + from + " / " + to);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("from", from);
            data.put("to", to);
            data.put("rate", rate);
            return data;
        });
    }
}
