/*
 * Runs the system ping command three times against one host on an AsyncTask and passes the
 * collected output to a callback. ping() calls onStart, swaps in a new output buffer, then starts
 * a PingTask that binds to that buffer when constructed. The task appends stdout lines in the
 * background and reports on the main thread. Exit code 0 with non-empty output yields the text;
 * anything else yields a failure message.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingRunner {
    /**
     * Output of the most recent ping() on this runner.
     */
    public StringBuffer output = new StringBuffer();
    public String host;
    public PingCallback callback;

    public PingRunner(String host, PingCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    /**
     * 执行ping命令
     */
    public void ping() {
        callback.onStart("PING " + host + "\n");
        // Must come before the task is built, because PingTask takes its buffer at construction,
        // so each run writes to its own buffer.
        output = new StringBuffer();
        PingTask task = new PingTask();
        task.execute(host);
    }

    public class PingTask extends AsyncTask<String, Void, Integer> {
        /**
         * The initializer reads the outer output field at construction, not when the task runs.
         */
        private final StringBuffer buffer = output;

        public PingTask() {}

        @Override
        public Integer doInBackground(String... strings) {
            // Stays -1 if exec or waitFor throws, which sends onPostExecute to the failure branch.
            int exitValue = -1;
            // host is passed as a single argument so it cannot add further options
            String[] pingCmd = {"ping", "-c", "3", strings[0]};
            Process p = null;
            BufferedReader br = null;
            try {
                Runtime r = Runtime.getRuntime();
                p = r.exec(pingCmd);
                // The exit code is taken before stdout is read.
                exitValue = p.waitFor();
                InputStream is = p.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = br.readLine()) != null) {
                    buffer.append(line + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even after an exception: closes the reader and all three process streams,
                // then destroys the process.
                StreamCopyUtils.closeQuietly(br);
                if (p != null) {
                    StreamCopyUtils.closeQuietly(p.getInputStream());
                    StreamCopyUtils.closeQuietly(p.getErrorStream());
                    StreamCopyUtils.closeQuietly(p.getOutputStream());
                    p.destroy();
                }
            }
            return exitValue;
        }

        @Override
        public void onPostExecute(final Integer status) {
            // Exit code 0 with empty output is still reported as failure.
            if (status == 0 && !TextUtils.isEmpty(buffer.toString())) {
                callback.onResult(status, buffer.toString());
            } else {
                callback.onResult(status, "失败\n");
            }
        }
    }
}
