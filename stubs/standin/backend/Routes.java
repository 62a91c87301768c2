// Stand-in for the app's backend (not served): every path of the app's service interfaces, routed
// to the generic store actions (list with paging, plain list, get, create, modify, delete) or to the
// few actions that compute their answer.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.backend.BackendServer.ApiError;

final class Routes {

    interface Handler {
        Object handle(Call c) throws ApiError;
    }

    static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final class Match {
        final Route route;
        final String id;

        Match(Route route, String id) {
            this.route = route;
            this.id = id;
        }
    }

    /** What a write answers: the record's BizId, true, or nothing. */
    private enum Ret { ID, TRUE, NONE }

    private static final Set<String> NOT_FILTERS = new LinkedHashSet<>(java.util.Arrays.asList(
            "PageNumber", "PageSize", "SortBy", "Order", "Keywords", "Keyword", "KeyWord", "KeyWords",
            "SearchKey", "Timestamp", "Count"));

    /** The fields a group list row (GroupListBean.GroupBean) holds as lists of text. */
    private static final String[] GROUP_ROW_LISTS = {"HeadImg", "GroupLeader", "GroupBook"};
    /** The same for an appointment group list row (AppointmentGroupListBean.AppointmentGroupBean). */
    private static final String[] APPOINTMENT_ROW_LISTS = {"HeadImg", "GroupLeader", "LeadingMember"};

    private final BackendServer server;
    private final Map<String, Route> routes = new HashMap<>();

    Routes(BackendServer server) {
        this.server = server;
        common();
        academy();
        buriedPoint();
        main();
        me();
        message();
        group();
    }

    Match find(String method, String path) {
        Route route = routes.get(method + " " + path);
        if (route != null) {
            return new Match(route, null);
        }
        int slash = path.lastIndexOf('/');
        if (slash > 0) {
            route = routes.get(method + " " + path.substring(0, slash) + "/{}");
            if (route != null) {
                return new Match(route, path.substring(slash + 1));
            }
        }
        return null;
    }

    private void on(String spec, Handler handler) {
        routes.put(spec.replaceAll("\\{[A-Za-z]+}", "{}"), new Route(false, handler));
    }

    private void open(String spec, Handler handler) {
        routes.put(spec.replaceAll("\\{[A-Za-z]+}", "{}"), new Route(true, handler));
    }

    // ---- CommonService

    private void common() {
        Accounts a = server.accounts;
        open("POST Base/User/Client/V1/SignIn", c -> a.signIn(c, true));
        open("POST Base/User/Client/V1/ThirteenthSignIn", c -> a.signIn(c, false));
        open("GET Base/User/Client/V1/GetSignInSmsCode", c -> new JsonPrimitive(a.signInSms(c)));
        open("POST Base/User/Client/V1/ValidSms", a::validSms);
        open("POST Base/User/Client/V1/GrantSignIn", a::grantSignIn);
        open("POST Base/User/Client/V1/PinCodeSignIn", a::pinSignIn);
        open("POST Base/User/Client/V1/RefreshToken", a::refresh);
        open("POST Base/Version/Client/V1/DescribeLatestVersion", this::latestVersion);
        on("GET Base/Config/Client/V1/DescribeSystemConfigs", array("SystemConfig"));
        on("GET UserGroup/RolePermission/Client/V1/DescribeUserPermissions", c -> permissions(c, null));
        on("GET UserGroup/RolePermission/Client/V1/DescribeUserPermissionsByIsGroupLiaison",
                c -> permissions(c, c.param("GroupId")));
        on("POST ClientFile/File/Client/V1/UploadFile", this::uploadFile);
        on("POST ClientFile/File/Client/V1/BatchUploadFile", this::batchUploadFile);
        open("GET ClientFile/File/Client/V1/GetFile", this::getFile);
        on("POST Content/Favorites/Client/V1/CreateFavorites", create("Favorites", Ret.ID));
        on("POST Content/Favorites/Client/V1/DeleteFavorites", delete("Favorites", Ret.ID));
        on("GET Base/Cloud/Client/V1/GenerationPlaySign", c -> playSigns(c, c.param("VideoId", "BizIds")));
        on("GET Base/Cloud/Client/V1/GenerationAudioSign", c -> playSigns(c, c.param("FileIds")));
        on("GET Base/Cloud/Client/V1/GetVodSignature", c -> new JsonPrimitive("vod-" + BackendServer.sha256Hex(
                c.userId + server.newId()).substring(0, 32)));
    }

    // ---- AcademyService

    private void academy() {
        on("GET Book/Book/Client/V1/DescribeBook/{BizId}", get("Book"));
        on("GET Book/BookType/Client/V1/DescribeBookTypes", array("BookType"));
        on("POST Book/BookChapter/Client/V1/DescribeVolumeChapters", array("BookChapter"));
        on("POST Book/Book/Client/V1/DescribeBooks", list("Book"));
        on("POST Book/Book/Client/V1/DescribeHotBooks", c -> page(sorted(select(c, "Book", c.params()), "HotCount"),
                c.params()));
        on("POST Content/HotBook/Client/V1/DescribeHotBookList", list("HotBook"));
        on("POST Book/BookRack/Client/V1/DescribeBookRacks", mine(list("BookRack")));
        on("POST Book/BookRack/Client/V1/CreateBookRack", c -> addToRack(c, c.ids("Cbid")));
        on("POST Book/BookRack/Client/V1/BatchCreateBookRack", c -> addToRack(c, c.ids("Cbids", "Cbid")));
        on("POST Book/BookRack/Client/V1/DeleteBookRack", this::removeFromRack);
        on("POST Book/BookRack/Client/V1/CheckRack", c -> {
            for (String cbid : c.ids("Cbids", "Cbid")) {
                if (rackEntry(c.userId, cbid) == null) {
                    return new JsonPrimitive(false);
                }
            }
            return new JsonPrimitive(true);
        });
        on("POST Book/BookProgress/Client/V1/CreateBookProgress", this::saveBookProgress);
        on("GET Book/BookProgress/Client/V1/DescribeBookProgress", this::lastBookProgress);
        on("GET Book/BookProgress/Client/V1/DescribeLibraryProgress", this::lastBookProgress);
        on("GET Statistics/ReadingProgress/Client/V1/DescribeReadingProgress", c -> latest(c, "ReadingProgress",
                "RecordType", c.param("RecordType")));
        on("POST Book/ReadBookThought/Client/V1/CreateReadBookThought", create("ReadBookThought", Ret.ID));
        on("POST Book/ReadBookThought/Client/V1/ModifyReadBookThought", modify("ReadBookThought", Ret.ID));
        on("GET Book/ReadBookThought/Client/V1/DeleteReadBookThought/{BizId}", delete("ReadBookThought", Ret.ID));
        // IsLookMe "1": only the signed-in user's reflections ("只看我的").
        on("POST Book/ReadBookThought/Client/V1/DescribeReadBookThoughts", c -> "1".equals(c.param("IsLookMe"))
                ? mine(list("ReadBookThought")).handle(c) : list("ReadBookThought").handle(c));
        on("POST Book/ReadBookThought/Client/V1/DescribeAllReadBookThoughts", list("ReadBookThought"));
        on("POST Book/ReadBookThought/Client/V1/DescribeOwnReadBookThoughts", mine(list("ReadBookThought")));
        on("GET Book/ReadBookThought/Client/V1/DescribeReadBookThoughtCount/{BookId}", c -> {
            Set<String> ids = new LinkedHashSet<>();
            for (String field : new String[]{"Cbid", "BookId"}) {
                for (JsonObject row : server.store("ReadBookThought").find(field, c.id)) {
                    ids.add(Store.text(row.get("BizId")));
                }
            }
            return new JsonPrimitive(String.valueOf(ids.size()));
        });
        on("GET Content/VideoAudioClassify/Client/V1/DescribeVideoAudioClassifys", array("VideoAudioClassify"));
        on("POST Content/VideoAudio/Client/V1/DescribeVideoAudios", list("VideoAudio"));
        on("GET Content/VideoAudio/Client/V1/DescribeVideoAudio/{BizId}", get("VideoAudio"));
        on("GET Content/VideoAudio/Client/V1/DescribeRecentlyWatchRecord", this::recentlyWatched);
        on("POST Content/VideoAudio/Client/V1/DescribeEpisodes", this::episodes);
        on("POST Content/ArtGallery/Client/V1/DescribeArtGalleryAlbums", list("ArtGallery"));
        on("POST Content/Museum/Client/V1/DescribeMuseumAlbums", list("Museum"));
        on("GET Content/FileClassify/Client/V1/DescribeFileClassifys", array("FileClassify"));
        on("POST Content/AcademyFile/Client/V1/DescribeAcademyFiles", list("AcademyFile"));
        on("GET Content/AcademyFile/Client/V1/DescribeAcademyFile/{BizId}", get("AcademyFile"));
        on("POST Content/AcademyNotice/Client/V1/DescribeAcademyNoticeList", list("AcademyNotice"));
        on("POST Content/ReadGuidance/Client/V1/DescribeReadGuidanceList", list("ReadGuidance"));
        on("GET UserGroup/CppccMember/Client/V1/GetCode", c -> new JsonPrimitive(oneTimeCode(c)));
    }

    // ---- BuriedPointService (and the read statistics of MessageService)

    private void buriedPoint() {
        on("POST Statistics/ListenStatistics/Client/V1/BeginListen", create("ListenStatistics", Ret.ID));
        on("POST Statistics/ListenStatistics/Client/V1/FinishListen", finish("ListenStatistics"));
        on("POST Statistics/WatchStatistics/Client/V1/BeginWatch", create("WatchStatistics", Ret.ID));
        on("POST Statistics/WatchStatistics/Client/V1/FinishWatch", finish("WatchStatistics"));
        on("POST Statistics/ReadStatistics/Client/V1/BeginRead", create("ReadStatistics", Ret.ID));
        on("POST Statistics/ReadStatistics/Client/V1/FinishRead", finish("ReadStatistics"));
        on("POST Statistics/MemberDailyLoginRecord/Client/V1/CreateMemberDailyLoginRecord", c -> {
            String day = server.now().substring(0, 10);
            for (JsonObject row : server.store("MemberDailyLoginRecord").find("UserId", c.userId)) {
                if (day.equals(Store.text(row.get("LoginDate")))) {
                    return row.get("BizId");
                }
            }
            JsonObject row = stamp(c, new JsonObject());
            row.addProperty("LoginDate", day);
            return new JsonPrimitive(server.store("MemberDailyLoginRecord").put(row));
        });
        on("POST Statistics/FileViewStatistics/Client/V1/ViewFile", create("FileViewStatistics", Ret.ID));
        on("POST Statistics/GroupViewStatistics/Client/V1/ViewGroup", create("GroupViewStatistics", Ret.ID));
    }

    // ---- MainService

    private void main() {
        on("POST UserGroup/ReadingShare/Client/V1/DescribeReadingShares", list("ReadingShare"));
        on("GET UserGroup/ReadingShare/Client/V1/DeleteReadingShare/{BizId}", delete("ReadingShare", Ret.TRUE));
        on("POST UserGroup/ReadingShare/Client/V1/CreateReadingShare", create("ReadingShare", Ret.ID));
        on("POST UserGroup/ReadingShare/Client/V1/ModifyReadingShare", modify("ReadingShare", Ret.ID));
        on("GET UserGroup/ReadingShare/Client/V1/DescribeReadingShare/{BizId}", get("ReadingShare"));
        on("POST UserGroup/ReadingShare/Client/V1/BatchDeleteReadingShare", delete("ReadingShare", Ret.TRUE));
        on("POST Content/Question/Client/V1/DescribeQuestions", list("Question"));
        on("POST Content/Question/Client/V1/DescribePersonalQuestions", own(list("Question")));
        on("GET Content/Question/Client/V1/DescribeQuestion/{BizId}", get("Question"));
        on("POST Content/Question/Client/V1/CreateQuestion", create("Question", Ret.ID));
        on("POST Content/Question/Client/V1/ModifyQuestion", modify("Question", Ret.ID));
        on("GET Content/Question/Client/V1/DeleteQuestion/{BizId}", delete("Question", Ret.ID));
        // Without UserId: the signed-in user's questions and published answers.
        on("POST Content/Question/Client/V1/DescribeQuestionAnswerCount", own(c -> {
            JsonObject filter = c.params();
            JsonObject count = new JsonObject();
            count.addProperty("QuestionCount", select(c, "Question", filter).size());
            filter.addProperty("Publish", 1);
            count.addProperty("AnswerCount", select(c, "Answer", filter).size());
            return count;
        }));
        on("POST Content/Answer/Client/V1/DescribeAnswers", list("Answer"));
        on("POST Content/Answer/Client/V1/DescribePersonalAnswers", list("Answer"));
        on("POST Content/Answer/Client/V1/DescribeDrafts", list("Answer"));
        on("GET Content/Answer/Client/V1/DescribeAnswer/{BizId}", get("Answer"));
        on("POST Content/Answer/Client/V1/CreateAnswer", create("Answer", Ret.ID));
        on("POST Content/Answer/Client/V1/ModifyAnswer", modify("Answer", Ret.ID));
        on("GET Content/Answer/Client/V1/DeleteAnswer/{BizId}", delete("Answer", Ret.TRUE));
        on("POST Content/Answer/Client/V1/BatchDeleteAnswer", delete("Answer", Ret.TRUE));
        on("GET Content/Answer/Client/V1/SettingExcellent/{BizId}", c -> setField(c, "Answer", "Excellent", 1));
        on("GET Content/Answer/Client/V1/CancelExcellent/{BizId}", c -> setField(c, "Answer", "Excellent", 0));
        on("POST Content/Answer/Client/V1/MakeLikes", c -> like(c, "Answer", c.param("AnswerId"), true));
        on("POST Content/Answer/Client/V1/CancelLikes", c -> like(c, "Answer", c.param("AnswerId"), false));
        on("POST Content/ReadingShare/Client/V1/MakeLikes", c -> like(c, "ReadingShare", c.param("ShareId"), true));
        on("POST Content/ReadingShare/Client/V1/CancelLikes", c -> like(c, "ReadingShare", c.param("ShareId"), false));
        on("POST Content/AnswerComments/Client/V1/DescribeAnswerComments", list("AnswerComments"));
        on("POST Content/AnswerComments/Client/V1/CreateAnswerComments", create("AnswerComments", Ret.ID));
        on("GET Content/AnswerComments/Client/V1/DeleteAnswerComments/{BizId}", delete("AnswerComments", Ret.TRUE));
        on("POST Content/ReadingShareComments/Client/V1/DescribeReadingShareCommentsList",
                list("ReadingShareComments"));
        on("POST Content/ReadingShareComments/Client/V1/CreateReadingShareComments",
                create("ReadingShareComments", Ret.ID));
        on("GET Content/ReadingShareComments/Client/V1/DeleteReadingShareComments/{BizId}",
                delete("ReadingShareComments", Ret.TRUE));
        on("POST Content/QuestionCategory/Client/V1/DescribeQuestionCategorys", list("QuestionCategory"));
        on("POST UserGroup/MemberRecommendBook/Client/V1/CreateMemberRecommendBook",
                create("MemberRecommendBook", Ret.ID));
        on("GET UserGroup/MemberRecommendBook/Client/V1/DeleteMemberRecommendBook/{BizId}",
                delete("MemberRecommendBook", Ret.TRUE));
        on("POST UserGroup/MemberRecommendBook/Client/V1/DescribeMemberRecommendBooks", list("MemberRecommendBook"));
        on("POST UserGroup/MemberRecommendBook/Client/V1/ModifyMemberRecommendBook",
                modify("MemberRecommendBook", Ret.ID));
        on("POST Content/MuseumClassify/Client/V1/DescribeMuseumClassifys", array("MuseumClassify"));
        on("POST Content/Museum/Client/V1/DescribeMuseums", list("Museum"));
        on("GET Content/Museum/Client/V1/DescribeMuseum/{BizId}", get("Museum"));
        // every category, each listing up to Count of its items
        on("POST Content/ArtGallery/Client/V1/DescribeArtGalleryGroupByClassify", c -> {
            JsonArray classifies = arrayOf(select(c, "ArtGalleryClassify", c.params()));
            int count = c.param("Count") == null ? Integer.MAX_VALUE : Integer.parseInt(c.param("Count"));
            for (JsonElement classify : classifies) {
                JsonArray items = classify.getAsJsonObject().getAsJsonArray("ArtGalleryList");
                while (items != null && items.size() > count) {
                    items.remove(items.size() - 1);
                }
            }
            return classifies;
        });
        on("POST Content/ArtGallery/Client/V1/DescribeArtGalleryByClassify", list("ArtGallery"));
        on("GET Content/ArtGallery/Client/V1/DescribeArtGalleryDetails/{BizId}", get("ArtGallery"));
    }

    // ---- MeService

    private void me() {
        on("GET UserGroup/CppccMember/Client/V1/DescribeUserInfo", c -> {
            String userId = c.param("UserId");
            JsonObject user = server.store("CppccMember").get(userId == null ? c.userId : userId);
            if (user == null) {
                throw new ApiError("UserNotExist", "用户不存在。");
            }
            user.remove("Password");
            user.remove("Permissions");
            return user;
        });
        on("POST UserGroup/CppccMember/Client/V1/ModifyUserInfo", c -> {
            JsonObject changes = c.params();
            for (String kept : new String[]{"UserId", "Status", "Permissions", "Password", "MobileNumber", "Account"}) {
                changes.remove(kept);
            }
            server.store("CppccMember").modify(c.userId, changes);
            return new JsonPrimitive(c.userId);
        });
        on("GET UserGroup/CppccMember/Client/V2/GetCode", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("Code", oneTimeCode(c));
            JsonObject user = c.user();
            data.addProperty("Location", user != null && Store.has(user, "Location") ? Store.text(user.get("Location")) : "");
            return data;
        });
        on("GET UserGroup/CppccMember/Client/V1/GetModifyPasswordSmsCode", c -> new JsonPrimitive(
                server.accounts.passwordSms(c)));
        on("POST UserGroup/CppccMember/Client/V1/ModifyPassword", this::passwordChange);
        on("POST UserGroup/CppccMember/Client/V1/PinValidModifyPassword", this::passwordChange);
        on("POST Statistics/PersonalCommitBook/Client/V1/CreatePersonalCommitBooks", this::commitBooks);
        on("POST Statistics/PersonalCommitBook/Client/V1/ModifyPersonalCommitBooks", this::commitBooks);
        on("GET Statistics/PersonalCommitBook/Client/V1/DescribePersonalCommitBooks/{ReportId}",
                c -> arrayOf(select(c, "PersonalCommitBook", field("ReportId", c.id))));
        on("POST Statistics/PersonalReadReport/Client/V1/DescribePersonalReadReport",
                c -> latest(c, "PersonalReadReport", null, null));
        on("POST Statistics/PersonalReadReport/Client/V1/ModifyPersonalReadReport", c -> {
            JsonObject report = latest(c, "PersonalReadReport", null, null);
            if (!Store.has(report, "BizId")) {
                return new JsonPrimitive(server.store("PersonalReadReport").put(stamp(c, c.params())));
            }
            server.store("PersonalReadReport").modify(Store.text(report.get("BizId")), c.params());
            return report.get("BizId");
        });
        on("POST UserGroup/PersonalReadPlan/Client/V1/CreatePersonalReadPlan", create("PersonalReadPlan", Ret.ID));
        on("POST UserGroup/PersonalReadPlan/Client/V1/ModifyPersonalReadPlan", modify("PersonalReadPlan", Ret.ID));
        on("GET UserGroup/PersonalReadPlan/Client/V1/DescribePersonalReadPlan/{bizId}", get("PersonalReadPlan"));
        on("POST UserGroup/PersonalReadPlan/Client/V1/DescribePersonalReadPlans", mine(list("PersonalReadPlan")));
        on("POST UserGroup/PersonalReadPlan/Client/V1/DeletePersonalReadPlan", delete("PersonalReadPlan", Ret.ID));
        on("POST Content/Favorites/Client/V1/DescribeFavorites", mine(list("Favorites")));
        on("GET Content/Favorites/Client/V1/DescribeFavorites/{BizId}", get("Favorites"));
        on("POST Base/Usinghelp/Client/V1/DescribeUsinghelpList", list("Usinghelp"));
        on("GET Base/Usinghelp/Client/V1/DescribeUsinghelp/{BizId}", get("Usinghelp"));
        on("POST Base/Config/Client/V1/DescribeConfigByCode", c -> {
            JsonObject config = server.store("Config").first("ConfigCode", String.valueOf(c.param("ConfigCode")));
            if (config == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return config;
        });
        on("POST Base/Feedback/Client/V1/CreateFeedback", create("Feedback", Ret.ID));
    }

    // ---- MessageService

    private void message() {
        on("GET Content/ReadGuidance/Client/V1/DescribeReadGuidanceDetails/{BizId}", get("ReadGuidance"));
        on("GET Content/ReadGuidanceClassify/Client/V1/DescribeReadGuidanceClassifys", array("ReadGuidanceClassify"));
        on("POST Content/ReadGuidanceReadRecord/Client/V1/CreateReadGuidanceReadRecord",
                readRecords("ReadGuidance"));
        on("GET UserGroup/ReadGroupMember/Client/V1/DescribeVGroup", this::vGroups);
        on("GET UserGroup/ReadGroupMember/Client/V1/DescribeFoldGroups", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject row : server.store("GroupFold").find("UserId", c.userId)) {
                if ("1".equals(Store.text(row.get("GroupFold")))) {
                    groups.add(row.get("GroupId"));
                }
            }
            return groups;
        });
        on("POST UserGroup/ReadGroupMember/Client/V1/ModifyGroupFold", c -> {
            upsertMine(c, "GroupFold", "GroupId");
            return new JsonPrimitive(true);
        });
        on("GET Statistics/ReadReport/Client/V1/DescribeReadReports", c -> latest(c, "ReadReport", null, null));
        on("POST Content/BookGroupNoticeReadRecord/Client/V1/CreateBookGroupNoticeReadRecord",
                readRecords("BookGroupNotice"));
        on("POST Content/AcademyNoticeReadRecord/Client/V1/CreateAcademyNoticeReadRecord",
                readRecords("AcademyNotice"));
        on("GET UserGroup/CppccMember/Client/V1/GetClientTencentMeetingUrl",
                c -> new JsonPrimitive(server.host() + "meeting/" + c.userId));
        on("GET UserGroup/AppointmentGroup/Client/V1/QueryJoinedAppointmentGroup", c -> {
            JsonObject joined = new JsonObject();
            for (JsonObject group : server.store("AppointmentGroup").find("Joined", 1)) {
                String main = Store.has(group, "MainGroupId") ? Store.text(group.get("MainGroupId"))
                        : Store.text(group.get("BizId"));
                if (!joined.has(main)) {
                    joined.add(main, new JsonArray());
                }
                if (!main.equals(Store.text(group.get("BizId")))) {
                    joined.getAsJsonArray(main).add(group.get("BizId"));
                }
            }
            return joined;
        });
        on("POST Content/GuideData/Client/V1/DescribeGuideData", list("GuideData"));
        on("GET Content/GuideData/Client/V1/DescribeGuideData/{BizId}", get("GuideData"));
        on("POST Content/ConsultData/Client/V1/DescribeConsultData", list("ConsultData"));
        on("GET Content/ConsultData/Client/V1/DescribeConsultData/{BizId}", get("ConsultData"));
        on("POST Content/SpeakArrange/Client/V1/DescribeSpeakArrange", list("SpeakArrange"));
        on("GET Content/SpeakArrange/Client/V1/DescribeSpeakArrange/{BizId}", get("SpeakArrange"));
        on("GET Content/AcademyNotice/Client/V1/DescribeAcademyNoticeDetails/{BizId}", get("AcademyNotice"));
        on("POST UserGroup/GroupNotice/Client/V1/DescribeGroupNotice", list("GroupNotice"));
        on("POST UserGroup/GroupNotice/Client/V1/CreateGroupNotice", create("GroupNotice", Ret.ID));
        on("POST GroupObserve/GroupNews/Client/V1/DescribeGroupNews", array("GroupNews"));
        on("POST GroupObserve/GroupNews/Client/V1/GetGroupRelayMessage", array("GroupNews"));
        on("POST GroupObserve/GroupNews/Client/V1/SearchGroupNews", array("GroupNews"));
        on("GET GroupObserve/GroupNews/Client/V1/GetGroupRefreshTime", c -> {
            JsonObject config = server.store("Config").first("ConfigCode", "GROUP_REFRESH_TIME");
            JsonObject refresh = new JsonObject();
            refresh.addProperty("RefreshTime", config == null ? 0 : Integer.parseInt(Store.text(config.get("ConfigValue"))));
            return refresh;
        });
        on("GET GroupObserve/GroupNews/Client/V1/GetGroupRecordExistDate/{GroupId}", c -> {
            Set<String> days = new LinkedHashSet<>();
            for (JsonObject row : server.store("GroupNews").find("GroupId", c.id)) {
                String time = Store.text(row.get("CreateTime"));
                days.add(time.length() >= 10 ? time.substring(0, 10) : time);
            }
            JsonArray list = new JsonArray();
            for (String day : days) {
                list.add(day);
            }
            return list;
        });
        on("GET UserGroup/ReadGroupMember/Client/V1/DescribeGroupMessageRemind", mine(array("GroupMessageRemind")));
        on("POST UserGroup/ReadGroupMember/Client/V1/ModifyGroupMessageRemind", c -> {
            upsertMine(c, "GroupMessageRemind", "GroupId");
            return new JsonPrimitive(true);
        });
        on("POST UserGroup/Activity/Client/V1/DescribeActivityList", list("Activity"));
        on("POST UserGroup/Activity/Client/V1/ApplyActivity", create("ActivityApply", Ret.ID));
        on("POST UserGroup/AppointmentGroupLeadingMember/Client/V1/DescribeClientAppointmentGroupLeadingMember",
                list("AppointmentGroupLeadingMember"));
        on("GET UserGroup/UserAddress/Client/V1/QueryUserAddressList", c -> {
            JsonObject data = new JsonObject();
            JsonObject enrolled = field("UserId", c.userId);
            enrolled.addProperty("GroupId", c.param("GroupId"));
            data.addProperty("EnrollFetchBookStatus", !select(c, "EnrollFetchBook", enrolled).isEmpty());
            data.add("UserAddressList", arrayOf(select(c, "UserAddress", field("UserId", c.userId))));
            return data;
        });
        on("GET UserGroup/UserAddress/Client/V1/DescribeUserAddress/{BizId}", get("UserAddress"));
        on("POST UserGroup/UserAddress/Client/V1/DeleteUserAddress", delete("UserAddress", Ret.ID));
        on("POST UserGroup/UserAddress/Client/V1/ModifyUserAddress", modify("UserAddress", Ret.ID));
        on("POST UserGroup/UserAddress/Client/V1/CreateUserAddress", create("UserAddress", Ret.ID));
        on("POST UserGroup/UserAddress/Client/V1/SetDefaultAddress", c -> {
            String id = c.param("BizId");
            if (server.store("UserAddress").get(id) == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            for (JsonObject row : server.store("UserAddress").find("UserId", c.userId)) {
                server.store("UserAddress").modify(Store.text(row.get("BizId")), field("Defaulted", 0));
            }
            server.store("UserAddress").modify(id, field("Defaulted", 1));
            return new JsonPrimitive(id);
        });
        on("POST UserGroup/ReadGroupMember/Client/V1/DescribeGroupMembers", list("ReadGroupMember"));
        on("POST UserGroup/TimedMessage/Client/V1/CreateTimedMessage", create("TimedMessage", Ret.ID));
        on("POST UserGroup/TimedMessage/Client/V1/DeleteTimedMessage", delete("TimedMessage", Ret.ID));
        on("POST UserGroup/TimedMessage/Client/V1/ModifyTimedMessage", modify("TimedMessage", Ret.ID));
        on("POST UserGroup/TimedMessage/Client/V1/DescribeTimedMessages", list("TimedMessage"));
        on("POST UserGroup/TopMessage/Client/V1/DescribeTopMessages", list("TopMessage"));
        on("GET UserGroup/TopMessage/Client/V1/DescribeTopMessage/{BizId}", get("TopMessage"));
        on("GET UserGroup/TopMessage/Client/V1/DeleteTopMessageByMsgId/{MsgId}", c -> {
            boolean removed = false;
            for (JsonObject row : server.store("TopMessage").find("MsgId", c.id)) {
                removed |= server.store("TopMessage").remove(Store.text(row.get("BizId")));
            }
            return new JsonPrimitive(removed);
        });
        on("POST UserGroup/TopMessage/Client/V1/ModifyTopMessage", modify("TopMessage", Ret.ID));
        on("POST UserGroup/TopMessage/Client/V1/CreateTopMessage", create("TopMessage", Ret.ID));
        on("GET UserGroup/GroupLiveBroadcast/Client/V1/DescribePlaybackDetails/{BizId}", get("GroupLiveBroadcast"));
        on("GET UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastList", array("GroupLiveBroadcast"));
        on("POST UserGroup/GroupLiveBroadcast/Client/V1/DescribeBroadcastPlayback", list("GroupLiveBroadcast"));
        on("GET UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastDetails/{BizId}", get("GroupLiveBroadcast"));
        on("GET UserGroup/GroupLiveBroadcast/Client/V1/DescribeLiveBroadcastStatus/{BizId}", get("GroupLiveBroadcast"));
        on("GET UserGroup/GroupLiveBroadcast/Client/V1/Ongoing", c -> {
            // The signed-in user's own live still open (Role 20: the anchor), or {} when none.
            JsonObject filter = field("Status", 1);
            filter.addProperty("SponsorId", c.userId);
            List<JsonObject> live = select(c, "GroupLiveBroadcast", filter);
            if (live.isEmpty()) {
                return new JsonObject();
            }
            live.get(0).addProperty("Role", 20);
            return live.get(0);
        });
        on("POST UserGroup/GroupLiveBroadcast/Client/V1/LaunchLiveBroadcast", c -> {
            JsonObject live = stamp(c, c.params());
            live.addProperty("Status", 1);
            live.addProperty("SponsorId", c.userId);
            JsonObject user = c.user();
            if (user != null) {
                live.add("SponsorName", user.get("UserName"));
            }
            String id = server.store("GroupLiveBroadcast").put(live);
            JsonObject answer = new JsonObject();
            answer.addProperty("BizId", id);
            answer.addProperty("IsRecord", Store.has(live, "Recorded") && "1".equals(Store.text(live.get("Recorded"))));
            return answer;
        });
        on("POST UserGroup/GroupLiveBroadcast/Client/V1/CloseLiveBroadcast", c -> setField(c, "GroupLiveBroadcast",
                "Status", 2));
        on("POST UserGroup/GroupLiveBroadcast/Client/V1/RemoveUser", c -> {
            JsonObject removed = field("Status", 2);
            for (JsonObject row : audience(c)) {
                server.store("GroupLiveBroadcastAudience").modify(Store.text(row.get("BizId")), removed);
            }
            return null;
        });
        on("POST UserGroup/GroupLiveBroadcastAudience/Client/V1/CreateAudienceRecord",
                create("GroupLiveBroadcastAudience", Ret.ID));
        on("POST UserGroup/GroupLiveBroadcastAudience/Client/V1/DescribeAudienceList",
                list("GroupLiveBroadcastAudience"));
        on("POST UserGroup/GroupLiveBroadcastAudience/Client/V1/UpdateStatus", c -> {
            JsonObject changes = c.params();
            for (JsonObject row : audience(c)) {
                server.store("GroupLiveBroadcastAudience").modify(Store.text(row.get("BizId")), changes);
            }
            return null;
        });
        on("GET UserGroup/WhiteListFriend/Client/V1/GetUnfriendPermission/{FriendId}",
                c -> new JsonPrimitive(friends(c.userId, c.id)));
        on("GET UserGroup/WhiteListFriend/Client/V1/Unfriend/{FriendId}", c -> {
            boolean removed = false;
            for (JsonObject row : server.store("WhiteListFriend").all()) {
                if (pair(row, c.userId, c.id)) {
                    removed |= server.store("WhiteListFriend").remove(Store.text(row.get("BizId")));
                }
            }
            return new JsonPrimitive(removed);
        });
        on("GET UserGroup/PrivateChatWhiteList/Client/V1/CheckPrivateChatPermission/{ReceiveId}",
                c -> new JsonPrimitive(friends(c.userId, c.id) ? "0" : "NotPrivatePermission.RequestFriend"));
        on("POST UserGroup/FriendRequest/Client/V1/CreateFriendRequest", c -> {
            JsonObject request = stamp(c, c.params());
            request.addProperty("Status", 0);
            server.store("FriendRequest").put(request);
            return new JsonPrimitive(true);
        });
        on("POST UserGroup/FriendRequest/Client/V1/VerifyFriendRequest", c -> {
            JsonObject request = server.store("FriendRequest").get(c.param("RequestId", "BizId"));
            if (request == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            String status = String.valueOf(c.param("Status"));
            server.store("FriendRequest").modify(Store.text(request.get("BizId")), field("Status", status));
            if ("1".equals(status)) {
                JsonObject friend = new JsonObject();
                friend.add("UserId", request.get("UserId"));
                friend.addProperty("FriendId", c.userId);
                server.store("WhiteListFriend").put(friend);
            }
            return new JsonPrimitive(true);
        });
        on("POST UserGroup/EnrollFetchBook/Client/V1/CreateEnrollFetchBook", create("EnrollFetchBook", Ret.ID));
        // the group's books, each fetched (1) where one of the user's claims for the group names it
        on("GET UserGroup/EnrollFetchBook/Client/V1/DescribeEnrollFetchBook/{GroupId}", c -> {
            JsonObject claims = field("UserId", c.userId);
            claims.addProperty("GroupId", c.id);
            Set<String> fetched = new LinkedHashSet<>();
            for (JsonObject claim : select(c, "EnrollFetchBook", claims)) {
                for (JsonElement name : claim.getAsJsonArray("BookNameList")) {
                    fetched.add(name.getAsString());
                }
            }
            JsonObject group = server.store("ReadGroup").get(groupBizId(c.id));
            group = group != null ? group : server.store("AppointmentGroup").get(c.id);
            JsonArray books = new JsonArray();
            for (JsonElement e : group == null || !group.has("GroupBook") ? new JsonArray() : group.getAsJsonArray("GroupBook")) {
                JsonObject book = new JsonObject();
                book.add("BookId", e.getAsJsonObject().get("Cbid"));
                book.add("BookName", e.getAsJsonObject().get("BookName"));
                book.addProperty("IsFetch", fetched.contains(Store.text(book.get("BookName"))) ? 1 : 0);
                books.add(book);
            }
            return books;
        });
        // The user's own setting of a group (VGroup: the V tag), read back by DescribeVGroup.
        on("POST UserGroup/ReadGroup/Client/V1/Setting", c -> {
            if (c.param("GroupId") == null) {
                throw new ApiError("MissingParameter", "缺少参数错误。");
            }
            upsertMine(c, "VGroup", "GroupId");
            return new JsonPrimitive(true);
        });
        on("GET UserGroup/ReadGroupMember/Client/V1/DescribeAudioCallGroupMembers/{GroupId}", c -> {
            List<JsonObject> members = select(c, "AudioCallGroupMember", field("GroupId", c.id));
            JsonObject data = new JsonObject();
            data.addProperty("Total", members.size());
            data.add("MembersData", arrayOf(members));
            return data;
        });
        on("POST UserGroup/ReadGroup/Client/V1/UserAudioCallSignOut", c -> {
            for (JsonObject row : server.store("AudioCallGroupMember").find("UserId", c.userId)) {
                server.store("AudioCallGroupMember").remove(Store.text(row.get("BizId")));
            }
            return new JsonPrimitive(true);
        });
        on("POST UserGroup/ReadGroup/Client/V1/DescribeUserJoinedAudioCallGroup", c -> {
            JsonObject data = new JsonObject();
            String userId = c.param("UserId") == null ? c.userId : c.param("UserId");
            data.addProperty("UserId", userId);
            JsonArray groups = new JsonArray();
            for (JsonObject row : server.store("AudioCallGroupMember").find("UserId", userId)) {
                groups.add(row.get("GroupId"));
            }
            data.add("JoinedGroupIdList", groups);
            return data;
        });
        on("POST UserGroup/ReadGroupMember/Client/V1/ClearVoiceGroupMember", c -> {
            for (JsonObject row : server.store("AudioCallGroupMember").find("GroupId", String.valueOf(c.param("GroupId")))) {
                server.store("AudioCallGroupMember").remove(Store.text(row.get("BizId")));
            }
            return new JsonPrimitive("");
        });
        on("POST Content/MessageStatus/Client/V1/Read", c -> upsertMine(c, "MessageStatus", "DataId").get("BizId"));
        on("POST UserGroup/ReadGroup/Client/V1/RecallGroupMsg", c -> {
            create("GroupMsgRecall", Ret.ID).handle(c);
            return new JsonPrimitive(true);
        });
    }

    // ---- GroupService

    private void group() {
        on("POST UserGroup/ReadGroup/Client/V2/List", groups("ReadGroup", GROUP_ROW_LISTS));
        on("POST UserGroup/ReadGroup/Client/V1/List", groups("ReadGroup", GROUP_ROW_LISTS));
        on("POST UserGroup/ReadGroup/Client/V1/DescribeReadGroups", this::readGroupTab);
        on("GET UserGroup/ReadGroup/Client/V1/Details/{BizId}", get("ReadGroup"));
        on("POST UserGroup/ReadGroup/Client/V1/TopReadGroup", c -> {
            String id = groupBizId(c.param("GroupId"));
            if (server.store("ReadGroup").modify(id, field("Topped", c.param("Topped"))) == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return new JsonPrimitive(id);
        });
        on("POST UserGroup/ReadGroup/Client/V1/RecordPeopleCount", c -> {
            JsonObject group = server.store("ReadGroup").get(groupBizId(c.param("GroupId")));
            if (group == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            int count = Store.has(group, "PeopleCount") ? group.get("PeopleCount").getAsInt() : 0;
            count = Math.max(0, count + ("1".equals(c.param("InOut")) ? 1 : -1));
            server.store("ReadGroup").modify(Store.text(group.get("BizId")), field("PeopleCount", count));
            return new JsonPrimitive(true);
        });
        on("GET UserGroup/ReadGroup/Client/V1/GroupStatis", c -> {
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            for (JsonObject group : select(c, "ReadGroup", c.params())) {
                String type = tabOf(group);
                JsonObject stat = byType.get(type);
                if (stat == null) {
                    stat = new JsonObject();
                    stat.add("Type", group.get(Store.has(group, "TabType") ? "TabType" : "Type"));
                    stat.add("Name", group.get("TypeName"));
                    stat.addProperty("Count", 0);
                    stat.addProperty("Status", c.param("Status"));
                    byType.put(type, stat);
                }
                stat.addProperty("Count", stat.get("Count").getAsInt() + 1);
            }
            return arrayOf(new ArrayList<>(byType.values()));
        });
        on("GET UserGroup/ReadGroupMember/Client/V1/DescribeGroupLeader/{BizId}",
                c -> arrayOf(select(c, "GroupLeader", field("GroupId", c.id))));
        on("POST UserGroup/ReadGroupSet/Client/V1/List", list("ReadGroupSet"));
        on("POST UserGroup/AppointmentGroupApplication/Client/V1/CreateApplication",
                create("AppointmentGroupApplication", Ret.ID));
        on("POST UserGroup/AppointmentGroup/Client/V1/QueryList", c -> {
            List<JsonObject> joined = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject group : ordered(listRows(select(c, "AppointmentGroup", c.params()), APPOINTMENT_ROW_LISTS),
                    c.params())) {
                ("1".equals(Store.text(group.get("Joined"))) ? joined : others).add(group);
            }
            JsonObject data = new JsonObject();
            data.add("JoinAppointmentGroup", page(joined, c.params()));
            data.add("NotJoinAppointmentGroup", page(others, c.params()));
            return data;
        });
        on("POST UserGroup/AppointmentGroup/Client/V1/List", groups("AppointmentGroup", APPOINTMENT_ROW_LISTS));
        on("GET UserGroup/AppointmentGroup/Client/V1/Details/{BizId}", get("AppointmentGroup"));
        on("POST UserGroup/AppointmentGroupNotice/Client/V1/DescribeAppointmentGroupNotices",
                list("AppointmentGroupNotice"));
        on("POST UserGroup/AppointmentGroupNotice/Client/V1/CreateAppointmentGroupNotice",
                create("AppointmentGroupNotice", Ret.ID));
        on("GET UserGroup/AppointmentGroupNotice/Client/V1/DescribeAppointmentGroupNotice/{BizId}",
                get("AppointmentGroupNotice"));
        on("POST Content/BookGroupNotice/Client/V1/CreateBookGroupNotice", create("BookGroupNotice", Ret.ID));
        on("POST Content/BookGroupNotice/Client/V1/DescribeBookGroupNoticeList", list("BookGroupNotice"));
        on("POST UserGroup/AppointmentGroupEntryApplication/Client/V1/CreateAppointmentGroupEntryApplication",
                create("AppointmentGroupEntryApplication", Ret.ID));
        on("POST UserGroup/AppointmentGroupEntryApplication/Client/V1/DescribeAppointmentGroupEntryApplications",
                list("AppointmentGroupEntryApplication"));
    }

    // ---- generic actions

    /**
     * Describe…s / …List: {List, Total, PageNumber, PageSize}, filtered by the request, in its SortBy
     * order or else newest first.
     */
    private Handler list(String store) {
        return c -> page(ordered(select(c, store, c.params()), c.params()), c.params());
    }

    /** A list answered as a plain array, in the request's SortBy order or else the order the records were added. */
    private Handler array(String store) {
        return c -> {
            List<JsonObject> rows = select(c, store, c.params());
            return arrayOf(Store.has(c.params(), "SortBy") ? ordered(rows, c.params()) : rows);
        };
    }

    /** The same action limited to the signed-in user's records. */
    private Handler mine(Handler handler) {
        return c -> handler.handle(withUser(c, true));
    }

    /** The same action for the UserId the request names, or else for the signed-in user. */
    private Handler own(Handler handler) {
        return c -> handler.handle(withUser(c, false));
    }

    private Call withUser(Call c, boolean always) {
        JsonElement body = c.body();
        if (body == null || body.isJsonObject()) {
            JsonObject params = body == null ? new JsonObject() : body.getAsJsonObject();
            if (always || !Store.has(params, "UserId") || Store.text(params.get("UserId")).isEmpty()) {
                params.addProperty("UserId", c.userId);
            }
            c = new Call(server, new BackendServer.Request(c.request.method, c.request.path, c.request.query,
                    params.toString(), c.request.token), c.id, c.userId, new byte[0], null);
        }
        return c;
    }

    private Handler get(String store) {
        return c -> {
            String id = c.id != null ? c.id : c.param("BizId", "Id");
            JsonObject row = server.store(store).get(id);
            if (row == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return view(store, row, c.userId);
        };
    }

    private Handler create(String store, Ret ret) {
        return c -> {
            JsonElement body = c.body();
            JsonObject row = stamp(c, body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            row.remove("BizId");
            return answer(ret, server.store(store).put(row));
        };
    }

    private Handler modify(String store, Ret ret) {
        return c -> {
            String id = c.id != null ? c.id : c.param("BizId", "Id");
            JsonObject changes = c.params();
            changes.addProperty("UpdatedBy", c.userId);
            if (server.store(store).modify(id, changes) == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return answer(ret, id);
        };
    }

    /** By the path id, the ids in the body (BizId, BizIds, Id, Ids or an array), or the body's other fields. */
    private Handler delete(String store, Ret ret) {
        return c -> {
            List<String> ids = c.id != null ? Collections.singletonList(c.id) : c.ids("BizId", "BizIds", "Id", "Ids");
            if (ids.isEmpty()) {
                JsonObject filter = singular(c.params());
                if (filter.size() == 0) {
                    throw new ApiError("MissingParameter", "缺少参数错误。");
                }
                ids = new ArrayList<>();
                rows:
                for (JsonObject row : server.store(store).all()) {
                    for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
                        if (!Store.has(row, e.getKey()) || !Store.matches(row.get(e.getKey()), e.getValue())) {
                            continue rows;
                        }
                    }
                    if (!Store.has(row, "UserId") || Store.text(row.get("UserId")).equals(c.userId)) {
                        ids.add(Store.text(row.get("BizId")));
                    }
                }
            }
            boolean removed = false;
            for (String id : ids) {
                removed |= server.store(store).remove(id);
            }
            if (!removed) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return answer(ret, String.join(",", ids));
        };
    }

    private JsonElement answer(Ret ret, String id) {
        switch (ret) {
            case TRUE:
                return new JsonPrimitive(true);
            case NONE:
                return null;
            default:
                return new JsonPrimitive(id);
        }
    }

    /**
     * The records, as read (view), matching the filter's fields (a record without the field passes)
     * and, in their stored fields, the keywords.
     */
    private List<JsonObject> select(Call c, String store, JsonObject filter) {
        String keywords = null;
        for (String key : new String[]{"Keywords", "Keyword", "KeyWord", "KeyWords", "SearchKey"}) {
            if (Store.has(filter, key) && !Store.text(filter.get(key)).isEmpty()) {
                keywords = Store.text(filter.get(key));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        rows:
        for (JsonObject stored : server.store(store).all()) {
            JsonObject row = view(store, stored.deepCopy(), c.userId);
            for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
                JsonElement want = e.getValue();
                if (NOT_FILTERS.contains(e.getKey()) || want.isJsonNull() || want.isJsonObject()
                        || (want.isJsonPrimitive() && want.getAsString().isEmpty()) || !Store.has(row, e.getKey())) {
                    continue;
                }
                if (!Store.matches(row.get(e.getKey()), want)) {
                    continue rows;
                }
            }
            if (keywords != null && !stored.toString().contains(keywords)) {
                continue;
            }
            out.add(row);
        }
        return out;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject params) {
        int pageNumber = Store.has(params, "PageNumber") ? params.get("PageNumber").getAsInt() : 1;
        int pageSize = Store.has(params, "PageSize") ? params.get("PageSize").getAsInt() : rows.size();
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("List", list);
        page.addProperty("Total", rows.size());
        page.addProperty("PageNumber", pageNumber);
        page.addProperty("PageSize", pageSize);
        return page;
    }

    /**
     * The rows (given in the order they were added) as the request orders them: by the field SortBy
     * names (any case; numbers as numbers, a missing value as 0), Order "asc" or else descending, ties
     * in the order added (asc) or newest first (desc); without SortBy newest first.
     */
    private static List<JsonObject> ordered(List<JsonObject> rows, JsonObject params) {
        if (!Store.has(params, "SortBy")) {
            return newestFirst(rows);
        }
        String field = Store.text(params.get("SortBy"));
        boolean asc = Store.has(params, "Order") && Store.text(params.get("Order")).equalsIgnoreCase("asc");
        List<JsonObject> copy = asc ? new ArrayList<>(rows) : newestFirst(rows);
        copy.sort((a, b) -> asc ? compareField(a, b, field) : compareField(b, a, field));
        return copy;
    }

    private static int compareField(JsonObject a, JsonObject b, String field) {
        String x = fieldText(a, field);
        String y = fieldText(b, field);
        Double dx = numberOrNull(x);
        Double dy = numberOrNull(y);
        return dx != null && dy != null ? Double.compare(dx, dy) : x.compareTo(y);
    }

    private static String fieldText(JsonObject row, String field) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field)) {
                return Store.text(e.getValue());
            }
        }
        return "";
    }

    private static Double numberOrNull(String text) {
        if (text.isEmpty()) {
            return 0d;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> copy = newestFirst(rows);
        copy.sort((a, b) -> Double.compare(number(b, field), number(a, field)));
        return copy;
    }

    private static double number(JsonObject row, String field) {
        try {
            return Store.has(row, field) ? row.get(field).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonArray arrayOf(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonObject field(String name, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty(name, (Number) value);
        } else if (value != null) {
            o.addProperty(name, value.toString());
        }
        return o;
    }

    /** "Cbids": [...] in a delete body names records by their "Cbid". */
    private static JsonObject singular(JsonObject params) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (key.endsWith("s") && value.isJsonPrimitive() && value.getAsString().contains(",")) {
                JsonArray parts = new JsonArray();
                for (String part : value.getAsString().split(",")) {
                    parts.add(part.trim());
                }
                value = parts;
            }
            out.add(key.endsWith("s") && (value.isJsonArray() || value.isJsonPrimitive())
                    ? key.substring(0, key.length() - 1) : key, value);
        }
        return out;
    }

    /** Author fields for a new record: UserId (unless given), CreatedBy, UpdatedBy, the user's name and picture. */
    private JsonObject stamp(Call c, JsonObject row) {
        row = row.deepCopy();
        JsonObject user = c.user();
        if (!Store.has(row, "UserId") && c.userId != null) {
            row.addProperty("UserId", c.userId);
        }
        row.addProperty("CreatedBy", c.userId);
        row.addProperty("UpdatedBy", c.userId);
        if (!Store.has(row, "Deleted")) {
            row.addProperty("Deleted", 0);
        }
        if (user != null && c.userId.equals(Store.text(row.get("UserId")))) {
            for (String[] names : new String[][]{{"UserName", "UserName"}, {"HeadImg", "HeadImg"},
                    {"UserHeadImg", "HeadImg"}}) {
                if (!Store.has(row, names[0]) && Store.has(user, names[1])) {
                    row.add(names[0], user.get(names[1]));
                }
            }
        }
        return row;
    }

    /** Fields computed from other records when read. */
    private JsonObject view(String store, JsonObject row, String userId) {
        String id = Store.text(row.get("BizId"));
        switch (store) {
            case "ReadingShare":
                createDate(row);
                row.addProperty("CommentsCount", server.store("ReadingShareComments").find("ShareId", id).size());
                likes(row, store, id, userId);
                break;
            case "Answer":
                row.addProperty("CommentsCount", server.store("AnswerComments").find("AnswerId", id).size());
                likes(row, store, id, userId);
                // the question it answers
                JsonObject question = server.store("Question").get(Store.text(row.get("QuestionId")));
                if (question != null) {
                    for (String[] names : new String[][]{{"QuestionContent", "QuestionContent"},
                            {"QuestionUserId", "UserId"}, {"QuestionUserName", "UserName"},
                            {"QuestionUserHeadImg", "UserHeadImg"}, {"QuestionCreateTime", "CreateTime"}}) {
                        if (Store.has(question, names[1])) {
                            row.add(names[0], question.get(names[1]));
                        }
                    }
                    row.addProperty("QuestionAnswerCount", publishedAnswers(Store.text(question.get("BizId"))).size());
                }
                break;
            case "Question":
                JsonArray answers = new JsonArray();
                for (JsonObject answer : newestFirst(publishedAnswers(id))) {
                    answers.add(view("Answer", answer, userId));
                }
                row.addProperty("AnswerCount", answers.size());
                row.add("AnswerList", answers);
                break;
            case "VideoAudio":
                row.addProperty("EpisodeCount", server.store("VideoAudio").find("AlbumId", id).size());
                break;
            case "BookGroupNotice":
            case "AcademyNotice":
            case "ReadGuidance":
                // 1 when the user has a read record of it (Create<store>ReadRecord)
                boolean read = false;
                for (JsonObject record : server.store(store + "ReadRecord").find(store + "Id", id)) {
                    read |= String.valueOf(userId).equals(Store.text(record.get("UserId")));
                }
                row.addProperty("ReadStatus", read ? 1 : 0);
                break;
            case "AppointmentGroupNotice":
                createDate(row);
                break;
            case "Book":
                String cbid = Store.has(row, "Cbid") ? Store.text(row.get("Cbid")) : id;
                row.addProperty("IsRack", rackEntry(userId, cbid) != null);
                for (JsonObject progress : server.store("BookProgress").find("Cbid", cbid)) {
                    if (String.valueOf(userId).equals(Store.text(progress.get("UserId")))) {
                        for (String f : new String[]{"ChapterIndex", "ChapterTitle", "LineOffset", "ParaOffset", "Progress"}) {
                            if (Store.has(progress, f)) {
                                row.add(f, progress.get(f));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return row;
    }

    /** The lists read the day a record was made as CreateDate. */
    private static void createDate(JsonObject row) {
        if (!Store.has(row, "CreateDate")) {
            String time = Store.text(row.get("CreateTime"));
            row.addProperty("CreateDate", time.length() > 10 ? time.substring(0, 10) : time);
        }
    }

    private void likes(JsonObject row, String store, String id, String userId) {
        List<JsonObject> likes = server.store("Likes").find("TargetId", id);
        int count = 0;
        boolean mine = false;
        for (JsonObject like : likes) {
            if (store.equals(Store.text(like.get("TargetType")))) {
                count++;
                mine |= String.valueOf(userId).equals(Store.text(like.get("UserId")));
            }
        }
        row.addProperty("LikesCount", count);
        row.addProperty("IsLike", mine ? 1 : 0);
    }

    // ---- actions that compute their answer

    /** Group lists: the list shape of each row, in the request's order. */
    private Handler groups(String store, String[] listFields) {
        return c -> page(ordered(listRows(select(c, store, c.params()), listFields), c.params()), c.params());
    }

    /**
     * DescribeReadGroups {Type, Status, Keywords, Succeed, SortBy, Order}: the request's Type is the
     * group tab (1 the national one, else the local one); a row is in the tab its TabType names, or
     * without TabType in the tab of its own Type (its kind: 5/6 appointment groups, ...). Pinned rows
     * (Topped 1) come first.
     */
    private JsonElement readGroupTab(Call c) {
        JsonObject filter = c.params();
        String tab = Store.has(filter, "Type") ? Store.text(filter.remove("Type")) : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select(c, "ReadGroup", filter)) {
            if (tab.isEmpty() || tab.equals(tabOf(row))) {
                rows.add(row);
            }
        }
        rows = ordered(listRows(rows, GROUP_ROW_LISTS), filter);
        rows.sort((a, b) -> Double.compare(number(b, "Topped"), number(a, "Topped")));
        return page(rows, filter);
    }

    private static String tabOf(JsonObject group) {
        return Store.text(group.get(Store.has(group, "TabType") ? "TabType" : "Type"));
    }

    /**
     * A list row names what the details hold as objects (books, leaders, members) by their name, and
     * has each of these list fields, empty when the record holds none.
     */
    private static List<JsonObject> listRows(List<JsonObject> rows, String[] listFields) {
        for (JsonObject row : rows) {
            for (String field : listFields) {
                JsonArray names = new JsonArray();
                if (Store.has(row, field) && row.get(field).isJsonArray()) {
                    for (JsonElement e : row.getAsJsonArray(field)) {
                        names.add(e.isJsonObject() ? nameOf(e.getAsJsonObject()) : e);
                    }
                }
                row.add(field, names);
            }
        }
        return rows;
    }

    private static JsonElement nameOf(JsonObject o) {
        for (String name : new String[]{"BookName", "Title", "UserName", "Name", "HeadImg", "BizId"}) {
            if (Store.has(o, name)) {
                return o.get(name);
            }
        }
        return new JsonPrimitive("");
    }

    /**
     * DescribeVGroup?GroupId= : the signed-in user's group settings (VGroup 1: the V tag) for that
     * group, or for all the user's groups when GroupId is empty, with the group's Status and Type.
     */
    private JsonElement vGroups(Call c) {
        String groupId = c.param("GroupId");
        JsonArray list = new JsonArray();
        for (JsonObject row : server.store("VGroup").find("UserId", c.userId)) {
            String id = Store.text(row.get("GroupId"));
            if (groupId != null && !groupId.equals(id)) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("GroupId", id);
            bean.addProperty("VGroup", (int) number(row, "VGroup"));
            JsonObject group = server.store("ReadGroup").get(groupBizId(id));
            for (String field : new String[]{"Status", "Type"}) {
                if (group != null && Store.has(group, field)) {
                    bean.add(field, group.get(field));
                }
            }
            list.add(bean);
        }
        return list;
    }

    /** DescribeEpisodes {BizId = the album, paging}: the VideoAudio rows whose AlbumId is the album, in the order added. */
    private JsonElement episodes(Call c) throws ApiError {
        JsonObject filter = c.params();
        String album = Store.has(filter, "BizId") ? Store.text(filter.remove("BizId")) : null;
        if (album == null || album.isEmpty()) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : select(c, "VideoAudio", filter)) {
            if (album.equals(Store.text(row.get("AlbumId")))) {
                rows.add(row);
            }
        }
        return page(rows, filter);
    }

    /**
     * Create<store>ReadRecord {<store>Id}, or an array of them: the signed-in user has read these
     * records (once each); the lists answer them with ReadStatus 1.
     */
    private Handler readRecords(String store) {
        return c -> {
            JsonElement body = c.body();
            List<JsonObject> records = new ArrayList<>();
            if (body != null && body.isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        records.add(e.getAsJsonObject());
                    }
                }
            } else if (body != null && body.isJsonObject()) {
                records.add(body.getAsJsonObject());
            }
            List<String> ids = new ArrayList<>();
            records:
            for (JsonObject record : records) {
                String target = Store.text(record.get(store + "Id"));
                if (target.isEmpty()) {
                    throw new ApiError("MissingParameter", "缺少参数错误。");
                }
                for (JsonObject old : server.store(store + "ReadRecord").find(store + "Id", target)) {
                    if (c.userId.equals(Store.text(old.get("UserId")))) {
                        ids.add(Store.text(old.get("BizId")));
                        continue records;
                    }
                }
                JsonObject row = stamp(c, record);
                row.addProperty("UserId", c.userId);
                ids.add(server.store(store + "ReadRecord").put(row));
            }
            if (ids.isEmpty()) {
                throw new ApiError("MissingParameter", "缺少参数错误。");
            }
            return new JsonPrimitive(String.join(",", ids));
        };
    }

    /** The published answers of a question (Publish 1, Status 1; a record without the field passes), in the order added. */
    private List<JsonObject> publishedAnswers(String questionId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject answer : server.store("Answer").find("QuestionId", questionId)) {
            if ((!Store.has(answer, "Publish") || "1".equals(Store.text(answer.get("Publish"))))
                    && (!Store.has(answer, "Status") || "1".equals(Store.text(answer.get("Status"))))) {
                rows.add(answer);
            }
        }
        return rows;
    }

    private JsonElement like(Call c, String store, String targetId, boolean on) throws ApiError {
        if (server.store(store).get(targetId) == null) {
            throw new ApiError("RecordNotExist", "记录不存在。");
        }
        for (JsonObject like : server.store("Likes").find("TargetId", targetId)) {
            if (store.equals(Store.text(like.get("TargetType"))) && c.userId.equals(Store.text(like.get("UserId")))) {
                if (!on) {
                    server.store("Likes").remove(Store.text(like.get("BizId")));
                }
                return new JsonPrimitive(true);
            }
        }
        if (on) {
            JsonObject like = new JsonObject();
            like.addProperty("TargetType", store);
            like.addProperty("TargetId", targetId);
            like.addProperty("UserId", c.userId);
            server.store("Likes").put(like);
        }
        return new JsonPrimitive(true);
    }

    private JsonElement setField(Call c, String store, String name, int value) throws ApiError {
        String id = c.id != null ? c.id : c.param("BizId");
        if (server.store(store).modify(id, field(name, value)) == null) {
            throw new ApiError("RecordNotExist", "记录不存在。");
        }
        return store.equals("GroupLiveBroadcast") ? null : new JsonPrimitive(true);
    }

    /** Creates or changes the signed-in user's record keyed by one field (e.g. GroupId). */
    private JsonObject upsertMine(Call c, String store, String key) {
        JsonObject params = c.params();
        String value = Store.text(params.get(key));
        for (JsonObject row : server.store(store).find(key, value)) {
            if (c.userId.equals(Store.text(row.get("UserId")))) {
                server.store(store).modify(Store.text(row.get("BizId")), params);
                return row;
            }
        }
        JsonObject row = stamp(c, params);
        row.addProperty("UserId", c.userId);
        row.addProperty("BizId", server.store(store).put(row));
        return row;
    }

    /** The newest of the signed-in user's records (optionally with field = value), or {} when none. */
    private JsonObject latest(Call c, String store, String field, String value) {
        List<JsonObject> rows = server.store(store).find("UserId", c.userId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (field == null || value == null || value.equals(Store.text(rows.get(i).get(field)))) {
                return rows.get(i);
            }
        }
        return new JsonObject();
    }

    /** FinishRead / FinishListen / FinishWatch {Id, ProgressBar}: closes the record Begin… made. */
    private Handler finish(String store) {
        return c -> {
            String id = c.param("Id", "BizId");
            JsonObject changes = c.params();
            changes.remove("Id");
            changes.addProperty("FinishTime", server.now());
            if (server.store(store).modify(id, changes) == null) {
                throw new ApiError("RecordNotExist", "记录不存在。");
            }
            return new JsonPrimitive("");
        };
    }

    private List<JsonObject> audience(Call c) {
        String live = c.param("LiveBroadcastId", "BizId");
        String user = c.param("UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.store("GroupLiveBroadcastAudience").all()) {
            boolean sameLive = live != null && (live.equals(Store.text(row.get("BizId")))
                    || live.equals(Store.text(row.get("LiveBroadcastId"))) || live.equals(Store.text(row.get("GroupId"))));
            if (sameLive && (user == null || user.equals(Store.text(row.get("UserId"))))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private boolean friends(String a, String b) {
        for (JsonObject row : server.store("WhiteListFriend").all()) {
            if (pair(row, a, b)) {
                return true;
            }
        }
        return false;
    }

    private static boolean pair(JsonObject row, String a, String b) {
        String u = Store.text(row.get("UserId"));
        String f = Store.text(row.get("FriendId"));
        return (u.equals(a) && f.equals(b)) || (u.equals(b) && f.equals(a));
    }

    /** A reading group named by its BizId or by its GroupId field. */
    private String groupBizId(String groupId) {
        if (groupId == null || server.store("ReadGroup").get(groupId) != null) {
            return groupId;
        }
        JsonObject group = server.store("ReadGroup").first("GroupId", groupId);
        return group == null ? groupId : Store.text(group.get("BizId"));
    }

    private JsonObject rackEntry(String userId, String cbid) {
        for (JsonObject row : server.store("BookRack").find("Cbid", cbid)) {
            if (String.valueOf(userId).equals(Store.text(row.get("UserId")))) {
                return row;
            }
        }
        return null;
    }

    private JsonElement addToRack(Call c, List<String> cbids) throws ApiError {
        if (cbids.isEmpty()) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        for (String cbid : cbids) {
            if (rackEntry(c.userId, cbid) == null) {
                JsonObject entry = stamp(c, field("Cbid", cbid));
                JsonObject book = server.store("Book").first("Cbid", cbid);
                if (book != null) {
                    for (String f : new String[]{"Title", "CoverUrl", "AuthorName", "FileFormat", "EpubUrl"}) {
                        if (Store.has(book, f)) {
                            entry.add(f, book.get(f));
                        }
                    }
                    entry.add("BookId", book.get("BizId"));
                }
                server.store("BookRack").put(entry);
            }
        }
        return new JsonPrimitive(String.join(",", cbids));
    }

    private JsonElement removeFromRack(Call c) throws ApiError {
        boolean removed = false;
        for (String cbid : c.ids("Cbids", "Cbid")) {
            JsonObject entry = rackEntry(c.userId, cbid);
            if (entry != null) {
                removed |= server.store("BookRack").remove(Store.text(entry.get("BizId")));
            }
        }
        if (!removed) {
            throw new ApiError("RecordNotExist", "记录不存在。");
        }
        return new JsonPrimitive(true);
    }

    /** CreateBookProgress: one progress record per user and book, replaced on each report. */
    private JsonElement saveBookProgress(Call c) throws ApiError {
        if (c.param("Cbid") == null) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        JsonObject row = upsertMine(c, "BookProgress", "Cbid");
        JsonObject order = server.store("BookProgress").get(Store.text(row.get("BizId")));
        server.store("BookProgress").remove(Store.text(order.get("BizId")));
        server.store("BookProgress").put(order);
        return row.get("BizId");
    }

    /** The book last read, with its progress, or {} when none. */
    private JsonObject lastBookProgress(Call c) {
        JsonObject progress = latest(c, "BookProgress", null, null);
        if (!Store.has(progress, "Cbid")) {
            return progress;
        }
        JsonObject book = server.store("Book").first("Cbid", Store.text(progress.get("Cbid")));
        JsonObject answer = book == null ? new JsonObject() : view("Book", book, c.userId);
        for (Map.Entry<String, JsonElement> e : progress.entrySet()) {
            if (!answer.has(e.getKey()) || !e.getKey().matches("BizId|Id|CreateTime|UpdateTime|CreatedBy|UpdatedBy")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        answer.addProperty("Type", 1);
        return answer;
    }

    /** The last audio or video the user began: LastAudioVideoBean. */
    private JsonObject recentlyWatched(Call c) {
        JsonObject listen = latest(c, "ListenStatistics", null, null);
        JsonObject watch = latest(c, "WatchStatistics", null, null);
        boolean audio = Store.has(listen, "BizId") && (!Store.has(watch, "BizId")
                || Store.text(listen.get("CreateTime")).compareTo(Store.text(watch.get("CreateTime"))) >= 0);
        JsonObject last = audio ? listen : watch;
        JsonObject answer = new JsonObject();
        if (!Store.has(last, "BizId")) {
            return answer;
        }
        answer.add("ChoiceVideoId", last.get(audio ? "AudioId" : "VideoId"));
        answer.add("ChoiceVideoName", last.get(audio ? "AudioName" : "VideoName"));
        answer.addProperty("ProgressBar", Store.has(last, "ProgressBar") ? last.get("ProgressBar").getAsLong() : 0);
        answer.addProperty("Type", audio ? 0 : 1);
        return answer;
    }

    private JsonElement latestVersion(Call c) throws ApiError {
        String terminal = c.param("Terminal");
        List<JsonObject> versions = terminal == null ? server.store("Version").all()
                : server.store("Version").find("Terminal", terminal);
        if (versions.isEmpty()) {
            throw new ApiError("RecordNotExist", "记录不存在。");
        }
        return versions.get(versions.size() - 1);
    }

    /** The user's Permissions, plus those of the group member record when the user is that group's liaison. */
    private JsonElement permissions(Call c, String groupId) {
        JsonObject user = c.user();
        Set<String> codes = new LinkedHashSet<>();
        if (user != null && user.has("Permissions")) {
            for (JsonElement e : user.getAsJsonArray("Permissions")) {
                codes.add(e.getAsString());
            }
        }
        if (groupId != null) {
            for (JsonObject member : server.store("ReadGroupMember").find("GroupId", groupId)) {
                if (c.userId.equals(Store.text(member.get("UserId"))) && "1".equals(Store.text(member.get("IsGroupLiaison")))
                        && member.has("Permissions")) {
                    for (JsonElement e : member.getAsJsonArray("Permissions")) {
                        codes.add(e.getAsString());
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (String code : codes) {
            list.add(code);
        }
        return list;
    }

    private JsonElement uploadFile(Call c) throws ApiError {
        for (Call.Part part : c.parts()) {
            if (part.fileName != null) {
                return new JsonPrimitive(server.saveFile(part.bytes, part.fileName, part.contentType, part.name));
            }
        }
        throw new ApiError("MissingParameter", "缺少参数错误。");
    }

    /** OriginalFiles and ThumbnailFiles parts → {Original: [ids], Thumbnail: [ids]}. */
    private JsonElement batchUploadFile(Call c) throws ApiError {
        JsonArray original = new JsonArray();
        JsonArray thumbnail = new JsonArray();
        for (Call.Part part : c.parts()) {
            if (part.fileName == null) {
                continue;
            }
            String id = server.saveFile(part.bytes, part.fileName, part.contentType, part.name);
            ("ThumbnailFiles".equals(part.name) ? thumbnail : original).add(id);
        }
        if (original.size() == 0 && thumbnail.size() == 0) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        JsonObject data = new JsonObject();
        data.add("Original", original);
        data.add("Thumbnail", thumbnail);
        return data;
    }

    /** GetFile?File= an uploaded file's id, or the name it was stored under (e.g. an EpubUrl "books/x1.new"). */
    private Object getFile(Call c) throws ApiError {
        String id = c.param("File");
        if (server.uploadedFile(id) == null && id != null) {
            JsonObject named = server.store("File").first("FileName", id);
            if (named != null) {
                id = Store.text(named.get("BizId"));
            }
        }
        byte[] bytes = server.uploadedFile(id);
        if (bytes == null) {
            throw new ApiError(404, "NotFound", "请求的资源不存在");
        }
        JsonObject meta = server.store("File").get(id);
        String type = meta != null && Store.has(meta, "ContentType") ? Store.text(meta.get("ContentType"))
                : "application/octet-stream";
        return new BackendServer.Raw(bytes, type);
    }

    /** Play signatures for the comma-separated ids: the URL of the stored media, or of the uploaded file. */
    private JsonElement playSigns(Call c, String ids) throws ApiError {
        if (ids == null) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject media = server.store("Vod").first("FileId", id.trim());
            JsonObject sign = new JsonObject();
            sign.addProperty("Url", media != null && Store.has(media, "Url") ? Store.text(media.get("Url"))
                    : server.host() + "ClientFile/File/Client/V1/GetFile?File=" + id.trim());
            sign.addProperty("Sign", BackendServer.sha256Hex(id.trim() + c.userId + server.newId()).substring(0, 32));
            sign.addProperty("SubAppId", media != null && Store.has(media, "SubAppId") ? Store.text(media.get("SubAppId")) : "0");
            list.add(sign);
        }
        return list;
    }

    /** GetCode: a one-time code for the signed-in user, kept in store "GetCode". */
    private String oneTimeCode(Call c) {
        JsonObject code = new JsonObject();
        code.addProperty("UserId", c.userId);
        code.addProperty("Code", BackendServer.sha256Hex(c.userId + ":" + server.newId() + ":" + System.nanoTime())
                .substring(0, 24));
        server.store("GetCode").put(code);
        return Store.text(code.get("Code"));
    }

    /** ModifyPassword / PinValidModifyPassword: SM2 bodies, kept as received (see Accounts). */
    private JsonElement passwordChange(Call c) throws ApiError {
        if (c.request.body == null || c.request.body.trim().isEmpty()) {
            throw new ApiError("MissingParameter", "缺少参数错误。");
        }
        JsonObject change = stamp(c, new JsonObject());
        change.addProperty("Ciphertext", c.request.body);
        return new JsonPrimitive(server.store("PasswordChange").put(change));
    }

    /** Create/ModifyPersonalCommitBooks: a list of books (or one) for a report, replacing the report's list. */
    private JsonElement commitBooks(Call c) {
        JsonElement body = c.body();
        List<JsonObject> books = new ArrayList<>();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                books.add(e.getAsJsonObject());
            }
        } else if (body != null && body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            JsonArray inner = null;
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    inner = e.getValue().getAsJsonArray();
                }
            }
            if (inner == null) {
                books.add(o);
            } else {
                for (JsonElement e : inner) {
                    JsonObject book = e.getAsJsonObject().deepCopy();
                    if (o.has("ReportId") && !book.has("ReportId")) {
                        book.add("ReportId", o.get("ReportId"));
                    }
                    books.add(book);
                }
            }
        }
        Set<String> reports = new LinkedHashSet<>();
        for (JsonObject book : books) {
            reports.add(Store.text(book.get("ReportId")));
        }
        for (String report : reports) {
            for (JsonObject old : server.store("PersonalCommitBook").find("ReportId", report)) {
                if (c.userId.equals(Store.text(old.get("UserId")))) {
                    server.store("PersonalCommitBook").remove(Store.text(old.get("BizId")));
                }
            }
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject book : books) {
            ids.add(server.store("PersonalCommitBook").put(stamp(c, book)));
        }
        return new JsonPrimitive(String.join(",", ids));
    }
}
