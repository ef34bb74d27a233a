/*
 * Personal-center home. onCreateView loads the current user from UserDao to fill the nickname,
 * avatar and certification badge, and routes every row's click to onClick. Tapping the avatar
 * opens a bottom popup. Choosing camera or gallery starts an activity for result, and
 * onActivityResult decodes the image, saves a copy under photoDir, shows it and uploads it;
 * PhotoUploadCallback then reads photoPath and saves userDetail. The clear-cache and logout rows
 * open confirm dialogs whose listeners call back here. Logout runs either directly or after a
 * successful QuitEvent arrives over EventBus.
 */
package com.velvora.person;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvora.api.ImageUploadApi;
import com.velvora.api.LogoutApi;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.BitmapUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.baselib.model.QuitEvent;
import com.velvora.cet6.R;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.login.model.UserDetail;
import com.velvora.login.session.UserDao;
import com.velvora.login.widget.AppWarnDialog;
import com.velvora.model.UpdateDetail;
import com.velvora.person.update.UpdateManager;
import com.velvora.view.CircleImageViewva;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人中心首页
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {

    // 弹框背景
    @ViewInject(R.id.empty_view)
    View emptyView;
    /**
     * Made visible with one of two badges when is_certified is "2" or "1", and hidden for any
     * other value or when no user is stored.
     */
    @ViewInject(R.id.my_approve_teacher)
    private ImageView approveIcon;

    /**
     * 顶部头
     */
    @ViewInject(R.id.navi_back_btn)
    private ImageView backButton;

    /**
     * 升级
     */
    @ViewInject(R.id.update_layout)
    private RelativeLayout updateLayout;

    /**
     * 反馈
     */
    @ViewInject(R.id.feedback_layout)
    private RelativeLayout feedbackLayout;

    /**
     * 清除缓存
     */
    @ViewInject(R.id.cache_layout)
    private RelativeLayout cacheLayout;

    /**
     * 退出登录
     */
    @ViewInject(R.id.exit_layout)
    private RelativeLayout exitLayout;

    /**
     * 昵称
     */
    @ViewInject(R.id.tv_nickname)
    private TextView nicknameView;

    /**
     * 用户头像
     */
    @ViewInject(R.id.profile_image)
    private CircleImageViewva profileImage;

    /**
     * 头像路径
     */
    String photoPath;

    /**
     * Package-private so PhotoUploadCallback can save the updated user and logout can reread the
     * current one.
     */
    UserDao userManager;

    /**
     * Loaded once per onCreateView. PhotoUploadCallback replaces its head_url after a successful
     * upload and saves it.
     */
    UserDetail userDetail;

    /**
     * Built in onCreate, which the fragment lifecycle runs before onCreateView uses it. RGB_565
     * stores 2 bytes per pixel instead of 4. An empty or failing URL shows ph_head_icon.
     */
    private DisplayImageOptions imageOptions;

    private ImageUploadApi photoUploader;

    private LogoutApi logoutApi;

    /*检查新版本，是否升级*/
    private UpdateManager updateManager;

    // 学习记录
    LearningRecordDao recordStore;

    // 头像目录
    private static final File photoDir = new File(Environment
            .getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Static, so it is shared by every instance of this fragment. The camera branch sets it before
     * launching, and the 3023 result reads the image back from it.
     */
    private static File pendingPhotoFile;

    /**
     * Created anew in each onCreateView, with its four buttons routed to onClick.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_myprofile, container, false);
        // Fills the ViewInject fields from contentView; they must not be read before this call.
        ViewUtils.inject(this, contentView);
        // 读取用户信息
        userManager = new UserDao(getActivity());
        // Null when no user is stored. In that case the nickname and avatar keep what the layout
        // shows, and the badge is hidden below.
        userDetail = userManager.getCurrentUser();
        // The avatar is only set when the nickname is non-empty; an empty nickname leaves both the
        // nickname and the avatar untouched.
        if (userDetail != null && !TextUtils.isEmpty(userDetail.nick_name)) {
            if (nicknameView != null) {
                nicknameView.setText(userDetail.nick_name);
                if (profileImage != null && !TextUtils.isEmpty(userDetail.head_url)) {
                    ImageLoader.getInstance().displayImage(userDetail.head_url, profileImage, imageOptions);
                } else {
                    // Falls back to head_1 if choosing or setting the per-user default throws.
                    try {
                        int headId = headResourceFor(userDetail.uid);
                        profileImage.setImageResource(headId);
                    } catch (Exception e) {
                        LogUtil.log(e);
                        profileImage.setImageResource(R.drawable.head_1);
                    }
                }
            }
        }
        if (userDetail != null && "2".equals(userDetail.is_certified)) {
            approveIcon.setVisibility(View.VISIBLE);
            approveIcon.setImageResource(R.drawable.my_approve_ezj);
        } else if (userDetail != null && "1".equals(userDetail.is_certified)) {
            approveIcon.setVisibility(View.VISIBLE);
            approveIcon.setImageResource(R.drawable.my_approve_teacher);
        } else {
            approveIcon.setVisibility(View.GONE);
        }

        profileImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        // 初始化popwindow对象
        View popUpView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_choose_photo, null);
        popupWindow = new PopupWindow(popUpView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable, even an empty one, before outside touches and
        // the back key dismiss it on older platform versions. Being focusable lets it receive the
        // back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.exitStyle);
        // Hides emptyView on every dismissal, including outside touches that never reach onClick.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popUpView.findViewById(R.id.blank).setOnClickListener(this);
        popUpView.findViewById(R.id.tv_camera).setOnClickListener(this);
        popUpView.findViewById(R.id.tv_photo).setOnClickListener(this);
        popUpView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return contentView;
    }

    /**
     * 根据简单的规则确定用户对应的默认头像
     *
     * @param userId 用户的id
     * @return 头像的资源id
     */
    private static int headResourceFor(final String userId) {
        // head_1 remains when parseLong throws on a null or non-numeric id, because the exception
        // is swallowed below.
        int defaultHead = R.drawable.head_1;
        try {
            // A non-negative id maps to 1 to 16. For example, "37" gives 37 % 16 = 5, plus 1 is 6,
            // which selects head_6, and "32" gives 0 + 1, which selects head_1.
            int index = ((int) (Long.parseLong(userId) % 16) + 1);
            switch (index) {
                // Zero is reached only by negative ids, because Java's remainder keeps the sign:
                // "-1" gives -1 % 16 = -1, and plus 1 is 0. Results from -14 to -1 match no case
                // and keep head_1.
                case 0:
                case 1:
                    defaultHead = R.drawable.head_1;
                    break;
                case 2:
                    defaultHead = R.drawable.head_2;
                    break;
                case 3:
                    defaultHead = R.drawable.head_3;
                    break;
                case 4:
                    defaultHead = R.drawable.head_4;
                    break;
                case 5:
                    defaultHead = R.drawable.head_5;
                    break;
                case 6:
                    defaultHead = R.drawable.head_6;
                    break;
                case 7:
                    defaultHead = R.drawable.head_7;
                    break;
                case 8:
                    defaultHead = R.drawable.head_8;
                    break;
                case 9:
                    defaultHead = R.drawable.head_9;
                    break;
                case 10:
                    defaultHead = R.drawable.head_10;
                    break;
                case 11:
                    defaultHead = R.drawable.head_11;
                    break;
                case 12:
                    defaultHead = R.drawable.head_12;
                    break;
                case 13:
                    defaultHead = R.drawable.head_13;
                    break;
                case 14:
                    defaultHead = R.drawable.head_14;
                    break;
                case 15:
                    defaultHead = R.drawable.head_15;
                    break;
                case 16:
                    defaultHead = R.drawable.head_16;
                    break;
            }
        } catch (Exception e) {
        }
        return defaultHead;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three helpers are built once with the host activity and reused for the fragment's
        // lifetime.
        photoUploader = new ImageUploadApi(getActivity());
        logoutApi = new LogoutApi(getActivity());
        updateManager = new UpdateManager(getActivity());

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ph_head_icon)
                .showImageOnFail(R.drawable.ph_head_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisc()
                .cacheInMemory()
                .build();

        // LogoutListener uses this store to count pending learning records. The EventBus
        // registration that follows lets onEventMainThread receive QuitEvent.
        recordStore = new LearningRecordDao(getActivity());

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 统计功能
        MobclickAgent.onPageStart("page_personal");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("page_personal");
    }

    /**
     * EventBus delivers QuitEvent to this method on the main thread by its naming convention, as
     * long as the registration from onCreate is in place. Only a successful event calls logout();
     * any other event is ignored here.
     */
    public void onEventMainThread(QuitEvent event) {
        if (event != null && event.isSuccess()) {
            LogUtil.log("学习记录提交成功，可以退出了");
            logout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls undo onCreate's setup. After unregistering, QuitEvents no longer reach this
        // fragment.
        updateManager.stopUpdateService();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    private static String createImageFileName() {
        // 'IMG' is a quoted literal, so names look like IMG_ followed by year-month-day, an
        // underscore, hour-minute-second and ".jpg". Two calls in the same second produce the same
        // name.
        String timeNow = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
                .format(new Date(System.currentTimeMillis()));
        return timeNow + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 111 finishes the host activity. The checks below still run but
        // match only 3023 or 3021.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            getActivity().finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            // 3023 is the camera request. The camera wrote the image to pendingPhotoFile through
            // EXTRA_OUTPUT, so the result intent is not read. When pendingPhotoFile is null,
            // nothing happens.
            if (requestCode == 3023) {
                if (PersonalFragment.pendingPhotoFile != null) {
                    String pathString = PersonalFragment.pendingPhotoFile.getPath();
                    Bitmap bp = BitmapUtils.decodeFile(pathString);
                    // The decoded bitmap is written again under a fresh name. That new path, not
                    // the camera's file, becomes photoPath for the upload and the stored avatar.
                    File imageFile = new File(PersonalFragment.photoDir, createImageFileName());
                    photoPath = imageFile.getPath();
                    BitmapUtils.saveBitmap(photoPath, bp);
                    profileImage.setImageBitmap(bp);
                    // 上传图片
                    uploadPhoto();
                }
            } else if (requestCode == 3021) {
                // 3021 is the gallery request, and the result intent carries the picked image's
                // URI.
                ContentResolver resolver = getActivity().getContentResolver();
                Uri originUri = data.getData();
                String pathString = null;
                if (originUri != null) {
                    String scheme = originUri.toString();
                    if (scheme.startsWith("file")) {
                        pathString = scheme.substring(7, scheme.length());
                    } else {
                        Cursor cursor = resolver.query(originUri, null, null, null, null);
                        cursor.moveToFirst();
                        pathString = cursor.getString(1);
                        cursor.close();
                    }
                }
                Bitmap bp = BitmapUtils.decodeFile(pathString);
                File imageFile = new File(PersonalFragment.photoDir, createImageFileName());
                photoPath = imageFile.getPath();
                BitmapUtils.saveBitmap(photoPath, bp);
                profileImage.setImageBitmap(bp);
                // 上传图片
                uploadPhoto();
            }
        }
    }

    /**
     * 上传图像
     */
    private void uploadPhoto() {
        // Uploads whatever photoPath currently holds. Without a network only a toast appears: the
        // shown avatar and the saved copy stay, but the stored user record is unchanged.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            photoUploader.uploadImage(photoPath, new PhotoUploadCallback(this, getActivity()));
        } else {
            ActivityUtils.showToast(getActivity(), R.string.no_network);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /**
             * 头像图片
             */
            case R.id.profile_image:
                EventLogService.logEvent(getActivity(), "personalCenter_imageClick");
                // Anchored to the bottom of the window, with emptyView shown behind it until a
                // choice closes both.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                emptyView.setVisibility(View.VISIBLE);
                break;

            /**
             * 选择相机
             */
            case R.id.tv_camera:
                // The camera branch only proceeds while external storage is mounted, because the
                // camera writes into photoDir there.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    try {
                        // 照片目录
                        photoDir.mkdirs();
                        // A fresh file is chosen on each tap and handed to the camera as its
                        // output target.
                        pendingPhotoFile = new File(photoDir, createImageFileName());
                        Intent capturePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pendingPhotoFile));
                        startActivityForResult(capturePhotoIntent, 3023);
                    } catch (ActivityNotFoundException e) {
                        ActivityUtils.showToast(getActivity(), "没有照相机程序");
                    }
                } else {
                    ActivityUtils.showToast(getActivity(), "外部存储不可用");
                }
                // The popup closes and emptyView hides whether or not an activity was started.
                popupWindow.dismiss();
                emptyView.setVisibility(View.GONE);
                break;

            /**
             * 选择相册
             */
            case R.id.tv_photo:
                try {
                    // 照片目录
                    photoDir.mkdirs();
                    pendingPhotoFile = new File(photoDir, createImageFileName());
                    Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK);
                    choosePhotoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The picked image comes back through onActivityResult with request code 3021.
                    startActivityForResult(choosePhotoIntent, 3021);
                } catch (ActivityNotFoundException e) {
                    ActivityUtils.showToast(getActivity(), "not find photo");
                }
                popupWindow.dismiss();
                emptyView.setVisibility(View.GONE);
                break;

            // Tapping the blank area or cancel only closes the popup.
            case R.id.blank:
            case R.id.tv_cancel:
                popupWindow.dismiss();
                emptyView.setVisibility(View.GONE);
                break;

            /**
             * 顶部返回按钮
             */
            case R.id.navi_back_btn:
                if (getActivity() != null) {

                    getActivity().finish();
                }
                break;

            /**
             * 反馈
             */
            case R.id.feedback_layout:
                EventLogService.logEvent(getActivity(), "personCenter_personCenterHome_feedBack");
                startActivity(new Intent(getActivity(), FeedbackActivity.class));

                break;

            /**
             * 检查升级
             */
            case R.id.update_layout:
                EventLogService.logEvent(getActivity(), "personCenter_personCenterHome_upgrade");

                // Reads the update JSON cached under "updateData" rather than asking a server.
                // has_update "1" opens the update dialog; any other value, or a null parse result,
                // shows the already-latest toast.
                String updateJson = ProjectPreferences.getInstance().getStringValue("updateData");
                UpdateDetail updateDetail = JSON.parseObject(updateJson, UpdateDetail.class);
                if (updateDetail != null && updateDetail.has_update.equals("1")) {
                    updateManager.showUpdateDialog(updateDetail);
                } else {
                    ActivityUtils.showToast(getActivity(), R.string.set_is_new_version);
                }
                break;

            /**
             * 清除缓存
             */
            case R.id.cache_layout:
                EventLogService.logEvent(getActivity(), "personCenter_personCenterHome_clearCache");
                // The dialog is shown first and configured afterwards. setOneButton(false) keeps
                // the yes/no pair, and ClearCacheListener's onConfirm does the clearing.
                AppWarnDialog clearCacheDialog = new AppWarnDialog(getActivity(), R.style.customDialog);
                clearCacheDialog.btn_yes.setTextColor(getActivity().getResources().getColor(R.color.color_0076FF));
                clearCacheDialog.btn_no.setTextColor(getActivity().getResources().getColor(R.color.color_0076FF));
                clearCacheDialog.show();
                clearCacheDialog.setOneButton(false);
                clearCacheDialog.setMessage(R.string.set_is_clear_cache);
                clearCacheDialog.setYesButton(R.string.confirm);
                clearCacheDialog.setNoButton(R.string.cancel);
                clearCacheDialog.setKnowButton(R.string.know);
                clearCacheDialog.setListener(new ClearCacheListener(this));
                break;

            /**
             * 退出
             */
            case R.id.exit_layout:
                EventLogService.logEvent(getActivity(), "personCenter_personCenterHome_logout");
                // Set up the same way as the clear-cache dialog. LogoutListener decides whether
                // pending records must be uploaded before logout() is called.
                AppWarnDialog logoutDialog = new AppWarnDialog(getActivity(), R.style.customDialog);
                logoutDialog.btn_yes.setTextColor(getActivity().getResources().getColor(R.color.color_0076FF));
                logoutDialog.btn_no.setTextColor(getActivity().getResources().getColor(R.color.color_0076FF));
                logoutDialog.show();
                logoutDialog.setOneButton(false);
                logoutDialog.setMessage(R.string.set_is_logout);
                logoutDialog.setYesButton(R.string.confirm);
                logoutDialog.setNoButton(R.string.cancel);
                logoutDialog.setKnowButton(R.string.know);
                logoutDialog.setListener(new LogoutListener(this));
                break;


        }

    }

    /**
     * 退出登录
     */
    final void logout() {
        // 是否有网络
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            //判断用户是否登录
            UserDetail userInfo = userManager.getCurrentUser();
            // Reached from LogoutListener or after a successful QuitEvent. The request is sent
            // only when the stored user has islogin == 1, otherwise nothing happens.
            // LogoutCallback handles the reply.
            if (userInfo != null && userInfo.islogin == 1) {
                logoutApi.logout(new LogoutCallback(this, getActivity()));
            }
        } else {
            ActivityUtils.showToast(getActivity(), R.string.no_network);
        }
    }


}
