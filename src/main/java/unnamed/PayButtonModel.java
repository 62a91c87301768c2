/*
 * Holds the state of one pay button and fills it from three sources, tried in order: the pay
 * page's login status, the chapter pay option in the online read result, and the current event.
 * refresh clears the fields through reset, runs the checks in that order, stops at the first that
 * returns true, and uses that result as visibility. Each check writes title, icon, code and button
 * type directly into the shared public fields, which the PayButton getters then return.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.protocol.ReadOnline;

public class PayButtonModel implements PayButton {

    public ButtonResources resourceProvider;
    public BaseReaderEngine readerContext;
    public Drawable icon;
    public String title;
    public String actionText;
    public Drawable secondIcon;
    public Context context = null;
    public EventCursor eventSource;
    /**
     * -1 means no type has been chosen; reset restores it.
     */
    public int buttonType = -1;
    public int code;
    public boolean visible = false;
    /**
     * Stays -1 until an event fill sets a resource colour; reset restores -1.
     */
    public int textColor = -1;

    public PayButtonModel(BaseReaderEngine engineContext, ButtonResources resourceProvider, EventCursor entry, Context context) {
        this.readerContext = engineContext;
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.eventSource = entry;
    }

    @Override
    public int getButtonType() {
        return this.buttonType;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public String getActionText() {
        return this.actionText;
    }

    /**
     * Unlike refresh, this runs the checks without reset and leaves visible unchanged. Values from
     * an earlier fill therefore stay in any field the winning check does not write.
     */
    public void update() {
        // Each source is tried in turn until one fills the button
        if (checkLoginButton() || checkPayChapter() || checkEventButton()) {
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public Drawable getSecondIcon() {
        return this.secondIcon;
    }

    /**
     * Succeeds only when the pay status is 1003 or 1009 and the chapter pay info offers a button
     * option with code 10011, 10012 or 10033 and non-empty text. Every other case returns false
     * before any field is written.
     */
    public final boolean checkPayChapter() {
        if (this.readerContext == null) {
            return false;
        }
        PayPageController.PayState state = this.readerContext.getPayPageController().getState();
        if (state.getStatus() == 1003 || state.getStatus() == 1009) {
            ReadOnline.ReadOnlineResult result = state.getReadOnlineResult();
            if (result == null || result.getChapterPayInfo() == null || !result.getChapterPayInfo().hasButtonOption()) {
                return false;
            }
            PayOption option = result.getChapterPayInfo().getButtonOption();
            if (option == null || ((option.getCode() != 10011 && option.getCode() != 10012 && option.getCode() != 10033) || TextUtils.isEmpty(option.getText()))) {
                return false;
            }
            this.title = option.getText();
            this.icon = this.resourceProvider.getOptionIcon();
            this.actionText = option.getActionText();
            this.code = option.getCode();
            // Type 8 is the base value; code 10012 maps to 9 and 10033 to 10, so 10011 keeps 8.
            this.buttonType = 8;
            if (option.getCode() == 10012) {
                buttonType = 9;
            } else if (option.getCode() == 10033) {
                buttonType = 10;
            }
            return true;
        }
        return false;
    }

    /**
     * Only event types 10016, 10017 and 10019 copy event data into the fields. For any other type,
     * title keeps its current value, so after refresh's reset it is empty and the check fails.
     */
    public final boolean checkEventButton() {
        if (this.eventSource == null) {
            return false;
        }
        int eventType = this.eventSource.getEventType();
        switch (eventType) {
            case 10016:
            case 10017:
            case 10019:
                fillFromEvent();
                // When a 10016 event has no name, a fixed fallback title is used, so that type
                // never fails the empty-title test below.
                if (eventType == 10016 && TextUtils.isEmpty(this.title)) {
                    this.title = "开通超值包，在线免费读";
                    break;
                }
                break;
            default:
                break;
        }
        // An empty title resets the event source and reports no button.
        if (TextUtils.isEmpty(this.title)) {
            this.eventSource.reset();
            return false;
        }
        // The button type comes from the event source's count, not from a fixed constant.
        this.buttonType = this.eventSource.getCount();
        return true;
    }

    /**
     * Succeeds whenever the pay status is 1005, even without a pay option. In that case only code
     * becomes 10029, and title and icon keep their current values; after refresh the title is
     * empty but the button is visible.
     */
    public final boolean checkLoginButton() {
        if (this.readerContext == null) {
            return false;
        }
        PayPageController.PayState state = this.readerContext.getPayPageController().getState();
        if (state.getStatus() != 1005) {
            return false;
        }
        boolean hasPayOption = state.hasPayOption();
        PayOption payOption = state.getPayOption();
        if (hasPayOption) {
            this.icon = this.resourceProvider.getLoginIcon();
            // The default title comes from a string resource; the option's own text replaces it
            // when that text is non-empty.
            this.title = this.context.getResources().getString(R.string.login_wechat_text);
            if (payOption != null && !TextUtils.isEmpty(payOption.getText())) {
                this.title = payOption.getText();
            }
        }
        this.code = 10029;
        return true;
    }

    /**
     * Reads the event source and context without null checks, and checkEventButton guards only the
     * event source.
     */
    public final void fillFromEvent() {
        this.title = this.eventSource.getEventName();
        this.code = this.eventSource.getEventType();
        this.icon = this.resourceProvider.getEventIcon();
        this.textColor = this.context.getResources().getColor(R.color.skin_set_common_btn_color);
    }

    /**
     * code is not cleared, so getCode and getEventType keep the last value until a check writes a
     * new one.
     */
    @Override // unnamed.PayButton
    public void reset() {
        this.title = "";
        this.icon = null;
        this.secondIcon = null;
        this.actionText = "";
        this.visible = false;
        this.textColor = -1;
        this.buttonType = -1;
    }

    /** Fills the button from the first source that applies (login, chapter option, event). */
    @Override
    public void refresh() {
        reset();
        // Short-circuit evaluation means that, for example, status 1005 lets the login check win
        // even when an event is present, and the later checks never run.
        this.visible = checkLoginButton() || checkPayChapter() || checkEventButton();
    }

    @Override
    public int getEventType() {
        // Returns the button code rather than the event source's type; after an event fill the two
        // are equal.
        return this.code;
    }

    @Override
    public PayButton getButtonInfo() {
        return this;
    }
}
