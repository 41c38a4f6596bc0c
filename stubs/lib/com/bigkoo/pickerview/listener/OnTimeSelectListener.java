// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry): the date-picked callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** Called with the picked date (at 00:00 local time) when the picker is confirmed. */
    void onTimeSelect(Date date, View v);
}
