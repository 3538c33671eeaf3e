/*
 * Shows a three-column grid of device images read from the MediaStore, lets the user tick images
 * up to a cap, and returns the chosen file paths. Launch extras supply the cap, paths picked
 * earlier and a source tag. When a cursor load finishes, onLoadFinished builds the full image list
 * and a folder list headed by an all-images entry, and restores the earlier picks. Taps on a cell
 * go through cached per-position ItemClickListener objects into toggleSelection, which keeps each
 * Image's selected flag, selectedImages and picPaths in step and refreshes the OK button's count.
 * Picking a folder from the popup refilters the grid from allImages, and OK returns picPaths with
 * the review-once flag.
 */
package com.bratetix.commonapp.widget.activity.multipick;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.util.BitmapCache;
import com.bratetix.commonbase.adapter.base.BaseBannerAdapter;
import com.bratetix.commonbase.banner.BaseRecyclerAdapter;
import com.bratetix.commonbase.widget.view.MyRecyclerView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.GridLayoutManager;
import lib.util.DisplayUtil;
import lib.util.ListUtil;
import lib.viewpager.banner.adapter.BannerHolder;

public class MultiImagePickActivity extends BaseTitleActivity implements LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener {

    /**
     * Passed as the COUNT extra to turn off the selection cap; toggleSelection and updateOkText
     * test for it explicitly.
     */
    public static final int MAX_UNLIMITED = -1;

    /**
     * Loader ids handled by onCreateLoader: one loader queries every image, the other only images
     * whose path matches a folder.
     */
    private static final int LOADER_ALL = 0;
    private static final int LOADER_FOLDER = 1;
    private ImageView backButton;
    private TextView okButton;
    private CheckBox reviewOnceBox;
    /**
     * Keyed by each path's index in initialPicks rather than by cursor order, so restored picks
     * can be added back in their original order.
     */
    private HashMap<Integer, Image> selectedIndexMap;
    /**
     * Cache of click listeners keyed by adapter position; cleared whenever the grid contents
     * change, because a cached listener keeps the Image it was built with.
     */
    private HashMap<Integer, ItemClickListener> itemListeners;
    /**
     * Paths of the currently ticked images, in tap order; this list is returned under the PICS
     * result extra.
     */
    private ArrayList<String> picPaths;
    /**
     * Set to the same list object as picPaths in onInitData, so it is not a separate snapshot of
     * the launch extra.
     */
    private ArrayList<String> initialPicks;
    private RxPermissions permissionHelper;
    private GridAdapter gridAdapter;
    private PreviewAdapter previewAdapter;
    private FolderPopup folderPopup;
    private String allFolderName;

    TextView timeText;
    TextView folderText;
    MyRecyclerView photoList;
    View bottomView;

    /**
     * The column order matters: other code reads the columns by index, with 0 as the file path, 1
     * as the display name and 2 as the add date used for sorting.
     */
    private final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    ArrayList<Image> allImages;
    ArrayList<PFolder> folders;
    ArrayList<Image> gridImages;
    private ArrayList<Image> selectedImages;

    /**
     * Default cap, used when the launch intent has no COUNT extra.
     */
    private int maxCount = 9;
    private boolean fromPublish;
    private String fromSource;///用于标记是从聊天页面点击进来
    boolean isReviewOnce = false;/////是否阅后即焚

    private void exitPage() {
        finish();
    }

    private void clearItemListeners() {
        if (itemListeners != null) {
            itemListeners.clear();
        }
    }

    private ArrayList<PFolder> getFolders() {
        return folders;
    }

    private int getSelectedCount() {
        if (selectedImages == null) {
            return 0;
        }
        return selectedImages.size();
    }

    private void resetSelection() {
    }

    private void resetGrid() {
    }

    private void initGrid() {
        folders = new ArrayList<>();
        allImages = new ArrayList<>();
        gridImages = new ArrayList<>();
        selectedIndexMap = new HashMap<>();
        gridAdapter = new GridAdapter(this, gridImages);
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(gridAdapter);
    }

    private void requestPermissions() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(MultiImagePickActivity.this);
        }

        String[] p = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionHelper.request(p).subscribe(new ImagePermissionObserver(MultiImagePickActivity.this));
    }

    /**
     * With a cap of 9 and 3 picks the label reads 完成(3/9); with MAX_UNLIMITED it reads 完成(3).
     */
    private void updateOkText() {
        if (maxCount == MAX_UNLIMITED) {
            okButton.setText("完成(" + getSelectedCount() + ")");
        } else {
            okButton.setText("完成(" + getSelectedCount() + "/" + maxCount + ")");
        }
    }

    /**
     * The popup is built once and then reused, so a later change to the folder list reaches it
     * only through the shared list reference.
     */
    private void showFolderPopup() {
        if (folders == null || folders.size() == 0) {
            return;
        }
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this);
            folderPopup.setFolders(folders);
            folderPopup.setFolderListener(new ImageFolderListener(this));
        }
        // The height is capped at seven 40dp rows: 12 folders give 280dp, 3 folders give 120dp.
        int size = folders.size();
        int count = 7;
        if (size < 7) {
            count = size;
        }
        int p_h = DisplayUtil.dip2px(count * 40, this);//每项40高
        folderPopup.setPopupHeight(p_h);
        // Passes a negative y offset equal to the popup height plus the label height, placing the
        // popup relative to the folder label.
        folderPopup.show(folderText, 0, -(p_h + folderText.getHeight()));
    }

    /**
     * Static entry point for the folder listener, which holds the activity and calls this to apply
     * the chosen folder.
     */
    static void selectFolder(MultiImagePickActivity activity, PFolder folder) {
        activity.showFolder(folder);
    }

    private void showFolder(PFolder folder) {
        filterByFolder(folder.path);
    }

    /**
     * A duplicate add is ignored, so the selected count cannot go above the number of distinct
     * ticked images.
     */
    private void addSelected(Image image) {
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        if (selectedImages.contains(image)) {
            return;
        }
        selectedImages.add(image);
    }

    private void removeSelected(Image image) {
        if (selectedImages == null) {
            return;
        }
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        }
    }

    private void checkSelected(int position) {
        if (!ListUtil.isEmptyOrNull(gridImages)) {
            try {
                boolean selected = gridImages.get(position).selected;
            } catch (Exception e) {

            }
        }
    }

    private void setInitialPicks(ArrayList<String> picks) {
        initialPicks = picks;
    }

    /**
     * Tapping a ticked image unticks it and removes its path; tapping an unticked one adds it
     * unless the cap is reached.
     */
    private void toggleSelection(int position, Image item) {
        if (item.selected) {
            item.selected = false;
            removeSelected(item);
            picPaths.remove(item.path);
            updateOkText();
        } else {
            int size = getSelectedCount();
            // The MAX_UNLIMITED check is needed because any count is at least -1; with a cap of 9
            // and 9 picks, a tenth tap returns without changing anything.
            if (size >= maxCount && maxCount != MAX_UNLIMITED) {
                return;
            }
            item.selected = true;
            addSelected(item);
            picPaths.add(item.path);
            updateOkText();
        }
        // Only the tapped cell is rebound, which redraws its check mark and overlay.
        gridAdapter.notifyItemChanged(position);
    }

    private void notifyPageChanged(int position) {
        onPageChanged(position);
    }

    /**
     * The review-once box is shown only when the source tag is exactly "chat"; a null, empty or
     * other tag hides it.
     */
    private void updateReviewOnceVisibility(String from) {/////显示阅后即焚
        if (reviewOnceBox == null) {
            return;
        }
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("chat")) {////对于聊天的阅后即焚图片单独处理
                reviewOnceBox.setVisibility(View.VISIBLE);
                return;
            }
        }
        reviewOnceBox.setVisibility(View.GONE);
    }

    /**
     * The all-images entry uses allFolderName as its path, so that key shows every image.
     */
    private void filterByFolder(String key) {
        gridImages.clear();
        clearItemListeners();
        if (key.equals(allFolderName)) {
            gridImages.addAll(allImages);
        } else {
            for (Image image : allImages) {
                // The match is a plain substring test on the full path, so it also takes in images
                // whose path merely contains the folder path, for example those in subfolders.
                if (image.path.contains(key)) {
                    gridImages.add(image);
                }
            }
        }
        // The listener cache was cleared above because positions now point at different images.
        gridAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(R.id.iv_back);
        okButton = (TextView) findViewById(R.id.tv_ok);
        folderText = (TextView) findViewById(R.id.tv_folder);
        timeText = (TextView) findViewById(R.id.tv_time);
        photoList = (MyRecyclerView) findViewById(R.id.rv_photos);
        bottomView = findViewById(R.id.bottomview);
        reviewOnceBox = (CheckBox) findViewById(R.id.cb_review_once);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multiimagepick);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        // The activity itself handles these clicks in onClick; the scroll and checkbox listeners
        // are separate helper classes.
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        folderText.setOnClickListener(this);
        photoList.addOnScrollListener(new ImageScrollListener(this));

        if (reviewOnceBox != null) {
            reviewOnceBox.setOnCheckedChangeListener(new ImageCheckedListener(this));
        }
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // The localized all-images label serves both as that folder's display name and as its
        // filter key.
        allFolderName = getResources().getString(R.string.MultiPick_txt_4);
        setInitialPicks(picPaths);
        // The grid and its lists must exist before the permission request, because loading images
        // fills them.
        initGrid();
        timeText.setVisibility(View.INVISIBLE);
        requestPermissions();
        updateReviewOnceVisibility(fromSource);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.tv_folder:
                showFolderPopup();
                break;
            // Returns RESULT_CANCELED when nothing is picked and RESULT_OK otherwise; both results
            // carry the extras.
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("PICS", picPaths);
                intent.putExtra("isreviewonce", isReviewOnce);

                if (ListUtil.isEmptyOrNull(picPaths)) {
                    setResult(Activity.RESULT_CANCELED, intent);
                } else {
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void onPageChanged(int position) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both queries sort on the add date, newest first.
        if (id == LOADER_ALL) {
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, PROJECTION[2] + " DESC");
        } else if (id == LOADER_FOLDER) {
            // Selection is DATA LIKE %path%, another substring match on the file path; args must
            // hold a "path" string for this id.
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, PROJECTION[2] + " DESC");
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    protected void onDestroy() {
        // The popup is released and the cached listeners dropped before the base class tears down
        // the activity.
        if (folderPopup != null) {
            folderPopup.release();
        }
        clearItemListeners();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing COUNT keeps the default of 9.
        maxCount = intent.getIntExtra("COUNT", maxCount);
        picPaths = intent.getStringArrayListExtra("PICS");
        // An empty list replaces a missing PICS extra so toggleSelection can add to it without a
        // null check.
        if (picPaths == null) {
            picPaths = new ArrayList<>();
        }
        fromSource = intent.getStringExtra("from");///接受从哪里跳转过来的
        fromPublish = intent.getBooleanExtra("is_from_publish", false);
    }

    private ItemClickListener itemListener(int position, Image item) {
        if (itemListeners == null) {
            itemListeners = new HashMap<>();
        }
        ItemClickListener itemListener = itemListeners.get(position);
        if (itemListener == null) {
            itemListener = new ItemClickListener(position, item);
            itemListeners.put(position, itemListener);
        }
        return itemListener;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // With an empty or null cursor the lists are left as they are, but the OK label and folder
        // label are still refreshed below.
        if (data != null && data.getCount() > 0) {
            allImages.clear();
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                File file = new File(path);
                // A continue inside do-while still runs the moveToNext condition, so a missing
                // file is skipped without ending the loop.
                if (!file.exists()) {///可能图片已不存在
                    continue;
                }
                String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(PROJECTION[2]));
                // DATE_ADDED is stored in seconds; multiplying by 1000 gives milliseconds.
                Image image = new Image(path, name, dateTime * 1000);
                allImages.add(image);
                // Each path is compared with every initial pick. For example, with initial picks
                // [a, b] and the cursor returning b before a, the map ends as {0: a, 1: b}.
                if (initialPicks != null && initialPicks.size() != 0) {
                    for (int i = 0; i < initialPicks.size(); i++) {
                        if (initialPicks.get(i).equals(image.path)) {
                            image.selected = true;
                            selectedIndexMap.put(i, image);
                        }
                    }
                }
                File folderFile = file.getParentFile();
                // the first folder entry stands for all images
                if (folders.size() == 0) {
                    PFolder aFolder = new PFolder();
                    aFolder.name = allFolderName;
                    aFolder.path = allFolderName;
                    aFolder.cover = image;
                    aFolder.isselected = true;
                    aFolder.count = 1;
                    folders.add(aFolder);
                } else {
                    folders.get(0).count++;
                }
                PFolder pfolder = new PFolder();
                pfolder.path = folderFile.getAbsolutePath();
                // Whether a folder already exists depends on PFolder equality for an entry with
                // only its path set; a match increments that entry's count, otherwise a new entry
                // is added with this image as its cover.
                if (folders.contains(pfolder)) {
                    int loc = folders.indexOf(pfolder);
                    PFolder f = folders.get(loc);
                    f.count++;
                } else {
                    pfolder.name = folderFile.getName();
                    pfolder.cover = image;
                    pfolder.isselected = false;
                    folders.add(pfolder);
                }

            } while (data.moveToNext());

            // Walking the map by index adds restored picks in the order they were passed in, so
            // [a, b] becomes selectedImages [a, b] whatever order the cursor used.
            if (initialPicks != null && initialPicks.size() != 0) {
                for (int i = 0; i < initialPicks.size(); i++) {
                    Image picked = selectedIndexMap.get(Integer.valueOf(i));
                    if (picked != null) {
                        addSelected(picked);
                    }
                }
            }
            // Shows every image again, whatever folder filter was active, and drops cached
            // listeners whose positions are now stale.
            gridImages.clear();
            clearItemListeners();
            gridImages.addAll(allImages);
            gridAdapter.notifyDataSetChanged();
        }
        updateOkText();
        if (folders != null && folders.size() != 0) {
            folderText.setText(folders.get(0).name);
            // Marks the all-images entry as selected when any folders exist.
            folders.get(0).isselected = true;
        }
    }


    private class GridHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public ImageView switchImage;
        public RelativeLayout checkLayout;
        public View transView;

        public GridHolder(View view) {
            super(view);
            photoImage = (ImageView) view.findViewById(R.id.iv_photo);
            switchImage = (ImageView) view.findViewById(R.id.iv_switch);
            checkLayout = (RelativeLayout) view.findViewById(R.id.checkRL);
            transView = view.findViewById(R.id.v_trans);
        }
    }

    private class PhotoHolder extends BannerHolder {
        public ImageView photoView;

        public PhotoHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }

    private class GridAdapter extends BaseRecyclerAdapter<GridHolder, Image> {

        public GridAdapter(Context context, ArrayList<Image> list) {
            super(context, list);
        }

        @Override
        protected GridHolder createViewHolder(ViewGroup parent, View v, int viewType) {
            return new GridHolder(v);
        }

        @Override
        protected void afterBindViewHolder(GridHolder p, int position) {
            Image image = getItem(position);
            // Each cell's height is set to a third of the screen width to match the three-column
            // layout, which keeps cells square.
            int w = DisplayUtil.getDisplayMetrics(getContext()).widthPixels / 3;
            p.itemView.getLayoutParams().height = w;
            // Loads a 200x200 center-cropped thumbnail without a fade, caching the source data on
            // disk.
            Glide.with(getContext()).load(image.path).override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(p.photoImage);
            // The check icon and the dimming overlay follow the Image's selected flag, so
            // notifyItemChanged after a toggle redraws both.
            if (image.selected) {
                p.switchImage.setImageBitmap(BitmapCache.getInstance(getApplication()).getBitmap(R.drawable.multi_check_on));
                p.transView.setVisibility(View.VISIBLE);
            } else {
                p.switchImage.setImageBitmap(BitmapCache.getInstance(getApplication()).getBitmap(R.drawable.multi_check_no));
                p.transView.setVisibility(View.GONE);
            }
            // The photo and the check area share one cached listener, so a tap on either toggles
            // the same image.
            p.photoImage.setOnClickListener(itemListener(position, image));
            p.checkLayout.setOnClickListener(itemListener(position, image));

        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_grid, parent, false);
        }

    }


    private class PreviewAdapter extends BaseBannerAdapter<PhotoHolder, Image> {

        public PreviewAdapter(Context context, ArrayList<Image> list) {
            super(context, list);
        }

        @Override
        public PhotoHolder createHolder(ViewGroup parent, View itemView, int viewType) {
            return new PhotoHolder(itemView);
        }

        @Override
        public void bindHolder(PhotoHolder holder, int position) {
            Image image = getItem(position);
            // Unlike the grid, the preview has no size override, so the image is decoded at the
            // view's own size.
            Glide.with(getContext()).load(image.path).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.photoView);
        }
    }

    /**
     * Holds the position and the Image it was created for; a stale instance would toggle the wrong
     * item, which is why the cache is cleared on every grid reload.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private Image image;

        public ItemClickListener(int position, Image image) {
            this.image = image;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; both the check area and the photo toggle
            // selection, and other ids do nothing.
            int id = v.getId();
            switch (id) {
                case R.id.checkRL:
                    toggleSelection(position, image);
                    break;
                case R.id.iv_photo:
                    toggleSelection(position, image);
                    break;
            }
        }
    }
}
