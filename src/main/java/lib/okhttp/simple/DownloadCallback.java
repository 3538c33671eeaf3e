/*
 * Receives the answer of a download. A status outside 2xx is turned into an IOException, the body
 * is copied to filePath (parent folders created first), and every IOException goes through
 * onFailure. The callback therefore hears either onFailure or onSuccess(filePath), not both.
 */
package lib.okhttp.simple;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a download (downloadAsync, HttpUtil.getAsyncWithTag): the body is saved to filePath,
 * then the callback gets onSuccess(filePath); a failed or refused download gets onFailure.
 */
public class DownloadCallback implements Callback {
    final String logTag;
    final HttpCallback callback;
    final String filePath;

    DownloadCallback(HttpManager httpManager, HttpCallback callback, String filePath) {
        // This constructor logs under HttpManager.TAG.
        this(HttpManager.TAG, callback, filePath);
    }

    protected DownloadCallback(String logTag, HttpCallback callback, String filePath) {
        this.logTag = logTag;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException ioe) {
        // The failure is logged even when there is no callback to tell.
        Log.e(logTag, ioe.toString(), ioe);
        if (callback != null) {
            callback.onFailure(new CallMessage(call), ioe);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                // Refused answers take the same path as I/O errors; the message carries the status
                // code and the URL.
                throw new IOException("HTTP " + response.code() + " " + call.request().url());
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            // If mkdirs fails, the FileOutputStream below throws and the download goes to
            // onFailure.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream is = response.body().byteStream();
            // Opened without append, so an existing file is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] bs = new byte[8192];
                int len;
                while ((len = is.read(bs)) != -1) {
                    fos.write(bs, 0, len);
                }
            } finally {
                // Both streams are closed even when the copy throws.
                fos.close();
                is.close();
            }
        } catch (IOException e) {
            onFailure(call, e);
            // The return keeps onSuccess from following a failure.
            return;
        }
        // Success is reported only after the file is closed.
        Log.d(logTag, "load done " + filePath);
        if (callback != null) {
            callback.onSuccess(filePath);
        }
    }
}
