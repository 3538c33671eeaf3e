package com.bratetix.tbs;

import android.content.Intent;
import android.provider.MediaStore;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Answer to the storage permission asked for a page's file input: granted opens the picker (with
 * the camera offered when a photo file was prepared), with request code 0 that
 * WebView.onActivityResult reads; refused answers the page with no file.
 */
class PermissionResultConsumer implements Consumer<Boolean> {
    final WebView webView;

    PermissionResultConsumer(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void accept(Boolean granted) {
        // A grant without an activity falls through and is answered like a refusal, with no file.
        if (granted && webView.activity != null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            // The chooser gets no title.
            Intent chooser = Intent.createChooser(pick, null);
            if (webView.cameraUri != null) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, webView.cameraUri);
                // The camera appears as an extra choice next to the picker and writes its photo to
                // cameraUri.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            // Request code 0 is the one onActivityResult matches.
            webView.activity.startActivityForResult(chooser, 0);
            return;
        }
        // Both pending callbacks are answered and cleared, so the page's input does not wait
        // forever.
        if (webView.uploadMessageAboveL != null) {
            webView.uploadMessageAboveL.onReceiveValue(null);
            webView.uploadMessageAboveL = null;
        }
        if (webView.uploadMessage != null) {
            webView.uploadMessage.onReceiveValue(null);
            webView.uploadMessage = null;
        }
    }
}
