/*
 * Holds a speech-to-text response, with its payload nested under a Response object. Both classes
 * are Serializable, so instances can be written with Java serialization. Field names are
 * capitalised, and renaming them changes the names that any name-based serializer reads or writes.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

public class AudioToTextBean implements Serializable {

    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean response) {
        Response = response;
    }

    public static class ResponseBean implements Serializable {

        /**
         * AudioDuration and WordSize are plain ints, so they read 0 until set.
         */
        private int AudioDuration;
        private String RequestId;
        /**
         * WordList is typed Object, so callers must inspect or cast it themselves; no structure is
         * imposed here.
         */
        private Object WordList;
        private int WordSize;
        private String Result;

        public int getAudioDuration() {
            return AudioDuration;
        }

        public void setAudioDuration(int audioDuration) {
            AudioDuration = audioDuration;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }

        public Object getWordList() {
            return WordList;
        }

        public void setWordList(Object wordList) {
            WordList = wordList;
        }

        public int getWordSize() {
            return WordSize;
        }

        public void setWordSize(int wordSize) {
            WordSize = wordSize;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String result) {
            Result = result;
        }
    }

}
