package com.qq.reader.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The reader's settings, kept in its shared preferences ("reader_config"). The groups below are
 * views of the same store: a setting has one key, whichever group reads or writes it.
 */
public class Config {

    public static final String PREFS = "reader_config";

    /** The context the store is opened with; set by init (or the first call with a context). */
    public static Context appContext;

    /** The screen orientation the reader was opened in (Configuration.ORIENTATION_*). */
    public static int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    /** The reading mode of the open book (0 read, 3 reading closed). */
    public static int readMode;
    /** The state of the settings store (0 not loaded, 1 loaded). */
    public static int configState;

    /** The one instance, for the settings read through it (the reading background's type). */
    public static final Config instance = new Config();
    /** Adverts that install apps are not shown (the channel advert skips them). */
    public static boolean hideAppAdv;


    /** The reading page's background type (8: a background dress worn from the decoration tab). */
    public void setBgType(Context c, int type) {
        putInt(c, "bg_type", type);
    }

    public int getBgType(Context c) {
        return getInt(c, "bg_type", 0);
    }

    public static final String KEY_NIGHT_MODE = "night_mode";
    public static final String KEY_VIEW_MODE = "view_mode";
    public static final String KEY_LAYOUT_MODE = "layout_mode";
    public static final String KEY_PAGE_MODE = "page_mode";
    public static final String KEY_TURN_ANIMATION = "turn_page_animation";
    public static final String KEY_PAGE_STYLE = "page_style";
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_FONT_NAME = "font_name";
    public static final String KEY_FONT_DISPLAY_NAME = "font_display_name";
    public static final String KEY_FONT_TYPE = "font_type";
    public static final String KEY_LINE_SPACING = "line_spacing";
    public static final String KEY_PARAGRAPH_SPACING = "paragraph_spacing";
    public static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String KEY_VOLUME_KEY_TURN = "volume_key_turn_page";
    public static final String KEY_READING_MODE = "reading_mode";
    public static final String KEY_TTS_VOICE = "tts_voice";

    /** Default text size of the page, in scaled pixels. */
    public static final float DEFAULT_TEXT_SIZE = 18f;

    public static SharedPreferences prefs(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Context c = appContext != null ? appContext : context;
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences prefs() {
        return prefs(null);
    }

    public static int getInt(Context c, String key, int def) {
        return prefs(c).getInt(key, def);
    }

    public static void putInt(Context c, String key, int value) {
        prefs(c).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context c, String key, boolean def) {
        return prefs(c).getBoolean(key, def);
    }

    public static void putBoolean(Context c, String key, boolean value) {
        prefs(c).edit().putBoolean(key, value).apply();
    }

    public static float getFloat(Context c, String key, float def) {
        return prefs(c).getFloat(key, def);
    }

    public static void putFloat(Context c, String key, float value) {
        prefs(c).edit().putFloat(key, value).apply();
    }

    public static String getString(Context c, String key, String def) {
        return prefs(c).getString(key, def);
    }

    public static void putString(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    public static long getLong(Context c, String key, long def) {
        return prefs(c).getLong(key, def);
    }

    public static void putLong(Context c, String key, long value) {
        prefs(c).edit().putLong(key, value).apply();
    }

    /** The reading settings of the user. */
    public static class UserConfig {
        public static boolean nightMode;
        public static boolean skinEnabled;
        public static boolean showStatusBar = true;
        public static int fontType;
        public static float lineSpacing = 1.2f;
        public static float paragraphSpacing = 0.5f;
        public static String sessionValue;
        public static int sessionMode;

        /** The books the user prefers: 1 for boys' (the default, listed first), 2 for girls'. */
        public static int getPreferGender(Context c) {
            return getInt(c, "prefer_gender", 1);
        }

        /** The account's phone binding as the user centre last read it: 1 bound, 0 not, -1 unknown. */
        public static void setBindMobileState(int state) {
            putInt(null, "bind_mobile_state", state);
        }

        /** Whether the server asks for phone binding: 1 on, 0 off, -1 unknown. */
        public static void setPhoneBindSwitch(int on) {
            putInt(null, "phone_bind_switch", on);
        }

        /** Whether the bound phone is validated: 1 yes, 0 no, -1 unknown. */
        public static void setPhoneValidateState(int state) {
            putInt(null, "phone_validate_state", state);
        }

        /** Whether youth mode was switched since the stack page last looked (it then reloads its tabs). */
        public static boolean isYoungerModeChanged(Context c) {
            return getBoolean(c, "younger_mode_changed", false);
        }

        public static void setYoungerModeChanged(Context c, boolean changed) {
            putBoolean(c, "younger_mode_changed", changed);
        }

        /** Whether the user's QQ/WeChat binding changed since the feed last looked (it then reloads its tabs). */
        public static boolean isBindStateChanged(Context c) {
            return getBoolean(c, "bind_state_changed", false);
        }

        public static void setBindStateChanged(Context c, boolean changed) {
            putBoolean(c, "bind_state_changed", changed);
        }

        /** Saves the coupon flag (the coupon page writes 4 once its list is parsed). */
        public static void setCouponFlag(Context c, int flag) {
            putInt(c, "coupon_flag", flag);
        }

        /** Personalised recommendations: 1 on (the default), 0 off. */
        public static int getRecommendSwitch(Context c) {
            return getBoolean(c, "recommend_switch", true) ? 1 : 0;
        }

        public static void setRecommendSwitch(Context c, boolean on) {
            putBoolean(c, "recommend_switch", on);
        }

        /** The store stack's selected tab (-1 while none was chosen). */
        public static int getSelectedIndex(Context c) {
            return getInt(c, "stack_selected_index", -1);
        }

        public static void setSelectedIndex(Context c, int index) {
            putInt(c, "stack_selected_index", index);
        }

        /** The tab id the store stack opens on when no tab was chosen (0: none). */
        public static int getPopNum(Context c) {
            return getInt(c, "stack_pop_num", 0);
        }

        /** The action id the store stack's pages are asked with. */
        public static String getActionId() {
            return getString(unnamed.ReaderApplication.getApp(), "stack_action_id", "");
        }

        public static void setActionId(String id) {
            putString(unnamed.ReaderApplication.getApp(), "stack_action_id", id);
        }

        /** The day (yyyy-MM-dd) the shelf's automatic coupons were last asked for in full. */
        public static String getAutoCouponDay(Context c) {
            return getString(c, "auto_coupon_day", "");
        }

        public static void setAutoCouponDay(Context c, String day) {
            putString(c, "auto_coupon_day", day);
        }

        /** Whether the splash ad was shown since it was last fetched. */
        public static boolean isSplashAdvShown(Context c) {
            return getBoolean(c, "splash_adv_shown", false);
        }

        /** The splash ad was fetched (again): not yet shown. */
        public static void updateSplashAdvFetch(Context c) {
            putLong(c, "splash_adv_fetch_time", System.currentTimeMillis());
            putBoolean(c, "splash_adv_shown", false);
        }

        /** Whether the user was told once what hiding the interactions means. */
        public static boolean isInteractivePrivacyTipShown(Context c) {
            return getBoolean(c, "interactive_privacy_tip_shown", false);
        }

        public static void setInteractivePrivacyTipShown(Context c, boolean shown) {
            putBoolean(c, "interactive_privacy_tip_shown", shown);
        }

        /** Loads the settings the fields hold. */
        public static void init(Context c) {
            nightMode = getBoolean(c, KEY_NIGHT_MODE, false);
            fontType = getInt(c, KEY_FONT_TYPE, 0);
            lineSpacing = getFloat(c, KEY_LINE_SPACING, 1.2f);
            paragraphSpacing = getFloat(c, KEY_PARAGRAPH_SPACING, 0.5f);
            sessionValue = getString(c, "session_value", null);
            sessionMode = getInt(c, "session_mode", 0);
            configState = 1;
        }

        public static void saveNightMode(Context c, boolean night) {
            nightMode = night;
            putBoolean(c, KEY_NIGHT_MODE, night);
        }

        public static boolean readNightMode(Context c) {
            nightMode = getBoolean(c, KEY_NIGHT_MODE, false);
            return nightMode;
        }

        public static void applyNightMode(Context c) {
            readNightMode(c);
        }

        public static int getViewMode(Context c) {
            return getInt(c, KEY_VIEW_MODE, 1);
        }

        public static void setViewMode(Context c, int mode) {
            putInt(c, KEY_VIEW_MODE, mode);
        }

        /** Whether the hot-topic card still shows its guide (cleared once the user has seen it). */
        public static boolean topicGuideShown = true;

        public static void setTopicGuideShown(boolean shown) {
            topicGuideShown = shown;
        }

        public static int getPageViewMode(Context c) {
            return getViewMode(c);
        }

        public static int getLayoutMode(Context c) {
            return getInt(c, KEY_LAYOUT_MODE, 0);
        }

        public static void setLayoutMode(Context c, int mode) {
            putInt(c, KEY_LAYOUT_MODE, mode);
        }

        public static int getPageMode(Context c) {
            return getInt(c, KEY_PAGE_MODE, 0);
        }

        public static int getTurnPageAnimation(Context c) {
            return getInt(c, KEY_TURN_ANIMATION, 0);
        }

        public static int getPageTurnStyle(Context c) {
            return getTurnPageAnimation(c);
        }

        public static int getPageStyle(Context c) {
            return getInt(c, KEY_PAGE_STYLE, 0);
        }

        public static int getReadStyle(Context c) {
            return getPageStyle(c);
        }

        public static void setReadStyle(Context c, int style) {
            putInt(c, KEY_PAGE_STYLE, style);
        }

        public static float getTextSize(Context c) {
            return getFloat(c, KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
        }

        public static String getFontName(Context c) {
            return getString(c, KEY_FONT_NAME, "");
        }

        public static int getFontType(Context c) {
            return getInt(c, KEY_FONT_TYPE, fontType);
        }

        public static float getLineSpacing(Context c) {
            return getFloat(c, KEY_LINE_SPACING, lineSpacing);
        }

        public static float getParagraphSpacing(Context c) {
            return getFloat(c, KEY_PARAGRAPH_SPACING, paragraphSpacing);
        }

        public static int getOrientationMode(Context c) {
            return getInt(c, KEY_SCREEN_ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
        }

        public static boolean isFullScreen(Context c) {
            return getBoolean(c, KEY_FULL_SCREEN, false);
        }

        public static boolean isImmersiveMode(Context c) {
            return isFullScreen(c);
        }

        public static boolean isLandscapeFullScreen(Context c) {
            return isFullScreen(c);
        }

        public static boolean isTwoColumnMode(Context c) {
            return getInt(c, KEY_LAYOUT_MODE, 0) == 2;
        }

        public static boolean isVolumeKeyTurnPage(Context c) {
            return getBoolean(c, KEY_VOLUME_KEY_TURN, true);
        }

        public static boolean isVolumeKeyPageTurnEnabled(Context c) {
            return isVolumeKeyTurnPage(c);
        }

        public static boolean isLeftTapNextPage(Context c) {
            return getBoolean(c, "left_tap_next_page", false);
        }

        public static boolean isMiddleTouchDisabled(Context c) {
            return getBoolean(c, "middle_touch_disabled", false);
        }

        public static boolean isFastSeekEnabled(Context c) {
            return getBoolean(c, "fast_seek", false);
        }

        /** 0 reading allowed, 3 reading closed (the reader shows why). */
        public static int getReadingMode(Context c) {
            return getInt(c, KEY_READING_MODE, 0);
        }

        public static int getReadMode(Context c) {
            return getReadingMode(c);
        }

        public static int getOnlineReadMode(Context c) {
            return getReadingMode(c);
        }

        public static int getReadPageMode(Context c) {
            return getPageMode(c);
        }

        public static boolean isListenMode(Context c) {
            return getBoolean(c, "listen_mode", false);
        }

        public static int getConfigState(Context c) {
            return configState;
        }

        public static int getChapterCount(Context c) {
            return getInt(c, "chapter_count", 0);
        }

        public static String getChannel(Context c) {
            return getString(c, "channel", "");
        }

        /** Whether the reader may post notifications (on unless the user turned them off). */
        public static boolean isNotificationOn(Context c) {
            return getBoolean(c, "notification_on", true);
        }

        public static void setNotificationOn(Context c, boolean on) {
            putBoolean(c, "notification_on", on);
        }

        /** The reading interest the user chose (0: none). */
        public static int getInterest(Context c) {
            return getInt(c, "interest", 0);
        }

        public static String getAccount(Context c) {
            return getString(c, "account", "");
        }

        /** The name the signed-in reader's cached answers are kept under ("guest" when none is). */
        public static String getUserCacheKey(Context c) {
            String account = getAccount(c);
            return account.isEmpty() ? "guest" : account;
        }

        /** The reader's sex as the server last told it. */
        public static void setUserSex(Context c, int sex) {
            putInt(c, "user_sex", sex);
        }

        public static int getThemeId(Context c) {
            return getInt(c, "theme_id", 0);
        }

        public static void setLastBookId(Context c, String bookId) {
            putString(c, "last_book_id", bookId);
        }

        public static String getLastBookId(Context c) {
            return getString(c, "last_book_id", null);
        }

        /** The list position (from 1) of the shelf book the user opened last. */
        public static void setLastClickedBookIndex(Context c, int index) {
            putInt(c, "last_clicked_book_index", index);
        }

        /** The net ids of the books the app put on the shelf itself, each followed by a comma. */
        public static String getInternalBookIds(Context c) {
            return getString(c, "internal_book_ids", "");
        }

        public static void setInternalBookIds(Context c, String ids) {
            putString(c, "internal_book_ids", ids);
        }

        public static boolean isChapterGuideShown(Context c) {
            return getBoolean(c, "chapter_guide_shown", false);
        }

        public static boolean isMenuGuideShown(Context c) {
            return getBoolean(c, "menu_guide_shown", false);
        }

        public static boolean isAdReadTipShown() {
            return getBoolean(null, "adv_read_opened_tip", false);
        }

        public static void markAdvReadOpenedTipShown() {
            putBoolean(null, "adv_read_opened_tip", true);
        }

        public static void setNoLongerReceive(boolean noLonger) {
            putBoolean(null, "no_longer_receive", noLonger);
        }

        /** Read-aloud speed, 0 to 100 (50 the voice's own). */
        public static int getTtsSpeed(Context c) {
            return getInt(c, "tts_speed", 50);
        }

        public static void setTtsSpeed(Context c, int speed) {
            putInt(c, "tts_speed", speed);
        }

        /** The read-aloud voice chosen ("" none yet). */
        public static String getTtsVoice(Context c) {
            return getString(c, KEY_TTS_VOICE, "");
        }

        public static void setVoiceDownloadPageVisited(Context c, boolean visited) {
            putBoolean(c, "tts_voice_download_visited", visited);
        }

        public static void setVoiceDownloadRedDot(Context c, boolean show) {
            putBoolean(c, "tts_voice_download_red_dot", show);
        }

        /** 0: panels keep clear of the screen's rounded edges (ScreenModeUtils.getMargins). */
        public static int getMarginMode(Context c) {
            return getInt(c, "margin_mode", 0);
        }

        public static void setTtsPluginAgreed(Context c) {
            putBoolean(c, "tts_plugin_agreed", true);
        }

        /** Some devices need their page drawn without hardware layers. */
        public static boolean needsDeviceWorkaround(Context c) {
            return getBoolean(c, "device_workaround", false);
        }

        /** The version of the user notice (privacy summary) the user agreed to; -1 before the first. */
        public static int getUserNoticeVersion() {
            return getInt(unnamed.ReaderApplication.getApp(), "user_notice_version", -1);
        }

        public static void setUserNoticeVersion(int version) {
            putInt(unnamed.ReaderApplication.getApp(), "user_notice_version", version);
        }

        /** The day (yyyyMMdd) the server was last asked for a newer user notice. */
        public static String getNoticeDate() {
            return getString(unnamed.ReaderApplication.getApp(), "user_notice_date", "");
        }

        public static void setNoticeDate(String day) {
            putString(unnamed.ReaderApplication.getApp(), "user_notice_date", day);
        }

        /** The day (yyyyMMdd) the notice's advert was last asked for after the first agreement. */
        public static String getLastAdvRequestDate() {
            return getString(unnamed.ReaderApplication.getApp(), "last_adv_request_date", "");
        }

        public static void setLastAdvRequestDate(String day) {
            putString(unnamed.ReaderApplication.getApp(), "last_adv_request_date", day);
        }

        /** Whole days since the app was installed (0 on the first day). */
        public static long getUseDays(Context c) {
            long installed;
            try {
                installed = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime;
            } catch (Exception e) {
                return 0;
            }
            return (System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000);
        }

        /** The use-day milestone (3, 7, 15, 30) whose dialog was shown last; 0 before any. */
        public static int getShownDay(Context c) {
            return getInt(c, "shown_use_day", 0);
        }

        public static void setShownDay(Context c, int day) {
            putInt(c, "shown_use_day", day);
        }

        public static void saveSessionValue(Context c, String value) {
            sessionValue = value;
            putString(c, "session_value", value);
        }

        public static void saveSessionMode(Context c, int mode) {
            sessionMode = mode;
            putInt(c, "session_mode", mode);
        }

        /** 1 while the feed tab of pageId has not been opened yet (its first load), else 0. */
        public static int getFirstLoadFlag(String pageId) {
            return ConfigStore.isRecorded("", pageId) ? 0 : 1;
        }

        /** The sign-in tip the user centre shows a signed-out user: below 10 free reading, else account safety; -1 none set. */
        public static int getLoginTipType(Context c) {
            return getInt(c, "login_tip_type", -1);
        }
    }

    /** The settings of the reading page. */
    public static class ReadConfig {
        public static int fontIndex;
        /** The reader's own text and page colours, as the colour picker shows and sets them. */
        public static int textColor = 0xFF333333;
        public static int backgroundColor = 0xFFF5F0E6;

        public static void init(Context c) {
            UserConfig.init(c);
            fontIndex = getInt(c, "font_index", 0);
        }

        public static void setNightMode(Context c, boolean night) {
            UserConfig.saveNightMode(c, night);
        }

        public static float getTextSize(Context c) {
            return UserConfig.getTextSize(c);
        }

        public static void setFontName(Context c, String name) {
            putString(c, KEY_FONT_NAME, name);
        }

        public static void setFontDisplayName(Context c, String name) {
            putString(c, KEY_FONT_DISPLAY_NAME, name);
        }

        public static int getPageStyle(Context c) {
            return UserConfig.getPageStyle(c);
        }

        public static int getViewMode(Context c) {
            return UserConfig.getViewMode(c);
        }

        public static boolean isLandscape(Context c) {
            return UserConfig.getOrientationMode(c) == Configuration.ORIENTATION_LANDSCAPE;
        }

        /** The text size step the settings chose (0 smallest). */
        public static int getScreenSize(Context c) {
            return getInt(c, "screen_size", 0);
        }

        public static boolean hasOpenedSettings(Context c) {
            return getBoolean(c, "opened_settings", false);
        }
    }

    /** The reader screen's settings. */
    public static class ReaderConfig {
        public static int getPageMode(Context c) {
            return UserConfig.getPageMode(c);
        }

        public static void setPageMode(Context c, int mode) {
            putInt(c, KEY_PAGE_MODE, mode);
        }

        public static int getViewMode(Context c) {
            return UserConfig.getViewMode(c);
        }

        public static void setScreenOrientation(Context c, int orientation) {
            putInt(c, KEY_SCREEN_ORIENTATION, orientation);
        }

        /** Which side of the screen turns to the next page (0 right, 1 left). */
        public static int getScreenSide(Context c) {
            return UserConfig.isLeftTapNextPage(c) ? 1 : 0;
        }

        public static boolean isShowNavigationBar(Context c) {
            return !UserConfig.isFullScreen(c);
        }

        public static void setTtsVoice(Context c, String voice) {
            putString(c, KEY_TTS_VOICE, voice);
        }

        /** Read aloud the author's words after a chapter. */
        public static boolean isTtsAuthorWordsOpen(Context c) {
            return getBoolean(c, "tts_author_words", true);
        }

        public static void setTtsAuthorWordsOpen(Context c, boolean open) {
            putBoolean(c, "tts_author_words", open);
        }

        public static void setAdMode(Context c, int mode) {
            putInt(c, "ad_mode", mode);
        }
    }

    /** Tips the reader shows once. */
    public static class ReaderTips {
        public static boolean isLongClickTipShown() {
            return getBoolean(null, "long_click_tip_shown", false);
        }

        public static void setLongClickTipShown() {
            putBoolean(null, "long_click_tip_shown", true);
        }
    }

    /** The note dialog's settings. */
    public static class NoteConfig {
        /** Whether the red tip on the border button was seen (it shows until the border panel is opened once). */
        public static boolean isBorderTipShown() {
            return getBoolean(null, "note_border_tip_shown", false);
        }

        public static void setBorderTipShown(boolean shown) {
            putBoolean(null, "note_border_tip_shown", shown);
        }
    }

    /** Which marks and switches a book shows. */
    public static class ReadSwitchConfig {
        public static boolean eventReported;

        public static int getMarkSwitch(int which) {
            return getInt(null, "mark_switch_" + which, 0);
        }

        public static int getExplicitSwitch(int which) {
            return getInt(null, "explicit_switch_" + which, 0);
        }
    }

    /** Settings of the device and the app. */
    public static class Display {
        /** Whether share cards get the shading mask over them (off unless set). */
        public static boolean shareMaskEnabled;
        /** Whether full-screen popups dim what lies behind them (off unless set). */
        public static boolean showPopupMask;
    }

    public static class SysConfig {
        public static void load(Context c) {
            prefs(c);
        }

        /** How often the book database was restored from its backup since the last backup. */
        public static int getDbRestoreCount(Context c) {
            return getInt(c, "db_restore_count", 0);
        }

        public static void increaseDbRestoreCount(Context c) {
            putInt(c, "db_restore_count", getDbRestoreCount(c) + 1);
        }

        public static void resetDbRestoreCount(Context c) {
            putInt(c, "db_restore_count", 0);
        }

        /** When the book database was last backed up, in minutes since 1970, as DBErrorHandler compares. */
        public static int getLastDbBackupTime(Context c) {
            return getInt(c, "db_backup_time", 0);
        }

        public static void setLastDbBackupTime(Context c) {
            putInt(c, "db_backup_time", (int) (System.currentTimeMillis() / 60000));
        }

        /** The user agent last stored for the app's web requests. */
        public static String getUserAgent() {
            return getString(null, "user_agent", null);
        }

        public static void setUserAgent(String userAgent) {
            putString(null, "user_agent", userAgent);
        }

        public static String getDeviceId(Context c) {
            return getString(c, "device_id", "");
        }

        public static String getRankConfig(Context c) {
            return getString(c, "rank_config", "");
        }

        public static boolean isNavigationBarHidden(Context c) {
            return UserConfig.isFullScreen(c);
        }

        public static void setActiveTextShown(Context c) {
            putBoolean(c, "active_text_shown", true);
        }

        public static int getLastReportDay(Context c) {
            return getInt(c, "last_report_day", 0);
        }

        public static void updateReportDay(Context c) {
            putInt(c, "last_report_day", (int) (System.currentTimeMillis() / 86400000L));
        }

        /** The app version the stored data was registered with (0: none). */
        public static int getRegisteredVersion(Context c) {
            return getInt(c, "registered_version", 0);
        }

        /** The sign-in session id of the sync server (0: none). */
        public static long getSid() {
            return getLong(null, "sid", 0L);
        }

        /** The app update the server last announced, as stored ("" when none). */
        public static String getUpdateInfo(Context c) {
            return getString(c, "update_info", "");
        }

        /** When the app last started (wall-clock milliseconds). */
        public static void setLastStartTime(long time) {
            putLong(null, "last_start_time", time);
        }
    }

    /** The search page's stored positions. */
    public static class SearchConfig {
        /** Where the next page of hot words starts, kept under the collection's own name. */
        public static int getHotWordStart(ISearchParamCollection collection) {
            return getInt(null, collection.getHotWordStartConfigPreName(), 0);
        }
    }

    /** The auth code of the WeChat speech engine, with the time it was fetched. */
    public static class TtsAuthConfig {
        public static long getWxTtsAuthUpdateTime() {
            return getLong(null, "wx_tts_auth_time", 0L);
        }

        public static String getWxTtsAuthCode() {
            return getString(null, "wx_tts_auth_code", "");
        }

        public static void setWxTtsAuthCode(String code) {
            putString(null, "wx_tts_auth_code", code);
            putLong(null, "wx_tts_auth_time", System.currentTimeMillis());
        }
    }

    public static class ReadSetting {
        public static boolean isAutoNightEnabled(Context c) {
            return getBoolean(c, "auto_night", false);
        }
    }

    public static class ReadPageConfig {
        public static void setFlipMode(int mode) {
            putInt(null, KEY_TURN_ANIMATION, mode);
        }

        public static void setReadMode(int mode) {
            putInt(null, KEY_READING_MODE, mode);
        }
    }

    /** Settings of reading aloud. */
    public static class TtsConfig {
        public static String getEngineName(Context c) {
            return getString(c, "tts_engine", "");
        }

        public static void setTimerType(Context c, int type) {
            putInt(c, "tts_timer_type", type);
        }

        public static void markReadingMenuClicked(Context c) {
            putBoolean(c, "tts_menu_clicked", true);
        }

        public static boolean isTtsPluginPageOpened(Context c) {
            return getBoolean(c, "tts_plugin_page_opened", false);
        }
    }

    /** What the app shows around the reader. */
    public static class AppConfig {
        public static boolean isFullScreen(Context c) {
            return UserConfig.isFullScreen(c);
        }

        public static boolean hasSeenSettingsUpdate(Context c) {
            return getBoolean(c, "seen_settings_update", false);
        }
    }

    public static class UserSettings {
        /** The feed type the user chose on the recommend tab: 1 boys', 2 girls', 3 published books; -1 before a choice. */
        public static int getBgpType(Context c) {
            return getInt(c, "bgp_type", -1);
        }

        public static void setBgpType(Context c, int type) {
            putInt(c, "bgp_type", type);
        }

        /** Records the feed type chosen as the reading preference the other screens use (boys' 1, girls' 2). */
        public static void recordBgpType(Context c, int type) {
            if (type == 1 || type == 2) {
                putInt(c, "prefer_gender", type);
            }
        }

        public static void setTtsMode(Context c, boolean on) {
            putBoolean(c, "listen_mode", on);
        }

        /** The topics the user last took part in (a JSON array, newest first). */
        public static String getTopicHistory() {
            return getString(unnamed.ReaderApplication.getApp(), "topic_history", "");
        }

        public static void setTopicHistory(String history) {
            putString(unnamed.ReaderApplication.getApp(), "topic_history", history);
        }
    }

    /** The last check of a local book against the server (0 unchecked). */
    public static class LocalBookState {
        public static int getCheckState(String key) {
            return getInt(null, "local_book_check_" + key, 0);
        }

        public static void setCheckState(String key, int state) {
            putInt(null, "local_book_check_" + key, state);
        }
    }

    /** Books whose reading progress was synced. */
    public static class CloudSettings {
        public static String getProgressedBookIds(Context c) {
            return getString(c, "progressed_book_ids", "");
        }

        public static void addProgressedBookId(Context c, String bookId) {
            String ids = getProgressedBookIds(c);
            if (!("," + ids + ",").contains("," + bookId + ",")) {
                putString(c, "progressed_book_ids", ids.isEmpty() ? bookId : ids + "," + bookId);
            }
        }
    }

    public static class Bookshelf {
        public static void setLastReadBookId(Context c, String bookId) {
            UserConfig.setLastBookId(c, bookId);
        }
    }

    public static class Settings {
        public static int getScreenMode(Context c) {
            return UserConfig.getOrientationMode(c);
        }

        /** Whether the feed shows its featured tab (0: not shown). */
        public static int getFeedRecommendSwitch(Context c) {
            return getInt(c, "feed_recommend_switch", 1);
        }

        /** The world-news keys already shown, comma-separated. */
        public static String getCacheString() {
            return getString(null, "world_news_cache_keys", "");
        }

        public static void putCacheString(String keys) {
            putString(null, "world_news_cache_keys", keys);
        }

        /** The create time of the newest world news seen. */
        public static long getLastNewsTime() {
            return getLong(null, "world_news_last_time", 0L);
        }

        public static void setLastNewsTime(long time) {
            putLong(null, "world_news_last_time", time);
        }
    }

    /** The feed tabs' header: a fixed plain background instead of each tab's own colours. */
    public static class TabStyleConfig {
        public static boolean useFixedTabBg;
    }

    /** The virtual spokesman's page addresses by kind (0 book, 1 audio, 2 cartoon), as the server last sent them. */
    public static class SpokesmanSettings {
        public static void setSpokesmanUrl(int kind, String url) {
            putString(null, "spokesman_url_" + kind, url);
        }
    }

    public static class LaunchConfig {
        public static boolean hasLaunched(Context c) {
            boolean launched = getBoolean(c, "launched", false);
            if (!launched) {
                putBoolean(c, "launched", true);
            }
            return launched;
        }
    }

    public static class UsageConfig {
        public static void setLastUseTime(long time) {
            putLong(null, "last_use_time", time);
        }
    }

    /** The time window of an event the reader shows. */
    public static class EventWindowConfig {
        public static long getStartTime(Context c) {
            return getLong(c, "event_start_time", 0L);
        }

        public static long getEndTime(Context c) {
            return getLong(c, "event_end_time", 0L);
        }

        public static void setStartTime(Context c, long time) {
            putLong(c, "event_start_time", time);
        }

        public static void setEndTime(Context c, long time) {
            putLong(c, "event_end_time", time);
        }
    }

    /** Text files the reader keeps. */
    public static class FileStore {
        public static String readText(File file) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] b = new byte[(int) file.length()];
                int n = 0;
                int r;
                while (n < b.length && (r = in.read(b, n, b.length - n)) > 0) {
                    n += r;
                }
                return new String(b, 0, n, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static class FileHelper {
        /** Makes the file's folder, so that a stream can be opened on it. */
        public static void prepareFile(File f) {
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
        }

        public static boolean writeFile(String path, String text) {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(f)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** The world-news list: the time the news is fetched from, and the newest one listed. */
    public static class WorldNewsConfig {
        public static long getTimestamp() {
            return getLong(null, "world_news_timestamp", 0L);
        }

        public static void setTimestamp(long time) {
            putLong(null, "world_news_timestamp", time);
        }

        public static long getLastCreateTime() {
            return getLong(null, "world_news_last_create_time", 0L);
        }

        public static void setLastCreateTime(long time) {
            putLong(null, "world_news_last_create_time", time);
        }

        public static void setLastVisitTime(long time) {
            putLong(null, "world_news_last_visit_time", time);
        }

        /** When a world-news pop-up last came fully into view. */
        public static void setLastShowTime(long time) {
            putLong(null, "world_news_last_show_time", time);
        }

        /** How often the reader has closed a world-news pop-up by hand. */
        public static int getCloseCount() {
            return (int) getLong(null, "world_news_close_count", 0L);
        }

        public static void setCloseCount(int count) {
            putLong(null, "world_news_close_count", count);
        }
    }

    /** The guide layers: whether the user was already shown them. */
    public static class GuideConfig {
        public static boolean guideShown;
    }

    /** The grade page: the decorations not yet looked at, the month its gift was shown, the server's time. */
    public static class GrowLevelConfig {
        public static String getRedTabIds() {
            return getString(null, "grow_level_red_tab_ids", "");
        }

        public static void setRedTabIds(String ids) {
            putString(null, "grow_level_red_tab_ids", ids);
        }

        public static String getGiftDialogMonth() {
            return getString(null, "grow_level_gift_month", "");
        }

        public static void setGiftDialogMonth(String month) {
            putString(null, "grow_level_gift_month", month);
        }

        public static long getLastGradeTime() {
            return getLong(null, "grow_level_last_time", 0L);
        }

        public static void setLastGradeTime(long time) {
            putLong(null, "grow_level_last_time", time);
        }
    }

    /** The offline web pages' installed version (-1: none or to fetch again) and when it was last checked. */
    public static class OfflineResConfig {
        public static long getOfflineVersion(Context c) {
            return getLong(c, "offline_res_version", -1L);
        }

        public static void setOfflineVersion(Context c, long version) {
            putLong(c, "offline_res_version", version);
        }

        public static long getLastCheckTime(Context c) {
            return getLong(c, "offline_res_check_time", 0L);
        }

        public static void setLastCheckTime(Context c, long time) {
            putLong(c, "offline_res_check_time", time);
        }
    }

    /** Things that changed since the user last looked. */
    public static class StatusConfig {
        /** The offline web pages were replaced by a newer version. */
        public static void setOfflineResUpdated(Context c, boolean updated) {
            putBoolean(c, "offline_res_updated", updated);
        }
    }

    /** A store of strings under keys, in its own preferences file, opened on the app's context. */
    public static class KeyValueStore {
        public final String name;

        public KeyValueStore(String name) {
            this.name = name;
        }

        SharedPreferences prefs() {
            return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return prefs().getString(key, null);
        }

        public void putString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        public void remove(String key) {
            prefs().edit().remove(key).apply();
        }
    }

    /**
     * The feed's settings: the recommend tab's saved guess-like card, its refresh flags, second-floor
     * background and last show time, and each dynamic tab's (by page id) first-visit record, jump
     * count, banner and guess-like card.
     */
    public static class ConfigStore {
        public static String getGuessLikeCardCache(String uin) {
            return getString(null, "feed_guess_like_card" + uin, "");
        }

        public static void saveGuessLikeCardCache(String uin, String json) {
            putString(null, "feed_guess_like_card" + uin, json);
        }

        /** The boy/girl/publish choice card's data the recommend tab shows from its cache. */
        public static String getSelectBgpInfo(String uin) {
            return getString(null, "feed_select_bgp_info" + uin, "");
        }

        public static int getRecommendNeedRefresh() {
            return getInt(null, "feed_recommend_need_refresh", 0);
        }

        public static void setRecommendNeedRefresh(int needRefresh) {
            putInt(null, "feed_recommend_need_refresh", needRefresh);
        }

        public static String getSecondFloorBg() {
            return getString(null, "feed_second_floor_bg", "");
        }

        public static void setSecondFloorBg(String bg) {
            putString(null, "feed_second_floor_bg", bg);
        }

        public static int getDynamicNeedRefresh(String pageId) {
            return getInt(null, "feed_dynamic_need_refresh_" + pageId, 0);
        }

        public static void setDynamicNeedRefresh(String pageId, int needRefresh) {
            putInt(null, "feed_dynamic_need_refresh_" + pageId, needRefresh);
        }

        /** The reading preference as the feed reads it: 1 for girls' books, else 0 (the user's preferred gender). */
        public static int getReadPreference() {
            return UserConfig.getPreferGender(null) == 2 ? 1 : 0;
        }

        public static long getLastRecommendShowTime() {
            return getLong(null, "feed_last_recommend_show_time", 0L);
        }

        public static void setLastRecommendShowTime(long time) {
            putLong(null, "feed_last_recommend_show_time", time);
        }

        /** 1 until the recommend tab has shown once (its first load), else 0. */
        public static int getFirstLoad() {
            return getLastRecommendShowTime() == 0 ? 1 : 0;
        }

        /** The book a new user was given, which the recommend tab's request names. */
        public static String getNewUserGiftBookId() {
            return getString(null, "feed_new_user_gift_book_id", "");
        }

        public static int getPageJumpCount(String pageId) {
            return getInt(null, "feed_page_jump_count_" + pageId, 0);
        }

        public static void setJumpCount(String pageId, int count) {
            putInt(null, "feed_page_jump_count_" + pageId, count);
        }

        public static String getBannerImage(String rankId, String pageId) {
            return getString(null, "feed_banner_image_" + rankId + "_" + pageId, "");
        }

        public static String getBannerUrl(String rankId, String pageId) {
            return getString(null, "feed_banner_url_" + rankId + "_" + pageId, "");
        }

        /** The guess-like card a dynamic tab keeps (saveRecord). */
        public static String getGuessLikeJson(String rankId, String pageId) {
            return getString(null, "feed_guess_like_" + rankId + "_" + pageId, "");
        }

        public static void saveRecord(String rankId, String pageId, String guessLikeJson) {
            putString(null, "feed_guess_like_" + rankId + "_" + pageId, guessLikeJson);
        }

        /** Whether the dynamic tab's first visit was recorded. */
        public static boolean isRecorded(String rankId, String pageId) {
            return getBoolean(null, "feed_page_recorded_" + rankId + "_" + pageId, false);
        }

        public static void markRecorded(String rankId, String pageId) {
            putBoolean(null, "feed_page_recorded_" + rankId + "_" + pageId, true);
        }

        /** When a dynamic tab was first opened. */
        public static void saveTimestamp(long time) {
            putLong(null, "feed_first_jump_time", time);
        }
    }
}
