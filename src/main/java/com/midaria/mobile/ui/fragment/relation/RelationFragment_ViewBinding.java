/*
 * Binds the views of a relation fragment's layout to the fragment's fields and wires its keypad
 * buttons to the fragment's click handlers. The constructor looks up each view by id under the
 * given root, casts it to the field's type and stores it on the fragment. Twelve buttons call
 * onClickRelation with the tapped view, and the equal button calls onClickEqual. Construct once
 * per inflated layout on the UI thread, and call unbind exactly once when those views are
 * released.
 */
package com.midaria.mobile.ui.fragment.relation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.midaria.mobile.R;
import com.midaria.mobile.widget.SingleLineZoomTextView;

public class RelationFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value means the bindings were
     * already released, so a second unbind throws.
     */
    public RelationFragment target;

    /**
     * Each view field below keeps a button that received a click listener so that unbind can
     * remove it; views bound without a listener, such as the each-other text, get no field here.
     */
    public View husbandButton;
    public View wifeButton;
    public View delButton;
    public View acButton;
    public View fatherButton;
    public View motherButton;
    public View brother1Button;
    public View brother2Button;
    public View sister1Button;
    public View sister2Button;
    public View sonButton;
    public View daughterButton;
    public View equalButton;

    /**
     * Every lookup is required: if an id is missing under source, or the view is not of the
     * field's type, the library throws an exception naming the quoted field, so the layout must
     * contain all these ids with matching widget types.
     */
    @UiThread
    public RelationFragment_ViewBinding(final RelationFragment target, View source) {
        this.target = target;

        target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
        target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", SingleLineZoomTextView.class);
        target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
        target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
        // Reused for each clickable button: it is fetched as a plain View, then cast into the
        // fragment field, then kept in this binding and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_husband, "field 'mTvHusband' and method 'onClickRelation'");
        target.mTvHusband = Utils.castView(view, R.id.btn_husband, "field 'mTvHusband'", TextView.class);
        husbandButton = view;
        // All debouncing listeners share one enabled flag, so after a click on any of these
        // buttons, later clicks are dropped until a reset posted to the main thread runs; this
        // blocks double taps across the whole keypad.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Receives the tapped view, which is the only thing that distinguishes the twelve
                // buttons sharing this handler.
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wife, "field 'mTvWife' and method 'onClickRelation'");
        target.mTvWife = Utils.castView(view, R.id.btn_wife, "field 'mTvWife'", TextView.class);
        wifeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        // The delete key is a RelativeLayout rather than a TextView, yet it feeds the same
        // onClickRelation handler as the relation buttons.
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'mRlDel' and method 'onClickRelation'");
        target.mRlDel = Utils.castView(view, R.id.btn_del, "field 'mRlDel'", RelativeLayout.class);
        delButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_AC, "field 'mTvAC' and method 'onClickRelation'");
        target.mTvAC = Utils.castView(view, R.id.btn_AC, "field 'mTvAC'", TextView.class);
        acButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fathter, "field 'mTvFather' and method 'onClickRelation'");
        target.mTvFather = Utils.castView(view, R.id.btn_fathter, "field 'mTvFather'", TextView.class);
        fatherButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mother, "field 'mTvMother' and method 'onClickRelation'");
        target.mTvMother = Utils.castView(view, R.id.btn_mother, "field 'mTvMother'", TextView.class);
        motherButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bro1, "field 'mTvBro1' and method 'onClickRelation'");
        target.mTvBro1 = Utils.castView(view, R.id.btn_bro1, "field 'mTvBro1'", TextView.class);
        brother1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bro2, "field 'mTvBro2' and method 'onClickRelation'");
        target.mTvBro2 = Utils.castView(view, R.id.btn_bro2, "field 'mTvBro2'", TextView.class);
        brother2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sister1, "field 'mTvSister1' and method 'onClickRelation'");
        target.mTvSister1 = Utils.castView(view, R.id.btn_sister1, "field 'mTvSister1'", TextView.class);
        sister1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sister2, "field 'mTvSister2' and method 'onClickRelation'");
        target.mTvSister2 = Utils.castView(view, R.id.btn_sister2, "field 'mTvSister2'", TextView.class);
        sister2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_son, "field 'mTvSon' and method 'onClickRelation'");
        target.mTvSon = Utils.castView(view, R.id.btn_son, "field 'mTvSon'", TextView.class);
        sonButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_daughter, "field 'mTvDaughter' and method 'onClickRelation'");
        target.mTvDaughter = Utils.castView(view, R.id.btn_daughter, "field 'mTvDaughter'", TextView.class);
        daughterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRelation(v);
            }
        });
        // Bound as a field only: it gets no click listener here, so this binding does not route
        // taps on it to the fragment.
        target.mTvEachOther = Utils.findRequiredViewAsType(source, R.id.btn_each_other, "field 'mTvEachOther'", TextView.class);
        // The equal key is the only one whose listener calls a different handler, and that handler
        // takes no view argument.
        view = Utils.findRequiredView(source, R.id.btn_equal, "field 'mTvEqual' and method 'onClickEqual'");
        target.mTvEqual = Utils.castView(view, R.id.btn_equal, "field 'mTvEqual'", TextView.class);
        equalButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEqual();
            }
        });
    }

    /**
     * CallSuper means a subclass that overrides unbind must call this version so these fields and
     * listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        RelationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so the binding stops referencing the fragment and any repeated call is
        // rejected by the check above.
        this.target = null;
        
        // Nulling the fragment's view fields drops its references to the view hierarchy; fragment
        // code that reads these fields after unbind gets null.
        target.mRlScreen = null;
        target.mTvCall = null;
        target.mTvRelation = null;
        target.mLlKeyBoard = null;
        target.mTvHusband = null;
        target.mTvWife = null;
        target.mRlDel = null;
        target.mTvAC = null;
        target.mTvFather = null;
        target.mTvMother = null;
        target.mTvBro1 = null;
        target.mTvBro2 = null;
        target.mTvSister1 = null;
        target.mTvSister2 = null;
        target.mTvSon = null;
        target.mTvDaughter = null;
        target.mTvEachOther = null;
        target.mTvEqual = null;

        // Each anonymous listener captured the fragment, so removing it from the view releases the
        // fragment from the view tree; the binding's own view reference is then dropped too.
        husbandButton.setOnClickListener(null);
        husbandButton = null;
        wifeButton.setOnClickListener(null);
        wifeButton = null;
        delButton.setOnClickListener(null);
        delButton = null;
        acButton.setOnClickListener(null);
        acButton = null;
        fatherButton.setOnClickListener(null);
        fatherButton = null;
        motherButton.setOnClickListener(null);
        motherButton = null;
        brother1Button.setOnClickListener(null);
        brother1Button = null;
        brother2Button.setOnClickListener(null);
        brother2Button = null;
        sister1Button.setOnClickListener(null);
        sister1Button = null;
        sister2Button.setOnClickListener(null);
        sister2Button = null;
        sonButton.setOnClickListener(null);
        sonButton = null;
        daughterButton.setOnClickListener(null);
        daughterButton = null;
        // The equal key's listener is removed like the others; the each-other text view never got
        // one and has nothing to detach.
        equalButton.setOnClickListener(null);
        equalButton = null;
    }
}
