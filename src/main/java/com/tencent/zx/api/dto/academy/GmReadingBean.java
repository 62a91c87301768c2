/*
 * Carries one media entry as a name, a URL, a progress value and an int type code, each set and
 * read through plain accessors that do no checks.
 */
package com.tencent.zx.api.dto.academy;

public class GmReadingBean {
    private String ChoiceVideoName;
    private String ChoiceVideoUrl;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long ProgressBar;
    private int Type;

    public String getChoiceVideoName() {
        return ChoiceVideoName;
    }

    public String getChoiceVideoUrl() {
        return ChoiceVideoUrl;
    }

    public long getProgressBar() {
        return ProgressBar;
    }

    public int getType() {
        return Type;
    }

    public void setChoiceVideoName(String choiceVideoName) {
        ChoiceVideoName = choiceVideoName;
    }

    public void setChoiceVideoUrl(String choiceVideoUrl) {
        ChoiceVideoUrl = choiceVideoUrl;
    }

    public void setProgressBar(long progressBar) {
        ProgressBar = progressBar;
    }

    public void setType(int type) {
        Type = type;
    }
}
