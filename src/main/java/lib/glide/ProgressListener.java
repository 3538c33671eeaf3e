/*
 * Default listener whose onProgress ignores every update; subclasses override it.
 */
package lib.glide;

public class ProgressListener {
    public void onProgress(long bytesRead, long contentLength, boolean done){}
}
