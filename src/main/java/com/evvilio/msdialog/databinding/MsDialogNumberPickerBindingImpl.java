/*
 * Concrete binding for the number picker dialog layout: it finds the views, registers itself on
 * the root and tracks one dirty flag. Construction fills a seven-slot array with mapBindings,
 * passes the views to the parent, then marks itself dirty and requests a rebind. Nothing is held
 * or observed, so executeBindings only clears the flag and touches no view.
 */
package com.evvilio.msdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvilio.msdialog.R;

public class MsDialogNumberPickerBindingImpl extends MsDialogNumberPickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.np_number, 2);
        sViewsWithIds.put(R.id.tv_suffix, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.iv_line, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
    }
    /**
     * Begins with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll. Reads and writes hold this object's lock.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public MsDialogNumberPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MsDialogNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are read by slot, not in parameter order: the image in slot 5 goes first and the
        // title in slot 1 goes last. A ClassCastException follows if a view's type in the layout
        // changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (NumberPicker) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout's own tag on the root. setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
