/*
 * Connects a relation fragment's layout to the given RelationFragment: the constructor finds each
 * required view in source by resource id, casts it, and stores it in the fragment's fields. For
 * the key buttons it also keeps the plain View in a local field and attaches a click listener that
 * forwards to onClickRelation(v), or to onClickEqual() for the equal key. unbind() undoes all of
 * this and may succeed only once per binding; a second call throws.
 */
package com.midaria.calculatortools.ui.relation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.midaria.calculatortools.R;
import com.midaria.mobile.ui.fragment.relation.RelationFragment;
import com.midaria.mobile.widget.SingleLineZoomTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RelationFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the fragment's fields; it is set to null there, which is how a
   * repeated unbind is detected.
   */
  private RelationFragment target;

  /**
   * Each view field keeps the clicked view as a plain View so unbind() can remove its listener
   * without going through the fragment's typed field, which unbind() has already set to null.
   */
  private View viewHusband;

  private View viewWife;

  private View viewDel;

  private View viewAC;

  private View viewFather;

  private View viewMother;

  private View viewBro1;

  private View viewBro2;

  private View viewSister1;

  private View viewSister2;

  private View viewSon;

  private View viewDaughter;

  private View viewEqual;

  @UiThread
  public RelationFragment_ViewBinding(final RelationFragment target, View source) {
    this.target = target;

    // Reused for every clickable key: it holds the result of the lookup until the view is cast
    // into the fragment field and saved in its view field.
    View view;
    // Views that only need a field use a single lookup-and-cast call; a missing id or wrong type
    // makes ButterKnife throw, with the quoted description naming the field in the message.
    target.mRlScreen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
    target.mTvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvCall'", SingleLineZoomTextView.class);
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
    // Finding the view and casting it as two steps lets the same View be stored both as a typed
    // fragment field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_husband, "field 'mTvHusband' and method 'onClickRelation'");
    target.mTvHusband = Utils.castView(view, R.id.btn_husband, "field 'mTvHusband'", TextView.class);
    viewHusband = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier click is still being
    // handled. The clicked view is passed on, so the single shared handler receives which key was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wife, "field 'mTvWife' and method 'onClickRelation'");
    target.mTvWife = Utils.castView(view, R.id.btn_wife, "field 'mTvWife'", TextView.class);
    viewWife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mRlDel' and method 'onClickRelation'");
    target.mRlDel = Utils.castView(view, R.id.btn_del, "field 'mRlDel'", RelativeLayout.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AC, "field 'mTvAC' and method 'onClickRelation'");
    target.mTvAC = Utils.castView(view, R.id.btn_AC, "field 'mTvAC'", TextView.class);
    viewAC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fathter, "field 'mTvFather' and method 'onClickRelation'");
    target.mTvFather = Utils.castView(view, R.id.btn_fathter, "field 'mTvFather'", TextView.class);
    viewFather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mother, "field 'mTvMother' and method 'onClickRelation'");
    target.mTvMother = Utils.castView(view, R.id.btn_mother, "field 'mTvMother'", TextView.class);
    viewMother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bro1, "field 'mTvBro1' and method 'onClickRelation'");
    target.mTvBro1 = Utils.castView(view, R.id.btn_bro1, "field 'mTvBro1'", TextView.class);
    viewBro1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bro2, "field 'mTvBro2' and method 'onClickRelation'");
    target.mTvBro2 = Utils.castView(view, R.id.btn_bro2, "field 'mTvBro2'", TextView.class);
    viewBro2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sister1, "field 'mTvSister1' and method 'onClickRelation'");
    target.mTvSister1 = Utils.castView(view, R.id.btn_sister1, "field 'mTvSister1'", TextView.class);
    viewSister1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sister2, "field 'mTvSister2' and method 'onClickRelation'");
    target.mTvSister2 = Utils.castView(view, R.id.btn_sister2, "field 'mTvSister2'", TextView.class);
    viewSister2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_son, "field 'mTvSon' and method 'onClickRelation'");
    target.mTvSon = Utils.castView(view, R.id.btn_son, "field 'mTvSon'", TextView.class);
    viewSon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_daughter, "field 'mTvDaughter' and method 'onClickRelation'");
    target.mTvDaughter = Utils.castView(view, R.id.btn_daughter, "field 'mTvDaughter'", TextView.class);
    viewDaughter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelation(v);
      }
    });
    // This view is bound to a field only and gets no listener, so it has no view field and
    // unbind() only nulls the fragment field.
    target.mTvEachOther = Utils.findRequiredViewAsType(source, R.id.btn_each_other, "field 'mTvEachOther'", TextView.class);
    // Unlike the relation keys, the equal key calls a handler that takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_equal, "field 'mTvEqual' and method 'onClickEqual'");
    target.mTvEqual = Utils.castView(view, R.id.btn_equal, "field 'mTvEqual'", TextView.class);
    viewEqual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEqual();
      }
    });
  }

  /**
   * Must be called at most once, after construction and on the UI thread; subclasses overriding it
   * are required to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelationFragment target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    // Nulling the fragment's fields stops the fragment from keeping these views reachable after
    // this binding is released.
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

    // Each listener captured the fragment, so removing it stops the view from keeping the fragment
    // reachable. The view field is then cleared so this object holds no view either.
    viewHusband.setOnClickListener(null);
    viewHusband = null;
    viewWife.setOnClickListener(null);
    viewWife = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewAC.setOnClickListener(null);
    viewAC = null;
    viewFather.setOnClickListener(null);
    viewFather = null;
    viewMother.setOnClickListener(null);
    viewMother = null;
    viewBro1.setOnClickListener(null);
    viewBro1 = null;
    viewBro2.setOnClickListener(null);
    viewBro2 = null;
    viewSister1.setOnClickListener(null);
    viewSister1 = null;
    viewSister2.setOnClickListener(null);
    viewSister2 = null;
    viewSon.setOnClickListener(null);
    viewSon = null;
    viewDaughter.setOnClickListener(null);
    viewDaughter = null;
    // The equal key is released last, in the same way as the relation keys, leaving this binding
    // with no references to the fragment or to any view.
    viewEqual.setOnClickListener(null);
    viewEqual = null;
  }
}
