/*
 * Holds one set of statistics for an execution: frame number, fps, quality, size, time, bitrate
 * and speed. It has getters and a string form, and merge folds later updates into an existing
 * instance.
 */
package unnamed;

public class Statistics {
    public long executionId;
    public int videoFrameNumber;
    public float videoFps;
    public float videoQuality;
    public long size;
    public int time;
    public double bitrate;
    public double speed;

    public Statistics() {
        // merge never copies zeros in, so each field stays 0 until an update supplies a positive
        // value.
        this.executionId = 0L;
        this.videoFrameNumber = 0;
        this.videoFps = 0.0F;
        this.videoQuality = 0.0F;
        this.size = 0L;
        this.time = 0;
        this.bitrate = 0.0D;
        this.speed = 0.0D;
    }

    public double getBitrate() {
        return this.bitrate;
    }

    public long getExecutionId() {
        return this.executionId;
    }

    public long getSize() {
        return this.size;
    }

    public double getSpeed() {
        return this.speed;
    }

    public int getTime() {
        return this.time;
    }

    public float getVideoFps() {
        return this.videoFps;
    }

    public int getVideoFrameNumber() {
        return this.videoFrameNumber;
    }

    public float getVideoQuality() {
        return this.videoQuality;
    }

    public void merge(Statistics statistics) {
        if (statistics != null) {
            // executionId is copied unconditionally, but every other field is copied only when the
            // incoming value is positive, so a partial update with zeros keeps the earlier values.
            // Example: size 1000 and time 0 merged with size 0 and time 500 gives size 1000 and
            // time 500. A null argument changes nothing.
            this.executionId = statistics.getExecutionId();
            if (statistics.getVideoFrameNumber() > 0) {
                this.videoFrameNumber = statistics.getVideoFrameNumber();
            }

            if (statistics.getVideoFps() > 0.0F) {
                this.videoFps = statistics.getVideoFps();
            }

            if (statistics.getVideoQuality() > 0.0F) {
                this.videoQuality = statistics.getVideoQuality();
            }

            if (statistics.getSize() > 0L) {
                this.size = statistics.getSize();
            }

            if (statistics.getTime() > 0) {
                this.time = statistics.getTime();
            }

            if (statistics.getBitrate() > 0.0D) {
                this.bitrate = statistics.getBitrate();
            }

            if (statistics.getSpeed() > 0.0D) {
                this.speed = statistics.getSpeed();
            }

        }
    }

    @Override
    public String toString() {
        return "Statistics{executionId=" + this.executionId + ", videoFrameNumber=" + this.videoFrameNumber + ", videoFps=" + this.videoFps + ", videoQuality=" + this.videoQuality + ", size=" + this.size + ", time=" + this.time + ", bitrate=" + this.bitrate + ", speed=" + this.speed + '}';
    }

    /**
     * Sets all eight fields directly, with no positivity check.
     */
    public Statistics(long executionId, int videoFrameNumber, float videoFps, float videoQuality, long size, int time, double bitrate, double speed) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }
}
