/*
 * Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview, not served): a plain dialog
 * with a DatePicker (when year, month or day is picked) and a TimePicker (when hours or minutes
 * are), starting at now; OK hands the date picked to the listener (seconds 0, fields not picked
 * keep now's values).
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = null;
        TimePicker timePicker = null;
        // Any date field brings up a full DatePicker, so fields that were not picked can still be
        // edited, unlike the library, which shows only the wheels asked for.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            form.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            form.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(form);
        DatePicker date = datePicker;
        TimePicker time = timePicker;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (date != null) {
                        calendar.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
                    }
                    if (time != null) {
                        calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
                        calendar.set(Calendar.MINUTE, time.getMinute());
                    }
                    // Seconds are always 0 here, even with type[5] set, unlike the library, which
                    // then shows a seconds wheel.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    listener.onTimeSelect(calendar.getTime(), form);
                })
                .show();
    }
}
