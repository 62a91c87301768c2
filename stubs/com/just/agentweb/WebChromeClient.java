// Stand-in for AgentWeb (com.just.agentweb, not served): the WebChromeClient an app gives AgentWeb; it sits in
// the chrome chain after the middlewares and before AgentWeb's own handling (full-screen video, permissions).
package com.just.agentweb;

public class WebChromeClient extends MiddlewareWebChromeBase {
}
