/*
 * Drives the chat's and the profile's media screens under Robolectric and checks what each screen
 * hands back. Helpers seed MediaStore rows and write matching JPEG files, grant storage
 * permission, open a signed-in chat through AppDriver and tap grid cells. Each test then goes
 * through a screen as a user would and asserts on its result code, result extras, toasts and the
 * pixels of the returned file. Most tests set app.current so that AppDriver's clicks and text
 * lookups act on the screen just built.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.activities.ActivityRegistry;
import com.bratetix.commonapp.module.message.chat.ChatActivity;
import com.bratetix.commonapp.module.message.chat.PicReviewCountItem;
import com.bratetix.commonapp.widget.activity.imagecrop.ImageCropActivity;
import com.bratetix.commonapp.widget.activity.largepic.LargePicActivity;
import com.bratetix.commonapp.widget.activity.largepic.PicItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The media screens the chat and the profile open: image and video pickers, crop, large picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: real pixels (one sandbox, one API stand-in)
public class MediaScreensTest {

    /** A row put into Robolectric's MediaStore (under a folder of shared storage); returns the row's file path. */
    static String media(Uri table, String folder, String name, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        // The provider assigns the file path itself, so the path is read back from the DATA column
        // of the new row instead of being built from folder and name.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Only the inserted row matches its own Uri, so moving to the first row reads that
            // row.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Writes a width x height JPEG at the path, as a camera leaves it. */
    static String picture(String path, int width, int height) throws Exception {
        File file = new File(path);
        // The MediaStore path can point into a folder that does not exist yet, and
        // FileOutputStream would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is never drawn on; these tests only use its size and the fact that a
            // decodable file exists at the path.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    static void allowStorage() {
        // Granted up front so the pickers load the gallery without the permission request that the
        // denial test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A signed-in user's chat screen with another user. */
    static Activity chat(AppDriver app, String mobile) {
        // The peer's mobile keeps digits 1 to 9 of the caller's and ends in 9, so 13700000401
        // gives 13700000409, a different user from the one signed in next.
        String peer = String.valueOf(app.api.store.newUser("1" + mobile.substring(1, 10) + "9", "x", "peer").get("id"));
        Sessions.signedIn(app.api, mobile, "me");
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        chat.putExtra("USERID", peer);
        // Stored as app.current so that later app.click calls find their views on this chat
        // screen.
        return app.current = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
    }

    static void tapCell(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // findViewHolderForAdapterPosition gives null for a cell that has not been laid out, so
        // the position must be on screen; idle then lets the click's work finish.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
        AppDriver.idle();
    }

    @Test
    public void imagePickerFromChatListsFoldersAndReturnsTheChoiceWithinTheLimit() throws Exception {
        AppDriver app = new AppDriver();
        // The provider is registered before media() inserts rows, since the resolver needs it to
        // store them.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        picture(media(images, "DCIM/Camera", "a.jpg", "image/jpeg"), 40, 30);
        picture(media(images, "DCIM/Camera", "b.jpg", "image/jpeg"), 40, 30);
        String shot = picture(media(images, "Pictures/Screenshots", "c.jpg", "image/jpeg"), 40, 30);
        // This is why the grid is awaited at 3 rather than 4 items: this row has no file on disk.
        media(images, "Pictures/Screenshots", "deleted.jpg", "image/jpeg"); // a row whose file is gone
        allowStorage();
        chat(app, "13700000401");
        app.click(R.id.iv_choose);
        Activity picker = app.until(MultiImagePickActivity.class, 5000);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The done button shows zero chosen out of the chat's limit of one.
        assertTrue(app.texts().containsAll(Arrays.asList("完成(0/1)", "所有图片", "阅后即焚")));

        app.click(R.id.tv_folder); // folders: all, Camera, Screenshots (the gone file counts nowhere)
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, folders.getAdapter().getCount());
        int screenshots = 1; // folders follow the newest picture, and the three may be added in two seconds
        while (!"Screenshots".equals(((PFolder) folders.getAdapter().getItem(screenshots)).name)) screenshots++;
        folders.performItemClick(null, screenshots, screenshots);
        AppDriver.idle();
        // Only c.jpg lives under Pictures/Screenshots, so the filtered grid holds one cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(app.texts().contains("Screenshots"));
        // Chooses shot, the only picture in Screenshots.
        tapCell(picker, 0);
        app.click(R.id.tv_folder);
        // Back to the all-pictures folder at index 0.
        folders.performItemClick(null, 0, 0);
        AppDriver.idle();
        // Taps whichever of the first two cells is not shot, so the refused tap really is a
        // second, different picture.
        tapCell(picker, ((MultiImagePickActivity) picker).gridImages.get(0).path.equals(shot) ? 1 : 0); // the chat allows one picture: a second one is not taken
        assertTrue(app.texts().contains("完成(1/1)"));
        ((CheckBox) picker.findViewById(R.id.cb_review_once)).setChecked(true);
        app.click(R.id.tv_ok);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Only shot comes back, which shows that the refused second tap left the choice unchanged.
        assertEquals(Collections.singletonList(shot), result.getStringArrayListExtra("PICS"));
        assertTrue(result.getBooleanExtra("isreviewonce", false));
    }

    @Test
    public void videoPickerReturnsTheChosenVideos() throws Exception {
        AppDriver app = new AppDriver();
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // The file only has to exist at the row's path; its bytes are a JPEG, not a video.
        String clip = picture(media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "clip.mp4", "video/mp4"), 8, 8);
        allowStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiVideoPickActivity.class);
        intent.putExtra("COUNT", 1); // as the chat asks
        // An empty list means nothing is chosen in advance.
        intent.putExtra("VIDEOS", new ArrayList<String>());
        intent.putExtra("from", "chat");
        Activity picker = app.current = Robolectric.buildActivity(MultiVideoPickActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // The grid fills asynchronously, so the test waits for the single clip before it taps.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        tapCell(picker, 0);
        app.click(R.id.tv_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Collections.singletonList(clip), shadowOf(picker).getResultIntent().getStringArrayListExtra("VIDEOS"));
    }

    @Test
    public void pickerWithoutStoragePermissionSaysWhyAndListsNothing() {
        AppDriver app = new AppDriver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImagePickActivity.class);
        intent.putExtra("PICS", new ArrayList<String>());
        // allowStorage is not called, so the picker has to ask for permission when it starts.
        Activity picker = app.current = Robolectric.buildActivity(MultiImagePickActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Every requested permission is answered as denied, as when a user refuses the dialog.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        waitFor(() -> "您未通过读写权限，无法显示本地图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }

    @Test
    public void cropReturnsASquareOfTheAvatarPictureAndClosesWithoutAPicture() throws Exception {
        AppDriver app = new AppDriver();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        // The photo is 400 x 300 and red, with its left 100 columns blue, so the colours show
        // where the crop lands.
        Bitmap painted = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        painted.eraseColor(Color.RED);
        Canvas canvas = new Canvas(painted);
        canvas.clipRect(0, 0, 100, 300); // a blue band on the left
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            painted.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class);
        intent.putExtra("PICPATH", photo.getPath()); // as the profile step starts it
        intent.putExtra("TYPE", 0);
        Activity crop = app.current = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // Confirming without any drag crops the default square.
        app.click(R.id.tv_ok);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Decoding only the bounds reads the size without loading the pixels.
        BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("PICPATH"), size);
        assertEquals(240, size.outWidth); // 80% of the short side
        assertEquals(240, size.outHeight);
        // Centred, the 240-pixel square spans x 80 to 320 and y 30 to 270 of the photo.
        Bitmap square = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("PICPATH"));
        // Square x 5 is photo x 85, inside the blue band that ends at 100; the loose thresholds
        // absorb JPEG colour drift.
        assertTrue(Color.blue(square.getPixel(5, 120)) > 200 && Color.red(square.getPixel(5, 120)) < 60); // the centred square starts at x 80
        // Square x 120 is photo x 200, well inside the red.
        assertTrue(Color.red(square.getPixel(120, 120)) > 200 && Color.blue(square.getPixel(120, 120)) < 60);

        intent.removeExtra("PICPATH"); // no picture came back from the album
        // Without PICPATH the screen finishes during setup, before any click, with no result and a
        // toast.
        Activity unreadable = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        assertTrue(unreadable.isFinishing());
        assertNull(shadowOf(unreadable).getResultIntent());
        assertEquals("图片无法读取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void largePictureShowsTheChatPictureAndUsesOneOfItsViews() throws Exception {
        AppDriver app = new AppDriver();
        // Collects, in order, the reviewCount of every PicReviewCountItem the app sends, into
        // seen.
        AppDriver.Heard<PicReviewCountItem> chat = new AppDriver.Heard<>(PicReviewCountItem.class, item -> item.reviewCount); // what the large picture tells the chat
        // Written under the app's own files folder, so no storage permission is needed.
        String path = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "chat.jpg").getPath(), 60, 40);
        Activity host = chat(app, "13700000411");
        PicItem item = new PicItem(); // as the chat's picture row builds it
        item.thum = path;
        item.large = path;
        PicReviewCountItem count = new PicReviewCountItem();
        count.reviewCount = 2;
        count.itemPosition = 5;
        Intent intent = new Intent();
        intent.putExtra("PICPATH", item);
        intent.putExtra("reviewcount", count);
        // Starts the large picture from the chat by its registry name, as the chat's picture row
        // would.
        ActivityRegistry.createActivity("LARGEPICACTIVITY").startActivity(host, intent);
        Activity large = app.until(LargePicActivity.class, 5000);
        ImageView pic = large.findViewById(R.id.iv_pic);
        waitFor(() -> pic.getDrawable() != null);
        // Opened with a count of 2, the screen reports 1 back, meaning one view is used up.
        assertEquals(Collections.singletonList(1), chat.seen);
        // A tap on the picture closes the screen.
        app.click(R.id.iv_pic);
        assertTrue(large.isFinishing());

        intent.putExtra("PICPATH", new PicItem()); // nothing to show: closes at once
        // A PicItem with no thumbnail or large path makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(LargePicActivity.class, intent).setup().get().isFinishing());
        // The screen that closed at once sends no new count, so seen still holds only the first
        // one.
        assertEquals(1, chat.seen.size());
    }
}
