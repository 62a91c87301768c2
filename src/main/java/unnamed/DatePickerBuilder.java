/*
 * Collects date-picker settings into one PickerParams object through setters that each return the
 * builder, so calls can be chained. The constructor creates that object and stores the context and
 * binder; build then passes the builder's own params object to a new DatePickerDialog2. No setter
 * validates or transforms its value, so any option not set keeps whatever PickerParams starts
 * with.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

public class DatePickerBuilder {

    public PickerParams params;

    public DatePickerBuilder(Context context, DateBinder binder) {
        params = new PickerParams(2);
        params.context = context;
        params.binder = binder;
    }

    /**
     * Each call creates a new dialog, and every dialog receives the same params object that the
     * builder keeps a reference to.
     */
    public DatePickerDialog2 build() {
        return new DatePickerDialog2(params);
    }

    public DatePickerBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public DatePickerBuilder setCenterLabel(boolean centerLabel) {
        params.centerLabel = centerLabel;
        return this;
    }

    public DatePickerBuilder setDialog(boolean dialog) {
        params.dialog = dialog;
        return this;
    }

    public DatePickerBuilder setTitleBgColor(int titleBgColor) {
        params.titleBgColor = titleBgColor;
        return this;
    }

    public DatePickerBuilder setCancelColor(int cancelColor) {
        params.cancelColor = cancelColor;
        return this;
    }

    public DatePickerBuilder setCancelText(String cancelText) {
        params.cancelText = cancelText;
        return this;
    }

    public DatePickerBuilder setContentTextSize(int contentTextSize) {
        params.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * The Calendar reference is stored, so later changes the caller makes to that Calendar object
     * are seen through params.
     */
    public DatePickerBuilder setSelectedDate(Calendar selectedDate) {
        params.selectedDate = selectedDate;
        return this;
    }

    public DatePickerBuilder setContainer(ViewGroup container) {
        params.container = container;
        return this;
    }

    /**
     * The six labels are stored in argument order into label1 through label6.
     */
    public DatePickerBuilder setLabels(String label1, String label2, String label3, String label4, String label5, String label6) {
        params.label1 = label1;
        params.label2 = label2;
        params.label3 = label3;
        params.label4 = label4;
        params.label5 = label5;
        params.label6 = label6;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        params.cyclic = cyclic;
        return this;
    }
    //两个参数
    public DatePickerBuilder setDateRange(Calendar startDate,Calendar endDate){
        params.minDate = startDate;
        params.maxDate = endDate;
        return this;
    }
    public DatePickerBuilder setDividerColor(int dividerColor){
        params.dividerColor = dividerColor;
        return this;
    }
    public DatePickerBuilder setSubmitText(String submitText){
        params.submitText = submitText;
        return this;
    }
    public DatePickerBuilder setListener(OnTimeSelectListener listener){
        params.listener = listener;
        return this;
    }
    public DatePickerBuilder setBgColor(int bgColor){
        params.bgColor = bgColor;
        return this;
    }
    public DatePickerBuilder setSubmitColor(int submitColor){
        params.submitColor = submitColor;
        return this;
    }
    public DatePickerBuilder setTitleSize(int titleSize){
        params.titleSize = titleSize;
        return this;
    }
    public DatePickerBuilder setTitleText(String titleText){
        params.titleText = titleText;
        return this;
    }
    /**
     * The array reference itself is stored, so later writes to the caller's array are visible
     * through params.
     */
    public DatePickerBuilder setTypeFlags(boolean[] typeflags){
        params.typeFlags = typeflags;
        return this;
    }
}
