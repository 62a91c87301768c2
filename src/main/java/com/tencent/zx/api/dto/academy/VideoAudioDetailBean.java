/*
 * Holds the detail record for one audio or video item: ids, name, author, introduction, cover,
 * audio and source-file URLs, a transcoding result, a creation time, an episode count and a type
 * code. The accessors only store and return, so every value keeps the form it was set with.
 */
package com.tencent.zx.api.dto.academy;

public class VideoAudioDetailBean {
    private String AudioUrl;//示例值:"http://......."
    private String Author;
    private String BizId;
    private String ClassifyId;//"BfG5M2ImHw6k"
    private String CoverUrl;//"3FHlsJN8sW3ys5jN"
    /**
     * The example shows digits only, with no separators, unlike the hyphenated times in
     * MusemDetailBean.
     */
    private String CreateTime;//"20200627"
    private String FileId;
    private String Introduction;
    private String Name;
    private String Psign;//"http:\/\/......."
    private String SourceFileUrl;//影音源文件
    private String SubAppId;//"自定义"
    /**
     * Here TranscodeResult is a single string, not a list of definition and URL pairs as in
     * MusemDetailBean, so any structure inside it is left to the caller.
     */
    private String TranscodeResult;
    /**
     * A boxed Integer that starts null. int t = getType() throws NullPointerException if setType
     * was never called or was given null.
     */
    private Integer Type;


    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getAuthor() {
        return Author;
    }

    public String getBizId() {
        return BizId;
    }

    public String getClassifyId() {
        return ClassifyId;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getEpisodeCount() {
        return EpisodeCount;
    }

    /**
     * Declared between the getters, but as a primitive int it still starts at 0, so an unset count
     * and a count of zero look the same.
     */
    private int EpisodeCount;

    public String getFileId() {
        return FileId;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getName() {
        return Name;
    }

    public String getPsign() {
        return Psign;
    }

    public String getSourceFileUrl() {
        return SourceFileUrl;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public String getTranscodeResult() {
        return TranscodeResult;
    }

    public Integer getType() {
        return Type;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setClassifyId(String classifyId) {
        ClassifyId = classifyId;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEpisodeCount(int episodeCount) {
        EpisodeCount = episodeCount;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPsign(String psign) {
        Psign = psign;
    }

    public void setSourceFileUrl(String sourceFileUrl) {
        SourceFileUrl = sourceFileUrl;
    }

    public void setSubAppId(String subAppId) {
        SubAppId = subAppId;
    }

    public void setTranscodeResult(String transcodeResult) {
        TranscodeResult = transcodeResult;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
