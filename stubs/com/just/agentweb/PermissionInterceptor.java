// Stand-in for AgentWeb (com.just.agentweb, not served): may refuse a page's permission request (true = refuse).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
