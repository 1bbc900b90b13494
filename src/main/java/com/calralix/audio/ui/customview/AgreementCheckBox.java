/*
 * A check box whose label is the agreement sentence, with the user-agreement and privacy-policy
 * phrases turned into tappable, colored links. Each phrase is located in the sentence by indexOf
 * and covered by a LegalLinkSpan (selectors 0 and 1) plus a color span. LinkMovementMethod lets
 * those spans receive taps.
 */
package com.calralix.audio.ui.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.calralix.audio.R;

import legal.LegalLinkSpan;

public class AgreementCheckBox extends AppCompatCheckBox {
    public AgreementCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Context ctx = getContext();
        final String userAgreement = ctx.getString(R.string.wk_user_agreement);
        final String privacyPolicy = ctx.getString(R.string.wk_privacy_policy);
        final String si_know = ctx.getString(R.string.wk_agree_policy);

        // The sentence must contain both phrases. Otherwise indexOf returns -1 and setSpan throws.
        // For example, a phrase found at index 7 with length 4 is spanned from 7 to 11.
        final int userAgreementIndex = si_know.indexOf(userAgreement);
        final int userAgreementLength = userAgreement.length();
        final int userAgreementEnd = userAgreementIndex + userAgreementLength;

        final int privacyPolicyIndex = si_know.indexOf(privacyPolicy);
        final int privacyPolicyLength = privacyPolicy.length();
        final int privacyPolicyEnd = privacyPolicyIndex + privacyPolicyLength;

        SpannableString spannableString = new SpannableString(si_know);
        LegalLinkSpan userAgreementSpan = new LegalLinkSpan(0);
        LegalLinkSpan privacyPolicySpan = new LegalLinkSpan(1);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at its edges.
        spannableString.setSpan(userAgreementSpan, userAgreementIndex, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan blue1 = new ForegroundColorSpan(ctx.getColor(R.color.second_color));
        // Two color span objects are needed because setting one span object again moves it rather
        // than adding a second range.
        ForegroundColorSpan blue2 = new ForegroundColorSpan(ctx.getColor(R.color.second_color));
        spannableString.setSpan(blue1, userAgreementIndex, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(blue2, privacyPolicyIndex, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
    }
}
