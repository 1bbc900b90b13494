/*
 * Decides for RecyclerView's DiffUtil whether two list entries are the same item and whether their
 * shown content matches, with the rule picked by the int type fixed at construction. Each type
 * casts both arguments to one item class, so every entry in a list diffed with that type must be
 * of that class, or a ClassCastException follows; types outside 0 to 28 expect EncyclopediaData.
 * DiffUtil calls areItemsTheSame first, areContentsTheSame only for pairs it matched, and
 * getChangePayload only for matched pairs whose contents differ, so for each type the three
 * methods must agree.
 */
package app.dialog;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import app.voice.LanguageItem;

import com.calralix.audio.data.response.EncyclopediaData;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.TemplateItem;
import com.selviro.ai.data.VideoTranslationListItem;

import java.io.File;
import java.util.Objects;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Picks the branch in every method, so one instance serves one item class;
     * FunctionSelectDialog, for example, passes 0 for plain strings.
     */
    public final int type;
    public ItemDiffCallback(int type){
        super();
        this.type = type;
    }

    /**
     * Field comparison per type. Returns true only when every listed field matches. Cases that
     * return false never report two items as equal here, and type 13 always does.
     */
    @Override
    public final boolean areContentsTheSame(Object o2, Object o22) {
        // The case labels mirror those in areItemsTheSame and getChangePayload, so a new item type
        // needs a case with the same cast in each method it uses.
        switch (type) {
            case 0: {
                String stringId = (String) o2;
                String model2 = (String) o22;
                // Not reached in a diff, since type 0 items are never matched as the same item.
                return false;
            }
            case 1: {
                AIChatListItem first = (AIChatListItem) o2;
                AIChatListItem second = (AIChatListItem) o22;
                // A matched pair with the same sid always counts as changed, so its row is rebound
                // on every update even when nothing differs.
                return false;
            }
            case 2: {
                AIChatImageUnderstandingListItem first = (AIChatImageUnderstandingListItem) o2;
                AIChatImageUnderstandingListItem second = (AIChatImageUnderstandingListItem) o22;
                // TextUtils.equals treats two null messages as equal; the play state must also
                // match, so a toggle of isPlaying alone rebinds the row.
                return TextUtils.equals(first.getMsg(), second.getMsg()) && first.isPlaying() == second.isPlaying();
            }
            case 3:
                // Same rule as type 2, applied to AIChatListItem.
                return TextUtils.equals(((AIChatListItem) o2).getMsg(), ((AIChatListItem) o22).getMsg()) && ((AIChatListItem) o2).isPlaying() == ((AIChatListItem) o22).isPlaying();
            case 4:
                // Only the selected flag is compared, so other changed fields alone still return true.
                return ((LanguageItem) o2).selected == ((LanguageItem) o22).selected;
            case 5: {
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) o2;
                AudioRecordListItem other = (AudioRecordListItem) o22;
                // For types 5 and 7 to 12, matched items always count as changed, so each update
                // rebinds every row that kept its id.
                return false;
            }
            case 6: {
                AuthDeviceInfoListItem first = (AuthDeviceInfoListItem) o2;
                AuthDeviceInfoListItem second = (AuthDeviceInfoListItem) o22;
                // Type 6 items are never matched, so this result is not consulted in a diff.
                return false;
            }
            case 7: {
                ChatListItem first = (ChatListItem) o2;
                ChatListItem second = (ChatListItem) o22;
                return false;
            }
            case 8: {
                CallTransInfoListItem callTransInfoListItem = (CallTransInfoListItem) o2;
                CallTransInfoListItem callTransInfoListItem2 = (CallTransInfoListItem) o22;
                return false;
            }
            case 9: {
                ChatListItem callTransInfoListItem = (ChatListItem) o2;
                ChatListItem callTransInfoListItem3 = (ChatListItem) o22;
                return false;
            }
            case 10: {
                CardRecordListItem recordListItem = (CardRecordListItem)o2;
                CardRecordListItem recordListItem2 = (CardRecordListItem) o22;
                return false;
            }
            case 11: {
                ChatListItem call = (ChatListItem)o2;
                ChatListItem call2 = (ChatListItem) o22;
                return false;
            }
            case 12: {
                ChatListItem call = (ChatListItem)o2;
                ChatListItem call2 = (ChatListItem) o22;
                return false;
            }
            case 13: {
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) o2;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) o22;
                // Country entries always count as equal in content here. Only areItemsTheSame tells them apart,
                // by phone code.
                return true;
            }
            case 14: {
                DeviceListItem deviceListItem = (DeviceListItem) o2;
                DeviceListItem deviceListItem2 = (DeviceListItem) o22;
                // getDeviceName() of the first item must be non-null here; two items match only if
                // both the connection state and the name are equal.
                return deviceListItem.isConnected() == deviceListItem2.isConnected()
                        && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            }
            case 15: {
                LanguageItem languageItem = (LanguageItem) o2;
                LanguageItem languageItem2 = (LanguageItem) o22;
                // Matched language entries always count as changed for type 15, unlike types 4 and
                // 16, which compare only the selected flag.
                return false;
            }
            case 16: {
                LanguageItem languageItem = (LanguageItem) o2;
                LanguageItem languageItem2 = (LanguageItem) o22;
                return languageItem.selected == languageItem2.selected;
            }
            case 17: {
                File item = (File) o2;
                File item2 = (File) o22;
                // File items are never matched, so this result is not consulted.
                return false;
            }
            case 18: {
                AIChatListItem item = (AIChatListItem) o2;
                AIChatListItem item2 = (AIChatListItem) o22;
                // Role and type are compared with ==, while message and file path go through
                // TextUtils.equals, where two nulls are equal; a difference in any of the four
                // rebinds the row.
                return item.getRole() == item2.getRole()
                        && item.getType() == item2.getType()
                        && TextUtils.equals(item.getMsg(), item2.getMsg())
                        && TextUtils.equals(item.getFilePath(), item2.getFilePath());
            }
            case 19: {
                RecordPartListItem old = (RecordPartListItem) o2;
                RecordPartListItem aNew = (RecordPartListItem) o22;
                // Matched record parts always count as changed.
                return false;
            }
            case 20: {
                AIChatListItem item = (AIChatListItem) o2;
                AIChatListItem item2 = (AIChatListItem) o22;
                // Same rule as types 2 and 3.
                return TextUtils.equals(item.getMsg(), item2.getMsg()) && item.isPlaying() == item2.isPlaying();
            }
            case 21: {
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) o2;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) o22;
                // Types 21 to 23 and 26 count every matched pair as changed.
                return false;
            }
            case 22: {
                SimulInterpListItem simulInterpInfoListItem = (SimulInterpListItem) o2;
                SimulInterpListItem simulInterpInfoListItem2 = (SimulInterpListItem) o22;
                return false;
            }
            case 23: {
                TemplateItem simulInterpInfoListItem = (TemplateItem) o2;
                TemplateItem simulInterpInfoListItem2 = (TemplateItem) o22;
                return false;
            }
            case 24: {
                VideoTranslationListItem item = (VideoTranslationListItem) o2;
                VideoTranslationListItem item2 = (VideoTranslationListItem) o22;
                // Id, time and duration are compared with ==, and the four text fields with
                // TextUtils.equals. A change in only the translated text, for example, makes the
                // pair differ and rebinds the row.
                return item.getId() == item2.getId()

                        && item.getTime() == item2.getTime()
                        && item.getDuration() == item2.getDuration()

                        && TextUtils.equals(item.getSrc(), item2.getSrc())
                        && TextUtils.equals(item.getTran(), item2.getTran())
                        && TextUtils.equals(item.getSrcLang(), item2.getSrcLang())
                        && TextUtils.equals(item.getTranLang(), item2.getTranLang());
            }
            case 25: {
                AIChatListItem dialogue = (AIChatListItem) o2;
                AIChatListItem dialogue2 = (AIChatListItem) o22;
                // Message and play state are the only content for type 25. getChangePayload reports which
                // of the two changed.
                return TextUtils.equals(dialogue.getMsg(), dialogue2.getMsg())
                        && dialogue.isPlaying() == dialogue2.isPlaying();
            }
            case 26: {
                ChatListItem chatListItem = (ChatListItem) o2;
                ChatListItem chatListItem2 = (ChatListItem) o22;
                return false;
            }
            case 27: {
                com.calralix.audio.data.DeviceListItem deviceListItem = (com.calralix.audio.data.DeviceListItem) o2;
                com.calralix.audio.data.DeviceListItem deviceListItem2 = (com.calralix.audio.data.DeviceListItem) o22;
                // Types 27 and 28 repeat type 14's check for the com.calralix.audio DeviceListItem
                // class, with the same non-null name rule.
                return deviceListItem.isConnected() == deviceListItem2.isConnected()
                        && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            }
            case 28: {
                com.calralix.audio.data.DeviceListItem deviceListItem = (com.calralix.audio.data.DeviceListItem) o2;
                com.calralix.audio.data.DeviceListItem deviceListItem2 = (com.calralix.audio.data.DeviceListItem) o22;
                return deviceListItem.isConnected() == deviceListItem2.isConnected()
                        && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            }
            // Any type without its own case lands here.
            default: {
                EncyclopediaData item = (EncyclopediaData) o2;
                EncyclopediaData item2 = (EncyclopediaData) o22;
                // Falls back on EncyclopediaData.equals, so content equality is whatever that
                // class defines.
                return item.equals(item2);
            }
        }
    }

    /**
     * Returns true when two entries stand for the same row, by a key chosen per type; a false
     * result makes DiffUtil remove the old row and insert the new one.
     */
    @Override
    public final boolean areItemsTheSame(Object o2, Object o22) {
        switch (type) {
            case 0: {
                String stringId = (String) o2;
                String model2 = (String) o22;
                // Strings are never matched, so every submitList for type 0 removes all rows and
                // inserts the new ones.
                return false;
            }
            case 1: {
                AIChatListItem first = (AIChatListItem) o2;
                AIChatListItem second = (AIChatListItem) o22;
                // getSid() of the first item must be non-null here and in types 2, 3, 20 and 25;
                // type 18 compares sids null-safely instead.
                return first.getSid().equals(second.getSid());
            }
            case 2: {
                AIChatImageUnderstandingListItem first = (AIChatImageUnderstandingListItem) o2;
                AIChatImageUnderstandingListItem second = (AIChatImageUnderstandingListItem) o22;
                return first.getSid().equals(second.getSid());
            }
            case 3:
                // Same key as type 1, for the same AIChatListItem class.
                return ((AIChatListItem) o2).getSid().equals(((AIChatListItem) o22).getSid());
            case 4:
                // Matched by language code alone. Type 4 then compares only the selected flag as content.
                return ((LanguageItem) o2).code.equals(((LanguageItem) o22).code);
            case 5: {
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) o2;
                AudioRecordListItem other = (AudioRecordListItem) o22;
                // Types 5, 8, 10, 21, 22 and 24 compare ids with ==, and type 23 compares template
                // ids the same way.
                return audioRecordListItem.getId() == other.getId();
            }
            case 6: {
                AuthDeviceInfoListItem first = (AuthDeviceInfoListItem) o2;
                AuthDeviceInfoListItem second = (AuthDeviceInfoListItem) o22;
                // Device info entries are never matched, so every update replaces all rows.
                return false;
            }
            case 7: {
                ChatListItem first = (ChatListItem) o2;
                ChatListItem second = (ChatListItem) o22;
                // Objects.equals lets two null ids match; types 11 and 12 use the same null-safe
                // check, while types 9 and 26 need the first id to be non-null.
                return Objects.equals(first.getId(), second.getId());
            }
            case 8: {
                CallTransInfoListItem callTransInfoListItem = (CallTransInfoListItem) o2;
                CallTransInfoListItem callTransInfoListItem2 = (CallTransInfoListItem) o22;
                return callTransInfoListItem.getId() == callTransInfoListItem2.getId();
            }
            case 9: {
                ChatListItem chatListItem = (ChatListItem) o2;
                ChatListItem chatListItem2 = (ChatListItem) o22;
                return chatListItem.getId().equals(chatListItem2.getId());
            }
            case 10: {
                CardRecordListItem recordListItem = (CardRecordListItem)o2;
                CardRecordListItem recordListItem2 = (CardRecordListItem) o22;
                return recordListItem.getId() == recordListItem2.getId();
            }
            case 11: {
                ChatListItem call = (ChatListItem) o2;
                ChatListItem call2 = (ChatListItem) o22;
                return Objects.equals(call.getId(), call2.getId());
            }
            case 12: {
                ChatListItem call = (ChatListItem) o2;
                ChatListItem call2 = (ChatListItem) o22;
                return Objects.equals(call.getId(), call2.getId());
            }
            case 13: {
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) o2;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) o22;
                // Country entries match by phone code, and the first entry's code must be
                // non-null.
                return countryCodeAndPhoneCode.getPhoneCode().equals(countryCodeAndPhoneCode2.getPhoneCode());
            }
            case 14: {
                DeviceListItem deviceListItem = (DeviceListItem) o2;
                DeviceListItem deviceListItem2 = (DeviceListItem) o22;
                // A null MAC on the first item never matches, even against another null, and a
                // non-null MAC matches only an equal one. Types 27 and 28 use the same rule.
                return deviceListItem.getMac() == null ? false : deviceListItem.getMac().equals(deviceListItem2.getMac());
            }
            case 15: {
                LanguageItem languageItem = (LanguageItem) o2;
                LanguageItem languageItem2 = (LanguageItem) o22;
                // Types 4, 15 and 16 all key language entries by code, and the first entry's code
                // must be non-null.
                return languageItem.code.equals(languageItem2.code);
            }
            case 16: {
                LanguageItem languageItem = (LanguageItem) o2;
                LanguageItem languageItem2 = (LanguageItem) o22;
                return languageItem.code.equals(languageItem2.code);
            }
            case 17: {
                File item = (File) o2;
                File item2 = (File) o22;
                // Files are never matched, so a new list of files replaces every row.
                return false;
            }
            case 18: {
                AIChatListItem item = (AIChatListItem) o2;
                AIChatListItem item2 = (AIChatListItem) o22;
                return TextUtils.equals(item.getSid(), item2.getSid());
            }
            case 19: {
                RecordPartListItem old = (RecordPartListItem) o2;
                RecordPartListItem aNew = (RecordPartListItem) o22;
                // Null-safe id match, so two parts with null ids count as the same item.
                return Objects.equals(old.getId(), aNew.getId());
            }
            case 20: {
                AIChatListItem item = (AIChatListItem) o2;
                AIChatListItem item2 = (AIChatListItem) o22;
                return item.getSid().equals(item2.getSid());
            }
            case 21: {
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) o2;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) o22;
                return simulInterpInfoListItem.getId() == simulInterpInfoListItem2.getId();
            }
            case 22: {
                SimulInterpListItem simulInterpInfoListItem = (SimulInterpListItem) o2;
                SimulInterpListItem simulInterpInfoListItem2 = (SimulInterpListItem) o22;
                return simulInterpInfoListItem.getId() == simulInterpInfoListItem2.getId();
            }
            case 23: {
                TemplateItem simulInterpInfoListItem = (TemplateItem) o2;
                TemplateItem simulInterpInfoListItem2 = (TemplateItem) o22;
                return simulInterpInfoListItem.getTemplateId() == simulInterpInfoListItem2.getTemplateId();
            }
            case 24: {
                VideoTranslationListItem item = (VideoTranslationListItem) o2;
                VideoTranslationListItem item2 = (VideoTranslationListItem) o22;
                return item.getId() == item2.getId();
            }
            case 25: {
                AIChatListItem dialogue = (AIChatListItem) o2;
                AIChatListItem dialogue2 = (AIChatListItem) o22;
                return dialogue.getSid().equals(dialogue2.getSid());
            }
            case 26: {
                ChatListItem chatListItem = (ChatListItem) o2;
                ChatListItem chatListItem2 = (ChatListItem) o22;
                return chatListItem.getId().equals(chatListItem2.getId());
            }
            case 27: {
                com.calralix.audio.data.DeviceListItem deviceListItem = (com.calralix.audio.data.DeviceListItem) o2;
                com.calralix.audio.data.DeviceListItem deviceListItem2 = (com.calralix.audio.data.DeviceListItem) o22;
                return deviceListItem.getMac() == null ? false : deviceListItem.getMac().equals(deviceListItem2.getMac());
            }
            case 28: {
                com.calralix.audio.data.DeviceListItem deviceListItem3 = (com.calralix.audio.data.DeviceListItem) o2;
                com.calralix.audio.data.DeviceListItem deviceListItem4 = (com.calralix.audio.data.DeviceListItem) o22;
                return deviceListItem3.getMac() == null ? false : deviceListItem3.getMac().equals(deviceListItem4.getMac());
            }
            default: {
                EncyclopediaData item = (EncyclopediaData) o2;
                EncyclopediaData item2 = (EncyclopediaData) o22;
                // TextUtils.equals makes two null ids count as the same item.
                return TextUtils.equals(item.getId(), item2.getId());
            }
        }
    }

    /**
     * Only type 25 computes its own result. All other types defer to the superclass.
     */
    @Override
    public Object getChangePayload(Object o, Object o2) {
        // DiffUtil calls this only for pairs matched by areItemsTheSame whose contents differ, so
        // for type 25 the message, the play state, or both have changed.
        switch (type) {
            case 25: {
                AIChatListItem dialogue = (AIChatListItem) o;
                AIChatListItem dialogue2 = (AIChatListItem) o2;
                boolean isSameMessage = TextUtils.equals(dialogue.getMsg(), dialogue2.getMsg());
                boolean isPlayStateChanged = dialogue.isPlaying() != dialogue2.isPlaying();
                // Returns "text_only" when the message changed and the play state did not;
                // otherwise it returns null, which DiffUtil passes on as no payload, so the row is
                // bound in full. For example, msg "a" to "b" with isPlaying false on both gives
                // "text_only", while any play state change gives null.
                return !isSameMessage && !isPlayStateChanged ? "text_only" : null;
            }
            default:
                // The superclass returns null, so rows of other types are rebound without a
                // payload.
                return super.getChangePayload(o, o2);
        }
    }
}
