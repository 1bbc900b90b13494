/*
 * Shows and edits the signed-in user's profile: avatar, nickname, email, phone, password, logout
 * and account deletion, plus device-activation and AI-usage entries that depend on the license
 * state. createBinding checks that every required view exists, initData reads the intent flag and
 * creates the RequestViewModel, bindListeners wires each row, and initViews sets the visibility of
 * the license-dependent rows and the phone-hiding flag. On every resume, refreshUserInfo draws the
 * cached UserInfo and then asks the server for fresh data by uid. Avatar images come from the
 * camera (showPickerDialog) or from the launcher registered in the constructor, and are sent by
 * uploadAvatar as a multipart upload. refreshUserInfo and uploadAvatar both need viewModel, which
 * is set in initData.
 */
package com.selviro.ai.ui;

import app.core2.ViewFinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;

import androidx.viewbinding.ViewBinding;

import databinding.UserInfoBinding;

import app.task.ChoosePhotoDialog;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.PermissionsDialog;
import app.task.WheelPickerDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import ai.feature.db.ViewModelFactory;

import app.ui.listeners.AuthDeviceAction;
import app.ui.listeners.MultiCallback3;
import app.ui.listeners.UserInfoCallback;
import app.ui.listeners.UserInfoCallback2;
import app.ui.listeners.UserInfoCallbacks;
import app.ui.listeners.UserInfoClickListener;

import app.util3.AppUtils;
import app.util3.FileLogger;

import app.chat2.AvatarUploadCallback;
import app.chat2.RequestViewModel;
import app.chat2.UserInfoFetchCallback;

import app.wrapper.MultiTypeWrapper;
import com.luck.picture.lib.config.SelectorConfig;

/*
 * 用户信息页面 , Activity
 */


public class UserInfoActivity extends BaseActivity<UserInfoBinding> {
    /**
     * Assigned in the static block rather than inline, so under Java rules it is not a
     * compile-time constant and is read at run time.
     */
    public static final int NONE;

    /**
     * Set to true by the constructor, then replaced in initData by the "is_auto_jump_ai" intent
     * extra, which also defaults to true when absent.
     */
    public boolean isAutoJumpAi;

    public final EditTextDialogFragment editTextDialogFragment = new EditTextDialogFragment();
    /**
     * Set in initViews from AppUtils.checkPhoneState. refreshUserInfo reads it: when true, the
     * phone row stays visible even if the user name is blank.
     */
    public boolean isPhoneNumberHidden;
    /**
     * Not final because showTipDialog recreates it when null. Otherwise the same instance is
     * reused, so any state set by an earlier call carries over to the next one.
     */
    public CommonDialog tipDialog = new CommonDialog();
    public final PermissionsDialog permissionsDialog = new PermissionsDialog();
    /**
     * Must be registered before the activity reaches STARTED, which is why it is created in the
     * constructor. Its results go to a UserInfoCallbacks bound to this activity.
     */
    public final ActivityResultLauncher pickImageLauncher;
    /**
     * A photo picker request restricted to images, built once in the constructor.
     */
    public final PickVisualMediaRequest permissionLauncher;

    /**
     * Null until initData runs. refreshUserInfo and uploadAvatar dereference it without a null
     * check.
     */
    public RequestViewModel viewModel;
    public final ChoosePhotoDialog choosePhotoDialog;

    static {
        NONE = 0;
    }

    public UserInfoActivity() {
        new WheelPickerDialog();
        this.choosePhotoDialog = new ChoosePhotoDialog();
        this.isAutoJumpAi = true;
        this.permissionLauncher = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        androidx.fragment.app.AppResultContract resultContract = new androidx.fragment.app.AppResultContract(2);
        // registerForActivityResult is called during construction, which satisfies the AndroidX
        // rule that registration happens before the lifecycle starts.
        this.pickImageLauncher = registerForActivityResult(resultContract, new UserInfoCallbacks(this));
    }

    /**
     * The compress engine is set on the camera request before it is opened, so it is in place
     * when the photo is taken.
     */
    public static void showPickerDialog(UserInfoActivity activity) {
        com.luck.picture.lib.basic.PictureSelector wrapper = com.luck.picture.lib.basic.PictureSelector.create(activity);
        com.luck.picture.lib.basic.PictureSelectionCameraModel builder = wrapper.openCamera(com.luck.picture.lib.config.SelectMimeType.ofImage());
        // The same UserInfoCallbacks type serves as the launcher callback in the constructor; here
        // a fresh instance acts as the compress engine for the camera flow.
        UserInfoCallbacks callbacks = new UserInfoCallbacks(activity);
        builder.setCompressEngine(callbacks);
        // Opens the camera. The captured and compressed result is delivered to UserInfoCallback
        // created with index 0.
        builder.forResult(new UserInfoCallback(activity, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, so the profile is redrawn from
        // the cache and refetched after any dialog or other screen closes.
        refreshUserInfo();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        int id = R.id.cl_ai_usage;
        ConstraintLayout aiUsageLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_ai_usage);
        if (aiUsageLayout != null) {
            id = R.id.cl_device_activation;
            ConstraintLayout deviceActivationLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_device_activation);
            if (deviceActivationLayout != null) {
                id = R.id.cl_title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                    id = R.id.iv_avatar;
                    ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_avatar);
                    if (avatarImage != null) {
                        id = R.id.iv_back;
                        ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                        if (backButton != null) {
                            id = R.id.iv_item_usage_bg;
                            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_item_usage_bg) != null) {
                                id = R.id.iv_vip_bg;
                                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_vip_bg) != null) {
                                    id = R.id.ll_avatar;
                                    LinearLayout avatarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_avatar);
                                    if (avatarLayout != null) {
                                        id = R.id.ll_delete_account;
                                        ShapeLinearLayout deleteAccountLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_delete_account);
                                        if (deleteAccountLayout != null) {
                                            id = R.id.ll_email;
                                            ShapeLinearLayout emailLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_email);
                                            if (emailLayout != null) {
                                                id = R.id.ll_nickname;
                                                ShapeLinearLayout nicknameLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_nickname);
                                                if (nicknameLayout != null) {
                                                    id = R.id.ll_password;
                                                    ShapeLinearLayout passwordLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_password);
                                                    if (passwordLayout != null) {
                                                        id = R.id.ll_phone;
                                                        ShapeLinearLayout phoneLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_phone);
                                                        if (phoneLayout != null) {
                                                            id = R.id.tv_ai_usage;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_usage) != null) {
                                                                id = R.id.tv_device_activation;
                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_device_activation) != null) {
                                                                    id = R.id.tv_email;
                                                                    TextView emailText = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_email);
                                                                    if (emailText != null) {
                                                                        id = R.id.tv_logout;
                                                                        TextView logoutText = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_logout);
                                                                        if (logoutText != null) {
                                                                            id = R.id.tv_nickname;
                                                                            TextView nicknameText = (TextView) ViewFinder.findChildViewById(view,
                                                                                    R.id.tv_nickname);
                                                                            if (nicknameText != null) {
                                                                                id = R.id.tv_nickname_title;
                                                                                TextView nicknameTitleText = (TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_nickname_title);
                                                                                if (nicknameTitleText != null) {
                                                                                    id = R.id.tv_phone;
                                                                                    TextView phoneText = (TextView) ViewFinder.findChildViewById(view,
                                                                                            R.id.tv_phone);
                                                                                    if (phoneText != null) {
                                                                                        id = R.id.tv_title;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                                != null) {
                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                            // layout's root element must be one. The argument
                                                                                            // order must match the UserInfoBinding constructor
                                                                                            // exactly.
                                                                                            return new UserInfoBinding((ConstraintLayout) view,
                                                                                                    aiUsageLayout, deviceActivationLayout,
                                                                                                    avatarImage, backButton, avatarLayout,
                                                                                                    deleteAccountLayout, emailLayout,
                                                                                                    nicknameLayout, passwordLayout, phoneLayout,
                                                                                                    emailText, logoutText, nicknameText,
                                                                                                    nicknameTitleText, phoneText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initData() {
        isAutoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        // The view model comes from a factory bound to this activity. It must be created before
        // onResume, because refreshUserInfo uses it.
        viewModel = (RequestViewModel) new ViewModelFactory(this).get(RequestViewModel.class);
    }

    @Override
    public final void bindListeners() {
        // Each row gets a UserInfoClickListener carrying this activity and a distinct index from 0
        // to 7. Renumbering a row changes which index its listener receives.
        binding.backButton.setOnClickListener(new UserInfoClickListener(this, 0));

        binding.avatarLayout.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.nicknameLayout.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.logoutText.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.deleteAccountLayout.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.phoneLayout.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.emailLayout.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.passwordLayout.setOnClickListener(new UserInfoClickListener(this, 7));

        // The two license-dependent rows use AuthDeviceAction with indices 0 and 1, and initViews
        // may hide them.
        binding.deviceActivationLayout.setOnClickListener(new AuthDeviceAction(this, 0));
        binding.aiUsageLayout.setOnClickListener(new AuthDeviceAction(this, 1));

    }

    @Override
    public final void initViews() {
        AppUtils.setTransparentStatusBar(getWindow());

        Type licenseListType = AuthManager.LICENSE_LIST_TYPE;
        AuthManager authManager = LicenseManagerHolder.manager;
        // licenseType and featureType are read from the holder's shared AuthManager.
        int licenseState = authManager.licenseType;
        // 根据授权状态决定是否显示设备激活和 AI 用量入口
        boolean showDeviceActivation = licenseState == 2 && authManager.featureType == 1;
        // Device activation shows only when licenseType is 2 and featureType is exactly 1. AI
        // usage shows only when licenseType is 3 or 4 and AppUtils.hasFlag(featureType, 2) holds.
        // For example, licenseType 2 with featureType 1 shows activation and hides usage, while
        // licenseType 2 with featureType 3 hides both.
        boolean showAiUsage = (licenseState == 3 || licenseState == 4) && AppUtils.hasFlag(authManager.featureType, 2);

        binding.deviceActivationLayout.setVisibility(showDeviceActivation ? View.VISIBLE : View.GONE);
        binding.aiUsageLayout.setVisibility(showAiUsage ? View.VISIBLE : View.GONE);

        // 设置手机号显示状态
        isPhoneNumberHidden = AppUtils.checkPhoneState(this);
    }

    public final void uploadAvatar(String filePath) {
        RequestViewModel model = viewModel;
        UserInfoCallback2 callback = new UserInfoCallback2(this, 1);
        if (AppUtils.isBlank(filePath)) {
            callback.onFailure();
            return;
        }
        File file = new File(filePath);
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody body = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        model.apiClient.uploadPicture(part).enqueue(new AvatarUploadCallback(callback));
    }

    /**
     * 显示提示弹窗。
     *
     * @param message  弹窗消息内容。
     * @param listener 弹窗回调，为 null 时不设置。
     */
    public final void showTipDialog(String message, MultiCallback3 listener) {
        // The activity's tag serves both as the fragment tag and as the log tag on failure.
        String dialogTag = tag;
        if (!this.isDestroyed()) {
            // 只有在页面未销毁时，Fragment才能安全执行事务。

            if (tipDialog == null) {
                tipDialog = new CommonDialog();
            }

            // If the dialog is already showing, the call is ignored, and the new message is not
            // applied.
            if (!tipDialog.isAdded()) {
                tipDialog.title = getString(R.string.ysai_tip);
                CommonDialog dialog = tipDialog;
                // A single confirm button only. The title is reset on each show.
                dialog.showCancel = false;
                dialog.message = message;
                // Because the dialog instance is reused, passing null keeps whichever
                // confirmListener an earlier call set.
                if (listener != null) {
                    dialog.confirmListener = listener;
                }

                // Any exception from show, such as FragmentManager refusing a transaction after
                // state is saved, is logged and swallowed, and the dialog is simply not shown.
                try {
                    // 显示Fragment
                    dialog.show(this.getSupportFragmentManager(), dialogTag);
                    return;
                } catch (Exception e) {
                    FileLogger.logError(dialogTag, "show error");
                    return;
                }
            }
        }
    }

    public final void refreshUserInfo() {
        com.bumptech.glide.manager.r_2 store = ResultKey.second;

        // Nothing is drawn or fetched unless the store's b flag is true.
        if (store.b) {
            UserInfo info = store.q();

            // When the activity is destroyed, the UI update is skipped, but the server fetch below
            // still runs. When the cached info is null, both are skipped.
            if (!isDestroyed() && info != null) {
                final String avatarUrl = info.getIconUrl();

                // A blank icon URL falls back to the bundled default avatar. Otherwise Glide loads
                // the URL into the image view, tied to this activity's lifecycle.
                if (AppUtils.isBlank(avatarUrl)) {
                    binding.avatarImage.setImageResource(R.drawable.ai_ic_avatar);
                } else {

                    com.bumptech.glide.Glide.with(this)
                            .load(avatarUrl)
                            .into(binding.avatarImage); // 这里也可以添加 error placeholder
                }

                // 设置昵称
                binding.nicknameTitleText.setText(info.getNickName());
                // The nickname appears in both the header title and the nickname row.
                binding.nicknameText.setText(info.getNickName());

                // 设置邮箱
                binding.emailText.setText(info.getEmail());

                // 设置手机号
                binding.phoneText.setText(info.getUserName());
                // The phone row is hidden only when hiding is off and the user name is blank. The
                // password row below is hidden only when both user name and email are blank. For
                // example, a blank user name with a non-blank email, and isPhoneNumberHidden
                // false, hides the phone row but keeps the password row.
                binding.phoneLayout.setVisibility(!isPhoneNumberHidden && AppUtils.isBlank(info.getUserName()) ? View.GONE : View.VISIBLE);


                // 不存在userName与邮箱时GONE
                binding.passwordLayout.setVisibility(AppUtils.isBlank(info.getUserName()) && AppUtils.isBlank(info.getEmail()) ? View.GONE : View.VISIBLE);
            }

            // 异步从服务器获取最新信息并更新UI
            RequestViewModel model = this.viewModel;
            // Index 0 marks this as the fetch callback. uploadAvatar uses index 1.
            UserInfoCallback2 callback = new UserInfoCallback2(this, 0);
            if (info == null) {
                return;
            }
            String uid = info.getUid();
            FileLogger.logInfo("UserViewModel", "getUserInfo UID = " + uid);
            // The uid comes from the cached info and is logged before the request. The server
            // response reaches UserInfoCallback2 through UserInfoFetchCallback asynchronously.
            model.apiClient.getOtherUserInfo(uid).enqueue(new UserInfoFetchCallback(callback));
        }
    }
}
