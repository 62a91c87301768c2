/*
 * Holds the settings of one picker with their defaults: cancelable, centred labels, a light grey
 * title bar, a white body, blue cancel and submit text, and 18 for both text sizes. Only
 * pickerType is fixed at construction; every other field can be changed at any time before the
 * dialog reads it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * What DatePickerBuilder collects for DatePickerDialog2. pickerType 2 is the date/time picker.
 */
public class PickerParams {
    public final int pickerType;
    public Context context;
    public DateBinder binder;
    public OnTimeSelectListener listener;
    public boolean cancelable = true;
    public boolean centerLabel = true;
    public boolean dialog;
    public boolean cyclic;
    /**
     * All colours are ARGB ints with an alpha of FF, so they are fully opaque.
     */
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = 0xFFFFFFFF;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int titleSize = 18;
    public int contentTextSize = 18;
    public String titleText;
    public String cancelText;
    public String submitText;
    public Calendar selectedDate;
    public Calendar minDate;
    public Calendar maxDate;
    public ViewGroup container;
    public String label1, label2, label3, label4, label5, label6;
    /**
     * Six switches; only the first three are on by default.
     */
    public boolean[] typeFlags = {true, true, true, false, false, false};

    public PickerParams(int pickerType) {
        this.pickerType = pickerType;
    }
}
