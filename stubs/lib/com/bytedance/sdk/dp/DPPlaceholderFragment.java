// Stand-in for the content SDKs' pages (dp, nov), content services that are not served: a plain page with one
// line of text in place of the feed.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class DPPlaceholderFragment extends Fragment {

    public static DPPlaceholderFragment newInstance(String text) {
        DPPlaceholderFragment fragment = new DPPlaceholderFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        TextView view = new TextView(inflater.getContext());
        view.setText(requireArguments().getString("text"));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
