/*
 * Asks the user to accept the privacy policy and user agreement before continuing.
 * createViewBinding requires four child views, and initData turns the two document names inside
 * the agreement tip into coloured clickable spans. initListener wires the agree and disagree
 * buttons.
 */
package com.calralix.audio.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import app.devicelist.binding.PrivacyBinding;

import listeners.PrivacyClickListener;
import listeners.PrivacySpanListener;

import app.core2.StatusBarUtil;
import app.core2.ViewFinder;

import viewbinding.ViewBinding;

public class PrivacyActivity extends BaseActivity<PrivacyBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        // Id of the view being looked up, reported when it is missing
        int id = R.id.textView;
        // Lookups are nested so the first missing view stops the chain, and id names it in the
        // exception; the first text view is only checked, not kept.
        if ((TextView) ViewFinder.findChildViewById(view, R.id.textView) != null) {
            id = R.id.tv_agree;
            TextView tvAgree = (TextView) ViewFinder.findChildViewById(view, R.id.tv_agree);
            if (tvAgree != null) {
                id = R.id.tv_agreement;
                TextView tvAgreement = (TextView) ViewFinder.findChildViewById(view, R.id.tv_agreement);
                if (tvAgreement != null) {
                    id = R.id.tv_disagree;
                    TextView tvDisagree = (TextView) ViewFinder.findChildViewById(view, R.id.tv_disagree);
                    if (tvDisagree != null) {
                        return new PrivacyBinding((ConstraintLayout) view, tvAgree, tvAgreement, tvDisagree);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String privacy = getString(R.string.wk_privacy_policy);
        String agreement = getString(R.string.wk_user_agreement);
        String text = getString(R.string.wk_login_agree_tip);

        // Only the first occurrence of each name is marked. If a name is absent from the tip,
        // indexOf returns -1 and setSpan rejects the negative start, so each translation must keep
        // both names inside the tip text. For tip "Read the Privacy Policy" and name "Privacy
        // Policy", start is 9 and end is 23.
        int privacyStart = text.indexOf(privacy);
        int privacyEnd = privacyStart + privacy.length();
        int agreementStart = text.indexOf(agreement);
        int agreementEnd = agreementStart + agreement.length();

        SpannableString spannableString = new SpannableString(text);

        PrivacyClickListener privacyClickableSpan = new PrivacyClickListener(this, 0);
        // Exclusive on both ends, so characters inserted at the span edges are neither clickable
        // nor coloured.
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.second_color)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        PrivacyClickListener AgreementClickableSpan = new PrivacyClickListener(this, 1);
        spannableString.setSpan(AgreementClickableSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.second_color)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without the link movement method the TextView does not pass taps on to clickable spans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setText(spannableString);
        // A transparent highlight removes the coloured background shown while a link is pressed.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void initListener() {
        // Selector 0 handles agree and selector 1 handles disagree.
        binding.tvAgree.setOnClickListener(new PrivacySpanListener(this, 0));
        binding.tvDisagree.setOnClickListener(new PrivacySpanListener(this, 1));
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
    }

}
