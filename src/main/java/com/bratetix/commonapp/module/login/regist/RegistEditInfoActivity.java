/*
 * Collects an avatar, birthday, gender and nickname into saveParams and hands them to
 * UserRepository on submit. Avatar selection chains screens by request code: the photo dialog
 * leads to the album (2) or, once the camera permission is granted, the camera (3). Either result
 * goes to the crop screen (7), whose output is shown and uploaded. The screen closes when a
 * NotifyUserData event arrives after submit has been pressed.
 */
package com.bratetix.commonapp.module.login.regist;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.activity.BaseTitleActivity;
import com.bratetix.commonapp.module.editinfo.dialog.DateDialog;
import com.bratetix.commonapp.module.editinfo.dialog.GenderDialog;
import com.bratetix.commonapp.module.user.NotifyUserData;
import com.bratetix.commonapp.module.user.UserRepository;
import com.bratetix.commonapp.module.user.UserSaveParams;
import com.bratetix.commonapp.report.dialog.PhotoTypeDialog;
import com.bratetix.commonapp.upload.avatar.AvatarUploader;
import com.bratetix.commonapp.util.ImageLoader;
import com.bratetix.commonapp.widget.activity.imagecrop.ImageCropActivity;
import com.bratetix.commonbase.config.StoragePaths;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.DateUtil;
import lib.util.StringUtil;
import lib.util.SysUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistEditInfoActivity extends BaseTitleActivity {

    private ImageView backIcon;
    private RelativeLayout avatarLayout;
    private XfermodeImageView avatarView;
    private ImageView addAvatarIcon;
    private TextView submitView;
    /**
     * Package-private so the pick handlers can write the chosen values into these views.
     */
    TextView birthView;
    private LinearLayout birthLayout;
    TextView genderView;
    private LinearLayout genderLayout;
    private EditText nickInput;
    /**
     * Set on submit; onUserInfoNotify finishes the screen only while it is true.
     */
    private boolean submitClicked = false;
    private PhotoTypeDialog photoDialog;
    private DateDialog dataDialog;
    private GenderDialog genderDialog;
    /**
     * Path the camera writes to, kept until the request 3 result arrives so it can be handed to
     * the crop screen.
     */
    private String cHpath;
    /**
     * Created in onSetupContent and then filled by the pick handlers and by submitInfo.
     */
    UserSaveParams saveParams;
    private UserRepository userRepository;
    private RxPermissions rxPermissions;
    private AvatarUploader avatarUploader;

    /**
     * The dialog and its listener are built once and reused on later taps; the birthday and gender
     * dialogs follow the same pattern.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoTypeDialog(this);
            photoDialog.setListener(new AvatarPhotoActions(this));
        }
        photoDialog.show();
    }

    final void choosePhotoFromAlbum() {
        SysUtil.choosePhoto(this, 2);
    }

    /**
     * Asks for the CAMERA permission; PermissionObserver opens the camera only if it is granted.
     */
    final void requestCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new PermissionObserver(this));
    }

    /**
     * When the flav_login_check_gender resource is true, an empty gender stops the submit with a
     * message dialog. Otherwise the nickname is read from the input at this moment and the whole
     * parameter set is saved.
     */
    private void submitInfo() {
        if (getResources().getBoolean(R.bool.flav_login_check_gender)) {
            if (StringUtil.isEmptyOrNull(saveParams.gender)) {
                showMessageDialog(getResources().getString(R.string.RegistEdit_txt_gender_tip));
                return;
            }
        }
        if (userRepository == null) {
            userRepository = new UserRepository(getApplication());
        }
        String nickName = nickInput.getText().toString();
        saveParams.nickname = nickName;
        userRepository.saveUser(this, saveParams);
    }


    private void showBirthdayDialog() {
        if (this.dataDialog == null) {
            this.dataDialog = new DateDialog(this);
            this.dataDialog.setDateListener(new BirthdayPickHandler(this));
        }
        this.dataDialog.show();
    }

    private void showGenderDialog() {
        if (this.genderDialog == null) {
            this.genderDialog = new GenderDialog(this);
            this.genderDialog.setListener(new GenderPickHandler(this));
        }
        this.genderDialog.show();
    }

    /**
     * Names the output file after the current millisecond time under the photo directory and
     * starts the camera with request code 3.
     */
    final void openCamera() {
        this.cHpath = StoragePaths.photoDir +
                DateUtil.getCurrentMS() +
                ".jpg";

        File outFile = new File(this.cHpath);
        SysUtil.startCamera(this, outFile, 3);
    }

    /**
     * Passes the source image to the crop screen under PICPATH with request code 7; the crop
     * screen's result carries its output path under the same key.
     */
    private void startCrop(String path) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("PICPATH", path);
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        avatarView = (XfermodeImageView) findViewById(R.id.iv_avatar);
        addAvatarIcon = (ImageView) findViewById(R.id.iv_addavatar);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatarRL);

        submitView = (TextView) findViewById(R.id.tv_submit);
        birthView = (TextView) findViewById(R.id.tv_birth);
        birthLayout = (LinearLayout) findViewById(R.id.birthLL);
        genderView = (TextView) findViewById(R.id.tv_gender);
        genderLayout = (LinearLayout) findViewById(R.id.genderLL);
        nickInput = (EditText) findViewById(R.id.et_nick);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_edit);
    }

    @Override
    protected void onInitExtras(Bundle savedInstanceState) {
        super.onInitExtras(savedInstanceState);
        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }
        avatarLayout.setOnClickListener(this);
        if (birthLayout != null) {
            birthLayout.setOnClickListener(this);
        }
        if (genderLayout != null) {
            genderLayout.setOnClickListener(this);
        }
        submitView.setOnClickListener(this);
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled camera, album or crop leaves the screen
     * unchanged. Album results are turned into a file path before cropping, while the camera
     * result reuses cHpath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                startCrop(cHpath);
            } else if (requestCode == 2) {
                String path = SysUtil.getRealpathFromUri(this, data.getData());
                startCrop(path);
            } else if (requestCode == 7) {
                String path = data.getStringExtra("PICPATH");
                // Swaps the add-avatar placeholder for the cropped image before uploading it.
                addAvatarIcon.setVisibility(View.INVISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadExistingFile(this, avatarView, path);
                uploadAvatar(path);
            }
        }

    }

    private void uploadAvatar(String path) {
        if (avatarUploader == null) {
            avatarUploader = new AvatarUploader(getApplication());
        }
        avatarUploader.upload(this, path, false);
    }

    /**
     * System back is ignored when the layout has no iv_back view.
     */
    @Override
    public void onBackPressed() {
        if (backIcon == null) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.avatarRL:
                showPhotoDialog();
                break;
            case R.id.tv_submit:
                // The flag is set before the gender check, so it stays true even if that check
                // stops this submit.
                submitClicked = true;
                submitInfo();
                break;
            case R.id.birthLL:
                showBirthdayDialog();
                break;
            case R.id.genderLL:
                showGenderDialog();
                break;
        }

    }

    /**
     * Registers before super.onCreate so events reach the activity during base setup; onDestroy
     * unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoNotify(NotifyUserData notifyUserData) {
        if (submitClicked) {
            finish();
        }
    }

    @Override
    protected void onSetupContent(Bundle savedInstanceState) {
        saveParams = new UserSaveParams();
    }
}
