/*
 * Binds the views of the exchange screen's layout to fields of an ExchangeFragment, wires their
 * click handlers, and undoes both in unbind. The constructor searches source for each view by
 * resource id, casts it to the declared type and stores it on the target. Each clickable view is
 * also kept in a field of this class and given a DebouncingOnClickListener that forwards to the
 * target's onClickCountry or onClickNum. unbind should run once, after the constructor: it clears
 * the target's fields and detaches every listener so the views stop calling into the fragment.
 */
package com.midaria.calculatortools.ui.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midaria.calculatortools.R;
import com.midaria.mobile.ui.fragment.exchange.ExchangeFragment;

public class ExchangeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and unbind uses that null as its
   * "already cleared" flag.
   */
  private ExchangeFragment target;

  /**
   * This field, and the other clickable-view fields below, keeps its own handle to the view.
   * unbind nulls the target's fields first and then still needs these handles to remove each
   * listener.
   */
  private View countryTitle1View;

  private View countryTitle2View;

  private View countryTitle3View;

  private View btn7View;

  private View btn4View;

  private View btn0View;

  private View btn8View;

  private View btn5View;

  private View btn2View;

  private View btnEmptyView;

  private View btn9View;

  private View btn6View;

  private View btn3View;

  private View btnPointView;

  private View btnACView;

  private View btnDelView;

  private View rlCountry1View;

  private View rlCountry2View;

  private View rlCountry3View;

  /**
   * This is the only reference to the btn_1 view anywhere in this class or the target, because the
   * target has no field for it. unbind detaches that key's listener through this handle.
   */
  private View btn1View;

  /**
   * Every lookup is required. A missing id or a view of the wrong type makes Utils throw
   * IllegalStateException, with the quoted field or method text in the message. Construction then
   * stops at that view, and the target fields assigned before it stay set. Must run on the UI
   * thread.
   */
  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the untyped View can be cast into the target field and
    // also stored here for listener removal.
    View view;
    // Views with no click handler are found and cast in one call. The quoted string is used only
    // in the error message.
    target.mLlCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
    target.mIvFlag1 = Utils.findRequiredViewAsType(source, R.id.img_flag1, "field 'mIvFlag1'", ImageView.class);
    // The title is fetched untyped first because the same View object is needed for the listener.
    // castView then checks that it really is a TextView.
    view = Utils.findRequiredView(source, R.id.country_title1, "field 'mTvTitle1' and method 'onClickCountry'");
    target.mTvTitle1 = Utils.castView(view, R.id.country_title1, "field 'mTvTitle1'", TextView.class);
    countryTitle1View = view;
    // The anonymous listener captures the final target. This reference chain from view to listener
    // to fragment is why unbind must clear the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to TextView for onClickCountry's first parameter. Its
        // index arguments only label the failure message. All three titles share this handler, so
        // onClickCountry can tell them apart only through the argument it receives.
        target.onClickCountry(Utils.castParam(v, "doClick", 0, "onClickCountry", 0, TextView.class));
      }
    });
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.country_money1, "field 'mTvMoney1'", TextView.class);
    target.mTvCoinType1 = Utils.findRequiredViewAsType(source, R.id.country_coin_type1, "field 'mTvCoinType1'", TextView.class);
    target.mIvFlag2 = Utils.findRequiredViewAsType(source, R.id.img_flag2, "field 'mIvFlag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.country_title2, "field 'mTvTitle2' and method 'onClickCountry'");
    target.mTvTitle2 = Utils.castView(view, R.id.country_title2, "field 'mTvTitle2'", TextView.class);
    countryTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountry(Utils.castParam(v, "doClick", 0, "onClickCountry", 0, TextView.class));
      }
    });
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.country_money2, "field 'mTvMoney2'", TextView.class);
    target.mTvCoinType2 = Utils.findRequiredViewAsType(source, R.id.country_coin_type2, "field 'mTvCoinType2'", TextView.class);
    target.mIvFlag3 = Utils.findRequiredViewAsType(source, R.id.img_flag3, "field 'mIvFlag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.country_title3, "field 'mTvTitle3' and method 'onClickCountry'");
    target.mTvTitle3 = Utils.castView(view, R.id.country_title3, "field 'mTvTitle3'", TextView.class);
    countryTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountry(Utils.castParam(v, "doClick", 0, "onClickCountry", 0, TextView.class));
      }
    });
    target.mTvMoney3 = Utils.findRequiredViewAsType(source, R.id.country_money3, "field 'mTvMoney3'", TextView.class);
    target.mTvCoinType3 = Utils.findRequiredViewAsType(source, R.id.country_coin_type3, "field 'mTvCoinType3'", TextView.class);
    // Container only, with no listener. Its keys are bound one by one below.
    target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
    // Every keypad key, including the empty, point, AC and delete keys, calls onClickNum with the
    // raw View. That method receives no cast argument, so it must identify the key from the View
    // itself.
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'mTvBtn7' and method 'onClickNum'");
    target.mTvBtn7 = Utils.castView(view, R.id.btn_7, "field 'mTvBtn7'", TextView.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'mTvBtn4' and method 'onClickNum'");
    target.mTvBtn4 = Utils.castView(view, R.id.btn_4, "field 'mTvBtn4'", TextView.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'mTvBtn0' and method 'onClickNum'");
    target.mTvBtn0 = Utils.castView(view, R.id.btn_0, "field 'mTvBtn0'", TextView.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'mTvBtn8' and method 'onClickNum'");
    target.mTvBtn8 = Utils.castView(view, R.id.btn_8, "field 'mTvBtn8'", TextView.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'mTvBtn5' and method 'onClickNum'");
    target.mTvBtn5 = Utils.castView(view, R.id.btn_5, "field 'mTvBtn5'", TextView.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'mTvBtn2' and method 'onClickNum'");
    target.mTvBtn2 = Utils.castView(view, R.id.btn_2, "field 'mTvBtn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // The empty key is bound like the digit keys: its clicks reach onClickNum and it is stored in
    // mTvBtnEmpty.
    view = Utils.findRequiredView(source, R.id.btn_empty, "field 'mTvBtnEmpty' and method 'onClickNum'");
    target.mTvBtnEmpty = Utils.castView(view, R.id.btn_empty, "field 'mTvBtnEmpty'", TextView.class);
    btnEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'mTvBtn9' and method 'onClickNum'");
    target.mTvBtn9 = Utils.castView(view, R.id.btn_9, "field 'mTvBtn9'", TextView.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'mTvBtn6' and method 'onClickNum'");
    target.mTvBtn6 = Utils.castView(view, R.id.btn_6, "field 'mTvBtn6'", TextView.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'mTvBtn3' and method 'onClickNum'");
    target.mTvBtn3 = Utils.castView(view, R.id.btn_3, "field 'mTvBtn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point, "field 'mTvBtnPoint' and method 'onClickNum'");
    target.mTvBtnPoint = Utils.castView(view, R.id.btn_point, "field 'mTvBtnPoint'", TextView.class);
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // AC shares onClickNum with the digits rather than having its own handler.
    view = Utils.findRequiredView(source, R.id.btn_AC, "field 'mTvBtnAC' and method 'onClickNum'");
    target.mTvBtnAC = Utils.castView(view, R.id.btn_AC, "field 'mTvBtnAC'", TextView.class);
    btnACView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // Delete is a RelativeLayout, not a TextView. castView throws if the layout gives btn_del any
    // type not assignable to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mRlBtnDel' and method 'onClickNum'");
    target.mRlBtnDel = Utils.castView(view, R.id.btn_del, "field 'mRlBtnDel'", RelativeLayout.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // No type check here, because the target field is a plain View.
    target.mViewDivide1 = Utils.findRequiredView(source, R.id.divide_vertical1, "field 'mViewDivide1'");
    target.mLlColumn1 = Utils.findRequiredViewAsType(source, R.id.ll_column1, "field 'mLlColumn1'", LinearLayout.class);
    // Clicks on each of the three country rows are also sent to onClickNum. That handler therefore
    // receives row views as well as key views.
    view = Utils.findRequiredView(source, R.id.rl_country1, "field 'mRlCountry1' and method 'onClickNum'");
    target.mRlCountry1 = Utils.castView(view, R.id.rl_country1, "field 'mRlCountry1'", RelativeLayout.class);
    rlCountry1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_country2, "field 'mRlCountry2' and method 'onClickNum'");
    target.mRlCountry2 = Utils.castView(view, R.id.rl_country2, "field 'mRlCountry2'", RelativeLayout.class);
    rlCountry2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_country3, "field 'mRlCountry3' and method 'onClickNum'");
    target.mRlCountry3 = Utils.castView(view, R.id.rl_country3, "field 'mRlCountry3'", RelativeLayout.class);
    rlCountry3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // btn_1 is only wired for clicks, so its error text names just the method.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onClickNum'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after the field is nulled.
    ExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so any later call to unbind throws. This
    // holds even if a step below fails part way.
    this.target = null;

    // Nulling every bound field means the fragment no longer holds the views it was given. The
    // clickable views are still reachable through this class's own fields until the steps that
    // follow.
    target.mLlCountry = null;
    target.mIvFlag1 = null;
    target.mTvTitle1 = null;
    target.mTvMoney1 = null;
    target.mTvCoinType1 = null;
    target.mIvFlag2 = null;
    target.mTvTitle2 = null;
    target.mTvMoney2 = null;
    target.mTvCoinType2 = null;
    target.mIvFlag3 = null;
    target.mTvTitle3 = null;
    target.mTvMoney3 = null;
    target.mTvCoinType3 = null;
    target.mLlKeyBoard = null;
    target.mTvBtn7 = null;
    target.mTvBtn4 = null;
    target.mTvBtn0 = null;
    target.mTvBtn8 = null;
    target.mTvBtn5 = null;
    target.mTvBtn2 = null;
    target.mTvBtnEmpty = null;
    target.mTvBtn9 = null;
    target.mTvBtn6 = null;
    target.mTvBtn3 = null;
    target.mTvBtnPoint = null;
    target.mTvBtnAC = null;
    target.mRlBtnDel = null;
    target.mViewDivide1 = null;
    target.mLlColumn1 = null;
    target.mRlCountry1 = null;
    target.mRlCountry2 = null;
    target.mRlCountry3 = null;

    // The listener must be removed before the handle is dropped, because afterwards nothing here
    // could reach the view. Removing it breaks the view-to-listener-to-fragment chain.
    countryTitle1View.setOnClickListener(null);
    countryTitle1View = null;
    countryTitle2View.setOnClickListener(null);
    countryTitle2View = null;
    countryTitle3View.setOnClickListener(null);
    countryTitle3View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    // The empty key is unhooked the same way as the digit keys.
    btnEmptyView.setOnClickListener(null);
    btnEmptyView = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    btnACView.setOnClickListener(null);
    btnACView = null;
    // Delete and the three country rows follow the same detach-then-drop order as the keys.
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    rlCountry1View.setOnClickListener(null);
    rlCountry1View = null;
    rlCountry2View.setOnClickListener(null);
    rlCountry2View = null;
    rlCountry3View.setOnClickListener(null);
    rlCountry3View = null;
    // btn_1 is cleared last. Since this field is its only handle, skipping this pair would leave
    // that key's listener pointing at the fragment.
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
