/*
 * A row of paragraph-comment border choices. It shows four slots or six, chosen from the
 * orientation mode, and each slot is filled from a ThemeConfig with a name, a title, a preview
 * image and a VIP tag. bindBorders fills the slots, marks the border whose code matches the given
 * id, and records a stat for each shown border. setBorder tells the listener the chosen code at
 * once, then sends it to the server. On a non-zero reply code or a connection error, the last
 * confirmed selection, held in selectedIndex, is highlighted again.
 */
package com.qq.reader.module.paragraphcomment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.SetParagraphCommentBorderTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.statistics.data.DataSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadHelper;
import unnamed.BookViewBinder;
import unnamed.ImageLoader3;
import unnamed.ThemeConfig;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.DataCollector;

public class ParagraphCommentBordeList extends RelativeLayout implements View.OnClickListener {
    public BorderSelectedListener borderSelectedListener;
    public View rootView;
    public int borderCount;
    /**
     * Slot view ids in display order. Its six entries cap borderCount.
     */
    public int[] borderIds = new int[]{R.id.border_0, R.id.border_1, R.id.border_2, R.id.border_3, R.id.border_4, R.id.border_5};
    /**
     * Index of the last confirmed border, or -1 for none. A code match during binding sets it, and
     * so does a zero server reply.
     */
    public int selectedIndex = -1;
    public Context context;
    public List<ThemeConfig> borderList;

    public ParagraphCommentBordeList(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.paragraph_comment_border_list, this);
        // Four slots when getOrientationMode returns 1, otherwise six.
        if (Config.UserConfig.getOrientationMode(context) == 1) {
            borderCount = 4;
        } else {
            borderCount = 6;
        }
    }

    public ParagraphCommentBordeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.paragraph_comment_border_list, this);
        if (Config.UserConfig.getOrientationMode(context) == 1) {
            borderCount = 4;
        } else {
            borderCount = 6;
        }
    }

    /**
     * Indexes outside 0 to borderCount-1, including -1, change nothing. Otherwise each slot is
     * redrawn: the chosen one gets the night or day selected frame and its tick, and all others
     * get the day default frame with no tick.
     */
    private void setSelectedStatus(int index) {
        if (index < 0 || index >= borderCount) {
            return;
        }
        for (int i = 0; i < borderCount; i++) {
            View borderRoot = rootView.findViewById(borderIds[i]);
            View container = borderRoot.findViewById(R.id.border_container_rl);
            if (i == index) {
                if (ImageLoadHelper.isNightMode()) {
                    container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_selected_night));
                } else {
                    container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_selected));
                }
                container.findViewById(R.id.selected_iv).setVisibility(VISIBLE);
            } else {
                container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_default_day));
                container.findViewById(R.id.selected_iv).setVisibility(GONE);
            }
        }
    }

    /**
     * A null list is ignored. Only the first min(size, borderCount) entries are bound, so 8 themes
     * with 4 slots fill slots 0 to 3. A null entry is skipped and its slot keeps its layout state.
     * Each bound border sends one exposure stat with its code.
     */
    public void bindBorders(List<ThemeConfig> borderList, String selectBorderId, boolean fromBookDetail) {
        if (borderList == null) {
            return;
        }
        this.borderList = borderList;
        for (int i = 0; i < borderList.size() && i < borderCount; i++) {
            ThemeConfig borderTheme = borderList.get(i);
            if (null != borderTheme) {
                View root = rootView.findViewById(borderIds[i]);
                root.setOnClickListener(this);
                bindBorderItem(root, borderTheme, selectBorderId, i, fromBookDetail);

                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("dt", "border");
                dataMap.put("did", borderTheme.getCode());
                RDM.stat("event_B475", dataMap, context);
            }
        }
        setOnClickListener(this);
    }

    public final void bindBorderItem(View root, final ThemeConfig borderTheme, String selectedBorderId, int index, boolean fromBookDetail) {
        final ImageView preview_iv = root.findViewById(R.id.border_preview_iv);
        final View container = root.findViewById(R.id.border_container_rl);
        TextView intro_tv = root.findViewById(R.id.name_tv);
        View monthTag_v = root.findViewById(R.id.month_tag_v);
        // Permission 0 hides the tag, 1 shows a 34x14dp monthly tag, and 2 shows a 44x14dp yearly
        // tag. Any other value leaves the tag view unchanged.
        switch (borderTheme.getPermission()) {
            case 0:
                //免费
                monthTag_v.setVisibility(GONE);
                break;
            case 1:
                //包月vip
                monthTag_v.setVisibility(VISIBLE);
                ViewGroup.LayoutParams vipParams = monthTag_v.getLayoutParams();
                vipParams.height = Utility.dip2px(14f);
                vipParams.width = Utility.dip2px(34f);
                monthTag_v.setLayoutParams(vipParams);
                monthTag_v.setBackground(getResources().getDrawable(R.drawable.tag_month_vip));
                break;
            case 2:
                //年费vip
                monthTag_v.setVisibility(VISIBLE);
                ViewGroup.LayoutParams vipParams2 = monthTag_v.getLayoutParams();
                vipParams2.height = Utility.dip2px(14f);
                vipParams2.width = Utility.dip2px(44f);
                monthTag_v.setLayoutParams(vipParams2);
                monthTag_v.setBackground(getResources().getDrawable(R.drawable.tag_year_vip));
                break;
        }
        // Only bound slots are made visible here. The rest keep whatever visibility the layout
        // gives them.
        root.setVisibility(VISIBLE);
        intro_tv.setText(borderTheme.getName());
        TextView titleInstro_tv = (TextView) container.findViewById(R.id.intro_tv);
        if (TextUtils.isEmpty(borderTheme.getTitle())) {
            titleInstro_tv.setVisibility(GONE);
        } else {
            titleInstro_tv.setText(borderTheme.getTitle());
            titleInstro_tv.setVisibility(VISIBLE);
        }
        // When fromBookDetail is set, the night preview image, frame and text color are used;
        // otherwise the day ones are.
        if (fromBookDetail) {
            if (!TextUtils.isEmpty(borderTheme.getNightPreviewImageUrl()))
                ImageLoader3.with(this.context).display(borderTheme.getNightPreviewImageUrl(), preview_iv);
            container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_default_night));
            intro_tv.setTextColor(getResources().getColor(R.color.text_color_c102));
        } else {
            if (!TextUtils.isEmpty(borderTheme.getPreviewImageUrl()))
                ImageLoader3.with(this.context).display(borderTheme.getPreviewImageUrl(), preview_iv);
            intro_tv.setTextColor(getResources().getColor(R.color.text_color_c101));
            container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_default_day));
        }
        // A matching code shows the tick and selected frame and records this slot as
        // selectedIndex. With no match, selectedIndex keeps its earlier value.
        if (!TextUtils.isEmpty(selectedBorderId) && selectedBorderId.equals(borderTheme.getCode())) {
            ImageView selected_iv = (ImageView) container.findViewById(R.id.selected_iv);
            if (fromBookDetail) {
                selected_iv.setImageDrawable(ImageLoadHelper.getThemedDrawable(R.drawable.paragraph_border_selected, ImageLoadHelper.currentTheme));
                container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_selected_night));
            } else {
                selected_iv.setImageResource(R.drawable.paragraph_border_selected);
                container.setBackground(getResources().getDrawable(R.drawable.border_paragraph_comment_border_preview_selected));
            }
            selected_iv.setVisibility(VISIBLE);
            selectedIndex = index;
        } else {
            container.findViewById(R.id.selected_iv).setVisibility(GONE);
        }
        // Attaches the border code and type to this slot's view for the statistics binder.
        BookViewBinder.bind(root, new DataCollector() {
            @Override
            public void collect(DataSet dataSet) {
                dataSet.put2("did", borderTheme.getCode());
                dataSet.put2("dt", "border");
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * index must be valid in borderList. The listener hears the new code before the server
     * answers, and the highlight is not changed here.
     */
    public void setBorder(final int index) {
        final String border_code = borderList.get(index).getCode();
        if (borderSelectedListener != null) {
            borderSelectedListener.onBorderSelected(border_code);
        }
        SetParagraphCommentBorderTask task = new SetParagraphCommentBorderTask(border_code, new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask request, String url, long responseSessionId) {
                try {
                    // The reply body arrives in the parameter named url and is parsed as JSON. A
                    // parse failure only logs and changes nothing.
                    JSONObject jsonObj = new JSONObject(url);
                    if (jsonObj.optInt("code") != 0) {
                        // selectedIndex still holds the old value here, so the posted call puts
                        // the highlight back on it on the UI thread. With -1, nothing is drawn.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // restore the previously selected border
                                setSelectedStatus(selectedIndex);
                            }
                        });
                    } else {
                        // A zero code confirms the change, so later rollbacks return to this
                        // border.
                        selectedIndex = index;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask request, Exception exp) {
                // A failed request rolls the highlight back the same way a non-zero code does.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // restore the previously selected border
                        setSelectedStatus(selectedIndex);
                    }
                });
            }
        }, border_code);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public void setOnBorderSelectedListener(BorderSelectedListener listener) {
        this.borderSelectedListener = listener;
    }

    /**
     * Receives the code of the border the user chose, before the server confirms it.
     */
    public interface BorderSelectedListener {
        void onBorderSelected(String code);
    }
}
