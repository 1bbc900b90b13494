/*
 * Runs a feedback form with a description field, a contact field and one optional image. The
 * constructor registers an activity-result launcher, createBinding checks and binds the views, and
 * initListeners wires the back, submit, image and delete views and watches both text fields.
 * showImage switches the image slot between an add placeholder and a loaded picture and records
 * the file in imageFile. updateSubmitState enables submitting only when the description is filled
 * and the contact looks like an email or phone number, and showTipDialog shows messages in a
 * dialog that cannot be cancelled.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DispatchClickListener;
import app.task.LoadingDialogFragment;
import result.ResultHandler;
import app.ui.listeners.FeedbackTask;
import app.ui.listeners.FeedbackTextWatcher;
import app.util3.DimenUtils;
import app.core2.ViewFinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AppResultContract;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import shape.ShapeProviderBase;

import com.bumptech.glide.Glide;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import ui.binding.FeedbackBinding;

public final class FeedbackActivity extends BaseActivity<FeedbackBinding> {

    public final ArrayList images = new ArrayList<>();
    public final LoadingDialogFragment imagePicker = new LoadingDialogFragment();
    public final CommonDialog tipDialog = new CommonDialog();

    public final ActivityResultLauncher imagePickerLauncher;
    public File imageFile;
    public String imagePath;


    public FeedbackActivity() {
        AppResultContract contract = new AppResultContract(1);
        // Registration happens during construction because registerForActivityResult must be
        // called before the activity reaches the started state; registering later, e.g. from a
        // click, throws.
        imagePickerLauncher = registerForActivityResult(contract, new ResultHandler(24, this));
    }

    @Override
    public final FeedbackBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_feedback, null, false);
        // Keeps the ID of the current lookup, so the first missing view can be named after a
        // break.
        int id;
        // Each required view is looked up in turn; the first missing one is reported below
        lookup:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.edit_contact;
            ShapeEditText editContact = (ShapeEditText) ViewFinder.find(view, id);
            if (editContact == null) break lookup;
            id = R.id.edit_description;
            EditText editDescription = (EditText) ViewFinder.find(view, id);
            if (editDescription == null) break lookup;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.find(view, id);
            if (ivBack == null) break lookup;
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) ViewFinder.find(view, id);
            if (ivDelete == null) break lookup;
            id = R.id.iv_image;
            ShapeImageView ivImage = (ShapeImageView) ViewFinder.find(view, id);
            if (ivImage == null) break lookup;
            id = R.id.tv_desc_count;
            TextView tvDescCount = (TextView) ViewFinder.find(view, id);
            if (tvDescCount == null) break lookup;
            id = R.id.tv_hint;
            // tv_hint, the title bar and the title are required by this check but not kept in the
            // binding.
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            id = R.id.tv_submit;
            ShapeTextView tvSubmit = (ShapeTextView) ViewFinder.find(view, id);
            if (tvSubmit == null) break lookup;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.find(view, id) == null) break lookup;
            return new FeedbackBinding((ConstraintLayout) view, editContact, editDescription, ivBack, ivDelete,
                    ivImage, tvDescCount, tvSubmit);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new DispatchClickListener(18, this));
        binding.tvSubmit.setOnClickListener(new FeedbackTask(this, 0));
        binding.ivImage.setOnClickListener(new FeedbackTask(this, 1));
        binding.ivDelete.setOnClickListener(new FeedbackTask(this, 2));

        // Each text field gets its own watcher, told apart by 0 and 1.
        binding.editDescription.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        binding.editContact.addTextChangedListener(new FeedbackTextWatcher(this, 1));
    }

    @Override
    public final void initViews() {
    }

    public final void showTipDialog(String message) {
        // A dialog already on screen is left as is, and the new message is dropped.
        if (tipDialog.isAdded()) return;

        tipDialog.iconRes = 0;
        // The dialog cannot be dismissed by the back button or a touch outside it.
        tipDialog.setCancelable(false);
        tipDialog.showCancel = false;
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = message;

        // A new confirm listener is set on every call, replacing any earlier one.
        tipDialog.confirmListener = new ShapeProviderBase(16);

        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public static void showImage(FeedbackActivity activity, File file) {
        activity.imageFile = file;
        // A null file resets the slot to its empty state; any other file is shown as a preview.
        if (file == null) {
            activity.binding.ivDelete.setVisibility(View.GONE);
            // Drop any pending load on the image view and show the add placeholder
            Glide.with(activity).clear(activity.binding.ivImage);
            activity.binding.ivImage.setImageResource(R.drawable.ai_ic_add);
            // Set to an empty string rather than null; only this branch writes imagePath.
            activity.imagePath = "";
            
            // Padding of 20 dp on all sides shrinks the add icon inside the slot, while the other
            // branch uses 8 dp on the top and right only.
            int p = DimenUtils.dpToPx(activity, 20.0f);
            activity.binding.ivImage.setPadding(p, p, p, p);
        } else {
            activity.binding.ivDelete.setVisibility(View.VISIBLE);

            int p = DimenUtils.dpToPx(activity, 8.0f);
            // Padding only on the top and right shifts the picture toward the bottom-left of the
            // slot.
            activity.binding.ivImage.setPadding(0, p, p, 0);

            // Glide rounds the loaded picture's corners with an 8 dp radius, converted to pixels
            // for this device.
            RoundedCorners corners = new RoundedCorners(DimenUtils.dpToPx(activity, 8.0f));
            Glide.with(activity).load(file).apply(new RequestOptions().transform(corners))
                    .transition(new DrawableTransitionOptions()).into(activity.binding.ivImage);
        }
    }

    public static final int DEFAULT_INT = 0;

    public static void updateSubmitState(FeedbackActivity activity) {
        String contact = activity.binding.editContact.getText().toString();
        if (!TextUtils.isEmpty(activity.binding.editDescription.getText().toString())
                && !TextUtils.isEmpty(contact)
                && (Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", contact)
                    || Pattern.matches("^0\\d{2,3}[- ]?\\d{7,8}$", contact)
                    || Pattern.matches("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$", contact)
                    || Pattern.matches("^[1]\\d{10}$", contact))) {

            activity.binding.tvSubmit.setEnabled(true);
            // The text colour follows the enabled state in both branches, so the view's look
            // always matches whether it can be tapped.
            activity.binding.tvSubmit.setTextColor(activity.getColor(R.color.ai_light_text_color));
        } else {
            activity.binding.tvSubmit.setEnabled(false);
            activity.binding.tvSubmit.setTextColor(activity.getColor(R.color.ai_hint_text_color));
        }
    }
}
