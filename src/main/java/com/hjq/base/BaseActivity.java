/*
 * Activity base. onCreate runs the init template: layout, views, listeners, then data.
 * startActivityForResult can carry a callback, kept under a random request code until its result
 * returns. Intent extras are read through typed getters, and finish hides the soft keyboard first.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.Random;

/**
 *    desc   : Activity 技术基类: 布局、初始化模板、点击、意图参数与带回调的跳转
 */
public abstract class BaseActivity extends AppCompatActivity implements ClickAction {

    /** 跳转回调集合 */
    private SparseArray<OnActivityCallback> mActivityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is set up before the subclass template starts.
        initActivity();
    }

    protected void initActivity() {
        // Views need the layout, and listeners need the views, so this order must stay.
        initLayout();
        initView();
        initListeners();
        initData();
    }

    protected void initLayout() {
        // A layout id of 0 or less skips setContentView, leaving the subclass to supply its view.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected void initView() {}

    protected void initListeners() {}

    protected abstract void initData();

    public Context getContext() {
        return this;
    }


    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivityForResult(Intent intent, @Nullable OnActivityCallback callback) {
        if (mActivityCallbacks == null) {
            mActivityCallbacks = new SparseArray<>(1);
        }
        // 请求码必须在 2 的 16 次方以内
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback;
        // Only codes that hold a callback here are consumed; a null callback stored earlier or any
        // other code goes on to super.
        if (mActivityCallbacks != null && (callback = mActivityCallbacks.get(requestCode)) != null) {
            callback.onActivityResult(resultCode, data);
            // Each callback fires once and is then dropped.
            mActivityCallbacks.remove(requestCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    public Bundle getBundle() {
        // Null when the intent carries no extras.
        return getIntent().getExtras();
    }

    @Nullable
    public String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    @Nullable
    public <P extends Parcelable> P getParcelable(String key) {
        return getIntent().getParcelableExtra(key);
    }

    public int getInt(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <S extends Serializable> S getSerializable(String key) {
        // The cast is unchecked here; a value of another type fails with ClassCastException where
        // the caller assigns it.
        return (S) getIntent().getSerializableExtra(key);
    }

    public void hideKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void finish() {
        // Runs before super.finish while the focused view still has its window token.
        hideKeyboard(getCurrentFocus());
        super.finish();
    }

    /**
     * Activity 回调接口
     */
    public interface OnActivityCallback {

        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
