/*
 * Binds the views of the fragment_mine layout into typed final fields: one ShapeableImageView,
 * eleven LinearLayout rows, four TextViews and three plain Views, all required. inflate builds the
 * tree without a parent and looks up each id in the order of the constructor's parameters. It
 * builds the object only when every view is found; otherwise it throws a NullPointerException
 * naming the first absent id. The constructor only stores what it is given, and getRoot returns
 * the top ConstraintLayout for the caller to display.
 */
package app.devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralix.audio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the Material library's ShapeableImageView. If the layout puts a plain ImageView under
   * img_head, the typed assignment in inflate fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final LinearLayout llBaike;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout lyAboutus;

  @NonNull
  public final LinearLayout lyContact;

  @NonNull
  public final LinearLayout lyLanguageSet;

  @NonNull
  public final LinearLayout lyPcivacypolicy;

  @NonNull
  public final LinearLayout lyPersonalInfo;

  @NonNull
  public final LinearLayout lyPersonalInformationBrowsingExport;

  @NonNull
  public final LinearLayout lyPersonalInformationList;

  @NonNull
  public final LinearLayout lyThirdPartyInformationList;

  @NonNull
  public final LinearLayout lyUserAgreement;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatu;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Typed only as View, so any kind of view under v_personal_information_browsing_export satisfies
   * its lookup. This field and the two after it offer only View methods, such as setVisibility,
   * unless a caller casts them.
   */
  @NonNull
  public final View vPersonalInformationBrowsingExport;

  @NonNull
  public final View vPersonalInformationList;

  @NonNull
  public final View vThirdPartyInformationList;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imgHead, @NonNull LinearLayout llBaike, @NonNull LinearLayout llVip, @NonNull LinearLayout lyAboutus, @NonNull LinearLayout lyContact, @NonNull LinearLayout lyLanguageSet, @NonNull LinearLayout lyPcivacypolicy, @NonNull LinearLayout lyPersonalInfo, @NonNull LinearLayout lyPersonalInformationBrowsingExport, @NonNull LinearLayout lyPersonalInformationList, @NonNull LinearLayout lyThirdPartyInformationList, @NonNull LinearLayout lyUserAgreement, @NonNull TextView tvLanguage, @NonNull TextView tvNickname, @NonNull TextView tvStatu, @NonNull TextView tvVersionName, @NonNull View vPersonalInformationBrowsingExport, @NonNull View vPersonalInformationList, @NonNull View vThirdPartyInformationList) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llBaike = llBaike;
    this.llVip = llVip;
    this.lyAboutus = lyAboutus;
    this.lyContact = lyContact;
    this.lyLanguageSet = lyLanguageSet;
    this.lyPcivacypolicy = lyPcivacypolicy;
    this.lyPersonalInfo = lyPersonalInfo;
    this.lyPersonalInformationBrowsingExport = lyPersonalInformationBrowsingExport;
    this.lyPersonalInformationList = lyPersonalInformationList;
    this.lyThirdPartyInformationList = lyThirdPartyInformationList;
    this.lyUserAgreement = lyUserAgreement;
    this.tvLanguage = tvLanguage;
    this.tvNickname = tvNickname;
    this.tvStatu = tvStatu;
    this.tvVersionName = tvVersionName;
    this.vPersonalInformationBrowsingExport = vPersonalInformationBrowsingExport;
    this.vPersonalInformationList = vPersonalInformationList;
    this.vThirdPartyInformationList = vThirdPartyInformationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout_* attributes yield no LayoutParams now, and
    // attaching the root is left to the caller.
    View root = inflater.inflate(R.layout.fragment_mine, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(root, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_baike;
      LinearLayout llBaike = ViewBindings.findChildViewById(root, id);
      if (llBaike == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(root, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ly_aboutus;
      LinearLayout lyAboutus = ViewBindings.findChildViewById(root, id);
      if (lyAboutus == null) {
        break missingId;
      }

      id = R.id.ly_contact;
      LinearLayout lyContact = ViewBindings.findChildViewById(root, id);
      if (lyContact == null) {
        break missingId;
      }

      id = R.id.ly_language_set;
      LinearLayout lyLanguageSet = ViewBindings.findChildViewById(root, id);
      if (lyLanguageSet == null) {
        break missingId;
      }

      id = R.id.ly_pcivacypolicy;
      LinearLayout lyPcivacypolicy = ViewBindings.findChildViewById(root, id);
      if (lyPcivacypolicy == null) {
        break missingId;
      }

      id = R.id.ly_personal_info;
      LinearLayout lyPersonalInfo = ViewBindings.findChildViewById(root, id);
      if (lyPersonalInfo == null) {
        break missingId;
      }

      // The row ly_personal_information_browsing_export and the View
      // v_personal_information_browsing_export are separate ids and both are required. A layout
      // with the row but without that View still fails, at the later v_ lookup.
      id = R.id.ly_personal_information_browsing_export;
      LinearLayout lyPersonalInformationBrowsingExport = ViewBindings.findChildViewById(root, id);
      if (lyPersonalInformationBrowsingExport == null) {
        break missingId;
      }

      id = R.id.ly_personal_information_list;
      LinearLayout lyPersonalInformationList = ViewBindings.findChildViewById(root, id);
      if (lyPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.ly_third_party_information_list;
      LinearLayout lyThirdPartyInformationList = ViewBindings.findChildViewById(root, id);
      if (lyThirdPartyInformationList == null) {
        break missingId;
      }

      id = R.id.ly_user_agreement;
      LinearLayout lyUserAgreement = ViewBindings.findChildViewById(root, id);
      if (lyUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(root, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(root, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_statu;
      TextView tvStatu = ViewBindings.findChildViewById(root, id);
      if (tvStatu == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(root, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.v_personal_information_browsing_export;
      View vPersonalInformationBrowsingExport = ViewBindings.findChildViewById(root, id);
      if (vPersonalInformationBrowsingExport == null) {
        break missingId;
      }

      id = R.id.v_personal_information_list;
      View vPersonalInformationList = ViewBindings.findChildViewById(root, id);
      if (vPersonalInformationList == null) {
        break missingId;
      }

      id = R.id.v_third_party_information_list;
      View vThirdPartyInformationList = ViewBindings.findChildViewById(root, id);
      if (vThirdPartyInformationList == null) {
        break missingId;
      }

      // The root is cast without a check, so fragment_mine's top tag must be a ConstraintLayout or
      // this throws ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) root, imgHead, llBaike, llVip, lyAboutus, lyContact, lyLanguageSet, lyPcivacypolicy, lyPersonalInfo, lyPersonalInformationBrowsingExport, lyPersonalInformationList, lyThirdPartyInformationList, lyUserAgreement, tvLanguage, tvNickname, tvStatu, tvVersionName, vPersonalInformationBrowsingExport, vPersonalInformationList, vThirdPartyInformationList);
    }
    // For example, a layout lacking both tv_nickname and tv_version_name fails at tv_nickname, the
    // fourteenth lookup, and the message carries that id's full package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
