/*
 * Holds a fixed table of language codes and display names, plus two lists derived from it.
 * initLanguages must run before either getter, or both return empty lists. Each getter clears and
 * refills its shared static list and returns that same instance, so a list from an earlier call
 * changes when the getter runs again. Entries keep the order in which initLanguages inserts them,
 * starting with "auto".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LanguageUtils {

    // 定义语言及其对应的语言名称和语言代码
    public static final Map<String, String> languageNames = new LinkedHashMap<>();
    /**
     * Reused by every getLanguageCodes call rather than built anew.
     */
    public static final List<String> languageCodes = new ArrayList<>();

    public static final List<String> languageNameList = new ArrayList<>();

    /**
     * 语种
     *
     * @param isAfter true时不包含自动检测
     */
    public static List<String> getLanguageCodes(boolean isAfter) {

        // Clearing first stops codes from piling up across calls.
        languageCodes.clear();
        for (String code : languageNames.keySet()) {
            // After initLanguages, getLanguageCodes(true) returns 28 codes starting at "zh", and
            // false returns all 29 starting at "auto".
            if (isAfter && code.equalsIgnoreCase("auto")) {
                continue;
            }
            languageCodes.add(code);
        }

        return languageCodes;
    }

    /**
     * 语种名称
     *
     * @param isAfter true时不包含自动检测
     */
    public static List<String> getLanguageNames(boolean isAfter) {
        languageNameList.clear();

        for (String name : languageNames.values()) {
            // Skips by the name stored for "auto", not by its code, so the two getters line up
            // only while that name is unchanged.
            if (isAfter && name.equalsIgnoreCase("自动检测")) {
                continue;
            }
            languageNameList.add(name);
        }

        return languageNameList;
    }


    public static void clearLanguages() {
        languageNames.clear();
        // Clears the derived lists too, so no stale entries stay after the table is emptied.
        languageCodes.clear();
        languageNameList.clear();
    }

    public static void initLanguages() {

        // Fills only an empty table, so repeated calls add no duplicates; clearLanguages followed
        // by this call rebuilds it.
        if (languageNames.size() == 0) {
            languageNames.put("auto", "自动检测");
            languageNames.put("zh", "中文");
            languageNames.put("en", "英语");
            languageNames.put("yue", "粤语");
            languageNames.put("wyw", "文言文");
            languageNames.put("jp", "日语");
            languageNames.put("kor", "韩语");
            languageNames.put("fra", "法语");
            languageNames.put("spa", "西班牙语");
            languageNames.put("th", "泰语");
            languageNames.put("ara", "阿拉伯语");
            languageNames.put("ru", "俄语");
            languageNames.put("pt", "葡萄牙语");
            languageNames.put("de", "德语");
            languageNames.put("it", "意大利语");
            languageNames.put("el", "希腊语");
            languageNames.put("nl", "荷兰语");
            languageNames.put("pl", "波兰语");
            languageNames.put("bul", "保加利亚语");
            languageNames.put("est", "爱沙尼亚语");
            languageNames.put("dan", "丹麦语");
            languageNames.put("fin", "芬兰语");
            languageNames.put("cs", "捷克语");
            languageNames.put("rom", "罗马尼亚语");
            languageNames.put("slo", "斯洛文尼亚语");
            languageNames.put("swe", "瑞典语");
            languageNames.put("hu", "匈牙利语");
            languageNames.put("cht", "繁体中文");
            languageNames.put("vie", "越南语");
        }
    }
}
