/*
 * Fragment base. It keeps one root view for the fragment's lifetime and reuses it when the view is
 * created again. initView and initListeners run once per instance, and initData runs once at the
 * first onResume. The host activity is typed by A and held between onAttach and onDetach.
 * Arguments come through typed getters.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 *    desc   : Fragment 技术基类: 布局、初始化模板、点击与参数
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment implements ClickAction {

    /** Activity 对象 */
    private A mActivity;
    /** 根布局 */
    private View mView;
    /** 当前是否加载过 */
    private boolean mLoading;
    /** 根布局是否已经初始化过 */
    private boolean mViewInitialized;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A erases to BaseActivity, so a host of any other type throws ClassCastException here.
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            // 一个 Fragment 只有一个根布局: 页面回来时复用它, 懒加载的控件和其中的数据都还在
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            return mView;
        }
        // The loaded flag resets only when the root view is first built.
        mLoading = false;
        // A layout id of 0 or less returns null: the fragment then has no view, and onViewCreated
        // is not called.
        if (getLayoutId() > 0) {
            mView = inflater.inflate(getLayoutId(), container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A reused root already holds its views and listeners, so they are set up only once.
        if (!mViewInitialized) {
            mViewInitialized = true;
            initView();
            initListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on the first resume only; the flag stays true for the rest of the
        // instance.
        if (!mLoading) {
            mLoading = true;
            initData();
        }
    }

    /**
     * 这个 Fragment 是否已经加载过了
     */
    public boolean isLoading() {
        return mLoading;
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the kept root even after the view is destroyed, not only while one is live.
        return mView;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    protected abstract int getLayoutId();

    protected void initView() {}

    protected void initListeners() {}

    /**
     * 初始化数据: 未重写时交给 loadData
     */
    protected void initData() {
        loadData();
    }

    protected void loadData() {}

    public <V extends View> V findViewById(@IdRes int id) {
        // Null until a root view exists.
        return mView == null ? null : mView.findViewById(id);
    }


    @Nullable
    public Bundle getBundle() {
        return getArguments();
    }

    @Nullable
    public String getString(String key) {
        Bundle bundle = getArguments();
        // Null when the fragment has no arguments or the key is absent.
        return bundle == null ? null : bundle.getString(key);
    }

    public int getInt(String key) {
        Bundle bundle = getArguments();
        // 0 when the fragment has no arguments or the key is absent.
        return bundle == null ? 0 : bundle.getInt(key);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void hideKeyboard(@Nullable View view) {
        // Does nothing once the fragment is detached.
        if (mActivity != null) {
            mActivity.hideKeyboard(view);
        }
    }

    public boolean post(Runnable runnable) {
        // False when there is no root view, so the runnable is not queued.
        return mView != null && mView.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mView != null && mView.postDelayed(runnable, delayMillis);
    }
}
