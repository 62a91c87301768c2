/*
 * Holds the last media item played as a numeric id, a name, a progress value and an int type code,
 * all behind plain accessors.
 */
package com.tencent.zx.api.dto.academy;

public class LastAudioVideoBean {
    /**
     * Kept as a long although the example is written in quotes, so an id that arrives as text must
     * be converted before setChoiceVideoId.
     */
    private long ChoiceVideoId;//示例值:"1231"
    private String ChoiceVideoName;//示例值:"示例虫洞的影音"
    private long ProgressBar;//示例值:"100"
    private int Type;//示例值:"2"

    public long getChoiceVideoId() {

        return ChoiceVideoId;
    }

    public  String getChoiceVideoName(){
        return ChoiceVideoName;
    }

    public long getProgressBar() {
        return ProgressBar;
    }

    public int getType() {
        return Type;
    }

    public void setChoiceVideoId(long choiceVideoId) {
        ChoiceVideoId = choiceVideoId;
    }

    public void setChoiceVideoName(String choiceVideoName) {
        ChoiceVideoName = choiceVideoName;
    }

    public void setProgressBar(long progressBar) {
        ProgressBar = progressBar;
    }

    public void setType(int type) {
        Type = type;
    }
}
