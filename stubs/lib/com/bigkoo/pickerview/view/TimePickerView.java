// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry): a year/month/day picker shown as the platform's DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows the picker on today's date; confirming hands the picked day to the listener. */
    public void show() {
        Calendar today = Calendar.getInstance();
        // A platform dialog here, unlike Android-PickerView, whose picker is its own wheel view.
        new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            listener.onTimeSelect(picked.getTime(), picker);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
