package unnamed;

/** A statistics view (com.qq.reader.statistics.hook.view) that reports its exposure again on request. */
public interface ExposureAware {
    void refreshExposure();
}
