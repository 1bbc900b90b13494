/*
 * Shows a contact screen on top of BaseActivity. createViewBinding inflates activity_contact,
 * checks that every required view is present and wraps them in a ContactBinding. initView styles
 * the status bar and fills in fixed phone and email text, and initListener connects the back
 * button and four contact rows to click listeners. Both methods read binding, so they rely on it
 * being set before they run; initData does nothing.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import viewbinding.ViewBinding;

import app.core2.StatusBarUtil;
import app.core2.ViewFinder;

import databinding.ContactBinding;

import listener.ContactClickListener;
import listener.WechatClickListener;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity<ContactBinding> {

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
        // Fixed display values written into the views in code, not taken from resources.
        binding.phoneText.setText("400-000-0000");
        binding.emailText.setText("service@contact.example");
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {
        // Each ContactClickListener gets this activity and a different int: 0 for back, 1 for
        // phone, 2 for email and 3 for Facebook. The WeChat row uses its own listener class with
        // no arguments.
        binding.backButton.setOnClickListener(new ContactClickListener(this, 0));
        binding.phonecallLayout.setOnClickListener(new ContactClickListener(this, 1));
        binding.emailLayout.setOnClickListener(new ContactClickListener(this, 2));
        binding.wechatLayout.setOnClickListener(new WechatClickListener());
        binding.facebookLayout.setOnClickListener(new ContactClickListener(this, 3));
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and not attached, so the root is returned on its own and cast to
        // ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_contact, null, false);
        // the id of the first required view that is missing, for the error message
        int missingId = R.id.cl_email;
        // Fourteen views are checked in a fixed order, and missingId moves to the next id just
        // before each lookup. For example, if cl_wechat is absent, the chain stops with missingId
        // set to cl_wechat.
        LinearLayout emailLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cl_email);
        if (emailLayout != null) {
            missingId = R.id.cl_facebook;
            LinearLayout facebookLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cl_facebook);
            if (facebookLayout != null) {
                missingId = R.id.cl_phonecall;
                LinearLayout phonecallLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cl_phonecall);
                if (phonecallLayout != null) {
                    missingId = R.id.cl_title_bar;
                    // The title bar, imageView5 to imageView8, textView16 and tv_title are checked
                    // only for presence and are not stored in the binding.
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                        missingId = R.id.cl_wechat;
                        LinearLayout wechatLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cl_wechat);
                        if (wechatLayout != null) {
                            missingId = R.id.imageView5;
                            if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView5) != null) {
                                missingId = R.id.imageView6;
                                if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView6) != null) {
                                    missingId = R.id.imageView7;
                                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView7) != null) {
                                        missingId = R.id.imageView8;
                                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView8) != null) {
                                            missingId = R.id.iv_back;
                                            ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                                            if (backButton != null) {
                                                missingId = R.id.textView16;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.textView16) != null) {
                                                    missingId = R.id.tv_email;
                                                    TextView emailText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_email);
                                                    if (emailText != null) {
                                                        missingId = R.id.tv_phonenum;
                                                        TextView phoneText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_phonenum);
                                                        if (phoneText != null) {
                                                            missingId = R.id.tv_title;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                // The argument order is root, then the email,
                                                                // Facebook, phone and WeChat rows, then back button,
                                                                // email text and phone text; it must match the
                                                                // ContactBinding constructor.
                                                                return new ContactBinding((ConstraintLayout) view, emailLayout,
                                                                        facebookLayout, phonecallLayout, wechatLayout,
                                                                        backButton, emailText, phoneText);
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
        // The full resource name goes into the exception message so the missing view can be
        // identified.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
