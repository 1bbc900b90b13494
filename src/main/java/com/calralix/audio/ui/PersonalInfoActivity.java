/*
 * Shows the signed-in user's profile and routes taps on its rows to separate actions.
 * createViewBinding checks fourteen child views and keeps eleven of them, and initData takes the
 * user view model. Each resume reloads avatar, nickname, email and phone text from the login
 * holder when its login flag is set. uploadAvatar sends a local image file as a multipart request
 * through the view model's service, and showTip reuses one message dialog to report an outcome.
 * The image-picker launcher is registered while the activity is being constructed, before any
 * lifecycle callback runs.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AppResultContract;

import app.ui.listeners.MultiCallback;
import app.ui.listeners.MultiCallback3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.calralix.audio.R;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.PersonalInfoBinding;

import app.dialog.ChoosePhotoDialog;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;

import app.ui.listener.PersonalInfoClickListener;
import app.ui.listener.PersonalInfoPhotoCallback;

import app.bluetooth.device.LoginHolder;

import ai.feature.db.ViewModelFactory;

import app.core2.StatusBarUtil;
import app.core2.StringUtils;
import app.core2.ViewFinder;

import viewbinding.ViewBinding;

import app.viewmodel.UploadAvatarCallback;
import app.viewmodel.UserViewModel;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoBinding> {
    public static final int DEFAULT_VALUE = 0;
    public final EditDialogFragment imagePicker = new EditDialogFragment();

    public UserViewModel viewModel;

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made on other screens appear when the user
        // returns here.
        refreshUserInfo();
    }

    @Override
    public final ViewBinding createViewBinding() {
        // The layout root must be a ConstraintLayout for the cast when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_personalinfo, null, false);
        // Id of the view being looked up, reported when it is missing
        int id = R.id.cl_title_bar;
        // The chain stops at the first missing view, and id names it for the exception; the title
        // bar, linearLayout and tv_title are only checked, not kept.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.img_head;
            ShapeableImageView imgHead = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.img_head);
            if (imgHead != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.linearLayout;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout) != null) {
                        id = R.id.ly_cancel_account;
                        LinearLayout lyCancelAccount = (LinearLayout) ViewFinder.findChildViewById(view,
                                R.id.ly_cancel_account);
                        if (lyCancelAccount != null) {
                            id = R.id.ly_head_pro;
                            LinearLayout lyHeadPro = (LinearLayout) ViewFinder.findChildViewById(view,
                                    R.id.ly_head_pro);
                            if (lyHeadPro != null) {
                                id = R.id.ly_mail;
                                LinearLayout lyMail = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ly_mail);
                                if (lyMail != null) {
                                    id = R.id.ly_nickname;
                                    LinearLayout lyNickname = (LinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ly_nickname);
                                    if (lyNickname != null) {
                                        id = R.id.ly_password;
                                        LinearLayout lyPassword = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ly_password);
                                        if (lyPassword != null) {
                                            id = R.id.ly_phone;
                                            LinearLayout lyPhone = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ly_phone);
                                            if (lyPhone != null) {
                                                id = R.id.tv_email;
                                                TextView tvEmail = (TextView) ViewFinder.findChildViewById(view,
                                                        R.id.tv_email);
                                                if (tvEmail != null) {
                                                    id = R.id.tv_nickname;
                                                    TextView tvNickname = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_nickname);
                                                    if (tvNickname != null) {
                                                        id = R.id.tv_phonenumber;
                                                        TextView tvPhonenumber = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_phonenumber);
                                                        if (tvPhonenumber != null) {
                                                            id = R.id.tv_title;
                                                            if ((TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.tv_title) != null) {
                                                                // The binding holds the root plus the eleven found
                                                                // views.
                                                                return new PersonalInfoBinding((ConstraintLayout) view,
                                                                        imgHead, ivBack, lyCancelAccount, lyHeadPro,
                                                                        lyMail, lyNickname, lyPassword, lyPhone,
                                                                        tvEmail, tvNickname, tvPhonenumber);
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
        // Reached only when a lookup failed; the message names the id that was being looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(UserViewModel.class);
    }

    @Override
    public final void initListener() {
        // All rows share one listener class; the second argument, 0 to 6, differs per row: back,
        // mail, phone, password, nickname, account cancellation and avatar.
        binding.ivBack.setOnClickListener(new PersonalInfoClickListener(this, 0));
        binding.lyMail.setOnClickListener(new PersonalInfoClickListener(this, 1));
        binding.lyPhone.setOnClickListener(new PersonalInfoClickListener(this, 2));
        binding.lyPassword.setOnClickListener(new PersonalInfoClickListener(this, 3));
        binding.lyNickname.setOnClickListener(new PersonalInfoClickListener(this, 4));
        binding.lyCancelAccount.setOnClickListener(new PersonalInfoClickListener(this, 5));
        binding.lyHeadPro.setOnClickListener(new PersonalInfoClickListener(this, 6));
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
    }

    public final void uploadAvatar(String path) {
        UserViewModel model = viewModel;
        MultiCallback3 callback = new MultiCallback3(13, this);
        // An empty or null path returns before any file or request is created, so nothing is sent.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The wildcard image type is sent as the part's content type whatever the actual file
        // format.
        MediaType type = MediaType.parse("image/*");
        RequestBody body = RequestBody.create(type, file);
        // The form field is named image and carries the file's own name, e.g. a path ending in
        // /head.jpg is sent as head.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        // The call runs asynchronously; its outcome reaches the MultiCallback3 with selector 13
        // through UploadAvatarCallback.
        model.service.uploadAvatar(part).enqueue(new UploadAvatarCallback(callback));
    }

    public final ActivityResultLauncher pickImageLauncher;

    {
        // An instance initializer runs during construction, which meets the AndroidX rule that
        // registerForActivityResult is called before the activity is started; registering later,
        // such as in a click handler, throws.
        AppResultContract photoPicker = new AppResultContract(2);
        pickImageLauncher = registerForActivityResult(photoPicker, new PersonalInfoPhotoCallback(this));
    }

    public ChoosePhotoDialog selectorDialog = new ChoosePhotoDialog();

    public MessageDialogFragment tipDialog = new MessageDialogFragment();

    /**
     * One dialog instance is reused; it is shown only when it is not already showing and the
     * resumed flag is set, otherwise the call does nothing.
     */
    public final void showTip(boolean success, String text, MultiCallback callback) {
        if (tipDialog == null) {
            tipDialog = new MessageDialogFragment();
        }
        if (!tipDialog.isShowing() && resumed) {
            // success picks the success icon, otherwise the error icon; only the positive OK
            // button is shown.
            tipDialog.iconResId = success ? R.drawable.success : R.drawable.err;
            tipDialog.showNegativeButton = false;
            tipDialog.showPositiveButton = true;
            tipDialog.positiveText = getString(R.string.wk_ok);
            tipDialog.message = text;
            // A null callback keeps whatever listener an earlier call set, since the field is
            // never cleared here.
            if (callback != null) {
                tipDialog.listener = callback;
            }
            // The activity's className serves as the fragment tag.
            tipDialog.show(getSupportFragmentManager(), this.className);
        }
    }

    public final void refreshUserInfo() {
        r_2 loginHolder = LoginHolder.requestManager;
        boolean isLogin = loginHolder.b;
        // Nothing is updated unless this flag is set; the views then keep their previous contents.
        if (isLogin) {
            UserInfo userinfo = loginHolder.p();
            // An empty icon URL falls back to the bundled head image; otherwise Glide loads the
            // URL into the avatar view, bound to this activity's lifecycle.
            if (StringUtils.isEmpty(userinfo.getIconUrl())) {
                binding.imgHead.setImageResource(R.drawable.headimg);
            } else {
                Glide.with(this).load(userinfo.getIconUrl()).into(binding.imgHead);
            }
            binding.tvNickname.setText(userinfo.getNickName());
            binding.tvEmail.setText(userinfo.getEmail());
            // The phone row shows the account's user name.
            binding.tvPhonenumber.setText(userinfo.getUserName());
        }

    }
}
