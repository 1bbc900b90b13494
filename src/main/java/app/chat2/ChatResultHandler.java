/*
 * Delivers one result into the LiveData of a VoiceAssistantViewModel. The branch is fixed at
 * construction by kind: 0 posts an ErrorMsg, 1 a StateInfo, and 2 a copy of the chat list. Any
 * other kind reads the result as an item sid and updates the playback ids. Every post uses
 * postValue, and a null LiveData field makes its branch do nothing.
 */
package app.chat2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;

import java.util.ArrayList;
import java.util.List;

public final class ChatResultHandler {
    public final int kind;
    public final VoiceAssistantViewModel chatViewModel;

    public ChatResultHandler(VoiceAssistantViewModel voiceAssistantViewModel, int i) {
        this.kind = i;
        this.chatViewModel = voiceAssistantViewModel;
    }

    public void dispatchResult(Object obj) {
        AIChatListItem item;
        switch (this.kind) {
            case 0:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                MutableLiveData errorData = this.chatViewModel.errorData;
                if (errorData != null) {
                    errorData.postValue(errorMsg);
                }
                break;
            case 1:
                StateInfo stateInfo = (StateInfo) obj;
                MutableLiveData statusData = this.chatViewModel.statusData;
                if (statusData != null) {
                    statusData.postValue(stateInfo);
                }
                break;
            case 2:
                List list = (List) obj;
                MutableLiveData chatListData = this.chatViewModel.chatListData;
                if (chatListData != null) {
                    // A fresh ArrayList is posted, so later changes to the caller's list do not
                    // reach observers.
                    chatListData.postValue(new ArrayList(list));
                }
                break;
            default:
                String str = (String) obj;
                VoiceAssistantViewModel viewModel = this.chatViewModel;
                MutableLiveData listData = viewModel.chatListData;
                List list2 = listData == null ? null : (List) listData.getValue();
                if (list2 == null || (item = VoiceAssistantViewModel.findItemBySid(str, list2)) == null) {
                    return;
                }
                // A playing item becomes current, and nothing is posted when lastPlayedId is
                // already set. A stopped item clears currentPlayId only if it was the current one.
                if (item.isPlaying()) {
                    viewModel.currentPlayId = str;
                    if (viewModel.lastPlayedId != null) {
                        return;
                    }
                } else if (TextUtils.equals(viewModel.currentPlayId, str)) {
                    viewModel.currentPlayId = null;
                }
                viewModel.postPlayingId(str);
                return;
        }
    }
}
