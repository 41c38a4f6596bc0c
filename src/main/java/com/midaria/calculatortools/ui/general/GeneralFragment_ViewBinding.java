/*
 * Connects GeneralFragment to its inflated layout: the constructor looks up each view by id,
 * stores it into the matching field of the fragment and sends every key's click to onClickNum.
 * Views that carry a click listener are also kept in fields of this class, so that unbind can
 * remove the listeners later. The constructor and unbind are meant to run in that order and only
 * once each, since unbind treats a null target as already cleared and throws. The percent key is
 * the one view with a listener but no fragment field.
 */
package com.midaria.calculatortools.ui.general;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calc.module.res.R;

/**
 * ButterKnife's Unbinder; the fragment's bind call creates one instance per inflated view, and
 * that instance is what releases the views.
 */
public class GeneralFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its marker that the
     * bindings are already cleared.
     */
    private GeneralFragment target;

    /**
     * These references exist only so unbind can reach each view again to remove its listener; no
     * other code here reads them.
     */
    private View btnAcView;
    private View btn7View;
    private View btn4View;
    private View btn1View;
    private View btnDelView;
    private View btn8View;
    private View btn5View;
    private View btn2View;
    private View btn0View;
    private View btnDivideView;
    private View btn9View;
    private View btn6View;
    private View btn3View;
    private View btnPointView;
    private View btnMultiplyView;
    private View btnSubView;
    private View btnAddView;
    private View btnEqualView;
    /**
     * Percent has a view reference here but no field in the fragment, because only its click is
     * bound.
     */
    private View btnPercentView;

    /**
     * Runs on the UI thread because it reads views and sets listeners on them; it must see the
     * same view tree that onCreateView inflated.
     */
    @UiThread
    public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the layout or the view has another type, so a layout change surfaces at
        // bind time rather than at the first click.
        target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // mLlKeyBoard and mRlScreen are only bound here; the click handler shown never reads them.
        target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
        // Reused for each key in turn: found, cast into the fragment field, kept locally, then
        // given a listener.
        View view;
        // The description names both the field and the method so that a lookup failure message
        // says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.btn_AC, "field 'mBtnAC' and method 'onClickNum'");
        // castView checks the type separately from the lookup, because the same view also needs a
        // listener and is kept untyped in btnAcView.
        target.mBtnAC = Utils.castView(view, R.id.btn_AC, "field 'mBtnAC'", TextView.class);
        btnAcView = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // fast double tap on a key is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every key, AC included, goes to the one method; onClickNum tells keys apart by
                // the view's id.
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
        // DEL is bound as a RelativeLayout, not a TextView, so the layout must use that type for
        // btn_del or the cast fails.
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
        // The 0 key is wired like the other digits; its extra leading-zero rules live in
        // onClickNum, not here.
        view = Utils.findRequiredView(source, R.id.btn_0, "field 'mBtn0' and method 'onClickNum'");
        target.mBtn0 = Utils.castView(view, R.id.btn_0, "field 'mBtn0'", TextView.class);
        btn0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNum(v);
            }
        });
        // Operator keys are bound the same way as digits; which sign is appended is decided only
        // in onClickNum.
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
        // The point key shares the same listener pattern; the decision about adding a point stays
        // in the fragment.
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
        // Equal is wired like the other keys; its evaluation logic lives in onClickNum.
        view = Utils.findRequiredView(source, R.id.btn_equal, "field 'mBtnEqual' and method 'onClickNum'");
        target.mBtnEqual = Utils.castView(view, R.id.btn_equal, "field 'mBtnEqual'", TextView.class);
        btnEqualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNum(v);
            }
        });
        // Only the click is bound, so the description names just the method and no fragment field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.btn_percent, "method 'onClickNum'");
        // Kept here because, without a fragment field, this is the only reference unbind has for
        // removing its listener.
        btnPercentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNum(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super so that the fields and listeners below are
     * still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first so the field can be cleared before the views are
        // released.
        GeneralFragment target = this.target;
        // A second call throws instead of silently passing, because the view references below are
        // already null then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as released even if a later step fails.
        this.target = null;

        // Nulling the fragment's view fields stops it from holding views after the layout is gone;
        // mTvNum and mBtnAC are read by onClickNum, so it must not run after this point.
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

        // Each listener holds the fragment through the anonymous class, so removing it breaks the
        // link from the view back to the fragment before the view reference here is dropped.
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
        // The percent view is released last, in the same way as the others, though no fragment
        // field for it needs clearing.
        btnPercentView.setOnClickListener(null);
        btnPercentView = null;
    }
}
