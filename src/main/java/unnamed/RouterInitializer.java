/*
 * Builds ARouter's route tables at runtime from the ROUTES rows and a few fixed entries, then
 * starts ARouter. Each row's class is loaded by name; rows whose class cannot be found are
 * dropped, and the rest are grouped by their first path segment into maps of path to RouteMeta.
 * Every such map is handed to LogisticsCenter as a dynamic group, while the JSON provider and the
 * chat interceptor are written straight into ARouter's Warehouse indexes through reflection. All
 * of this runs inside init before its last call, ARouter.init, so the entries exist when ARouter
 * starts.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.tencent.zx.base.interceptor.ChatInterceptorImpl;
import com.tencent.zx.base.interceptor.JsonServiceImpl;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The route table and its registration. The app carries no generated ARouter tables, so every
 * path the code navigates to is registered here, with the class its callers expect, before
 * ARouter starts: ARouter's own services (autowiring, interceptors), the app's routes by group,
 * the JSON service that carries objects, and the chat interceptor.
 */
public class RouterInitializer {

    /** path, class, route type */
    private static final String[][] ROUTES = {
            {"/academy/AddReflectionActivity", "com.tencent.zx.academy.ui.activity.AddReflectionActivity", "ACTIVITY"},
            {"/academy/AfterReadingActivity", "com.tencent.zx.academy.ui.activity.AfterReadingActivity", "ACTIVITY"},
            {"/academy/AfterReadingKindsFragment", "com.tencent.zx.academy.ui.fragment.AfterReadingKindsFragment", "FRAGMENT"},
            {"/academy/AfterReadingSearchActivity", "com.tencent.zx.academy.ui.activity.AfterReadingSearchActivity", "ACTIVITY"},
            {"/academy/AudioAndVideoFragment", "com.tencent.zx.academy.ui.fragment.AudioAndVideoFragment", "FRAGMENT"},
            {"/academy/AudioDetailActivity", "com.tencent.zx.academy.ui.activity.AudioDetailActivity", "ACTIVITY"},
            {"/academy/AudioVideoActivity", "com.tencent.zx.academy.ui.activity.AudioAndVideoActivity", "ACTIVITY"},
            {"/academy/AudioVideoAlbumActivity", "com.tencent.zx.academy.ui.activity.AudioVideoAlbumActivity", "ACTIVITY"},
            {"/academy/AudioVideoSearchActivity", "com.tencent.zx.academy.ui.activity.AudioVideoSearchActivity", "ACTIVITY"},
            {"/academy/BookDetailsActivity", "com.tencent.zx.academy.ui.activity.BookDetailsActivity", "ACTIVITY"},
            {"/academy/BookcaseActivity", "com.tencent.zx.academy.ui.activity.BookcaseActivity", "ACTIVITY"},
            {"/academy/ElectronicLibraryActivity", "com.tencent.zx.academy.ui.activity.ElectronicLibraryActivity", "ACTIVITY"},
            {"/academy/ElectronicSearchActivity", "com.tencent.zx.academy.ui.activity.ElectronicSearchActivity", "ACTIVITY"},
            {"/academy/FileDatabaseActivity", "com.tencent.zx.academy.ui.activity.FileDatabaseActivity", "ACTIVITY"},
            {"/academy/FileDatabaseSearchActivity", "com.tencent.zx.academy.ui.activity.FileDatabaseSearchActivity", "ACTIVITY"},
            {"/academy/ListenBookActivity", "com.tencent.zx.academy.ui.activity.ListenBookActivity", "ACTIVITY"},
            {"/academy/MuseumVideoPlayActivity", "com.tencent.zx.academy.ui.activity.MuseumVideoPlayActivity", "ACTIVITY"},
            {"/academy/ReflectionListActivity", "com.tencent.zx.academy.ui.activity.ReflectionListActivity", "ACTIVITY"},
            {"/academy/VideoDetailActivity", "com.tencent.zx.academy.ui.activity.VideoDetailActivity", "ACTIVITY"},
            {"/academy/academyFragment", "com.tencent.zx.academy.ui.fragment.AcademyFragment", "FRAGMENT"},
            {"/academy/audioandvideokindsFragment", "com.tencent.zx.academy.ui.fragment.AudioAndVideoKindsFragment", "FRAGMENT"},
            {"/academy/electronicLibraryFragment", "com.tencent.zx.academy.ui.fragment.ElectronicLibraryFragment", "FRAGMENT"},
            {"/academy/electronicLibraryKindsFragment", "com.tencent.zx.academy.ui.fragment.ElectronicLibraryKindsFragment", "FRAGMENT"},
            {"/academy/fileKindsFragment", "com.tencent.zx.academy.ui.fragment.FileKindsFragment", "FRAGMENT"},
            {"/academy/gmWebFragment", "com.tencent.zx.academy.ui.fragment.GmWebFragment", "FRAGMENT"},
            {"/academy/libraryFragment", "com.tencent.zx.academy.ui.fragment.LibraryFragment", "FRAGMENT"},
            {"/academy/newLibraryFragment", "com.tencent.zx.academy.ui.fragment.NewLibraryFragment", "FRAGMENT"},
            {"/common/AudioPlayActivity", "com.tencent.zx.base.mvvm.AudioPlayActivity", "ACTIVITY"},
            {"/common/GMWebActivity", "com.tencent.zx.base.activity.webview.GMWebActivity", "ACTIVITY"},
            {"/common/NewMainSearchActivity", "com.tencent.zx.base.mvvm.NewMainSearchActivity", "ACTIVITY"},
            {"/common/ReadOfficeActivity", "com.tencent.zx.base.mvvm.ReadOfficeActivity", "ACTIVITY"},
            {"/common/RichViewActivity", "com.tencent.zx.base.mvvm.RichViewActivity", "ACTIVITY"},
            {"/common/VideoPlayActivity", "com.tencent.zx.base.mvvm.VideoPlayActivity", "ACTIVITY"},
            {"/common/WebViewActivity", "com.tencent.zx.base.activity.webview.WebViewActivity", "ACTIVITY"},
            {"/group/AddSelfGroupNoticeActivity", "com.tencent.zx.group.ui.activity.AddSelfGroupNoticeActivity", "ACTIVITY"},
            {"/group/ApplyListActivity", "com.tencent.zx.group.ui.activity.ApplyListActivity", "ACTIVITY"},
            {"/group/AppointmentGroupDetailActivity", "com.tencent.zx.group.ui.activity.AppointmentGroupDetailActivity", "ACTIVITY"},
            {"/group/AppointmentListActivity", "com.tencent.zx.group.ui.activity.AppointmentListActivity", "ACTIVITY"},
            {"/group/GroupNoticesListActivity", "com.tencent.zx.group.ui.activity.GroupNoticesListActivity", "ACTIVITY"},
            {"/group/GroupNoticesSearchActivity", "com.tencent.zx.group.ui.activity.GroupNoticesSearchActivity", "ACTIVITY"},
            {"/group/LiveRoomAnchorActivity", "com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAnchorActivity", "ACTIVITY"},
            {"/group/LiveRoomAudienceActivity", "com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAudienceActivity", "ACTIVITY"},
            {"/group/ReadGroupDetailActivity", "com.tencent.zx.group.ui.activity.ReadGroupDetailActivity", "ACTIVITY"},
            {"/group/ReadingGroupNewActivity", "com.tencent.zx.group.ui.activity.ReadingGroupNewActivity", "ACTIVITY"},
            {"/group/ReadingGroupSearchActivity", "com.tencent.zx.group.ui.activity.ReadingGroupSearchActivity", "ACTIVITY"},
            {"/group/RecomentBookActivity", "com.tencent.zx.group.ui.activity.RecommendBookActivity", "ACTIVITY"},
            {"/group/SelfGroupChoiceTimeActivity", "com.tencent.zx.group.ui.activity.SelfGroupChoiceTimeActivity", "ACTIVITY"},
            {"/group/SelfGroupNoticeListActivity", "com.tencent.zx.group.ui.activity.SelfGroupNoticeListActivity", "ACTIVITY"},
            {"/group/SelfGroupNoticeSearchActivity", "com.tencent.zx.group.ui.activity.SelfGroupNoticeSearchActivity", "ACTIVITY"},
            {"/group/SelfGroupSelfActivity", "com.tencent.zx.group.ui.activity.SelfGroupApplyActivity", "ACTIVITY"},
            {"/group/appointmentListFragment", "com.tencent.zx.group.ui.fragment.AppointmentListFragment", "FRAGMENT"},
            {"/group/appointmentListSearchFragment", "com.tencent.zx.group.ui.fragment.AppointmentListSearchFragment", "FRAGMENT"},
            {"/group/digestTotalFragment", "com.tencent.zx.group.ui.fragment.DigestTotalFragment", "FRAGMENT"},
            {"/group/groupChildFragment", "com.tencent.zx.group.ui.fragment.GroupChildFragment", "FRAGMENT"},
            {"/group/groupChildNewFragment", "com.tencent.zx.group.ui.fragment.GroupChildNewFragment", "FRAGMENT"},
            {"/group/groupFragment", "com.tencent.zx.group.ui.fragment.GroupFragment", "FRAGMENT"},
            {"/group/groupNewFragment", "com.tencent.zx.group.ui.fragment.GroupNewFragment", "FRAGMENT"},
            {"/login/FontUserLoginActivity", "com.tencent.zx.base.activity.login.FontUserLoginActivity", "ACTIVITY"},
            {"/login/LoginActivity", "com.tencent.zx.base.activity.login.LoginActivity", "ACTIVITY"},
            {"/login/PhoneLoginActivity", "com.tencent.zx.base.activity.login.PhoneLoginActivity", "ACTIVITY"},
            {"/login/PinDownloadActivity", "com.tencent.zx.base.activity.login.PinDownloadActivity", "ACTIVITY"},
            {"/main/AddAnswerActivity", "com.tencent.zx.main.ui.AddAnswerActivity", "ACTIVITY"},
            {"/main/AddQuestionActivity", "com.tencent.zx.main.ui.AddQuestionActivity", "ACTIVITY"},
            {"/main/AddReadingShareActivity", "com.tencent.zx.main.ui.AddReadingShareActivity", "ACTIVITY"},
            {"/main/AnswerActivity", "com.tencent.zx.main.ui.AnswerActivity", "ACTIVITY"},
            {"/main/AnswerDetailActivity", "com.tencent.zx.main.ui.AnswerDetailActivity", "ACTIVITY"},
            {"/main/DraftListActivity", "com.tencent.zx.main.ui.DraftListActivity", "ACTIVITY"},
            {"/main/ForumActivity", "com.tencent.zx.main.ui.ForumActivity", "ACTIVITY"},
            {"/main/Main", "com.tencent.zx.main.ui.MainActivity", "ACTIVITY"},
            {"/main/MusemVideoPlayActivity", "com.tencent.zx.main.ui.VideoPlayActivity", "ACTIVITY"},
            {"/main/MuseumActivity", "com.tencent.zx.main.ui.MuseumActivity", "ACTIVITY"},
            {"/main/PersonalActivity", "com.tencent.zx.main.ui.PersonalActivity", "ACTIVITY"},
            {"/main/PersonalAnswerFragment", "com.tencent.zx.main.ui.PersonalAnswerFragment", "FRAGMENT"},
            {"/main/PersonalHomeActivity", "com.tencent.zx.main.ui.PersonalHomeActivity", "ACTIVITY"},
            {"/main/PersonalHomeListFragment", "com.tencent.zx.main.ui.PersonalHomeListFragment", "FRAGMENT"},
            {"/main/PersonalHomeSearchListFragment", "com.tencent.zx.main.ui.PersonalHomeSearchListFragment", "FRAGMENT"},
            {"/main/PersonalQuestionFragment", "com.tencent.zx.main.ui.PersonalQuestionFragment", "FRAGMENT"},
            {"/main/PhotoVideoPagerActivity", "com.tencent.zx.main.ui.PhotoVideoPagerActivity", "ACTIVITY"},
            {"/main/QADraftListActivity", "com.tencent.zx.main.ui.QADraftListActivity", "ACTIVITY"},
            {"/main/QAWindowDetailActivity", "com.tencent.zx.main.ui.QAWindowDetailActivity", "ACTIVITY"},
            {"/main/QuestionAndAnswerActivity", "com.tencent.zx.main.ui.QuestionAndAnswerActivity", "ACTIVITY"},
            {"/main/QuestionAndAnswerListFragment", "com.tencent.zx.main.ui.QuestionAndAnswerListFragment", "FRAGMENT"},
            {"/main/ReadingRecommendActivity", "com.tencent.zx.main.ui.ReadingRecommendActivity", "ACTIVITY"},
            {"/main/ReadingRecommendDetailActivity", "com.tencent.zx.main.ui.ReadingRecommendDetailActivity", "ACTIVITY"},
            {"/main/ReadingRecommendListFragment", "com.tencent.zx.main.ui.ReadingRecommendListFragment", "FRAGMENT"},
            {"/main/ReadingRecommendSearchListFragment", "com.tencent.zx.main.ui.ReadingRecommendSearchListFragment", "FRAGMENT"},
            {"/main/ReadingRecommendSubmitActivity", "com.tencent.zx.main.ui.ReadingRecommendSubmitActivity", "ACTIVITY"},
            {"/main/ReadingShareActivity", "com.tencent.zx.main.ui.ReadingShareActivity", "ACTIVITY"},
            {"/main/ReadingShareDetailActivity", "com.tencent.zx.main.ui.ReadingShareDetailActivity", "ACTIVITY"},
            {"/main/ReadingShareListFragment", "com.tencent.zx.main.ui.ReadingShareListFragment", "FRAGMENT"},
            {"/main/ReadingShareSearchListFragment", "com.tencent.zx.main.ui.ReadingShareSearchListFragment", "FRAGMENT"},
            {"/main/ShareVideoPlayActivity", "com.tencent.zx.main.ui.ShareVideoPlayActivity", "ACTIVITY"},
            {"/main/SplashActivity", "com.tencent.zx.main.ui.SplashActivity", "ACTIVITY"},
            {"/main/artFragment", "com.tencent.zx.main.ui.ArtSearchFragment", "FRAGMENT"},
            {"/main/artSearchFragment", "com.tencent.zx.main.ui.ArtlibaryFragment", "FRAGMENT"},
            {"/main/mainHomeFragment", "com.tencent.zx.main.ui.MainHomeFragment", "FRAGMENT"},
            {"/main/musemFragment", "com.tencent.zx.main.ui.MuseumFragment", "FRAGMENT"},
            {"/main/musemSearchFragment", "com.tencent.zx.main.ui.MuseumSearchFragment", "FRAGMENT"},
            {"/me/AboutRbPlatformActivity", "com.tencent.zx.me.ui.activity.AboutRBActivity", "ACTIVITY"},
            {"/me/AlterPinActivity", "com.tencent.zx.me.ui.activity.AlterPINActivity", "ACTIVITY"},
            {"/me/AlterPwdActivity", "com.tencent.zx.me.ui.activity.AlterPwdActivity", "ACTIVITY"},
            {"/me/BooksVideoViewActivity", "com.tencent.zx.me.ui.activity.BooksVideoViewActivity", "ACTIVITY"},
            {"/me/ChatHistoryActivity", "com.tencent.zx.me.ui.activity.ChatHistoryActivity", "ACTIVITY"},
            {"/me/CollectDetailActivity", "com.tencent.zx.me.ui.activity.CollectDetailActivity", "ACTIVITY"},
            {"/me/CreateReadBookPlaneActivity", "com.tencent.zx.me.ui.activity.CreateReadBookPlaneActivity", "ACTIVITY"},
            {"/me/DownAppActivity", "com.tencent.zx.me.ui.activity.DownloadActivity", "ACTIVITY"},
            {"/me/FontSettingActivity", "com.tencent.zx.me.ui.activity.FontSettingActivity", "ACTIVITY"},
            {"/me/HelpAndFeedbackActivity", "com.tencent.zx.me.ui.activity.HelpAndFeedBackActivity", "ACTIVITY"},
            {"/me/JoinOfflineReadActivity", "com.tencent.zx.me.ui.activity.JoinOfflineReadActivity", "ACTIVITY"},
            {"/me/MyAccountActivity", "com.tencent.zx.me.ui.activity.MyAccountActivity", "ACTIVITY"},
            {"/me/MyCollectActivity", "com.tencent.zx.me.ui.activity.MyCollectActivity", "ACTIVITY"},
            {"/me/MyReadBookActivity", "com.tencent.zx.me.ui.activity.MyReadBookActivity", "ACTIVITY"},
            {"/me/PersonalActivity", "com.tencent.zx.me.ui.activity.PersonalActivity", "ACTIVITY"},
            {"/me/ReadBookPlaneFragment", "com.tencent.zx.me.ui.ReadBookPlaneFragment", "FRAGMENT"},
            {"/me/ReadReportDetailActivity", "com.tencent.zx.me.ui.activity.ReadReportDetailActivity", "ACTIVITY"},
            {"/me/StudyReportFragment", "com.tencent.zx.me.ui.StudyReportFragment", "FRAGMENT"},
            {"/me/SuggestFeedbackActivity", "com.tencent.zx.me.ui.activity.SuggestFeedbackActivity", "ACTIVITY"},
            {"/me/SystemSettingActivity", "com.tencent.zx.me.ui.activity.SystemSettingActivity", "ACTIVITY"},
            {"/me/meFragment", "com.tencent.zx.me.ui.MeFragment", "FRAGMENT"},
            {"/msg/AcademyAnnouncementsActivity", "com.tencent.zx.msg.ui.activity.AcademyAnnouncementsActivity", "ACTIVITY"},
            {"/msg/AcademyNoticesSearchActivity", "com.tencent.zx.msg.ui.activity.AcademyNoticesSearchActivity", "ACTIVITY"},
            {"/msg/AcademyNoticesSearchFragment", "com.tencent.zx.msg.ui.fragment.AcademyNoticesSearchFragment", "FRAGMENT"},
            {"/msg/AddAddressForBookActivity", "com.tencent.zx.msg.ui.activity.AddAddressForBookActivity", "ACTIVITY"},
            {"/msg/AddGroupNoticeActivity", "com.tencent.zx.msg.ui.activity.AddGroupNoticeActivity", "ACTIVITY"},
            {"/msg/AddressListForBookActivity", "com.tencent.zx.msg.ui.activity.AddressListForBookActivity", "ACTIVITY"},
            {"/msg/AnnualReportActivity", "com.tencent.zx.msg.ui.activity.AnnualReportActivity", "ACTIVITY"},
            {"/msg/ApplyFriendActivity", "com.tencent.zx.msg.ui.activity.ApplyFriendActivity", "ACTIVITY"},
            {"/msg/AtGroupMembersSelectActivity", "com.tencent.zx.msg.ui.activity.AtGroupMembersSelectActivity", "ACTIVITY"},
            {"/msg/ChatActivity", "com.tencent.zx.msg.ui.activity.ChatActivity", "ACTIVITY"},
            {"/msg/ChatBackgroundActivity", "com.tencent.zx.msg.ui.activity.ChatBackgroundActivity", "ACTIVITY"},
            {"/msg/ChatHistorySearchActivity", "com.tencent.zx.msg.ui.activity.ChatHistorySearchActivity", "ACTIVITY"},
            {"/msg/DataSearchActivity", "com.tencent.zx.msg.ui.activity.DataSearchActivity", "ACTIVITY"},
            {"/msg/DigestActivity", "com.tencent.zx.msg.ui.activity.DigestActivity", "ACTIVITY"},
            {"/msg/DigestListFragment", "com.tencent.zx.msg.ui.fragment.DigestListFragment", "FRAGMENT"},
            {"/msg/FoldGroupConversatonActivity", "com.tencent.zx.msg.ui.activity.FoldConversationActivity", "ACTIVITY"},
            {"/msg/FriendApplicationListActivity", "com.tencent.zx.msg.ui.activity.FriendApplicationListActivity", "ACTIVITY"},
            {"/msg/FriendProfileActivity", "com.tencent.zx.msg.ui.activity.FriendProfileActivity", "ACTIVITY"},
            {"/msg/GroupLiveHistoryActivity", "com.tencent.zx.msg.ui.activity.GroupLiveHistoryActivity", "ACTIVITY"},
            {"/msg/GroupLiveHistoryDetailActivity", "com.tencent.zx.msg.ui.activity.GroupLiveHistoryDetailActivity", "ACTIVITY"},
            {"/msg/GroupLiveHistorySearchActivity", "com.tencent.zx.msg.ui.activity.GroupLiveHistorySearchActivity", "ACTIVITY"},
            {"/msg/GroupLookMemberSearchResultActivity", "com.tencent.zx.msg.ui.activity.GroupLookMemberSearchResultActivity", "ACTIVITY"},
            {"/msg/GroupLookPicActivity", "com.tencent.zx.msg.ui.activity.GroupLookPicSearchActivity", "ACTIVITY"},
            {"/msg/GroupMemberSearchResultActivity", "com.tencent.zx.msg.ui.activity.GroupMemberSearchResultActivity", "ACTIVITY"},
            {"/msg/GroupMembersActiivty", "com.tencent.zx.msg.ui.activity.GroupMembersActivity", "ACTIVITY"},
            {"/msg/GroupMembersManageActivity", "com.tencent.zx.msg.ui.activity.GroupMembersManageActivity", "ACTIVITY"},
            {"/msg/GroupMembersSelectActivity", "com.tencent.zx.msg.ui.activity.GroupMembersSelectActivity", "ACTIVITY"},
            {"/msg/GroupMsgLookActivity", "com.tencent.zx.msg.ui.activity.GroupMsgLookActivity", "ACTIVITY"},
            {"/msg/GroupMsgLookDetailActivity", "com.tencent.zx.msg.ui.activity.GroupMsgLookDetailActivity", "ACTIVITY"},
            {"/msg/GroupMsgLookFragment", "com.tencent.zx.msg.ui.fragment.GroupMsgLookFragment", "FRAGMENT"},
            {"/msg/GroupMsgReadStateActivity", "com.tencent.zx.msg.ui.activity.GroupMsgReadStateActivity", "ACTIVITY"},
            {"/msg/GroupMsgSettingsActivity", "com.tencent.zx.msg.ui.activity.GroupMsgSettingsActivity", "ACTIVITY"},
            {"/msg/GroupNoticeListActivity", "com.tencent.zx.msg.ui.activity.GroupNoticeListActivity", "ACTIVITY"},
            {"/msg/GroupSearchMsgLookDetailActivity", "com.tencent.zx.msg.ui.activity.GroupSearchMsgLookDetailActivity", "ACTIVITY"},
            {"/msg/GroupSettingsActivity", "com.tencent.zx.msg.ui.activity.GroupSettingsActivity", "ACTIVITY"},
            {"/msg/HistoryFileSearchActivity", "com.tencent.zx.msg.ui.activity.HistoryFileSearchActivity", "ACTIVITY"},
            {"/msg/LiveDetailActivity", "com.tencent.zx.msg.ui.activity.LiveDetailActivity", "ACTIVITY"},
            {"/msg/MainMembersActivity", "com.tencent.zx.msg.ui.activity.MainMembersActivity", "ACTIVITY"},
            {"/msg/MapActivity", "com.tencent.zx.msg.ui.activity.MapActivity", "ACTIVITY"},
            {"/msg/MapDetailActivity", "com.tencent.zx.msg.ui.activity.MapDetailActivity", "ACTIVITY"},
            {"/msg/MessageTopListActivity", "com.tencent.zx.msg.ui.activity.MessageTopListActivity", "ACTIVITY"},
            {"/msg/MsgLookFragment", "com.tencent.zx.msg.ui.fragment.MsgLookFragment", "FRAGMENT"},
            {"/msg/MsgReadStateFragment", "com.tencent.zx.msg.ui.fragment.MsgReadStateFragment", "FRAGMENT"},
            {"/msg/MsgTopDetailActivity", "com.tencent.zx.msg.ui.activity.MessageTopDetailActivity", "ACTIVITY"},
            {"/msg/PicAndVideoSearchActivity", "com.tencent.zx.msg.ui.activity.PicAndVideoSearchActivity", "ACTIVITY"},
            {"/msg/ReadingGuideActivity", "com.tencent.zx.msg.ui.activity.ReadingGuideActivity", "ACTIVITY"},
            {"/msg/ReadingGuideFragment", "com.tencent.zx.msg.ui.fragment.ReadingGuideFragment", "FRAGMENT"},
            {"/msg/ReadingGuideNewActivity", "com.tencent.zx.msg.ui.activity.ReadingGuideNewActivity", "ACTIVITY"},
            {"/msg/ReadingGuideSearchActivity", "com.tencent.zx.msg.ui.activity.ReadingGuideSearchActivity", "ACTIVITY"},
            {"/msg/ReportActivity", "com.tencent.zx.msg.ui.activity.ReportActivity", "ACTIVITY"},
            {"/msg/SelectBooksActivity", "com.tencent.zx.msg.ui.activity.SelectBooksActivity", "ACTIVITY"},
            {"/msg/SignUpDetailActivity", "com.tencent.zx.msg.ui.activity.SignUpSearchActivity", "ACTIVITY"},
            {"/msg/SignUpListActivity", "com.tencent.zx.msg.ui.activity.SignUpListActivity", "ACTIVITY"},
            {"/msg/TimedMsgActivity", "com.tencent.zx.msg.ui.activity.TimedMsgActivity", "ACTIVITY"},
            {"/msg/TimedMsgListActivity", "com.tencent.zx.msg.ui.activity.TimedMsgListActivity", "ACTIVITY"},
            {"/msg/ViewGroupLiveMembersActivity", "com.tencent.zx.msg.ui.activity.ViewGroupLiveMembersActivity", "ACTIVITY"},
            {"/msg/msgFragment", "com.tencent.zx.msg.ui.fragment.MsgFragment", "FRAGMENT"},
            {"/tuikit/DefaultGroupLiveAnchorActivity", "com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAnchorActivity", "ACTIVITY"},
            {"/tuikit/DefaultGroupLiveAudienceActivity", "com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAudienceActivity", "ACTIVITY"},
            {"/tuikitnew/ForwardSelectActivity", "com.tencent.qcloud.tim.uikit.modules.forward.ForwardSelectActivity", "ACTIVITY"},
    };

    /**
     * Registers everything, then starts ARouter with the given application. The order matters:
     * groups and index entries go in first and ARouter.init is the last step. A reflective failure
     * while adding a group or reaching Warehouse stops the method with IllegalStateException
     * before ARouter.init, leaving any groups added so far registered but ARouter not started by
     * this call.
     */
    public static void init(Application application) {
        // One try covers group registration and Warehouse access, whose methods throw checked
        // reflective exceptions; the per-row class lookup below has its own catch, so one missing
        // class cannot end the setup.
        try {
            // Adds the group named arouter from the class that ships with ARouter itself, which
            // holds ARouter's own services such as autowiring and interceptors; it is registered
            // first and apart from ROUTES because its class is known at compile time.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // Group name to that group's path-to-RouteMeta map; it is filled only in this method,
            // and each entry later becomes one dynamic group.
            Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
            // Each row is {path, class name, route type}. Example: {"/me/meFragment",
            // "com.tencent.zx.me.ui.MeFragment", "FRAGMENT"} ends up in group "me" as a FRAGMENT
            // route keyed by "/me/meFragment".
            for (String[] route : ROUTES) {
                Class<?> destination;
                try {
                    // Class.forName loads the named class and runs its static initializer if that
                    // has not happened yet, so every listed class that exists is initialized here
                    // at startup rather than on first navigation.
                    destination = Class.forName(route[1]);
                } catch (ClassNotFoundException e) {
                    // A class missing from the build drops only its row: that path gets no route,
                    // and later rows still register. Two rows may name the same class under
                    // different paths, as the live room rows do, and each keeps its own route.
                    continue;
                }
                // The group is the text between the leading slash and the next one. For
                // "/academy/BookDetailsActivity", indexOf('/', 1) is 8, so substring(1, 8) gives
                // "academy". A path with no second slash makes indexOf return -1 and substring
                // throw, which no catch here handles, so every row needs the /group/name form.
                String group = route[0].substring(1, route[0].indexOf('/', 1));
                // Creates a group's map on first use, so rows of one group share a map whatever
                // their position in the table.
                Map<String, RouteMeta> atlas = groups.get(group);
                if (atlas == null) {
                    atlas = new HashMap<>();
                    groups.put(group, atlas);
                }
                // The path is the map key, so a later row with the same path would replace an
                // earlier one. The third column must be a RouteType constant name such as ACTIVITY
                // or FRAGMENT, otherwise valueOf throws IllegalArgumentException, which is not
                // caught here. No parameter types, priority -1 and extra Integer.MIN_VALUE are
                // passed for every row, so no row declares parameter types.
                atlas.put(route[0], RouteMeta.build(RouteType.valueOf(route[2]), destination, route[0], group,
                        null, -1, Integer.MIN_VALUE));
            }
            // The JSON service becomes a PROVIDER route at /service/json in group "service".
            // ARouter uses a SerializationService to turn objects passed with withObject into text
            // and back, which is how objects travel between pages here.
            RouteMeta json = RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service",
                    null, -1, Integer.MIN_VALUE);
            // put replaces any "service" map built from ROUTES; the table has no /service/ rows,
            // so this group holds only the JSON route.
            groups.put("service", new HashMap<>());
            // Keyed by the RouteMeta's own path, so the group entry and the path given to build
            // cannot drift apart.
            groups.get("service").put(json.getPath(), json);
            // Also indexed under the SerializationService interface name, so a lookup of the
            // provider by type, as ARouter does when it serializes objects, finds this RouteMeta
            // without knowing its path.
            warehouse("providersIndex").put(SerializationService.class.getName(), json);
            // Each group in the map becomes one dynamic group, the service group as well as every
            // group made from ROUTES.
            for (Map.Entry<String, Map<String, RouteMeta>> entry : groups.entrySet()) {
                // The lambda below captures this map, so each iteration's loader holds only its
                // own group's routes.
                Map<String, RouteMeta> atlas = entry.getValue();
                // The lambda serves as ARouter's group loader: when ARouter loads the group, it
                // passes in its route table and the lambda copies this group's RouteMeta entries
                // into it.
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), routes -> routes.putAll(atlas));
            }
            // The interceptor index is keyed by priority, and the chat interceptor goes in at
            // priority 1. putIfAbsent leaves an interceptor already at that key in place, so a
            // second call of init, or another entry at priority 1, keeps the first one.
            warehouse("interceptorsIndex").putIfAbsent(1, ChatInterceptorImpl.class);
        } catch (ReflectiveOperationException e) {
            // Turns reflective failures into an unchecked exception with the cause kept;
            // ARouter.init below is then never reached.
            throw new IllegalStateException("route table", e);
        }
        // Runs only after every group and index entry above is in place, so lookups made once
        // ARouter is up can find the registered routes, the provider and the interceptor.
        ARouter.init(application);
    }

    /**
     * ARouter's index of providers and interceptors, which it fills only from generated tables: the
     * entries that have no public way in are put there directly.
     */
    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String index) throws ReflectiveOperationException {
        // Looks up a field of ARouter's Warehouse class by name; init passes providersIndex and
        // interceptorsIndex. A wrong name throws NoSuchFieldException, which init turns into
        // IllegalStateException.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(index);
        // setAccessible lets the read succeed whatever the field's access modifier is.
        field.setAccessible(true);
        // get(null) reads the field as a static one. The map returned is ARouter's own instance,
        // not a copy, so puts made by init change ARouter's index directly; the unchecked cast
        // relies on those puts fitting the map's real key and value types.
        return (Map<Object, Object>) field.get(null);
    }
}
