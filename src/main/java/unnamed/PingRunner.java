package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingRunner {
    /**
     * Never cleared, so a second ping() on the same runner appends to earlier output.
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
        // Runs on the caller's thread before the background task starts.
        callback.onStart("PING " + host + "\n");
        PingTask task = new PingTask();
        task.execute(host);
    }

    public class PingTask extends AsyncTask<String, Void, Integer> {
        public PingTask() {}

        @Override
        public Integer doInBackground(String... strings) {
            // Stays -1 if exec or waitFor throws, which onPostExecute treats as failure.
            int exitValue = -1;
            // host is passed as a single argument so it cannot add further options
            String[] pingCmd = {"ping", "-c", "3", strings[0]};
            try {
                Runtime r = Runtime.getRuntime();
                Process p = r.exec(pingCmd);
                // Output is read only after the process has exited.
                exitValue = p.waitFor();
                InputStream is = p.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = br.readLine()) != null) {
                    output.append(line + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return exitValue;
        }

        @Override
        public void onPostExecute(final Integer status) {
            // Success needs both exit code 0 and some output. Otherwise the callback gets the raw
            // status with fixed failure text.
            if (status == 0 && !TextUtils.isEmpty(output.toString())) {
                callback.onResult(status, output.toString());
            } else {
                callback.onResult(status, "失败\n");
            }
        }
    }
}
