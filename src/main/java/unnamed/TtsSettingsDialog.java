/*
 * A text-to-speech settings dialog with a speed seek bar, voice tabs, a stop button and an
 * optional author-words toggle. The constructor builds the dialog, wires the listeners and applies
 * night mode. refreshAndShow, or showAndStat, then reloads the speed and voice list from Config
 * and shows the dialog. A speed or voice change is saved to Config and applied to
 * TtsPlayerManager. The player is then paused and repeated so playback resumes with the new
 * setting. Stopping, switching engine and opening the voice download page are handed to
 * TtsActionListener. Most actions also report a stat event through RDM or ServerLog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.plugin.tts.model.VoiceMetroItem;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.VoiceTabs;
import com.qq.reader.view.metro.MetroItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TtsSettingsDialog extends BaseDialog {

    /**
     * Engine-switching voice choices call switchTTS on this without a null check, so set it with
     * setListener before the dialog is shown.
     */
    public TtsActionListener listener;
    public View topShadow;
    public View ttsPanel;
    public TextView leftButton;
    public TextView rightButton;
    public View speedInfoArea;
    public View divider1;
    public View divider2;
    public View dialogBackground;
    // 播放速度控制
    public SeekBar speedSeekBar;
    // 停止按钮区域
    public View bottomButtonArea;
    public TextView speedInfoText;
    // 音色选择列表
    public VoiceTabs voiceTabs;

    public RadioGroup authorWordsGroup;

    /**
     * Read only in refreshAndShow, so a change shows on the next call to it.
     */
    public boolean bottomAreaVisible = true;

    public TtsSettingsDialog(Activity activity) {

        super();

        // The layout is inflated only when BaseDialog has no dialog yet. All view lookups below
        // run every time.
        if (dialog == null) {
            initDialog(activity, null, R.layout.ttssettingdlg, true, false, true);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialogInterface) {
                }
            });
        }

        dialogBackground = dialog.findViewById(R.id.ttssettingdialog);
        // A tap on the dialog's background view cancels the dialog.
        dialogBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        topShadow = dialog.findViewById(R.id.top_shadow);
        ttsPanel = dialog.findViewById(R.id.tts_panel);
        leftButton = (TextView) dialog.findViewById(R.id.left_button);
        rightButton = (TextView) dialog.findViewById(R.id.right_button);
        speedInfoArea = dialog.findViewById(R.id.speedinfo_area);
        divider1 = dialog.findViewById(R.id.divider_1);
        divider2 = dialog.findViewById(R.id.divider_2);

        speedSeekBar = (SeekBar) dialog.findViewById(R.id.tts_adjust_progress);
        // The speed is stored and passed to the player as the raw progress value, from 0 to 100.
        speedSeekBar.setMax(100);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = Config.UserConfig.getTtsSpeed(getContext());
                // The speed is saved, applied and replayed only when the released value differs
                // from the stored one. The ServerLog report below runs on every release.
                if (seekBar.getProgress() != progress) {
                    Config.UserConfig.setTtsSpeed(getContext(), seekBar.getProgress());

                    TtsPlayerManager.getInstance().setSpeed(seekBar.getProgress());
                    TtsPlayerManager.getInstance().pause();
                    TtsPlayerManager.getInstance().repeat();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("speed", seekBar.getProgress() + "");
                    RDM.stat("event_Z114",
                            params, getContext());
                }
                ServerLog.report(74, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Fires for programmatic changes too, such as the setProgress calls in
                // refreshAndShow and applySeekBarStyle, so the label always matches the bar.
                speedInfoText.setText(progress + "");
            }
        });

        bottomButtonArea = dialog.findViewById(R.id.bottom_btn_area);
        bottomButtonArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stops playback through the listener and cancels timer 1 if one exists.
                if (listener != null) {
                    listener.stop();
                }

                if (TimerManager.getTimer(1) != null) {
                    TimerManager.cancel(1);
                }

                RDM.stat("event_Z116",
                        null, getContext());

                ServerLog.report(73, 1);
            }
        });
        speedInfoText = (TextView) dialog.findViewById(R.id.tts_speed_info_tv);


        voiceTabs = (VoiceTabs) dialog.findViewById(R.id.tts_voice_list);
        voiceTabs.setOnTabsChangedListener(new VoiceTabs.OnTabsChangedListener() {
            @Override
            public boolean onTabsChanged(int tabPosition) {

                // Every path returns false after handling the tap.
                MetroItem metroItem = voiceTabs.getItem(
                        tabPosition);
                if (metroItem == null) {
                    return false;
                }

                // The item with id -100 is the download entry. Playback is paused, the visited
                // flag and red dot are updated, and the download page opens, but only when a
                // listener is set. The ServerLog report runs either way.
                if (metroItem.getId() == -100) {
                    TtsPlayerManager.getInstance().pause();
                    // 去往下载列表
                    if (listener != null) {
                        Config.UserConfig.setVoiceDownloadPageVisited(
                                getContext(),
                                true);
                        Config.UserConfig.setVoiceDownloadRedDot(getContext(),
                                false);


                        listener.toVoiceDownloadPage();

                        // 埋点统计
                        RDM.stat("event_Z115",
                                null,
                                getContext());
                    }
                    ServerLog.report(76, 1);
                } else {

                    String curVoiceName = Config.UserConfig.getTtsVoice(getContext());

                    // An unnamed item, or the current voice (compared ignoring case), closes the
                    // dialog without changing anything.
                    if (TextUtils.isEmpty(metroItem.getName()) ||
                            curVoiceName.equalsIgnoreCase(metroItem.getName())) {
                        ServerLog.report(75, 1);
                        dismiss();
                        return false;
                    }

                    VoiceMetroItem voiceMetroItem = (VoiceMetroItem) metroItem;
                    // If the player type is 1, an item of mType 1 saves the voice and calls
                    // switchTTS(1); any other mType sets the voice on the player and replays it.
                    // If the player type is not 1, mType 0 saves the voice and calls switchTTS(0);
                    // any other mType sets it on the player and replays it.
                    if (TtsPlayerManager.getInstance().getTtsType() == 1) {
                        if (voiceMetroItem.mType == 1) {
                            // Shows a one-time hint, and only when there is no network.
                            showFirstUseToast();
                            Config.ReaderConfig.setTtsVoice(getContext(), metroItem.getName());
                            listener.switchTTS(1);
                        } else {

                            Config.ReaderConfig.setTtsVoice(getContext(), metroItem.getName());
                            TtsPlayerManager.getInstance().setVoice(metroItem.getName());

                            TtsPlayerManager.getInstance().pause();
                            TtsPlayerManager.getInstance().repeat();

                            voiceTabs.setSelectedIndex(tabPosition);
                        }
                    } else {

                        if (voiceMetroItem.mType != 0) {
                            showFirstUseToast();
                            Config.ReaderConfig.setTtsVoice(getContext(), metroItem.getName());
                            TtsPlayerManager.getInstance().setVoice(metroItem.getName());

                            TtsPlayerManager.getInstance().pause();
                            TtsPlayerManager.getInstance().repeat();
                            voiceTabs.setSelectedIndex(tabPosition);
                        } else {

                            Config.ReaderConfig.setTtsVoice(getContext(), metroItem.getName());
                            listener.switchTTS(0);
                        }
                    }
                    ServerLog.report(75, 1);
                }
                // Every handled tab, download entry included, closes the dialog.
                dismiss();
                return false;
            }
        });

         /* 听书作者有话说 */
        View authorWordLayout = findViewById(R.id.tts_listen_author_words);
        View authorWordDivider = findViewById(R.id.divider_3);
        // The author-words row and its divider stay hidden unless the current book's
        // authorWordsFlag is 1.
        authorWordLayout.setVisibility(View.GONE);
        authorWordDivider.setVisibility(View.GONE);

        TTSSourceManager.BookInfo info = TTSSourceManager.getInstance().getBookInfo();
        if (info != null && info.authorWordsFlag == 1) {
            authorWordLayout.setVisibility(View.VISIBLE);
            authorWordDivider.setVisibility(View.VISIBLE);

            authorWordsGroup = (RadioGroup) findViewById(R.id.tts_listen_author_words_group);
            boolean open = Config.ReaderConfig.isTtsAuthorWordsOpen(ReaderApplication.getContext());
            // The radio group starts on the stored setting. A change is saved at once, and a toast
            // is shown only when the option is turned on.
            authorWordsGroup.check(open ? R.id.tts_listen_author_words_open :
                    R.id.tts_listen_author_words_close);
            authorWordsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    boolean open = (checkedId == R.id.tts_listen_author_words_open);
                    Config.ReaderConfig.setTtsAuthorWordsOpen(ReaderApplication.getContext(), open);
                    if (open) {
                        ReaderToast.makeText(ReaderApplication.getContext(), "设置成功，下一章生效", Toast.LENGTH_SHORT).show();
                    }
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("origin", open ? "open" : "close");
                    RDM.stat("event_p22", param, ReaderApplication.getContext());
                }
            });

        }

        // Also reloads the voice list, because both night-mode branches call loadVoiceList.
        applyNightMode(Config.UserConfig.nightMode);
    }

    public void refreshAndShow() {

        int progress = Config.UserConfig.getTtsSpeed(getContext());
        // Loads the voice list before setting the progress. Setting the progress also updates the
        // label through onProgressChanged.
        loadVoiceList();

        speedSeekBar.setProgress(progress);
        speedInfoText.setText(progress + "");


        if (bottomButtonArea != null) {
            if (bottomAreaVisible) {
                bottomButtonArea.setVisibility(View.VISIBLE);
            } else {
                bottomButtonArea.setVisibility(View.GONE);
            }
        }
        dialog.show();


    }

    public void showAndStat() {
        refreshAndShow();
        RDM.stat("event_Z113", null, getContext());
    }

    /**
     * When margin mode is 0 and margins are available, the left and right margins (s[0] and s[2])
     * become the panel's horizontal padding. Otherwise the padding is cleared.
     */
    public void applyMargins() {
        int mode = Config.UserConfig.getMarginMode(getActivity().getApplicationContext());
        int[] s = ScreenModeUtils.getMargins(getActivity());
        if (s != null && mode == 0) {

            if (ttsPanel == null) {
                ttsPanel = dialog.findViewById(R.id.tts_panel);
            }

            ttsPanel.setPadding(s[0], 0, s[2], 0);
        } else {
            ttsPanel.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds one VoiceMetroItem per voice, with ids counting up from 0. It selects the voice whose
     * name matches the stored one, ignoring case; if several match, the last one wins. For
     * example, voices A, B, C with stored "b" select index 1. If nothing matches, index 0 is
     * selected and the first voice's name is written through Config.ReaderConfig. A null or empty
     * list hides the tabs.
     */
    public void loadVoiceList() {
        List<ItemInfo> voices = TtsPlayerManager.getInstance().getVoices();
        List<MetroItem> list = new ArrayList<MetroItem>();

        String name = Config.UserConfig.getTtsVoice(getContext());
        if (voices != null && voices.size() > 0) {

            voiceTabs.setVisibility(View.VISIBLE);

            int index = 0;
            int curIndex = 0;

            boolean hasCurVoice = false;

            for (ItemInfo voiceInfo : voices) {

                if (name.equalsIgnoreCase(voiceInfo.name)) {
                    hasCurVoice = true;
                    curIndex = index;
                }

                VoiceMetroItem item = new VoiceMetroItem(index++, voiceInfo.name,
                        voiceInfo.path, voiceInfo.type, voiceInfo.description,
                        voiceInfo.selected);

                list.add(item);
            }

            if (!hasCurVoice) {
                curIndex = 0;
                Config.ReaderConfig.setTtsVoice(getContext(), voices.get(0).name);
            }

            voiceTabs.setDataset(list);
            voiceTabs.refreshTabs();
            voiceTabs.setSelectedIndex(curIndex);
            voiceTabs.updateSelection();

        } else {
            voiceTabs.setVisibility(View.GONE);
        }
    }

    public void setListener(TtsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both branches swap colors and backgrounds, restyle the seek bar and reload the voice list.
     * Only the resource ids differ, and the top shadow is hidden at night.
     */
    public void applyNightMode(boolean night) {

        if (night) {
            topShadow.setVisibility(View.GONE);

            speedInfoArea.setBackgroundResource(R.drawable.popup_box_night);
            speedInfoText.setTextColor(getContext().getResources().getColor(R.color.text_color_c304));
            ttsPanel.setBackgroundResource(R.color.commonsetting_bg_color_night);
            leftButton.setTextColor(getContext().getResources().getColor(R.color.text_color_c102));
            rightButton.setTextColor(getContext().getResources().getColor(R.color.text_color_c102));

            applySeekBarStyle(night);

            loadVoiceList();

            bottomButtonArea.setBackgroundResource(R.drawable.commonsetting_btn_bg_selector_night);
            divider1.setBackgroundResource(R.color.commonset_dlg_divider_night);
            divider2.setBackgroundResource(R.color.commonset_dlg_divider_night);
        } else {
            topShadow.setVisibility(View.VISIBLE);

            speedInfoArea.setBackgroundResource(R.drawable.popup_box);
            speedInfoText.setTextColor(getContext().getResources().getColor(R.color.text_color_c301));
            ttsPanel.setBackgroundResource(R.color.commonsetting_bg_color);
            leftButton.setTextColor(getContext().getResources().getColor(R.color.text_color_c801));
            rightButton.setTextColor(getContext().getResources().getColor(R.color.text_color_c801));

            applySeekBarStyle(night);

            loadVoiceList();

            bottomButtonArea.setBackgroundResource(R.drawable.commonsetting_btn_bg_selector);
            divider1.setBackgroundResource(R.color.commonset_dlg_divider);
            divider2.setBackgroundResource(R.color.commonset_dlg_divider);
        }


    }

    /**
     * Picks the day or night progress and thumb drawables and sizes the thumb to its intrinsic
     * bounds.
     */
    private void applySeekBarStyle(boolean night) {
        Drawable seekbarDrawable =
                getContext().getResources().getDrawable(R.drawable.seekbar_style);

        Drawable thumbDrawable =
                getContext().getResources().getDrawable(R.drawable.seekbar_thumb);

        if (night) {
            seekbarDrawable =
                    getContext().getResources().getDrawable(R.drawable.seekbar_style_night);

            thumbDrawable =
                    getContext().getResources().getDrawable(R.drawable.seekbar_thumb_night);
        }

        thumbDrawable.setBounds(0, 0, thumbDrawable.getIntrinsicWidth(), thumbDrawable.getIntrinsicHeight());

        // Below Ice Cream Sandwich, only the progress drawable is replaced, taking the old
        // drawable's bounds, and the thumb is left alone. The progress is then moved by one and
        // back, so the value ends where it began; for example, 50 goes to 49 and back to 50, and 0
        // goes to 1 and back to 0.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            seekbarDrawable.setBounds(speedSeekBar.getProgressDrawable().getBounds());
            speedSeekBar.setProgressDrawable(seekbarDrawable);
            if (speedSeekBar.getProgress() == 0) {
                speedSeekBar.setProgress(1);
                speedSeekBar.setProgress(0);
            } else {
                speedSeekBar.setProgress(speedSeekBar.getProgress() - 1);
                speedSeekBar.setProgress(speedSeekBar.getProgress() + 1);
            }
        } else {
            speedSeekBar.setProgressDrawable(seekbarDrawable);
            speedSeekBar.setThumb(thumbDrawable);
        }
    }

    /**
     * Shows the hint only while offline and only once, because the "tts_first_toast" key is marked
     * the first time it shows.
     */
    private void showFirstUseToast() {
        if (!Utility.isNetworkAvailable(ReaderApplication.getContext()) &&
                !RedDotManager.getInstance().isMarked("tts_first_toast")) {
            RedDotManager.getInstance().mark("tts_first_toast");
            ReaderToast.makeText(ReaderApplication.getContext(), "首次使用，请在网络环境下", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The host implements this to stop playback, switch engine by index, or open the voice
     * download page.
     */
    public interface TtsActionListener {
        void stop();

        void switchTTS(int ttsIndex);

        void toVoiceDownloadPage();
    }

}
