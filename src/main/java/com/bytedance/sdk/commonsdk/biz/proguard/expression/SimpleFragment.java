package com.bytedance.sdk.commonsdk.biz.proguard.expression;

/**
 * Adds nothing to BaseFragment.
 */
public class SimpleFragment extends BaseFragment {

}
