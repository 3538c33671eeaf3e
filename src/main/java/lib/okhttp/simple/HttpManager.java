/*
 * Wraps one shared OkHttpClient for GET, POST and download calls, with cookies kept in an
 * app-private SharedPreferences store. init must run once before any request, since the static
 * client stays null until then. Most calls derive a per-call client with newBuilder plus a network
 * interceptor tied to the caller's HttpCallback; these derived clients share the base client's
 * connection pool and cookie jar. Async replies go through ApiCallback or FormApiCallback, which
 * use isApiSuccess and handleLoginExpired to report an api_code of 505 on EventBus. Subclasses can
 * adjust every GET and POST through onPrepareRequest and onPrepareParams.
 */
package lib.okhttp.simple;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import lib.okhttp.ProgressListener;
import lib.okhttp.ProgressRequestBody;
import lib.okhttp.cookie.SharedPrefsCookieStore;

/**
 * 对okhttp的封装
 * 适用于简单的请求
 */
public class HttpManager {
    /**
     * Package-visible so the callback classes log under the same tag.
     */
    static final String TAG = "tag_http";
    private static HttpManager instance;
    private static OkHttpClient client;
    /**
     * Static and package-visible, assigned in init; it lives outside any one instance, like the
     * client.
     */
    static SharedPrefsCookieStore cookieStore;

    /**
     * Creates a new instance on every call until some instance's init has set the static client;
     * after that the same instance is returned.
     */
    public synchronized static HttpManager getInstance() {
        if (instance == null || client == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 初始化
     * @param context
     */
    public void init(Context context){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect 5 s, read 15 s, and write 5 * 60 * 1000 = 300000 ms, so slow request-body writes
        // such as file uploads may run up to five minutes.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(15 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS);

        // Backed by the app-private preferences file okhttp_cookie.
        cookieStore = new SharedPrefsCookieStore(context.getSharedPreferences("okhttp_cookie", Context.MODE_PRIVATE));
        builder.cookieJar(new CookieJarImpl(this));

        client = builder.build();
    }

    /**
     * The hook runs before params are applied. Null params become an empty RequestParam, so
     * onPrepareParams always runs.
     */
    private Request buildGetRequest(String url, RequestParam params) {
        Request.Builder builder = new Request.Builder();

        onPrepareRequest(builder);

        if(params == null){
            params = new RequestParam();
        }
        if (params != null) {
            onPrepareParams(params);
            ArrayList<RequestParam.ParamKV> kvs = params.getParams();
            for (RequestParam.ParamKV kv : kvs) {
                url += kv.getKey() + '=' + kv.getValue() + '&';
            }

            url.substring(0, url.length() - 1);
        }
        builder.get().url(url);
        Log.d(TAG, url);
        return builder.build();
    }

    private Request buildPostRequest(String url, RequestParam params,
                                     ProgressListener listener) {
        Request.Builder builder = new Request.Builder();

        onPrepareRequest(builder);

        if(params == null){
            params = new RequestParam();
        }
        if (params != null) {
            onPrepareParams(params);
            ArrayList<RequestParam.ParamKV> kvs = params.getParams();
            // Any param gives a multipart form body; with none, an empty FormBody is sent. Either
            // way ProgressRequestBody wraps it so the listener sees upload progress.
            if(kvs.size() > 0){
                MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
                multiBuilder.setType(MultipartBody.FORM);

                // only used for logging; the request goes to the plain url
                String logUrl = url;
                for (RequestParam.ParamKV kv : kvs) {
                    if (kv.getTag() == RequestParam.ParamKV.TAG_TEXT) {
                        multiBuilder.addFormDataPart(kv.getKey(),kv.getValue());
                        logUrl += kv.getKey() + '=' + kv.getValue() + '&';


                    }else if(kv.getTag() == RequestParam.ParamKV.TAG_FILE){
                        // The null media type leaves the file part without a Content-Type; the
                        // part is named after the file's name.
                        RequestBody body = RequestBody.create(null, kv.getFile());

                        multiBuilder.addFormDataPart(kv.getKey(),kv.getFile().getName(),body);
                        logUrl += kv.getKey() +'=' + kv.getFile().getName() + '&';
                    }
                }
                builder.post(new ProgressRequestBody(multiBuilder.build(),listener)).url(url);
                // The request url was fixed on the line above, so this reassignment affects only
                // the log line below.
                url = logUrl;
            }else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                builder.post(new ProgressRequestBody(formBuilder.build(),listener)).url(url);
            }
        }else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            builder.post(new ProgressRequestBody(formBuilder.build(),listener)).url(url);
        }


        Log.d(TAG, url);

        return builder.build();
    }

    public void getAsync(String url, RequestParam params, HttpCallback callback) {
        RequestInterceptor interceptor = new RequestInterceptor(this,callback);
        // Each GET gets its own derived client so the interceptor is bound to this callback alone.
        OkHttpClient callClient = this.client.newBuilder().addNetworkInterceptor(interceptor).build();
        Request request = buildGetRequest(url, params);

        callClient.newCall(request).enqueue(new ApiCallback(this, callback));
    }
    public void postAsync(String url, RequestParam params, HttpCallback callback){
        UploadProgressListener upListener = new UploadProgressListener(this,callback);
        Request request = buildPostRequest(url, params,upListener);
        // Uses the base client directly; progress comes from the listener inside the request body,
        // not from an interceptor.
        client.newCall(request).enqueue(new FormApiCallback(this, callback));
    }

    /**
     * Empty by default; runs on every GET and POST request builder before the url and body are
     * set.
     */
    protected void onPrepareRequest(Request.Builder builder) {
    }

    protected void onPrepareParams(RequestParam params) {
    }

    /**
     * Only an api_code of 505 counts as failure. Unparsable JSON or a missing code (optInt gives
     * 0) counts as success, e.g. {"api_code":505} gives false and "<html>" gives true.
     */
    boolean isApiSuccess(String json) {
        try {
            JSONObject o = new JSONObject(json);
            int code = o.optInt("api_code");
            if(code == 505){
                //session 失效
                return false;
            }
        } catch (JSONException e) {

        }
        return true;
    }

    final void handleLoginExpired( String json) {
        String api_msg = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            api_msg = jsonObject.optString("api_msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Subscribers receive a raw Map with reason login_code_505 and msg set to api_msg, or ""
        // when the body is not JSON or has no api_msg.
        Map map = new HashMap<>();
        map.put("reason","login_code_505");
        map.put("msg",api_msg);
        EventBus.getDefault().post(map);
    }

    /**
     * Blocks the calling thread. On IOException it logs and returns null without calling the
     * callback; a returned Response must be closed by the caller.
     */
    public Response postSync(String url, RequestParam params,HttpCallback callback) {
        try {
            SyncProgressListener syncProgressListener = new SyncProgressListener(this,callback);
            Request request = buildPostRequest(url, params,syncProgressListener);
            return client.newCall(request).execute();
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            return null;
        }
    }

    /**
     * Blocking GET built like getAsync but with SyncInterceptor; returns null on IOException.
     */
    public Response getSync(String url, RequestParam params,HttpCallback callback) {
        try {

            SyncInterceptor interceptor = new SyncInterceptor(this,callback);
            OkHttpClient callClient = this.client.newBuilder().addNetworkInterceptor(interceptor).build();
            Request request = buildGetRequest(url, params);
            return callClient.newCall(request).execute();
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            return null;
        }
    }



    /**
     * Skips onPrepareRequest and the param hooks; the url is used as given, and DownloadCallback
     * receives filePath.
     */
    public void downloadAsync(String url, final String filePath, HttpCallback callback) {
        DownloadInterceptor networkInterceptor = new DownloadInterceptor(this,callback);
        OkHttpClient callClient = this.client.newBuilder().addNetworkInterceptor(networkInterceptor).build();
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);
        Request request = builder.build();
        callClient.newCall(request).enqueue(new DownloadCallback(this,callback, filePath));
    }

    /**
     * Blocking download that returns true only after the body is written to filePath and
     * onSuccess(filePath) has run. Any IOException, including a non-2xx reply, goes to onFailure
     * and returns false.
     */
    public boolean downloadFile(String url, String filePath, HttpCallback callback) {
        FileDownloadInterceptor interceptor = new FileDownloadInterceptor(this,callback);
        OkHttpClient callClient = this.client.newBuilder().addNetworkInterceptor(interceptor).build();
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);
        Request request = builder.build();
        Call call = null;
        try {
            call = callClient.newCall(request);
            // A non-success response code is reported as a failure and nothing is written.
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response.code());
            }
            InputStream inputStream = response.body().byteStream();
            File file = new File(filePath);
            File fileParent = file.getParentFile();
            // Creates missing parent directories so the FileOutputStream below can open the path.
            if (!fileParent.exists()) fileParent.mkdirs();
            FileOutputStream fs = new FileOutputStream(file.getPath());
            int k =0;
            while((k = inputStream.read()) != -1){
                fs.write(k);
            }
            fs.close();
            if (inputStream != null) {
                inputStream.close();
            }

            Log.d(TAG, "load done");
            if (callback != null) {
                callback.onSuccess( filePath);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
            if (callback != null) {
                callback.onFailure(new CallMessage(call), e);
            }
            return false;
        }
    }

    /**
     * Returns an unstarted Call, so the caller chooses whether to execute, enqueue or cancel it;
     * no request hooks are applied.
     */
    public Call prepareGetCall(String url, HttpCallback callback) {
        CallInterceptor interceptor = new CallInterceptor(this,callback);
        OkHttpClient callClient = this.client.newBuilder().addNetworkInterceptor(interceptor).build();
        Request.Builder builder = new Request.Builder();
        builder.get().url(url);
        Log.d(TAG, url);
        Request request = builder.build();
        return callClient.newCall(request);
    }
}
