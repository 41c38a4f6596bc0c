/*
 * Keeps the typed amount as a string and one rate per row, relative to the active row's currency,
 * and redraws all rows from these after every key. loadData fetches the currency list and then the
 * rates. Switching rows resets all rates to NaN, keeps that row's shown amount as the new input
 * and refetches. A currency change from the picker comes back through refreshRates with the
 * changed row's index. Every network reply is handled on the main thread by request, which drops
 * replies once the views are unbound and shows the server message as a toast for a non-200 code.
 */
package com.midaria.mobile.ui.fragment.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.common.DialogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.common.ExchangeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.midaria.mobile.R;
import com.midaria.mobile.app.AppActivity;
import com.midaria.mobile.app.AppFragment;
import com.midaria.mobile.http.model.Coin;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Currency converter: three currency rows and a keypad. The keypad types the amount of the active
 * row (a tap on a row makes it active); the other rows show it converted at the rates fetched from
 * the URL ExchangeUtils.buildExchangeUrl builds. A tap on a row's currency name opens the picker.
 */
public class ExchangeFragment extends AppFragment<AppActivity>
        implements ExchangeCallbacks.KeyCallback, ExchangeCallbacks.ClickCallback {

    /** The rate query; buildExchangeUrl appends the currencies. */
    private static final String RATE_API = "api/exchange/currency?";
    private static final String COIN_LIST_API = "api/exchange/list";
    /**
     * Digit keys stop adding once the input has 12 characters, counting any decimal point.
     */
    private static final int MAX_INPUT = 12;

    /**
     * Set in initView and cleared in onDestroyView only while it still points at this fragment, so
     * tearing down an older screen does not unregister a newer one.
     */
    private static ExchangeFragment instance;

    /**
     * Public so that ButterKnife can assign the views in initView.
     */
    public LinearLayout mLlCountry;
    public ImageView mIvFlag1;
    public TextView mTvTitle1;
    public TextView mTvMoney1;
    public TextView mTvCoinType1;
    public ImageView mIvFlag2;
    public TextView mTvTitle2;
    public TextView mTvMoney2;
    public TextView mTvCoinType2;
    public ImageView mIvFlag3;
    public TextView mTvTitle3;
    public TextView mTvMoney3;
    public TextView mTvCoinType3;
    public LinearLayout mLlKeyBoard;
    public TextView mTvBtn7;
    public TextView mTvBtn4;
    public TextView mTvBtn0;
    public TextView mTvBtn8;
    public TextView mTvBtn5;
    public TextView mTvBtn2;
    public TextView mTvBtnEmpty;
    public TextView mTvBtn9;
    public TextView mTvBtn6;
    public TextView mTvBtn3;
    public TextView mTvBtnPoint;
    public TextView mTvBtnAC;
    public RelativeLayout mRlBtnDel;
    public View mViewDivide1;
    public LinearLayout mLlColumn1;
    public RelativeLayout mRlCountry1;
    public RelativeLayout mRlCountry2;
    public RelativeLayout mRlCountry3;

    private final Gson gson = new Gson();
    private Unbinder unbinder;
    private final List<Coin.ResultBean.ListBean> currencies = new ArrayList<>();
    /** Rate from the active row's currency to each row's; NaN until fetched. */
    private final double[] rates = {Double.NaN, Double.NaN, Double.NaN};
    /**
     * Index 0 to 2 of the row whose amount is typed; it starts at row 0.
     */
    private int active;
    /**
     * A decimal string such as "12.5" or "3.". The lone "0" is replaced by the first digit rather
     * than given more digits, so no leading zero builds up.
     */
    private String input = "0";

    /** The screen shown last; the currency picker reports to it. */
    public static ExchangeFragment getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initView() {
        instance = this;
        unbinder = ButterKnife.bind(this, getView());
        // The active row converts to itself at 1 and never needs a fetch. The other rows stay NaN
        // and show empty until their rate arrives.
        rates[active] = 1;
        showAmounts();
    }

    @Override
    protected void loadData() {
        request(AppConfig.INSTANCE.getBaseUrl() + COIN_LIST_API, data -> {
            currencies.clear();
            currencies.addAll(gson.fromJson(data, Coin.class).getResult().getList());
            // Rates once the list is in, so a picker opened by then never shows an empty list.
            refreshRates(mTvMoney1, mTvMoney2, mTvMoney3, mTvCoinType1, mTvCoinType2, mTvCoinType3, active);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the views to null here, which request relies on to drop late replies.
        unbinder.unbind();
        if (instance == this) {
            instance = null;
        }
    }

    public void onClickCountry(TextView view) {
        // Any view other than the first two titles counts as row 3.
        int index = view == mTvTitle1 ? 0 : view == mTvTitle2 ? 1 : 2;
        TextView[] types = {mTvCoinType1, mTvCoinType2, mTvCoinType3};
        TextView[] titles = {mTvTitle1, mTvTitle2, mTvTitle3};
        // The picker gets the row's type and title views and the index, plus the same six money
        // and type views that refreshRates takes.
        DialogUtils.createCoinTypeDialog(getAttachActivity(), getString(R.string.exchange_choose_coin),
                types[index], titles[index], null, currencies,
                mTvMoney1, mTvMoney2, mTvMoney3, mTvCoinType1, mTvCoinType2, mTvCoinType3, index);
    }

    public void onClickNum(View view) {
        int id = view.getId();
        int[] digits = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
                R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        int[] rows = {R.id.rl_country1, R.id.rl_country2, R.id.rl_country3};
        // Each digit's position in the array equals its value. For example, "0" then 7 gives "7",
        // and a following 0 gives "70".
        for (int d = 0; d < digits.length; d++) {
            if (id == digits[d] && input.length() < MAX_INPUT) {
                input = input.equals("0") ? String.valueOf(d) : input + d;
            }
        }
        for (int r = 0; r < rows.length; r++) {
            // A tap on the row that is already active changes nothing here.
            if (id == rows[r] && r != active) {
                TextView[] moneys = {mTvMoney1, mTvMoney2, mTvMoney3};
                active = r;
                // The new input is the converted amount this row showed, already rounded to two
                // places. For example, "7.35" becomes the input "7.35". An empty row, whose rate
                // had not arrived, starts from "0".
                input = moneys[r].length() > 0 ? moneys[r].getText().toString() : "0";
                // All old rates were relative to the previous row's currency, so none of them can
                // be reused.
                Arrays.fill(rates, Double.NaN);
                rates[active] = 1;
                refreshRates(mTvMoney1, mTvMoney2, mTvMoney3, mTvCoinType1, mTvCoinType2, mTvCoinType3, active);
            }
        }
        // The decimal point is added only if none is present yet, so the input always parses as a
        // number.
        if (id == R.id.btn_point && !input.contains(".")) {
            input = input + ".";
        } else if (id == R.id.btn_AC) {
            input = "0";
        } else if (id == R.id.btn_del) {
            // For example, "12.5" becomes "12.", and a single character such as "7" falls back to
            // "0".
            input = input.length() > 1 ? input.substring(0, input.length() - 1) : "0";
        }
        // Redraws after every key, including keys that changed nothing.
        showAmounts();
    }

    /**
     * Fetches the rates from the active row's currency (types[active]) after the currency of row
     * {@code index} changed, and writes the converted amounts into the money views. A change of the
     * active row's currency refetches every row; another row's change only that row.
     */
    public void refreshRates(TextView money1, TextView money2, TextView money3,
                             TextView type1, TextView type2, TextView type3, int index) {
        TextView[] moneys = {money1, money2, money3};
        TextView[] types = {type1, type2, type3};
        String from = types[active].getText().toString();
        for (int i = 0; i < types.length; i++) {
            // Copied into a final local so each reply writes to its own row.
            final int row = i;
            // Skips the active row, whose rate is 1. If the active row's currency changed, both
            // other rows are fetched; otherwise only row index is. For example, with active 0 and
            // index 2 only row 2 is fetched, while index 0 fetches rows 1 and 2.
            if (row == active || (index != active && row != index)) {
                continue;
            }
            // Cleared before the fetch, so an amount in the old currency is not shown while the
            // new rate is on its way.
            rates[row] = Double.NaN;
            moneys[row].setText("");
            String url = ExchangeUtils.buildExchangeUrl(AppConfig.INSTANCE.getBaseUrl() + RATE_API,
                    from, types[row].getText().toString());
            request(url, data -> {
                rates[row] = data.getAsJsonObject().get("rate").getAsDouble();
                // Converts with the input current when the reply arrives, not the input when the
                // request was sent.
                moneys[row].setText(convert(row));
            });
        }
    }

    private void showAmounts() {
        TextView[] moneys = {mTvMoney1, mTvMoney2, mTvMoney3};
        RelativeLayout[] rows = {mRlCountry1, mRlCountry2, mRlCountry3};
        for (int i = 0; i < moneys.length; i++) {
            // Marks the active row as selected.
            rows[i].setSelected(i == active);
            moneys[i].setText(i == active ? input : convert(i));
        }
    }

    /** The active amount in row {@code row}'s currency, to two places ("" before its rate came). */
    private String convert(int row) {
        if (Double.isNaN(rates[row])) {
            return "";
        }
        double money = ExchangeUtils.convertMoney(Double.parseDouble(input), rates[row]);
        // The double is rounded half-up to two places, trailing zeros are stripped, and the result
        // is printed in plain form. For example, 120.0 prints "120", not "1.2E+2", and 3.456
        // prints "3.46".
        return new BigDecimal(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** GET on the app's server; the envelope's data goes to {@code onData} on the main thread. */
    private void request(String url, Consumer<JsonElement> onData) {
        EasyConfig.getInstance().getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread; only parsing and the view work run on the
                // main thread.
                String body = response.body().string();
                post(() -> {
                    // The views are null once unbound, so a reply arriving after the view is
                    // destroyed is dropped.
                    if (mTvMoney1 == null) {
                        return;
                    }
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    // The server wraps every reply in an envelope of code, msg and data. Only code
                    // 200 passes data on.
                    if (envelope.get("code").getAsInt() != 200) {
                        toast(envelope.get("msg").getAsString());
                        return;
                    }
                    onData.accept(envelope.get("data"));
                });
            }
        });
    }
}
