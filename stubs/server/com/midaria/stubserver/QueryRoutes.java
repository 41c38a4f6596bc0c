// Stand-in for the app's server, query area: zip codes from a fixed table of places, searched by keyword
// and paged; company reports kept in memory, searched by name or number and paged, and read back by id.
package com.midaria.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class QueryRoutes {

    /** Rows per page of every list here. */
    static final int PAGE_SIZE = 10;

    /** Place and its zip code. */
    private static final String[][] ZIP_CODES = {
            {"北京市东城区", "100010"}, {"北京市西城区", "100032"}, {"北京市朝阳区", "100020"},
            {"北京市海淀区", "100080"}, {"北京市丰台区", "100071"}, {"北京市石景山区", "100043"},
            {"北京市通州区", "101100"}, {"北京市顺义区", "101300"}, {"北京市昌平区", "102200"},
            {"北京市大兴区", "102600"}, {"北京市房山区", "102488"}, {"北京市门头沟区", "102300"},
            {"上海市黄浦区", "200001"}, {"上海市徐汇区", "200030"}, {"上海市静安区", "200040"},
            {"上海市浦东新区", "200120"}, {"广州市越秀区", "510030"}, {"广州市天河区", "510630"},
            {"深圳市福田区", "518048"}, {"深圳市南山区", "518051"}, {"杭州市西湖区", "310013"},
            {"南京市玄武区", "210018"}, {"武汉市江汉区", "430015"}, {"成都市武侯区", "610041"},
            {"西安市雁塔区", "710061"},
    };

    private QueryRoutes() {
    }

    public static void register(StubServer server) {
        // keyword, page -> [{addressName, zipCode}]
        server.route("api/query/getZipCodeList", req -> {
            String keyword = req.param("keyword", "");
            List<Map<String, String>> found = new ArrayList<>();
            for (String[] place : ZIP_CODES) {
                if (place[0].contains(keyword)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("addressName", place[0]);
                    row.put("zipCode", place[1]);
                    found.add(row);
                }
            }
            return page(found, r -> true, req);
        });

        List<Map<String, String>> reports = new ArrayList<>();

        // companyName, companyNumber, reportType, reportReason, images -> the id of the kept report
        server.route("api/query/reportCompany", req -> {
            String companyName = req.param("companyName", "").trim();
            if (companyName.isEmpty()) {
                throw new StubServer.Fail(400, "请输入公司名称");
            }
            Map<String, String> report = new LinkedHashMap<>();
            synchronized (reports) {
                report.put("id", String.valueOf(reports.size() + 1));
                report.put("companyName", companyName);
                report.put("companyNumber", req.param("companyNumber", ""));
                // The app sends no token with its requests, so the reporter stays unnamed.
                report.put("userName", "匿名用户");
                report.put("reportType", req.param("reportType", ""));
                report.put("reportReason", req.param("reportReason", ""));
                report.put("images", req.param("images", ""));
                reports.add(0, report);
            }
            return report.get("id");
        });

        // keyword, page -> the reports whose company name or number holds the keyword, newest first
        server.route("api/query/searchCompanyBlack", req -> {
            String keyword = req.param("keyword", "");
            return page(reports, r -> r.get("companyName").contains(keyword) || r.get("companyNumber").contains(keyword), req);
        });

        // id -> one report
        server.route("api/query/getCompanyBlackById", req -> {
            String id = req.param("id", "");
            synchronized (reports) {
                for (Map<String, String> r : reports) {
                    if (r.get("id").equals(id)) {
                        return r;
                    }
                }
            }
            throw new StubServer.Fail(404, "举报不存在");
        });
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, Predicate<Map<String, String>> filter,
                                                  StubServer.Request req) {
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        List<Map<String, String>> all = new ArrayList<>();
        synchronized (rows) {
            for (Map<String, String> r : rows) {
                if (filter.test(r)) {
                    all.add(r);
                }
            }
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
