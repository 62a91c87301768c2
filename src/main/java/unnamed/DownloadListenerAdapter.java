/*
 * Gives every DownloadCallback method an empty body, so subclasses override only the events they
 * need.
 */
package unnamed;

import java.io.File;

public abstract class DownloadListenerAdapter implements DownloadCallback {

    @Override
    public void cancel() {

    }

    @Override
    public void done(File file) {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void error(Exception exc) {
    }

    @Override
    public void start() {

    }
}
