/*
 * Builds an in-window date picker from params and attaches it to params.container on show. A
 * single Calendar holds the selection. Each wheel change writes into it, then clampAndShow pulls
 * it back into minDate..maxDate and resets every wheel's bounds and value from it. The change
 * listener hears every edit, and the binder hears the final date on submit.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * The date picker DatePickerBuilder builds: a panel at the bottom of params.container with a bar
 * (cancel, title, submit) over one wheel per column that params.typeFlags turns on (year, month,
 * day, hour, minute, second), kept within params.minDate..params.maxDate. Submit hands the chosen
 * date and the submit view to params.binder.
 */
public class DatePickerDialog2 {
    /**
     * The index into this array is also the index into params.typeFlags, the labels and wheels.
     * For example, index 1 (month) shows only when typeFlags[1] is true.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerParams params;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /**
     * The only selection state. It starts at the current time unless params.selectedDate is given.
     */
    private final Calendar current = Calendar.getInstance();

    public DatePickerDialog2(PickerParams params) {
        this.params = params;
        if (params.selectedDate != null) {
            // Copies the millis rather than sharing the caller's Calendar, so wheel edits never
            // change params.selectedDate.
            current.setTimeInMillis(params.selectedDate.getTimeInMillis());
        }
        rootView = new FrameLayout(params.context);
        rootView.setBackgroundColor(0x60000000);
        // Taps on the dimmed area outside the panel close the picker only when params.cancelable
        // is set.
        rootView.setOnClickListener(v -> {
            if (params.cancelable) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(params.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(params.bgColor);
        // A clickable panel consumes its own taps, so touches on the wheels or bar never reach
        // rootView's dismissing listener.
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(params.context);
        bar.setBackgroundColor(params.titleBgColor);
        TextView cancel = barText(params.cancelText, params.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(params.titleText, Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.titleSize);
        TextView submit = barText(params.submitText, params.submitColor);
        submit.setOnClickListener(this::onSubmit);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout wheelRow = new LinearLayout(params.context);
        String[] labels = {params.label1, params.label2, params.label3, params.label4, params.label5, params.label6};
        for (int i = 0; i < FIELDS.length; i++) {
            // A null or short typeFlags array turns off the missing columns. With a null array no
            // wheel is built at all.
            if (params.typeFlags == null || i >= params.typeFlags.length || !params.typeFlags[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(params.context);
            wheel.setWrapSelectorWheel(params.cyclic);
            final int field = FIELDS[i];
            // The field is copied into a final local so each lambda writes its own Calendar field.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            // Columns that are turned off leave a null slot, which clampAndShow skips.
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (labels[i] != null && !labels[i].isEmpty()) {
                wheelRow.addView(barText(labels[i], Color.BLACK));
            }
        }
        panel.addView(wheelRow);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        clampAndShow();
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(params.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.contentTextSize);
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    private void onWheelChanged(int field, int value) {
        // A day change is stored directly, because the day wheel's bounds already match the month.
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            // The day is set to 1 before changing the year or month, so a lenient Calendar cannot
            // roll over, then it is restored and capped at the new month's length. Example: March
            // 31 with February picked in 2023 becomes February 1, and the day is then capped at 28
            // to give February 28, not March 3.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            // The month wheel shows 1 to 12 while Calendar uses 0 to 11, hence value - 1.
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        // The listener is notified after clamping, so it sees the date within range that the
        // wheels now show.
        clampAndShow();
        if (params.listener != null) {
            params.listener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Keeps the date within the range and sets each wheel's bounds and value from it. */
    private void clampAndShow() {
        // The clamp copies the whole instant, so every field, seconds included, snaps to the
        // bound.
        if (params.minDate != null && current.before(params.minDate)) {
            current.setTimeInMillis(params.minDate.getTimeInMillis());
        }
        if (params.maxDate != null && current.after(params.maxDate)) {
            current.setTimeInMillis(params.maxDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            // Month is shifted by one for display, matching the value - 1 in onWheelChanged.
            int shift = field == Calendar.MONTH ? 1 : 0;
            // The actual bounds follow the current date. For example, the day wheel spans 1 to 29
            // in February 2024 and 1 to 31 in January.
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // Without a bound, the year wheel spans 100 years either side of the selected
                // year. A bound present fixes that end to its year.
                min = params.minDate != null ? params.minDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 100;
                max = params.maxDate != null ? params.maxDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 100;
            }
            wheel.setMinValue(min + shift);
            wheel.setMaxValue(max + shift);
            wheel.setValue(current.get(field) + shift);
        }
    }

    private void onSubmit(View view) {
        // The date is read before dismiss. The submit view is passed along so the binder knows
        // which view triggered it.
        Date date = current.getTime();
        dismiss();
        if (params.binder != null) {
            params.binder.bindDate(date, view);
        }
    }

    /** The earliest date the wheels allow from now on; a later selection is kept. */
    public void setMinDate(Calendar minDate) {
        params.minDate = minDate;
        clampAndShow();
    }

    public void show() {
        // Attaches only when not already attached and a container exists, so repeated show calls
        // add nothing.
        if (rootView.getParent() == null && params.container != null) {
            params.container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Detaches from whatever parent holds the view, and does nothing when it is not attached.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
