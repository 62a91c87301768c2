package unnamed;

/**
 * A failure the reader reports to its server (ExceptionReporter): its kind (e.g. bookstand_open,
 * a book that would not open), the message, when, the account, and the address involved.
 */
public class ExceptionRecord {
    public String type;
    public String exception;
    public long time;
    public String uid;
    public String url;
    public String downloadUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
