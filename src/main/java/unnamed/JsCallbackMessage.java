package unnamed;

/** A script callback a page asked for: the function's name and its arguments (message 90004). */
public class JsCallbackMessage {
    public String callbackName;
    public String params;

    public String getCallbackName() {
        return callbackName;
    }

    public String getParams() {
        return params;
    }
}
