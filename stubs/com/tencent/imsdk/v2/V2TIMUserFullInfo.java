// Stand-in for the Tencent IM SDK (not served): a user's full profile. For setSelfInfo only the
// fields whose setters were called are changed.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    String selfSignature;
    int gender;
    int role;
    int level;
    long birthday;
    int allowType = V2TIM_FRIEND_NEED_CONFIRM;
    Map<String, byte[]> customInfo = new HashMap<>();
    final Set<String> modified = new HashSet<>();

    public String getSelfSignature() { return selfSignature; }
    public int getGender() { return gender; }
    public int getRole() { return role; }
    public int getLevel() { return level; }
    public long getBirthday() { return birthday; }
    public int getAllowType() { return allowType; }
    public Map<String, byte[]> getCustomInfo() { return customInfo; }

    public void setNickname(String nickName) { this.nickName = nickName; modified.add("nick"); }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; modified.add("face"); }
    public void setSelfSignature(String s) { this.selfSignature = s; modified.add("sign"); }
    public void setGender(int gender) { this.gender = gender; modified.add("gender"); }
    public void setRole(int role) { this.role = role; modified.add("role"); }
    public void setLevel(int level) { this.level = level; modified.add("level"); }
    public void setBirthday(long birthday) { this.birthday = birthday; modified.add("birthday"); }
    public void setAllowType(int allowType) { this.allowType = allowType; modified.add("allow"); }
    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = customInfo; modified.add("custom"); }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.selfSignature = selfSignature;
        c.gender = gender;
        c.role = role;
        c.level = level;
        c.birthday = birthday;
        c.allowType = allowType;
        c.customInfo = new HashMap<>(customInfo);
        return c;
    }

    /** Applies the fields set on {@code changes} to this stored profile. */
    void apply(V2TIMUserFullInfo changes) {
        Set<String> m = changes.modified;
        if (m.contains("nick")) nickName = changes.nickName;
        if (m.contains("face")) faceUrl = changes.faceUrl;
        if (m.contains("sign")) selfSignature = changes.selfSignature;
        if (m.contains("gender")) gender = changes.gender;
        if (m.contains("role")) role = changes.role;
        if (m.contains("level")) level = changes.level;
        if (m.contains("birthday")) birthday = changes.birthday;
        if (m.contains("allow")) allowType = changes.allowType;
        if (m.contains("custom") && changes.customInfo != null) customInfo.putAll(changes.customInfo);
    }
}
