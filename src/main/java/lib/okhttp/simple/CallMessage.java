package lib.okhttp.simple;

import okhttp3.Call;

/**
 * What a callback is told about the call it answers.
 */
public class CallMessage {
    /**
     * Full URL of the request, query included; "" when the call was never made.
     */
    public String requestUrl = "";

    public CallMessage(Call call) {
        if (call != null) {
            // With no call, requestUrl stays "" rather than null.
            requestUrl = call.request().url().toString();
        }
    }
}
