// Stand-in for the date picker pop-up window library (not served): a small working replacement
// with only the members this app calls, built on the platform's PopupWindow and NumberPicker.
// Own code written from the app's callers; not the vendor's.
package com.app.widget.picker.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import app.widget.dialog.base.ActivityListenerHost;

import java.util.Calendar;

public class DatePickerPopWin extends PopupWindow {

    public static class Builder {
        public final Context context;
        public final ActivityListenerHost.ActivityListener listener;
        /** Text size (sp) of the buttons. */
        public int mode = 16;
        public int minYear = 1900;
        public int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        /** Initially shown date, "year-month-day" with a 1-based month; empty means today. */
        public String selectedDate = "";

        public Builder(Context context, ActivityListenerHost.ActivityListener listener) {
            this.context = context;
            this.listener = listener;
        }
    }

    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;
    public final Button confirmButton;
    public final Button cancelButton;
    private final ActivityListenerHost.ActivityListener listener;

    public DatePickerPopWin(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        Context context = builder.context;
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        String[] parts = builder.selectedDate == null ? new String[0] : builder.selectedDate.split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0].trim());
                month = Integer.parseInt(parts[1].trim());
                day = Integer.parseInt(parts[2].trim());
            } catch (NumberFormatException ignored) {
                // keeps today
            }
        }

        yearPicker = picker(context, builder.minYear, builder.maxYear,
                Math.max(builder.minYear, Math.min(builder.maxYear, year)));
        monthPicker = picker(context, 1, 12, month);
        dayPicker = picker(context, 1, daysIn(yearPicker.getValue(), monthPicker.getValue()), day);
        NumberPicker.OnValueChangeListener resizeDays = (p, oldVal, newVal) ->
                dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(resizeDays);
        monthPicker.setOnValueChangedListener(resizeDays);

        cancelButton = button(context, "取消", builder.mode, Color.parseColor("#FF999999"));
        confirmButton = button(context, "确定", builder.mode, Color.parseColor("#FFFF3609"));
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            int y = yearPicker.getValue();
            int m = monthPicker.getValue();
            int d = dayPicker.getValue();
            if (listener != null) {
                listener.onDatePickCompleted(y, m, d, y + "-" + m + "-" + d);
            }
            dismiss();
        });

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker p : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            pickers.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(pickers);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
    }

    /** Shows the picker at the bottom of the activity's window. */
    public void show(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private static Button button(Context context, String text, int textSizeSp, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(textSizeSp);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
