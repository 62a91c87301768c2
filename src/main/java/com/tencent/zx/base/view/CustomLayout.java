/*
 * Builds a single row by inflating one layout holding a left icon, main text, right text, input
 * field, arrow, avatar, switch, red label and separator line, then configures it from XML
 * attributes in the three-argument constructor that the other two delegate to. layoutType picks
 * which right-side elements are visible, editType picks the input type, and size, colour, padding
 * and margin attributes shape the rest. The chainable setters return this so callers can adjust
 * the row after inflation, and the getters expose the child views for anything the setters do not
 * cover. Several constructor steps override earlier ones, so their order decides the final
 * visibility and padding.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.zx.base.R;
import com.tencent.zx.res.util.DisplayUtil;

public class CustomLayout extends LinearLayout {

    /**
     * Child views are looked up once in the constructor; they are not final, but no method here
     * reassigns them.
     */
    private ImageView ivLeft;
    private TextView tvContent;
    private TextView tvContentRight;
    private EditText etInput;
    private ImageView ivMore;
    private View line;
    private ImageView ivAvatar;

    private Switch switchRight;
    private LinearLayout llContent;
    private TextView redLabel;

    public CustomLayout(Context context) {
        this(context, null);
    }

    public ImageView getArrow() {
        return ivMore;
    }

    public TextView getContent() {
        return tvContent;
    }

    public TextView getContentRight() {
        return tvContentRight;
    }

    public EditText getEtInput() {
        return etInput;
    }

    /**
     * Reads the input field's text even when layoutType has hidden the field.
     */
    public String getInputContent(){
        return etInput.getText().toString();
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public View getLine() {
        return line;
    }

    public LinearLayout getLlContent() {
        return llContent;
    }

    public Switch getSwitchRight() {
        return switchRight;
    }

    /**
     * The listener goes on llContent, the container that also gets the background and padding, not
     * on this view itself; a null listener is ignored.
     */
    public CustomLayout layoutListener(OnClickListener listener) {
        if(llContent != null && listener != null){
            llContent.setOnClickListener(listener);
        }
        return this;
    }

    public CustomLayout setArrowVisible(boolean arrowVisible) {
        ivMore.setVisibility(arrowVisible ? VISIBLE : GONE);
        return this;
    }

    public CustomLayout setContent(String contentStr) {
        tvContent.setText(contentStr);
        return this;
    }

    public CustomLayout setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public CustomLayout setContentRight(String contentRightStr) {
        tvContentRight.setText(contentRightStr);
        return this;
    }

    public CustomLayout setContentRightColor(int color) {
        tvContentRight.setTextColor(color);
        return this;
    }

    public CustomLayout setContentRightVisible(boolean contentRightVisible) {
        tvContentRight.setVisibility(contentRightVisible ? VISIBLE : GONE);
        return this;
    }

    public CustomLayout setEditColor(int color) {
        etInput.setTextColor(color);
        return this;
    }

    public CustomLayout setEditContent(String editContent) {
        etInput.setText(editContent);
        return this;
    }

    public CustomLayout setEditHintColor(int color) {
        etInput.setHintTextColor(color);
        return this;
    }

    public CustomLayout setEditVisible(boolean editVisible) {
        etInput.setVisibility(editVisible ? VISIBLE : GONE);
        return this;
    }

    public CustomLayout setEnableBgShow(boolean enable) {
        return this;
    }

    public CustomLayout setIconLeftRes(int iconLeftRes) {
        ivLeft.setImageResource(iconLeftRes);
        return this;
    }

    public CustomLayout setIconRightRes(int iconRightRes) {
        ivMore.setImageResource(iconRightRes);
        return this;
    }

    public CustomLayout setSeparateVisible(boolean separateVisible) {
        line.setVisibility(separateVisible ? VISIBLE : GONE);
        return this;
    }

    public CustomLayout setSwitchChecked(boolean flag) {
        switchRight.setChecked(flag);
        return this;
    }

    public CustomLayout setSwitchVisible(boolean switchVisible) {
        switchRight.setVisibility(switchVisible ? VISIBLE : GONE);
        return this;
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children belong to this layout and the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.public_custom_layout, this, true);
        ivLeft = view.findViewById(R.id.iv_left);
        llContent = view.findViewById(R.id.ll_content);
        tvContent = view.findViewById(R.id.tv_content);
        tvContentRight = view.findViewById(R.id.tv_content_right);
        ivMore = view.findViewById(R.id.iv_more);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        etInput = view.findViewById(R.id.et_input);
        switchRight = view.findViewById(R.id.switch_right);
        line = view.findViewById(R.id.line);
        redLabel = view.findViewById(R.id.tv_label);

        // Dimensions come back in pixels as floats and the casts truncate them to int. Every
        // attribute must be read before t.recycle() further down, since the array cannot be used
        // after that call.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomLayout);

        // Null when the attribute is absent, which later falls back to a white fill on llContent.
        Drawable background = t.getDrawable(R.styleable.CustomLayout_layoutBackgroundRes);

        // height 0 (the default) keeps whatever height the layout file gives llContent; minHeight,
        // by default DisplayUtil.sp2px(48), is applied in every case.
        int height = (int) t.getDimension(R.styleable.CustomLayout_layoutHeight, 0);
        int minHeight = (int) t.getDimension(R.styleable.CustomLayout_layoutMinHeight, DisplayUtil.sp2px(48));

        String content = t.getString(R.styleable.CustomLayout_layoutContent);
        int contentColor = t.getColor(R.styleable.CustomLayout_layoutContentColor, context.getResources().getColor(R.color.public_color_000000_alpha_90));
        int contentSize = (int) t.getDimension(R.styleable.CustomLayout_layoutContentSize, DisplayUtil.sp2px(17));
        // Passed to setTypeface as a Typeface style, so 0 is normal, 1 bold, 2 italic and 3 bold
        // italic.
        int contentStyle = t.getInt(R.styleable.CustomLayout_layoutContentStyle, 0);


        String contentRight = t.getString(R.styleable.CustomLayout_layoutContentRight);
        int contentRightColor = t.getColor(R.styleable.CustomLayout_layoutContentRightColor, context.getResources().getColor(R.color.public_color_000000_alpha_50));
        int contentRightSize = (int) t.getDimension(R.styleable.CustomLayout_layoutContentRightSize, DisplayUtil.sp2px(14));
        int contentRightMarginRight = (int) t.getDimension(R.styleable.CustomLayout_layoutContentRightMarginRight, 0);
        // Defaults to false, and it decides visibility only when layoutType is outside 0–4,
        // because each of those branches sets the right text's visibility again.
        boolean contentRightVisible = t.getBoolean(R.styleable.CustomLayout_layoutContentRightVisible, false);


        // The left icon stays hidden unless the attribute asks for it.
        boolean iconLeftVisible = t.getBoolean(R.styleable.CustomLayout_layoutIconLeftVisible, false);
        Drawable iconLeft = t.getDrawable(R.styleable.CustomLayout_layoutIconLeftRes);
        int iconLeftWidth = (int) t.getDimension(R.styleable.CustomLayout_layoutIconLeftWidth, DisplayUtil.dip2px(24));
        int iconLeftHeight = (int) t.getDimension(R.styleable.CustomLayout_layoutIconLeftHeight, DisplayUtil.dip2px(24));
        //设置固定图片宽高
        LayoutParams paramsLeft = (LayoutParams) ivLeft.getLayoutParams();
        // The cast assumes the icon's parent is a LinearLayout; any other parent type throws
        // ClassCastException here. These sizes, DisplayUtil.dip2px(24) each by default, replace
        // whatever the layout file declared.
        paramsLeft.width = iconLeftWidth;
        paramsLeft.height = iconLeftHeight;
        ivLeft.setLayoutParams(paramsLeft);

        int iconRightWidth = (int) t.getDimension(R.styleable.CustomLayout_layoutIconRightWidth, DisplayUtil.dip2px(24));
        int iconRightHeight = (int) t.getDimension(R.styleable.CustomLayout_layoutIconRightHeight, DisplayUtil.dip2px(24));
        //设置固定图片宽高
        LayoutParams paramsRight = (LayoutParams) ivMore.getLayoutParams();
        // The same fixed-size rule as the left icon, applied to the arrow view that
        // setIconRightRes also draws into.
        paramsRight.width = iconRightWidth;
        paramsRight.height = iconRightHeight;
        ivMore.setLayoutParams(paramsRight);

        Drawable iconRight = t.getDrawable(R.styleable.CustomLayout_layoutIconRightRes);
        // Applied after the layoutType block, so this attribute, defaulting to false, decides the
        // arrow's visibility for every layoutType.
        boolean arrowVisible = t.getBoolean(R.styleable.CustomLayout_layoutArrowVisible, false);
        boolean switchVisible = t.getBoolean(R.styleable.CustomLayout_layoutSwitchVisible, false);
        // Applied twice below with the same value, once before and once after the layoutType
        // block.
        boolean separateVisible = t.getBoolean(R.styleable.CustomLayout_layoutLineVisible, true);
        boolean singleLine = t.getBoolean(R.styleable.CustomLayout_layoutSingleLine, false);
        boolean showRedLabel = t.getBoolean(R.styleable.CustomLayout_layoutRedLabel, false);

        // When false, the separator keeps the margins from the layout file and the
        // layoutLineMarginLeft and layoutLineMarginRight values are read but not used.
        boolean lineIsPadding = t.getBoolean(R.styleable.CustomLayout_layoutLineIsPadding, true);
        int paddingLeft = (int) t.getDimension(R.styleable.CustomLayout_layoutPaddingLeft, DisplayUtil.dip2px(16));
        int paddingRight = (int) t.getDimension(R.styleable.CustomLayout_layoutPaddingRight, DisplayUtil.dip2px(16));
        int paddingTop = (int) t.getDimension(R.styleable.CustomLayout_layoutPaddingTop, DisplayUtil.dip2px(16));
        int paddingBottom = (int) t.getDimension(R.styleable.CustomLayout_layoutPaddingBottom, DisplayUtil.dip2px(16));

        // Defaults to 0; only values 0 to 4 have a branch below.
        int layoutType = t.getInt(R.styleable.CustomLayout_layoutType, 0);

        String editText = t.getString(R.styleable.CustomLayout_layoutEditContent);
        int editColor = t.getColor(R.styleable.CustomLayout_layoutEditColor,
                context.getResources().getColor(R.color.public_color_000000_alpha_50));
        int editHintColor = t.getColor(R.styleable.CustomLayout_layoutEditHintColor,
                context.getResources().getColor(R.color.public_color_000000_alpha_50));
        int editSize = (int) t.getDimension(R.styleable.CustomLayout_layoutEditSize, DisplayUtil.dip2px(15));
        // editType defaults to 1 (text) and editMaxLength to 33 characters; maxWidth,
        // DisplayUtil.dip2px(250) by default, caps both the right text and the input field.
        int editType = t.getInt(R.styleable.CustomLayout_layoutEtInputType, 1);
        int editMaxLength = t.getInt(R.styleable.CustomLayout_layoutEtMaxLength, 33);
        int maxWidth = (int) t.getDimension(R.styleable.CustomLayout_layoutMaxWidth,DisplayUtil.dip2px(250));

        // Null when the attribute is absent, in which case the field's key listener is left as
        // inflated.
        String digits = t.getString(R.styleable.CustomLayout_layoutEtDigits);

        //分隔线的边距
        LayoutParams pP = (LayoutParams) line.getLayoutParams();
        int lineMarginLeft = (int) t.getDimension(R.styleable.CustomLayout_layoutLineMarginLeft, DisplayUtil.dip2px(16));
        int lineMarginRight = (int) t.getDimension(R.styleable.CustomLayout_layoutLineMarginRight, DisplayUtil.dip2px(16));
        if(lineIsPadding){
            pP.leftMargin = lineMarginLeft;
            pP.rightMargin = lineMarginRight;
        }
        line.setLayoutParams(pP);

        //设置提示内容
        String editHint = t.getString(R.styleable.CustomLayout_layoutEditHint);
        etInput.setHint(editHint);

        // Comes after the last attribute read, including the hint just above.
        t.recycle();

        //红色标签是否显示
        if(showRedLabel){
            // INVISIBLE rather than GONE, so the label keeps its space in the layout while hidden.
            redLabel.setVisibility(VISIBLE);
        } else {
            redLabel.setVisibility(INVISIBLE);
        }

        if (background == null) {
            llContent.setBackgroundColor(context.getResources().getColor(R.color.public_color_white));
        } else {
            llContent.setBackground(background);
        }

        if (height != 0) {
            // height was already truncated to whole pixels; the cast again requires llContent to
            // sit in a LinearLayout.
            LayoutParams p = (LayoutParams) llContent.getLayoutParams();
            p.height = height;
            llContent.setLayoutParams(p);
        }

        tvContent.setText(content);
        tvContent.setTextColor(contentColor);
        // Sizes are already in pixels from getDimension, so COMPLEX_UNIT_PX keeps them from being
        // scaled a second time.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        tvContent.setTypeface(null, contentStyle);

        tvContentRight.setText(contentRight);
        tvContentRight.setMaxWidth(maxWidth);
        tvContentRight.setTextColor(contentRightColor);
        LayoutParams rightLP = (LayoutParams) tvContentRight.getLayoutParams();
        rightLP.rightMargin = contentRightMarginRight;
        tvContentRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentRightSize);

        // Only takes effect when layoutType is outside 0–4; each of those branches below sets this
        // visibility again.
        tvContentRight.setVisibility(contentRightVisible ? VISIBLE : GONE);

        etInput.setText(editText);
        etInput.setMaxWidth(maxWidth);
        etInput.setTextColor(editColor);
        etInput.setHintTextColor(editHintColor);
        etInput.setSingleLine(singleLine);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);

        // The same override rule: layoutType 0–4 each reset the switch's visibility below.
        switchRight.setVisibility(switchVisible ? VISIBLE : GONE);
        line.setVisibility(separateVisible ? VISIBLE : GONE);

        // Visibility per layoutType: 0 and 2 both show the right text and arrow, 1 shows only the
        // input field, 3 only the avatar, and 4 only the switch. Any other value leaves the
        // visibilities set above and the input field as the layout file had it. The arrow settings
        // here are overwritten a few lines down by layoutArrowVisible.
        if (layoutType == 0) {
            //普通布局
            etInput.setVisibility(GONE);
            tvContentRight.setVisibility(VISIBLE);
            ivMore.setVisibility(VISIBLE);
            ivAvatar.setVisibility(GONE);
            switchRight.setVisibility(GONE);
        } else if (layoutType == 1) {
            //EditText布局
            etInput.setVisibility(VISIBLE);
            tvContentRight.setVisibility(GONE);
            ivMore.setVisibility(GONE);
            ivAvatar.setVisibility(GONE);
            switchRight.setVisibility(GONE);
        } else if (layoutType == 2) {
            //右边文字布局
            etInput.setVisibility(GONE);
            tvContentRight.setVisibility(VISIBLE);
            ivMore.setVisibility(VISIBLE);
            ivAvatar.setVisibility(GONE);
            switchRight.setVisibility(GONE);
        } else if (layoutType == 3) {
            //右边图片头像层
            etInput.setVisibility(GONE);
            tvContentRight.setVisibility(GONE);
            ivMore.setVisibility(GONE);
            ivAvatar.setVisibility(VISIBLE);
            switchRight.setVisibility(GONE);
        } else if (layoutType == 4) {
            //开关布局
            etInput.setVisibility(GONE);
            tvContentRight.setVisibility(GONE);
            ivMore.setVisibility(GONE);
            ivAvatar.setVisibility(GONE);
            switchRight.setVisibility(VISIBLE);
        }

        // Types 1, 3, 4 and 5 OR their bits onto the field's current input type, keeping whatever
        // class and flags the layout file gave it. Type 2 first clears the class bits with
        // TYPE_MASK_CLASS, so the result is the number class plus the existing flags and
        // variation. Other values leave the input type unchanged.
        if(editType == 1){
            //文字
            etInput.setInputType(etInput.getInputType() | InputType.TYPE_CLASS_TEXT);
        } else if(editType == 2){
            //数字
            etInput.setInputType((etInput.getInputType() & ~InputType.TYPE_MASK_CLASS) | InputType.TYPE_CLASS_NUMBER);
        } else if(editType == 3){
            //电话
            etInput.setInputType(etInput.getInputType() | InputType.TYPE_CLASS_PHONE);
        } else if(editType == 4){
            etInput.setInputType(etInput.getInputType() | 0x1000);
        } else if(editType == 5){
            //密码
            etInput.setInputType(etInput.getInputType() | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Replaces all filters with one length limit; with the default 33, a 40-character paste
        // keeps only its first 33 characters.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMaxLength)});

        // setKeyListener also applies the listener's own input type, so when layoutEtDigits is set
        // it limits typed characters to that string and replaces the input type chosen by editType
        // above.
        if(digits != null){
            etInput.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // Runs after the layoutType block, so the arrow follows layoutArrowVisible for every
        // layoutType. A null iconLeft clears the left image.
        ivLeft.setVisibility(iconLeftVisible ? VISIBLE : GONE);
        ivLeft.setImageDrawable(iconLeft);
        ivMore.setVisibility(arrowVisible ? VISIBLE : GONE);
        line.setVisibility(separateVisible ? VISIBLE : GONE);
        // Without a right icon attribute, the arrow keeps the drawable from the layout file.
        if (iconRight != null) {
            ivMore.setImageDrawable(iconRight);
        }

        // Checked after all visibility changes are final, and trims vertical padding for the
        // taller input field or switch. With the 16dp defaults, a visible input field gives 16 −
        // 10 = 6dp top and bottom, a visible switch (with the input field hidden) gives 16 − 6 =
        // 10dp, and anything else keeps 16dp.
        if(etInput.getVisibility() == VISIBLE){
            paddingTop = paddingTop - DisplayUtil.dip2px(10);
            paddingBottom = paddingBottom - DisplayUtil.dip2px(10);
        } else if(switchRight.getVisibility() == VISIBLE){
            paddingTop = paddingTop - DisplayUtil.dip2px(6);
            paddingBottom = paddingBottom - DisplayUtil.dip2px(6);
        }

        // Padding and minimum height go on llContent, the container that carries the background,
        // rather than on this outer layout.
        llContent.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        llContent.setMinimumHeight(minHeight);
    }
}
