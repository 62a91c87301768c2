// Stand-in for the app's backend (not served): the data the server starts with, only what the
// start needs. Tests add their own with server.store("<Resource>").put(json).
//
// The seeded user (README): member "Li Ming", mobile 13800000001, password Reader@2024, account
// (government-user sign-in) liming. The SMS code is issued per request: read it with
// server.lastSmsCode("13800000001"). Sign-in bodies are SM2 ciphertext this server cannot read
// (see Accounts), so the password is kept as the account's record and not checked.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Seed {

    static final String USER_ID = "10001";
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "Reader@2024";
    static final String ACCOUNT = "liming";

    /** Permission codes the screens test for; all granted to the seeded user. */
    private static final String[] PERMISSIONS = {"1038", "1041", "1043", "1047", "1056", "1060"};

    private Seed() {
    }

    static void load(BackendServer server) {
        JsonObject user = new JsonObject();
        user.addProperty("BizId", USER_ID);
        user.addProperty("UserId", USER_ID);
        user.addProperty("UserName", "Li Ming");
        user.addProperty("Account", ACCOUNT);
        user.addProperty("MobileNumber", MOBILE);
        user.addProperty("Password", PASSWORD);
        user.addProperty("ChangeStatus", 1);
        user.addProperty("Status", 1);
        user.addProperty("Gender", 1);
        user.addProperty("HeadImg", "");
        user.addProperty("Location", "Beijing");
        user.addProperty("Province", "Beijing");
        user.addProperty("MemberType", "1");
        user.addProperty("IdentityCategory", 1);
        JsonArray permissions = new JsonArray();
        for (String code : PERMISSIONS) {
            permissions.add(code);
        }
        user.add("Permissions", permissions);
        server.store("CppccMember").put(user);

        // System switches: 1001 e-books, 1002 audio, 1003 video, 1004 reading site; Status 0 = open.
        String[][] configs = {{"1001", "电子书"}, {"1002", "音频"}, {"1003", "视频"}, {"1004", "光明阅读"}};
        for (String[] c : configs) {
            JsonObject config = new JsonObject();
            config.addProperty("BizId", c[0]);
            config.addProperty("Title", c[1]);
            config.addProperty("Status", 0);
            config.addProperty("Tip", "该功能暂未开放");
            server.store("SystemConfig").put(config);
        }
        config(server, "TECHNICAL_SERVICE_TELEPHONE", "010-55501234", "技术服务电话");
        config(server, "GROUP_REFRESH_TIME", "60", "群动态刷新间隔（秒）");

        // The installed version, so the start shows no update dialog; tests add a newer one.
        JsonObject version = new JsonObject();
        version.addProperty("VersionNo", "3.0.9");
        version.addProperty("Terminal", 1);
        version.addProperty("ForcedUpdate", 0);
        version.addProperty("VersionIntro", "");
        version.addProperty("PackageUrl", "");
        version.addProperty("PackageSize", "0");
        version.addProperty("VersionMd5", "");
        server.store("Version").put(version);
    }

    private static void config(BackendServer server, String code, String value, String description) {
        JsonObject config = new JsonObject();
        config.addProperty("ConfigCode", code);
        config.addProperty("ConfigValue", value);
        config.addProperty("ConfigDescription", description);
        server.store("Config").put(config);
    }
}
