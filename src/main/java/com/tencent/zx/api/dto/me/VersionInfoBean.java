/*
 * Holds one release's details: version number and intro, creation time, package URL and size, an
 * MD5 string and a forced-update flag, each with plain accessors.
 */
package com.tencent.zx.api.dto.me;

public class VersionInfoBean {

    /**
     * VersionNo is a String, so comparing versions needs parsing; plain string order puts "1.10"
     * before "1.9".
     */
    private String VersionNo;
    private String VersionIntro;
    private String CreateTime;
    private String PackageUrl;
    /**
     * PackageSize is a String, so any size comparison or arithmetic needs parsing first.
     */
    private String PackageSize;
    private String VersionMd5;
    /**
     * ForcedUpdate is an int that reads 0 until set, and this class attaches no meaning to any of
     * its values.
     */
    private int ForcedUpdate; //强制升级

    public String getCreateTime() {
        return CreateTime;
    }

    public int getForcedUpdate() {
        return ForcedUpdate;
    }

    public String getPackageSize() {
        return PackageSize;
    }

    public String getPackageUrl() {
        return PackageUrl;
    }

    public String getVersionIntro() {
        return VersionIntro;
    }

    public String getVersionMd5() {
        return VersionMd5;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setForcedUpdate(int forcedUpdate) {
        ForcedUpdate = forcedUpdate;
    }

    public void setPackageSize(String packageSize) {
        PackageSize = packageSize;
    }

    public void setPackageUrl(String packageUrl) {
        PackageUrl = packageUrl;
    }

    public void setVersionIntro(String versionIntro) {
        VersionIntro = versionIntro;
    }

    public void setVersionMd5(String versionMd5) {
        VersionMd5 = versionMd5;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }
}
