/*
 * Lets the user pick up to maxCount local videos from a three-column grid and returns their paths
 * to the caller under "VIDEOS". onSetupContent passes resultPaths, read from the intent, to
 * setInitialPaths, so both fields refer to one list. After the storage permission result arrives,
 * loader 0 queries MediaStore newest first, and onLoadFinished builds allVideos, the folder list
 * and the preselection. showVideos is what the adapter displays: every video, or after a folder
 * pick through VideoFolderListener, only those whose path contains that folder's path. Tapping a
 * cell toggles its selection and keeps selectedVideos, resultPaths and the done label in step.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.util.BitmapCache;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.commonbase.widget.view.MyRecyclerView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;
import lib.util.ListUtil;

public class MultiVideoPickActivity extends BaseTitleActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * These are the ids onCreateLoader accepts; id 1 needs a Bundle that holds "path".
     */
    private static final int LOADER_ALL_VIDEOS = 0; // 加载所有媒体文件
    private static final int LOADER_FOLDER_VIDEOS = 1; // 只加载某个文件夹下的视频
    /**
     * Column order matters: paths, names and dates are read through PROJECTION[0], [1] and [2],
     * and results are sorted by [2] descending.
     */
    private final String[] PROJECTION = new String[]{
            MediaStore.Video.Media.DATA, // 文件路径
            MediaStore.Video.Media.DISPLAY_NAME, // 文件名称
            MediaStore.Video.Media.DATE_ADDED, // 存储时间
            MediaStore.Video.Media._ID,
    };
    /**
     * Upper limit on selections, replaced by the "COUNT" extra when one is given.
     */
    private int maxCount = 9;

    /**
     * resultPaths gains and loses paths as cells are toggled, and since it is the same list as
     * initialPaths, onLoadFinished matches against it to preselect videos.
     */
    private ArrayList<String> initialPaths;
    private ArrayList<String> resultPaths;

    private ImageView backButton;
    private TextView okText;
    TextView folderText;
    TextView timeText;

    MyRecyclerView recyclerView;
    View bottomView;

    private RxPermissions rxPermissions;

    /**
     * folders[0] is the all-videos entry, whose path and name are allFolderName; later entries are
     * the parent directories of loaded videos.
     */
    ArrayList<VFolder> folders;
    ArrayList<Video> allVideos;

    /**
     * onLoadFinished and filterByFolder fill this list in place, and the adapter was constructed
     * with this same list object.
     */
    ArrayList<Video> showVideos;
    private VideoAdapter adapter;

    private VideoFolderPopup folderPopup;
    private String allFolderName;

    /**
     * Maps an index in initialPaths to the loaded video with that path, so preselected videos can
     * be added to selectedVideos in the caller's order once the cursor has been read.
     */
    private HashMap<Integer, Video> preselectedVideos;
    /**
     * Created lazily by addSelected; while it is null, getSelectedCount reports 0.
     */
    private ArrayList<Video> selectedVideos;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multivideopick);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // onInitViews must already have assigned these views, or these calls throw a
        // NullPointerException.
        backButton.setOnClickListener(this);
        okText.setOnClickListener(this);
        folderText.setOnClickListener(this);
        recyclerView.addOnScrollListener(new VideoScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_folder:
                showFolderPopup();
                break;
            // The extra is attached even when it is empty; an empty or null list reports
            // RESULT_CANCELED, and anything else reports RESULT_OK.
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("VIDEOS", resultPaths);
                if(ListUtil.isEmptyOrNull(resultPaths)){
                    setResult(RESULT_CANCELED,intent);
                }else{
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    private void showFolderPopup() {
        // The popup does not open before any video has produced a folder.
        if (getFolders() == null || getFolders().size() == 0) {
            return;
        }
        if (folderPopup == null) {
            folderPopup = new VideoFolderPopup(this);
            folderPopup.setFolders(folders);
            folderPopup.setOnFolderSelectedListener(new VideoFolderListener(this));

        }
        // 显示在底部控件的上方
        int size = folders.size();
        // Height is 40dp per row, capped at seven rows: 3 folders give 120dp and 12 folders give
        // 280dp, converted to pixels.
        if (size > 7) {
            size = 7;
        }


        int displayHeight = DisplayUtil.dip2px(size * 40, this);
        folderPopup.setHeight(displayHeight);
        // The negative offset moves the popup up by its own height plus folderText's height.
        int offsetY = -(displayHeight + folderText.getHeight());
        folderPopup.show(folderText, 0, offsetY);
    }

    private ArrayList<VFolder> getFolders() {
        return folders;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        okText = findViewById(R.id.tv_ok);
        folderText = findViewById(R.id.tv_folder);
        timeText = findViewById(R.id.tv_time);
        recyclerView = findViewById(R.id.rv_photos);
        bottomView = findViewById(R.id.bottomview);
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        allFolderName = getResources().getString(R.string.MultiPick_txt_5);
        // This passes the very list read in onHandleIntent, so initialPaths and resultPaths see
        // each other's edits.
        setInitialPaths(resultPaths);
        initRecyclerView();
        timeText.setVisibility(View.INVISIBLE);
        // Loading begins in VideoPermissionObserver once the permission result arrives.
        requestPermission();
    }

    private void initRecyclerView() {
        folders = new ArrayList<>();
        allVideos = new ArrayList<>();
        showVideos = new ArrayList<>();

        preselectedVideos = new HashMap<>();

        adapter = new VideoAdapter(this, showVideos);
        // Three columns; afterBindViewHolder makes each cell a third of the screen width tall.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

    }

    private HashMap<Integer, VideoClickListener> clickListeners;

    private void requestPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Both storage permissions are requested together, and RxPermissions emits a single
        // Boolean that is true only when all of them are granted.
        String[] per = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        rxPermissions.request(per).subscribe(new VideoPermissionObserver(this));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stays at 9 unless the caller passed "COUNT".
        maxCount = intent.getIntExtra("COUNT", maxCount);
        // Without "VIDEOS" the picker starts from an empty list.
        resultPaths = intent.getStringArrayListExtra("VIDEOS");
        if (resultPaths == null) {
            resultPaths = new ArrayList<>();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Id 0 loads every external video, newest first by date added.
        if (id == LOADER_ALL_VIDEOS) {
            return new CursorLoader(this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    null,
                    null,
                    PROJECTION[2] + " DESC");
        } else if (id == LOADER_FOLDER_VIDEOS) {
            // Id 1 keeps any path that contains the "path" argument, so args must be non-null; for
            // example, a path of Movies becomes the pattern %Movies%.
            return new CursorLoader(this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    PROJECTION[0] + " like ?",
                    new String[]{"%" + args.getString("path") + "%"},
                    PROJECTION[2] + " DESC");
        }

        // Any other id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the current lists unchanged and only refreshes the done
        // label below.
        if (data != null && data.getCount() > 0) {
            allVideos.clear();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                File file = new File(path);
                // Rows whose file is missing on disk are skipped, so they are added to no list and
                // counted in no folder.
                if (file.exists()) {

                    String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[2]));

                    // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds; for
                    // example, 5 becomes 5000.
                    Video video = new Video(path, name, dateTime * 1000);
                    allVideos.add(video);

                    // Every initial path equal to this video's path marks the video selected and
                    // records it under that path's index, so a path listed twice puts the video
                    // under both indexes.
                    if (initialPaths != null && initialPaths.size() != 0) {
                        for (int i = 0; i < initialPaths.size(); i++) {
                            String initial = initialPaths.get(i);
                            if (initial.equals(video.path)) {
                                video.selected = true;

                                preselectedVideos.put(i, video);
                            }
                        }
                    }

                    File parentFile = file.getParentFile();
                    // The first kept row creates the all-videos entry at index 0, with this video
                    // as its cover and a count of 1; each later row adds one to that count.
                    if (folders.size() == 0) {
                        VFolder allFolder = new VFolder();
                        allFolder.path = allFolder.name = allFolderName;
                        allFolder.cover = video;
                        allFolder.isselected = true;
                        allFolder.count = 1;

                        folders.add(allFolder);
                    } else {
                        folders.get(0).count++;// 默认所有视频的数量
                    }
                    // A probe holding only the parent path is looked up with contains and indexOf,
                    // so a match depends on VFolder's equality. A match adds one to that folder's
                    // count; otherwise the probe becomes a new entry with this video as its cover.
                    VFolder folder = new VFolder();
                    folder.path = parentFile.getAbsolutePath();
                    if (folders.contains(folder)) {
                        folders.get(folders.indexOf(folder)).count++;
                    } else {
                        folder.name = parentFile.getName();
                        folder.cover = video;
                        folder.isselected = false;
                        folders.add(folder);
                    }

                }
            } while (data.moveToNext());

            // Adds the preselected videos in initialPaths order; addSelected ignores repeats, so a
            // video recorded under two indexes is counted once.
            if (initialPaths != null && initialPaths.size() != 0) {
                for (int i = 0; i < initialPaths.size(); i++) {
                    Video picked = preselectedVideos.get(i);
                    if (picked != null) {
                        addSelected(picked);
                    }
                }
            }
            // Listeners cached by position are dropped before the list is refilled, so no cell
            // keeps a listener bound to a video that was at that position before.
            showVideos.clear();
            clearClickListeners();
            showVideos.addAll(allVideos);
            adapter.notifyDataSetChanged();
        }

        // The label shows the selected count over the maximum, for example (2/9).
        okText.setText("完成(" + getSelectedCount() + "/" + maxCount + ")");
        if (folders == null || folders.size() == 0) {
            return;
        }
        // After each load, the label and the selection go back to the all-videos entry.
        folderText.setText(folders.get(0).name);
        folders.get(0).isselected = true;// 默认选中全部

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    @Override
    protected void onDestroy() {
        if (folderPopup != null) {
            folderPopup.destroy();
        }
        clearClickListeners();
        super.onDestroy();
    }

    private void clearClickListeners() {
        if (clickListeners != null) {
            clickListeners.clear();
        }
    }

    /**
     * Static entry point that VideoFolderListener uses to reach the private showFolder.
     */
    static void selectFolder(MultiVideoPickActivity activity, VFolder folder) {
        activity.showFolder(folder);
    }

    private void showFolder(VFolder folder) {
        filterByFolder(folder.path);
    }

    private void filterByFolder(String folderPath) {
        showVideos.clear();

        clearClickListeners();

        // The all entry is recognised because its path equals allFolderName. Other folders keep
        // each video whose path contains the folder path as a substring, so a folder /x/cam also
        // keeps videos under /x/camera.
        if (folderPath.equals(allFolderName)) {
            showVideos.addAll(allVideos);
        } else {
            for (Video video : allVideos) {
                if (video.path.contains(folderPath)) {
                    showVideos.add(video);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class VideoAdapter extends BaseRecyclerAdapter<GridViewHolder, Video> {

        public VideoAdapter(Context context, ArrayList<Video> mData) {
            super(context, mData);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_grid, parent, false);
        }

        @Override
        @NonNull
        protected GridViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new GridViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(GridViewHolder holder, int position) {
            Video video = getItem(position);
            // Sets the cell height to a third of the screen width, which makes cells roughly
            // square in the three-column grid; a width of 1080px gives 360px.
            holder.itemView.getLayoutParams().height = DisplayUtil.getDisplayMetrics(getContext()).widthPixels / 3;
            // Glide decodes at 200x200, center-cropped and without animation, and caches the
            // source data on disk.
            RequestBuilder<Drawable> drequest = Glide.with(getContext()).load(video.path)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            drequest.into(holder.photoImage);

            // A selected video shows the checked icon and the transView overlay; an unselected one
            // shows the unchecked icon and no overlay.
            if (video.selected) {
                holder.switchImage.setImageBitmap(BitmapCache.getInstance(getApplication()).getBitmap(R.drawable.multi_check_on));
                holder.transView.setVisibility(View.VISIBLE);
            } else {
                holder.switchImage.setImageBitmap(BitmapCache.getInstance(getApplication()).getBitmap(R.drawable.multi_check_no));
                holder.transView.setVisibility(View.GONE);
            }
            // Both views get the same cached listener for this position, so a tap on either
            // toggles the same video.
            holder.photoImage.setOnClickListener(getClickListener(position, video));
            holder.checkLayout.setOnClickListener(getClickListener(position, video));
        }

    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public ImageView switchImage;
        public RelativeLayout checkLayout;
        public View transView;


        public GridViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            switchImage = itemView.findViewById(R.id.iv_switch);
            checkLayout = itemView.findViewById(R.id.checkRL);
            transView = itemView.findViewById(R.id.v_trans);
        }
    }

    /**
     * Keeps selectedVideos free of duplicates, with contains relying on Video's equality.
     */
    private void addSelected(Video img) {
        if (selectedVideos == null) {
            selectedVideos = new ArrayList<>();
        }
        if (selectedVideos.contains(img)) {
            return;
        }
        selectedVideos.add(img);
    }

    private void removeSelected(Video img) {
        // Nothing can be removed before the first selection creates the list.
        if (selectedVideos == null) {
            return;
        }
        if (selectedVideos.contains(img)) {
            selectedVideos.remove(img);
        }
    }

    private void setInitialPaths(ArrayList<String> paths) {
        initialPaths = paths;
    }

    private int getSelectedCount() {
        if (selectedVideos == null) {
            return 0;
        }
        return selectedVideos.size();
    }

    /**
     * Returns the cached listener for this position if one exists; the cache is cleared whenever
     * the list is refilled.
     */
    private VideoClickListener getClickListener(int position, Video video) {
        if (clickListeners == null) {
            clickListeners = new HashMap<>();
        }
        VideoClickListener listener = clickListeners.get(position);
        if (listener == null) {
            listener = new VideoClickListener(video);
            clickListeners.put(position, listener);
        }
        return listener;
    }

    /**
     * Bound to one Video at creation; getClickListener hands out one per position.
     */
    private class VideoClickListener implements View.OnClickListener {

        private Video video;

        public VideoClickListener(Video video) {
            this.video = video;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.checkRL:
                case R.id.iv_photo:
                    // Deselecting always goes through: it clears the flag, drops the video and its
                    // path, and updates the label.
                    if (video.selected) {
                        video.selected = false;
                        removeSelected(video);
                        resultPaths.remove(video.path);
                        okText.setText("完成(" + getSelectedCount() + "/" + maxCount + ")");
                    } else {

                        // At the limit a new selection is ignored; with maxCount 9 and 9 videos
                        // selected, tapping an unselected cell changes nothing.
                        if (getSelectedCount() >= maxCount) {
                            return;
                        }

                        video.selected = true;
                        addSelected(video);
                        resultPaths.add(video.path);
                        okText.setText("完成(" + getSelectedCount() + "/" + maxCount + ")");
                    }

                    // Redraws the whole grid so the tapped cell's check icon and overlay follow
                    // the new flag.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
