// Stand-in for the Tencent map search SDK (not served): base of the search answers.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message;
}
