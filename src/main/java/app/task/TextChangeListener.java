/*
 * Sends text edits from many screens to that screen's update logic. The branch is chosen by an
 * integer type fixed at construction, and each case casts the target to the class it expects.
 * Nearly all the work is in onTextChanged: type 0 filters the language selector dialog, 1 forwards
 * text to a SearchView, 10 filters the area list, and the rest refresh buttons or colors on login,
 * register, password, phone, email and rename screens. Type 7 acts only in afterTextChanged, and
 * beforeTextChanged does nothing for any type. A type that does not match its target throws
 * ClassCastException on the first edit.
 */
package app.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import app.util3.AppUtils;
import androidx.viewbinding.ViewBinding;
import ui.binding.ActivityMachineTranslationBinding;
import app.voice.LanguageItem;
import sf.AreaItem;
import app.devicelist.binding.ActivityDeviceRenameBinding;
import app.devicelist.binding.ActivityModifyPasswordBinding;
import app.ui.adapter.AreaAdapter;

import com.calralix.audio.ui.AreaSelectActivity;
import com.calralix.audio.ui.DeviceRenameActivity;
import com.calralix.audio.ui.ModifyPasswordActivity;
import com.calralix.audio.ui.RetrieveActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class TextChangeListener implements TextWatcher {

    /**
     * Selects the branch in each callback. onTextChanged sends 15, and any code it does not list,
     * to RetrieveActivity.
     */
    public final int type;
    /**
     * The dialog, view or screen the callbacks act on; its class must fit type.
     */
    public final Object target;

    public TextChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Empty per-screen text hooks
    private final void beforeDeviceRenameChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeAudioLoginChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeModifyPasswordChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeAudioRegisterChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeRetrieveChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onMachineTranslationChanged(int start, int before, int count, CharSequence text) {
    }

    private final void afterLanguageFilterChanged(Editable editable) {
    }

    private final void afterSearchQueryChanged(Editable editable) {
    }

    private final void afterBindPhoneChanged(Editable editable) {
    }

    private final void afterEditEmailChanged(Editable editable) {
    }

    private final void afterEditPasswordChanged(Editable editable) {
    }

    private final void afterEditPhoneChanged(Editable editable) {
    }

    private final void afterLoginChanged(Editable editable) {
    }

    private final void afterRegisterChanged(Editable editable) {
    }

    private final void afterRetrievePasswordChanged(Editable editable) {
    }

    private final void afterAreaSearchChanged(Editable editable) {
    }

    private final void afterDeviceRenameChanged(Editable editable) {
    }

    private final void afterAudioLoginChanged(Editable editable) {
    }

    private final void afterModifyPasswordChanged(Editable editable) {
    }

    private final void afterAudioRegisterChanged(Editable editable) {
    }

    private final void afterRetrieveChanged(Editable editable) {
    }

    private final void beforeLanguageFilterChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeSearchQueryChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeBindPhoneChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeEditEmailChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeEditPasswordChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeEditPhoneChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeLoginChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeMachineTranslationChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeRegisterChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeRetrievePasswordChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeAreaSearchChanged(int start, int before, int count, CharSequence text) {
    }

    /**
     * Only type 7 does anything here. The machine translation screen marks its translate button
     * selected while AppUtils.isBlank says the full edited text is not blank, and unselected
     * otherwise. Types 0 to 6 break and every other code returns, so both have no effect.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 7: {
                String text = editable.toString();
                BaseActivity activity = (MachineTranslationActivity) obj;
                int requestCode = MachineTranslationActivity.REQUEST_CODE;
                ((ActivityMachineTranslationBinding) activity.binding).translateButton.setSelected(!AppUtils.isBlank(text));
                break;
            }
            default:
                return;
        }
    }

    /**
     * No type acts before a change; this method only reads type.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        int type = this.type;
    }

    /**
     * Runs the branch for type on the whole current text after the change. No branch uses the
     * three int arguments.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        int type = this.type;
        int visibility = View.GONE;
        boolean enabled = true;
        int index = 0;
        Object obj = this.target;
        switch (type) {
            // Language dialog search. The query is the text with whitespace trimmed from both
            // ends. The scan moves by code point, so surrogate pairs are stepped over whole, and
            // Character.isWhitespace decides what counts as space.
            case 0: {
                LanguageSelectorDialog dialog = (LanguageSelectorDialog) obj;
                String text = charSequence.toString();
                int length = text.length();
                // Trim leading and trailing whitespace by code point
                int start;
                int codePoint;
                for (start = 0; start < length; start += Character.charCount(codePoint)) {
                    codePoint = text.codePointAt(start);
                    if (!Character.isWhitespace(codePoint)) {
                        break;
                    }
                }
                String leadingTrimmed = text.substring(start, length);
                int end;
                int codePointBefore;
                for (end = leadingTrimmed.length(); end > 0; end -= Character.charCount(codePointBefore)) {
                    codePointBefore = Character.codePointBefore(leadingTrimmed, end);
                    if (!Character.isWhitespace(codePointBefore)) {
                        break;
                    }
                }
                // For "  fr " the forward scan stops at start 2, leaving "fr ". The backward scan
                // steps end from 3 to 2, giving the query "fr".
                String query = leadingTrimmed.substring(0, end);
                // For a blank query the header and both lists are restored. Each list is passed as
                // a fresh ArrayList, not as the dialog's own list object.
                if (AppUtils.isBlank(query)) {
                    HeaderAdapter headerAdapter = dialog.headerAdapter;
                    // notifyItemInserted(0) is sent only when the header was hidden, so the notice
                    // always matches getItemCount going from 0 to 1. An unmatched notice would
                    // leave RecyclerView with a wrong item count.
                    if (!headerAdapter.visible) {
                        headerAdapter.visible = true;
                        headerAdapter.notifyItemInserted(0);
                    }
                    dialog.searchAdapter.submitList(new ArrayList<>(dialog.filteredLanguages));
                    dialog.allAdapter.submitList(new ArrayList<>(dialog.languages));
                } else {
                    HeaderAdapter headerAdapter = dialog.headerAdapter;
                    // While searching, the header is hidden under the same guard, so the removal
                    // notice only follows a real change from 1 to 0.
                    if (headerAdapter.visible) {
                        headerAdapter.visible = false;
                        headerAdapter.notifyItemRemoved(0);
                    }
                    ArrayList filtered = new ArrayList<>();
                    // Each language's localized name from getString(nameResId) is matched as a
                    // case-insensitive substring, lowercased in the default locale; for example,
                    // "Fr" matches "French". Only allAdapter gets the result, and searchAdapter
                    // keeps whatever it held.
                    for (LanguageItem languageItem : (List<LanguageItem>) dialog.languages) {
                        if (dialog.getString(languageItem.nameResId).toLowerCase().contains(query.toLowerCase())) {
                            filtered.add(languageItem);
                        }
                    }
                    dialog.allAdapter.submitList(filtered);
                }
                // The clear icon follows the raw text length, not the trimmed query. Text of only
                // spaces therefore shows the icon while the full lists are restored.
                dialog.binding.ivClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : visibility);
                return;
            }
            case 1: {
                SearchView searchView = (SearchView) obj;
                // The search view keeps its query field, buttons, flags and listener private:
                // handing it the text runs its own watcher, which shows the clear, submit and voice
                // buttons for empty or non-empty text and reaches the query listener only when the
                // text differs from the one it stored last.
                searchView.setQuery(charSequence, false);
                return;
            }
            // Types 2 to 6, 8, 9, 12, 14 and 15 only call the target screen's own refresh methods
            // on each edit and pass no text. Where two methods are called, they run in the order
            // written.
            case 2:
                BindPhoneActivity.updateConfirmTextColor((BindPhoneActivity) obj);
                return;
            case 3:
                EditEmailActivity.refreshSendButton((EditEmailActivity) obj);
                return;
            case 4: {
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) obj;
                int requestCode = EditPasswordActivity.DEFAULT_INT;
                editPasswordActivity.updateSubmitButton();
                editPasswordActivity.updateConfirmColor();
                return;
            }
            case 5:
                EditPhoneActivity.updatePhoneColor((EditPhoneActivity) obj);
                return;
            case 6: {
                LoginActivity loginActivity = (LoginActivity) obj;
                int requestCode = LoginActivity.REQUEST_CODE;
                loginActivity.updateLoginButton();
                return;
            }
            // Type 7 is handled in afterTextChanged instead.
            case 7:
                break;
            case 8: {
                RegisterActivity registerActivity = (RegisterActivity) obj;
                int requestCode = RegisterActivity.INITIAL_STATE;
                registerActivity.updateRegisterButton();
                registerActivity.updateVcodeTextColor();
                break;
            }
            case 9: {
                RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) obj;
                int requestCode = RetrievePasswordActivity.INITIAL_STATE;
                retrievePasswordActivity.updateRegisterButton();
                retrievePasswordActivity.updateVcodeTextColor();
                return;
            }
            // Area search. With non-blank trimmed text, an area is kept if its nameZh or pinyin
            // contains the text ignoring case, or its code contains it exactly. For example, "86"
            // keeps any area whose code contains 86. The side bar stays hidden while filtered
            // results show.
            case 10: {
                AreaSelectActivity areaSelectActivity = (AreaSelectActivity) obj;
                ArrayList arrayList = areaSelectActivity.areas;
                if (!"".equals(charSequence.toString().trim())) {
                    String trim = charSequence.toString().trim();
                    ArrayList arrayList2 = new ArrayList<>();
                    for (; index < arrayList.size(); index++) {
                        if (((AreaItem) arrayList.get(index)).nameZh.toUpperCase().contains(trim.toUpperCase())
                                || ((AreaItem) arrayList.get(index)).code.contains(trim)
                                || ((AreaItem) arrayList.get(index)).pinyin.toUpperCase().contains(trim.toUpperCase())) {
                            arrayList2.add((AreaItem) arrayList.get(index));
                        }
                    }
                    AreaAdapter areaAdapter = areaSelectActivity.adapter;
                    areaAdapter.items = arrayList2;
                    // The item list is swapped wholesale, so the whole list is redrawn.
                    areaAdapter.notifyDataSetChanged();
                    areaSelectActivity.sideBar.setVisibility(View.GONE);
                } else {
                    areaSelectActivity.sideBar.setVisibility(View.VISIBLE);
                    AreaAdapter areaAdapter2 = areaSelectActivity.adapter;
                    areaAdapter2.items = arrayList;
                    areaAdapter2.notifyDataSetChanged();
                }
                return;
            }
            // Rename screen: the clear button shows whenever the field holds any character.
            case 11: {
                com.calralix.audio.ui.base.BaseActivity deviceRenameActivity = (DeviceRenameActivity) obj;
                int requestCode = DeviceRenameActivity.INITIAL_VALUE;
                ((ActivityDeviceRenameBinding) deviceRenameActivity.binding).clearButton.setVisibility(charSequence.length() > 0 ? View.VISIBLE : visibility);
                return;
            }
            case 12: {
                com.calralix.audio.ui.LoginActivity loginActivity = (com.calralix.audio.ui.LoginActivity) obj;
                int requestCode = com.calralix.audio.ui.LoginActivity.DEFAULT_VALUE;
                loginActivity.updateLoginButton();
                return;
            }
            // Confirm is enabled only when both the old and new password fields hold at least one
            // character. Old "a" with new "" leaves it disabled.
            case 13: {
                com.calralix.audio.ui.base.BaseActivity modifyPasswordActivity = (ModifyPasswordActivity) obj;
                int requestCode = ModifyPasswordActivity.DEFAULT_VALUE;
                ViewBinding binding;
                ViewBinding binding2 = binding = modifyPasswordActivity.binding;
                ((ActivityModifyPasswordBinding) binding).confirmButton
                        .setEnabled(((ActivityModifyPasswordBinding) binding2).oldPasswordInput.getText().length() <= 0
                        || ((ActivityModifyPasswordBinding) modifyPasswordActivity.binding).newPasswordInput.getText().length() <= 0 ? false : enabled);
                return;
            }
            case 14: {
                com.calralix.audio.ui.RegisterActivity registerActivity = (com.calralix.audio.ui.RegisterActivity) obj;
                int requestCode = com.calralix.audio.ui.RegisterActivity.REQUEST_CODE;
                registerActivity.updateButtonStates();
                return;
            }
            // Type 15 and any other unlisted code land here.
            default: {
                RetrieveActivity retrieveActivity = (RetrieveActivity) obj;
                int requestCode = RetrieveActivity.REQUEST_CODE;
                retrieveActivity.updateButtonStates();
                return;
            }
        }
    }
}
