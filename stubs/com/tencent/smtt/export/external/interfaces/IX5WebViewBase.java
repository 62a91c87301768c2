// Stand-in for the X5 (TBS) web engine SDK (not served): the web view base types.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebViewBase {

    class HitTestResult {
        private final String data;

        public HitTestResult(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }
}
