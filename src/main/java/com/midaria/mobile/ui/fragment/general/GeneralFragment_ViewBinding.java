/*
 * Binds a calculator fragment's layout views to its fields and routes every keypad tap to one
 * handler. The constructor looks up each view by resource id inside the source view and stores the
 * typed view on the fragment. It also keeps the raw view in this binding's own field and attaches
 * a debouncing listener that forwards the clicked view to onClickNum. unbind undoes this once: it
 * clears the fragment's fields, then detaches and drops each stored button view.
 */
package com.midaria.mobile.ui.fragment.general;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.midaria.calculatortools.ui.general.GeneralFragment;
import com.midaria.mobile.R;

public class GeneralFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is set in the constructor, and unbind nulls it and
   * treats null as the sign that bindings are already cleared.
   */
  public GeneralFragment target;

  /**
   * The untyped view of each button is kept so unbind can still detach its click listener after
   * the fragment's typed fields are cleared; there is one such field per clickable view.
   */
  public View btnAcView;

  public View btn7View;

  public View btn4View;

  public View btn1View;

  public View btnDelView;

  public View btn8View;

  public View btn5View;

  public View btn2View;

  public View btn0View;

  public View btnDivideView;

  public View btn9View;

  public View btn6View;

  public View btn3View;

  public View btnPointView;

  public View btnMultiplyView;

  public View btnSubView;

  public View btnAddView;

  public View btnEqualView;

  /**
   * The percent key is held only here: the constructor assigns no fragment field for it, so this
   * is the only reference unbind has to it.
   */
  public View btnPercentView;

  /**
   * Must run on the main thread once the fragment's layout exists under source; any id missing
   * from it makes a required-view lookup throw, and the quoted description string is what that
   * error message names.
   */
  @UiThread
  public GeneralFragment_ViewBinding(final GeneralFragment target, View source) {
    this.target = target;

    // These three display and container views get no listener, only typed fields on the fragment.
    target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
    // Reused for each button: the view is looked up, cast into the fragment's field, remembered in
    // this binding, then wired to the shared handler.
    View view;
    // The description names both the field and the method because this view feeds both, and it is
    // the text reported if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_AC, "field 'mBtnAC' and method 'onClickNum'");
    target.mBtnAC = Utils.castView(view, R.id.btn_AC, "field 'mBtnAC'", TextView.class);
    btnAcView = view;
    // Each listener captures the final target, so it keeps the fragment reachable until unbind
    // detaches it; the debouncing base filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Digits, operators and control keys all call this same method with the tapped view, so
        // onClickNum must tell keys apart from the view it receives.
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'mBtn7' and method 'onClickNum'");
    target.mBtn7 = Utils.castView(view, R.id.btn_7, "field 'mBtn7'", TextView.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'mBtn4' and method 'onClickNum'");
    target.mBtn4 = Utils.castView(view, R.id.btn_4, "field 'mBtn4'", TextView.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'mBtn1' and method 'onClickNum'");
    target.mBtn1 = Utils.castView(view, R.id.btn_1, "field 'mBtn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onClickNum'");
    // Unlike the other keys, the delete key is cast to RelativeLayout, so if the layout declares
    // it as a different type, this cast fails at bind time.
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", RelativeLayout.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'mBtn8' and method 'onClickNum'");
    target.mBtn8 = Utils.castView(view, R.id.btn_8, "field 'mBtn8'", TextView.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'mBtn5' and method 'onClickNum'");
    target.mBtn5 = Utils.castView(view, R.id.btn_5, "field 'mBtn5'", TextView.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'mBtn2' and method 'onClickNum'");
    target.mBtn2 = Utils.castView(view, R.id.btn_2, "field 'mBtn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'mBtn0' and method 'onClickNum'");
    target.mBtn0 = Utils.castView(view, R.id.btn_0, "field 'mBtn0'", TextView.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_divide, "field 'mBtnDivide' and method 'onClickNum'");
    target.mBtnDivide = Utils.castView(view, R.id.btn_divide, "field 'mBtnDivide'", TextView.class);
    btnDivideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'mBtn9' and method 'onClickNum'");
    target.mBtn9 = Utils.castView(view, R.id.btn_9, "field 'mBtn9'", TextView.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'mBtn6' and method 'onClickNum'");
    target.mBtn6 = Utils.castView(view, R.id.btn_6, "field 'mBtn6'", TextView.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'mBtn3' and method 'onClickNum'");
    target.mBtn3 = Utils.castView(view, R.id.btn_3, "field 'mBtn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_point, "field 'mBtnPoint' and method 'onClickNum'");
    target.mBtnPoint = Utils.castView(view, R.id.btn_point, "field 'mBtnPoint'", TextView.class);
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_multiply, "field 'mBtnMultiply' and method 'onClickNum'");
    target.mBtnMultiply = Utils.castView(view, R.id.btn_multiply, "field 'mBtnMultiply'", TextView.class);
    btnMultiplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subtract, "field 'mBtnSub' and method 'onClickNum'");
    target.mBtnSub = Utils.castView(view, R.id.btn_subtract, "field 'mBtnSub'", TextView.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClickNum'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_equal, "field 'mBtnEqual' and method 'onClickNum'");
    target.mBtnEqual = Utils.castView(view, R.id.btn_equal, "field 'mBtnEqual'", TextView.class);
    btnEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
    // Only a lookup with no cast: the description mentions just the method, because the fragment
    // has no field for this key.
    view = Utils.findRequiredView(source, R.id.btn_percent, "method 'onClickNum'");
    btnPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNum(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so that the fields are still cleared and the
   * listeners detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    GeneralFragment target = this.target;
    // A second call throws rather than silently doing nothing, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before anything else means any later unbind call hits the check above, even if
    // a step below throws.
    this.target = null;

    // Releases the fragment's references to its views so they are no longer reachable through the
    // fragment after unbinding.
    target.mRlScreen = null;
    target.mTvNum = null;
    target.mLlKeyBoard = null;
    target.mBtnAC = null;
    target.mBtn7 = null;
    target.mBtn4 = null;
    target.mBtn1 = null;
    target.mBtnDel = null;
    target.mBtn8 = null;
    target.mBtn5 = null;
    target.mBtn2 = null;
    target.mBtn0 = null;
    target.mBtnDivide = null;
    target.mBtn9 = null;
    target.mBtn6 = null;
    target.mBtn3 = null;
    target.mBtnPoint = null;
    target.mBtnMultiply = null;
    target.mBtnSub = null;
    target.mBtnAdd = null;
    target.mBtnEqual = null;

    // Removing each listener breaks the chain from view to listener to fragment that the
    // constructor built; the percent view is included here even though it had no fragment field to
    // clear.
    btnAcView.setOnClickListener(null);
    btnAcView = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btnDivideView.setOnClickListener(null);
    btnDivideView = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    btnMultiplyView.setOnClickListener(null);
    btnMultiplyView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnEqualView.setOnClickListener(null);
    btnEqualView = null;
    btnPercentView.setOnClickListener(null);
    btnPercentView = null;
  }
}
