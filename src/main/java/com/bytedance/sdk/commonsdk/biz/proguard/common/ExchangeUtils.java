/*
 * Converts an amount by a rate with plain double multiplication and concatenates a code, a from
 * value and a to value into one request string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

public class ExchangeUtils
{
  public static final String EXCHANGE_TAG = "ExchangeUtils";

  public static double convertMoney(double money, double rate) {
    return money * rate;
  }

  public static String buildExchangeUrl(String code, String from, String to) {
    return String.join("", code, "&from=", from, "", to);
  }
}
