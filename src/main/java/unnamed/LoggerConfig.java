/*
 * Holds the reader log's settings as plain public fields filled through the nested Builder; each
 * setter writes one field and returns the same builder so calls chain, and build hands back the
 * filled object.
 */
package unnamed;

/**
 * Settings of the reader's log, made with its Builder (ReaderApplication).
 */
public class LoggerConfig {
    public int mode;
    public String publicKey;
    public String cacheDir;
    public String logDir;
    public String processName;
    public int consoleLevel;
    public boolean consoleEnabled;

    public static class Builder {
        /**
         * The builder owns one config from the start, so build returns that same object rather
         * than a copy, and a setter called after build still changes it.
         */
        public final LoggerConfig config = new LoggerConfig();

        public Builder setMode(int mode) {
            config.mode = mode;
            return this;
        }

        public Builder setPublicKey(String publicKey) {
            config.publicKey = publicKey;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            config.cacheDir = cacheDir;
            return this;
        }

        public Builder setLogDir(String logDir) {
            config.logDir = logDir;
            return this;
        }

        public Builder setProcessName(String processName) {
            config.processName = processName;
            return this;
        }

        public Builder setConsoleLevel(int consoleLevel) {
            config.consoleLevel = consoleLevel;
            return this;
        }

        public Builder setConsoleEnabled(boolean consoleEnabled) {
            config.consoleEnabled = consoleEnabled;
            return this;
        }

        public LoggerConfig build() {
            return config;
        }
    }
}
