package com.bratetix.commonapp.util;

import lib.okhttp.simple.CallMessage;
import okhttp3.Response;

/**
 * Result of a blocking request: the response (its body not yet read) and, for getSync, the call.
 */
public class ExecuteResponse {
    /**
     * The caller must close this response after reading its body.
     */
    private Response response;
    /**
     * Left null for requests other than getSync.
     */
    private CallMessage call;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public CallMessage getCall() {
        return call;
    }

    public void setCall(CallMessage call) {
        this.call = call;
    }
}
