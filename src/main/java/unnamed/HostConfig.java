/*
 * Holds the base host names and service URLs as public static fields, filled once by a static
 * initializer that reads FeatureFlags when the class is first loaded. Mode two is checked first,
 * then mode one, then mode three, and the first mode that holds sets every field in one branch.
 * Flag changes after class loading are not seen, and since the fields are not final, other code
 * reads them directly and can also overwrite them.
 */
package unnamed;

public class HostConfig {
    /**
     * Bare host names with no scheme or trailing slash; selectUrl and detailUrl are built from
     * selectHost and detailHost rather than written out.
     */
    public static String selectHost;
    public static String minervaHost;
    public static String detailHost;
    /**
     * Host variants with a 6 suffix, assigned next to their plain counterparts in every branch.
     */
    public static String select6Host;
    public static String minervaHost6;
    public static String detailHost6;
    /**
     * Base URLs; each branch gives every one of them a trailing slash except mGameUrl.
     */
    public static String solomoUrl;
    public static String newAdrUrl;
    public static String wxdlUrl;
    public static String androidTgwUrl;
    public static String bookCommonUrl;
    public static String bookShelfUrl;
    public static String mobileWebUrl;
    public static String cloudNoteUrl;
    public static String csUrl;
    public static String supportUrl;
    public static String zxAutoCmpUrl;
    public static String zxSearchUrl;
    public static String commonTgwUrl;
    public static String recentBookUrl;
    public static String gameUrl;
    public static String newLogUrl;
    public static String audioBookUrl;
    /**
     * Given the same value as commonTgwUrl in all three branches.
     */
    public static String commonTgwBackupUrl;
    public static String cartoonUrl;
    /**
     * Set without a trailing slash in all three branches, so paths joined onto it need their own
     * leading slash.
     */
    public static String mGameUrl;
    public static String recUrl;
    public static String jubaoUrl;
    public static String oaAqUrl;
    public static String feedbackLogUrl;
    /**
     * Derived from the host fields inside each branch instead of being a literal.
     */
    public static String selectUrl;
    public static String detailUrl;
    public static String appLogUrl;
    public static String tagIndexUrl;

    static {
        // Because mode two is tested first, its values win when several flags are true at once. If
        // no flag is true, nothing is assigned and every field stays null.
        if (FeatureFlags.isModeTwo()) {
            selectHost = "pick.lab.example";
            minervaHost = "testgate.service.example";
            detailHost = "testinfo.service.example";
            select6Host = "testpick6.service.example";
            minervaHost6 = "testgate6.service.example";
            detailHost6 = "testinfo6.service.example";
            // 模式2 接口
            solomoUrl = "https://testhome.service.example/";
            newAdrUrl = "https://testapi.service.example/";
            wxdlUrl = "http://testdownload.service.example/";
            androidTgwUrl = "https://testmobile.service.example/";
            bookCommonUrl = "https://testshared.service.example/";
            bookShelfUrl = "https://testlibrary.service.example/";
            mobileWebUrl = "https://testmobile.service.example/";
            cloudNoteUrl = "http://testmemo.service.example/";
            csUrl = "http://testportal.service.example/";
            // supportUrl is the one URL that has an identical value in all three branches.
            supportUrl = "http://help.service.example/";
            zxAutoCmpUrl = "http://testsuggest.service.example/";
            zxSearchUrl = "https://testfind.service.example/";
            commonTgwUrl = "https://testhub.service.example/";
            recentBookUrl = "http://testhistory.service.example/";
            gameUrl = "http://testplay.service.example/";
            newLogUrl = "https://testtrace.service.example/";
            audioBookUrl = "https://testaudio.partner.example/";
            commonTgwBackupUrl = "https://testhub.service.example/";
            cartoonUrl = "http://testcomics.service.example/";
            mGameUrl = "https://testarcade.service.example";
            recUrl = "http://testdigest.service.example/";
            jubaoUrl = "https://testreport.corp.example/";
            oaAqUrl = "https://testsafety.corp.example/";
            feedbackLogUrl = "https://testuploads.storage.example/";
            // These concatenations must stay after selectHost and detailHost are assigned, since
            // they read the fields at that moment; a host still null would produce a URL
            // containing the text null.
            selectUrl = "https://" + selectHost + "/";
            detailUrl = "https://" + detailHost + "/";
            appLogUrl = "http://telemetry.lab.example/";
            tagIndexUrl = "https://testlabels.service.example/";
        } else if (FeatureFlags.isModeOne()) {
            selectHost = "pick.service.example";
            minervaHost = "gate.service.example";
            detailHost = "info.service.example";
            select6Host = "pick6.service.example";
            minervaHost6 = "gate6.service.example";
            detailHost6 = "info6.service.example";
            // 模式1 接口
            solomoUrl = "https://home.service.example/";
            newAdrUrl = "https://api.service.example/";
            wxdlUrl = "http://download.service.example/";
            androidTgwUrl = "https://mobile.service.example/";
            bookCommonUrl = "https://shared.service.example/";
            bookShelfUrl = "https://library.service.example/";
            mobileWebUrl = "http://web.service.example/";
            cloudNoteUrl = "http://memo.service.example/";
            csUrl = "http://portal.service.example/";
            supportUrl = "http://help.service.example/";
            zxAutoCmpUrl = "http://suggest.service.example/";
            zxSearchUrl = "https://find.service.example/";
            commonTgwUrl = "https://hub.service.example/";
            recentBookUrl = "http://history.service.example/";
            gameUrl = "http://play.service.example/";
            newLogUrl = "https://trace.service.example/";
            audioBookUrl = "https://audio.partner.example/";
            commonTgwBackupUrl = "https://hub.service.example/";
            cartoonUrl = "http://comics.service.example/";
            mGameUrl = "https://arcade.service.example";
            recUrl = "http://digest.service.example/";
            jubaoUrl = "https://report.corp.example/";
            oaAqUrl = "https://safety.corp.example/";
            feedbackLogUrl = "https://uploads.storage.example/";
            selectUrl = "https://" + selectHost + "/";
            detailUrl = "https://" + detailHost + "/";
            appLogUrl = "https://telemetry.service.example/";
            tagIndexUrl = "https://labels.service.example/";
        } else if (FeatureFlags.isModeThree()) {
            selectHost = "stagepick.service.example";
            minervaHost = "stagegate.service.example";
            detailHost = "stageinfo.service.example";
            select6Host = "stagepick.service.example";
            minervaHost6 = "stagegate6.service.example";
            detailHost6 = "stageinfo6.service.example";
            // 模式3 接口
            solomoUrl = "https://stagehome.service.example/";
            newAdrUrl = "https://stageapi.service.example/";
            // From here on, mode three reuses mode one's values for many URLs and gives its own
            // staged values only to some, such as commonTgwUrl, cartoonUrl and recUrl.
            wxdlUrl = "http://download.service.example/";
            androidTgwUrl = "https://stagemobile.service.example/";
            bookCommonUrl = "https://stageshared.service.example/";
            bookShelfUrl = "https://stagelibrary.service.example/";
            mobileWebUrl = "http://web.service.example/";
            cloudNoteUrl = "http://memo.service.example/";
            csUrl = "http://portal.service.example/";
            supportUrl = "http://help.service.example/";
            zxAutoCmpUrl = "http://suggest.service.example/";
            zxSearchUrl = "https://find.service.example/";
            commonTgwUrl = "https://stagehub.service.example/";
            recentBookUrl = "http://history.service.example/";
            gameUrl = "http://play.service.example/";
            newLogUrl = "https://trace.service.example/";
            audioBookUrl = "https://audio.partner.example/";
            commonTgwBackupUrl = "https://stagehub.service.example/";
            cartoonUrl = "http://stagecomics.service.example/";
            mGameUrl = "https://arcade.service.example";
            recUrl = "http://stagedigest.service.example/";
            jubaoUrl = "https://report.corp.example/";
            oaAqUrl = "https://safety.corp.example/";
            feedbackLogUrl = "https://uploads.storage.example/";
            selectUrl = "https://" + selectHost + "/";
            detailUrl = "https://" + detailHost + "/";
            appLogUrl = "https://telemetry.service.example/";
            tagIndexUrl = "https://labels.service.example/";
        }
    }
}
