/*
 * Shows the account and settings screen: it builds its view binding while checking that every
 * required view exists, fills in the version label and the language choices, wires each clickable
 * row to a shared click listener class with its own action code, and shows the current language
 * and user state. Login state is read from LoginHolder.requestManager, and refreshUserInfo redraws
 * the avatar, nickname and status from it at setup and on every resume. A login prompt dialog is
 * reused between calls. Every method that touches binding needs createBinding to have produced it
 * first.
 */
package app.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;
import app.dialog.MessageDialogFragment;
import app.dialog.OptionPickerDialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.calralix.audio.R;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.PersonalInfoActivity;

import ai.feature.db.ViewModelFactory;
import app.base.BaseBindingFragment;
import app.bluetooth.device.LoginHolder;
import app.core2.ActivityNavigator;
import app.core2.LocaleHelper;
import app.core2.StringUtils;
import app.core2.ViewFinder;
import app.devicelist.binding.FragmentMineBinding;
import app.viewmodel.UserViewModel;
import app.wrapper.MultiTypeWrapper;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MineFragment extends BaseBindingFragment<FragmentMineBinding> {

    /**
     * Reused by showLoginDialog, which recreates it if it has been set to null and skips showing
     * it while it is already on screen.
     */
    public MessageDialogFragment loginDialog = new MessageDialogFragment();
    public UserViewModel viewModel;
    public final OptionPickerDialogFragment menuState = new OptionPickerDialogFragment();
    /**
     * Assigned in the instance initializer below, so every instance gets a loading dialog the user
     * cannot dismiss.
     */
    public final LoadingDialog dialogOptions;
    /**
     * Null until setupViews runs; after that it is a read-only list of three labels in fixed
     * order: index 0 follow system, 1 Chinese, 2 English.
     */
    public List<String> categories;

    {
        // An instance initializer runs before any constructor body, which lets the final field
        // hold an already configured object; cancelable is cleared before the dialog is stored.
        LoadingDialog loading = new LoadingDialog();
        loading.cancelable = false;
        dialogOptions = loading;
    }

    /**
     * Redrawing the user info on each resume lets a login or logout made while this screen was in
     * the background show as soon as it returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Inflates fragment_mine and returns a binding only when every required view is present;
     * otherwise it throws a NullPointerException naming the first missing view.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller
        // attaches the returned root.
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.cl_mineinfo;
        ConstraintLayout mineInfo = ViewFinder.find(root, R.id.cl_mineinfo);
        if (mineInfo != null) {
            id = R.id.img_head;
            ShapeableImageView head = ViewFinder.find(root, R.id.img_head);
            if (head != null) {
                id = R.id.ll_baike;
                LinearLayout baike = ViewFinder.find(root, R.id.ll_baike);
                if (baike != null) {
                    id = R.id.ll_service;
                    LinearLayout service = ViewFinder.find(root, R.id.ll_service);
                    if (service != null) {
                        id = R.id.ll_vip;
                        LinearLayout vip = ViewFinder.find(root, R.id.ll_vip);
                        if (vip != null) {
                            id = R.id.ly_aboutus;
                            LinearLayout aboutUs = ViewFinder.find(root, R.id.ly_aboutus);
                            if (aboutUs != null) {
                                id = R.id.ly_contact;
                                LinearLayout contact = ViewFinder.find(root, R.id.ly_contact);
                                if (contact != null) {
                                    id = R.id.ly_language_set;
                                    LinearLayout languageSet = ViewFinder.find(root, R.id.ly_language_set);
                                    if (languageSet != null) {
                                        id = R.id.ly_pcivacypolicy;
                                        LinearLayout privacyPolicy = ViewFinder.find(root, R.id.ly_pcivacypolicy);
                                        if (privacyPolicy != null) {
                                            id = R.id.ly_personal_info;
                                            LinearLayout personalInfo = ViewFinder.find(root, R.id.ly_personal_info);
                                            if (personalInfo != null) {
                                                id = R.id.ly_personal_information_browsing_export;
                                                LinearLayout personalInfoBrowsingExport = ViewFinder.find(root, R.id.ly_personal_information_browsing_export);
                                                if (personalInfoBrowsingExport != null) {
                                                    id = R.id.ly_personal_information_list;
                                                    LinearLayout personalInfoList = ViewFinder.find(root, R.id.ly_personal_information_list);
                                                    if (personalInfoList != null) {
                                                        id = R.id.ly_third_party_information_list;
                                                        LinearLayout thirdPartyInfoList = ViewFinder.find(root, R.id.ly_third_party_information_list);
                                                        if (thirdPartyInfoList != null) {
                                                            id = R.id.ly_user_agreement;
                                                            LinearLayout userAgreement = ViewFinder.find(root, R.id.ly_user_agreement);
                                                            if (userAgreement != null) {
                                                                id = R.id.textView2;
                                                                TextView version = ViewFinder.find(root, R.id.textView2);
                                                                if (version != null) {
                                                                    id = R.id.tv_language;
                                                                    TextView language = ViewFinder.find(root, R.id.tv_language);
                                                                    if (language != null) {
                                                                        id = R.id.tv_nickname;
                                                                        TextView nickname = ViewFinder.find(root, R.id.tv_nickname);
                                                                        if (nickname != null) {
                                                                            id = R.id.tv_statu;
                                                                            TextView statu = ViewFinder.find(root, R.id.tv_statu);
                                                                            if (statu != null) {
                                                                                id = R.id.tv_version_name;
                                                                                TextView versionName = ViewFinder.find(root, R.id.tv_version_name);
                                                                                if (versionName != null) {
                                                                                    id = R.id.v_personal_information_browsing_export;
                                                                                    View personalInfoBrowsingExportLine = ViewFinder.find(root, R.id.v_personal_information_browsing_export);
                                                                                    if (personalInfoBrowsingExportLine != null) {
                                                                                        id = R.id.v_personal_information_list;
                                                                                        View personalInfoListLine = ViewFinder.find(root, R.id.v_personal_information_list);
                                                                                        if (personalInfoListLine != null) {
                                                                                            id = R.id.v_third_party_information_list;
                                                                                            View thirdPartyInfoListLine = ViewFinder.find(root, R.id.v_third_party_information_list);
                                                                                            if (thirdPartyInfoListLine != null) {
                                                                                                // The root must be a ConstraintLayout or this cast
                                                                                                // throws ClassCastException; the arguments are
                                                                                                // positional, so their order must match the
                                                                                                // FragmentMineBinding constructor exactly.
                                                                                                return new FragmentMineBinding((ConstraintLayout) root, head, baike, vip, aboutUs, contact, languageSet, privacyPolicy, personalInfo, personalInfoBrowsingExport, personalInfoList, thirdPartyInfoList, userAgreement, language, nickname, statu, versionName, personalInfoBrowsingExportLine, personalInfoListLine, thirdPartyInfoListLine);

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
        }
        // id still holds the first ID that was not found. getResourceName gives the
        // package:type/entry form, for example com.calralix.audio:id/tv_nickname.
        String missingId = root.getResources().getResourceName(id);
        // Only reached when a lookup returned null; the successful path returns from inside the
        // innermost check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupViews() {
        // Built through a ViewModelFactory constructed with this fragment; viewModel stays null
        // until setupViews runs.
        this.viewModel = new ViewModelFactory(this).get(UserViewModel.class);

        // Capacity 3 matches the three language labels added below.
        ArrayList<String> localCategories = new ArrayList<>(3);
        // getString resolves each label in the current locale, so the list is built in whatever
        // language the screen is shown in.
        String[] languages = {
                getString(R.string.wk_follow_system),
                getString(R.string.wk_language_chinese),
                getString(R.string.wk_language_english)
        };

        for (String setting : languages) {
            localCategories.add(setting);
        }
        // Holders of categories get a read-only view: any add or remove through it throws
        // UnsupportedOperationException.
        this.categories = Collections.unmodifiableList(localCategories);
        try {
            // Flags 0 asks for the basic package info only; NameNotFoundException is thrown only
            // if the package name is unknown, and then the version label keeps whatever text the
            // layout gave it.
            PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            String str = packageInfo.versionName;
            // For a versionName of 1.4.2 the label reads v1.4.2.
            binding.tvVersionName.setText("v" + str);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Called here as well as in onResume so the user block is filled in as soon as the views
        // are set up.
        refreshUserInfo();
    }

    @Override
    public final void setupListeners() {
        // Every clickable view gets its own listener instance carrying this fragment and an action
        // code. Codes 0 through 13 are each used exactly once below, so the avatar and the
        // nickname trigger separate codes, and a new row needs a code not yet taken.
        binding.imgHead.setOnClickListener(new SettingsClickListener2(this, 0));
        binding.tvNickname.setOnClickListener(new SettingsClickListener2(this, 9));
        binding.lyPersonalInfo.setOnClickListener(new SettingsClickListener2(this, 10));
        binding.lyContact.setOnClickListener(new SettingsClickListener2(this, 11));
        binding.lyLanguageSet.setOnClickListener(new SettingsClickListener2(this, 12));
        binding.tvStatu.setOnClickListener(new SettingsClickListener2(this, 13));
        binding.llBaike.setOnClickListener(new SettingsClickListener2(this, 1));
        binding.llVip.setOnClickListener(new SettingsClickListener2(this, 2));
        binding.lyAboutus.setOnClickListener(new SettingsClickListener2(this, 3));
        binding.lyPcivacypolicy.setOnClickListener(new SettingsClickListener2(this, 4));
        binding.lyUserAgreement.setOnClickListener(new SettingsClickListener2(this, 5));
        binding.lyPersonalInformationBrowsingExport.setOnClickListener(new SettingsClickListener2(this, 6));
        binding.lyPersonalInformationList.setOnClickListener(new SettingsClickListener2(this, 7));
        binding.lyThirdPartyInformationList.setOnClickListener(new SettingsClickListener2(this, 8));
    }

    @Override
    public final void bindViews() {
        // Only the language part of the saved locale is compared, so any zh locale such as zh_TW
        // selects the Chinese label and any en locale the English one; every other language falls
        // back to the follow-system label.
        Locale savedLocale = LocaleHelper.getSavedLocale();
        if (savedLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            binding.tvLanguage.setText(R.string.wk_language_chinese);
        } else if (savedLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            binding.tvLanguage.setText(R.string.wk_language_english);
        } else {
            binding.tvLanguage.setText(R.string.wk_follow_system);
        }
        // Unlike the label above, this checks the locale in effect for the context rather than the
        // saved one, so the two can differ, for example when the label shows follow system but the
        // device language is Chinese.
        boolean isChinese = Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(requireContext()).getLanguage());

        // Each of the three rows is toggled together with its divider line; GONE rather than
        // INVISIBLE removes them from the layout so no empty gap is left.
        binding.lyPersonalInformationBrowsingExport.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        binding.lyPersonalInformationList.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        binding.lyThirdPartyInformationList.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        binding.vPersonalInformationBrowsingExport.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        binding.vPersonalInformationList.setVisibility(isChinese ? View.VISIBLE : View.GONE);
        binding.vThirdPartyInformationList.setVisibility(isChinese ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens PersonalInfoActivity only when the same login flag that refreshUserInfo checks is set;
     * otherwise the user gets the login prompt instead.
     */
    public final void onPersonalInfoClick() {
        if (LoginHolder.requestManager.b) {
            ActivityNavigator.navigate(requireContext(), PersonalInfoActivity.class);
        } else {
            showLoginDialog();
        }
    }

    /**
     * Texts are set on every call, so they follow the current locale even when the dialog object
     * is reused.
     */
    public final void showLoginDialog() {
        if (loginDialog == null) loginDialog = new MessageDialogFragment();

        // Showing the same dialog fragment while it is already shown would add it twice, so
        // repeated taps return here.
        if (loginDialog.isShowing()) return;

        loginDialog.message = getString(R.string.wk_login_first);
        loginDialog.positiveText = getString(R.string.wk_ok);
        loginDialog.negativeText = getString(R.string.wk_cancel);
        loginDialog.title = getString(R.string.wk_dialog_hint);
        loginDialog.listener = new MultiTypeWrapper(12, this);
        loginDialog.show(getParentFragmentManager(), getTag());
    }

    /**
     * Draws the header for one of two states. When logged in, the user info can still be null, in
     * which case both the avatar URL and the nickname become null; when logged out, fixed defaults
     * replace whatever was shown before.
     */
    public final void refreshUserInfo() {
        com.bumptech.glide.manager.r_2 loginManager = LoginHolder.requestManager;
        if (loginManager.b) {
            UserInfo info = loginManager.p();
            String avatarUrl = info == null ? null : info.getIconUrl();
            String nickName = info != null ? info.getNickName() : null;
            // Glide.with(this) ties the load to this fragment's lifecycle; with headimg as both
            // placeholder and error image, a null or failing URL still ends on the default head
            // picture.
            Glide.with(this)
                    .load(avatarUrl)
                    .placeholder(R.drawable.headimg)
                    .error(R.drawable.headimg)
                    .into(binding.imgHead);
            binding.tvNickname.setText(StringUtils.toDisplayText(nickName));
            // When logged in, the status text shows the logout label; when logged out it shows
            // wk_regist_statu_2 instead.
            binding.tvStatu.setText(getString(R.string.wk_logout));
        } else {
            // Set directly rather than through Glide because no URL is involved in the logged-out
            // state.
            binding.imgHead.setImageResource(R.drawable.headimg);
            binding.tvStatu.setText(R.string.wk_regist_statu_2);
            binding.tvNickname.setText(R.string.wk_not_login);
        }
    }
}
