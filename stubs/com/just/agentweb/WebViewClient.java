// Stand-in for AgentWeb (com.just.agentweb, not served): the WebViewClient an app gives AgentWeb; it sits in
// the client chain after the middlewares and before AgentWeb's own DefaultWebClient.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
