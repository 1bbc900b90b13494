/*
 * Applies VoiceAssistantViewModel updates to its dialog fragment, with kind set by setupObservers:
 * 0 chat list, 1 playing sid, 2 call state, 3 (default) finished task. The list branch submits a
 * copy, posts the scroll task and restarts the auto-close timer; the sid branch redraws one row
 * found through the adapter's sid map, with a linear fallback; the state branch shows listening or
 * dismisses; the task branch dismisses and hands the task to the callback. Each branch reads the
 * fragment's public fields directly, so they must be set before updates arrive.
 */
package app.task;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeChatAdapter;
import app.util3.FileLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.VoiceAssistantTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VoiceAssistantObserver implements Observer {
    public final int kind;
    public final VoiceAssistantDialogFragment dialog;

    public VoiceAssistantObserver(VoiceAssistantDialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.dialog = dialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer position;
        switch (this.kind) {
            case 0:
                // Null and empty lists are ignored, so an emptied conversation leaves the old rows
                // on screen.
                List<AIChatListItem> list = (List) obj;
                if (list == null || list.isEmpty()) {
                    return;
                }
                VoiceAssistantDialogFragment listFragment = this.dialog;
                // The list stays hidden until the first non-empty update.
                if (((RecyclerView) listFragment.binding.view3).getVisibility() != View.VISIBLE) {
                    ((RecyclerView) listFragment.binding.view3).setVisibility(View.VISIBLE);
                }
                // A fresh copy is submitted, so the adapter never holds the view model's own list
                // instance.
                listFragment.adapter.submitList(new ArrayList(list));
                ((RecyclerView) listFragment.binding.view3).post(listFragment.scrollToBottomTask);
                Handler handler = listFragment.handler;
                ChatScrollRunnable chatScrollRunnable = listFragment.autoCloseTask;
                // restart the inactivity timer
                handler.removeCallbacks(chatScrollRunnable);
                handler.postDelayed(chatScrollRunnable, 60000L);
                return;
            case 1:
                String sid = (String) obj;
                VoiceAssistantDialogFragment playFragment = this.dialog;
                MultiTypeChatAdapter multiTypeChatAdapter = playFragment.adapter;
                multiTypeChatAdapter.getClass();
                // An empty or null sid, or an empty current list, ends the update with nothing
                // redrawn.
                if (TextUtils.isEmpty(sid)) {
                    return;
                }
                List items = multiTypeChatAdapter.getCurrentList();
                if (items == null || items.isEmpty()) {
                    return;
                }
                HashMap map = (HashMap) multiTypeChatAdapter.sidIndex;
                Integer cachedPosition = (Integer) map.get(sid);
                // The cached position is used only if it lies inside the current list; a sid
                // cached at 7 with 5 items, for example, falls through to the scan.
                if (cachedPosition == null || cachedPosition.intValue() < 0 || cachedPosition.intValue() >= items.size()) {
                    FileLogger.logDebug("m", "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                    int index = 0;
                    while (true) {
                        // With no match, position takes the rejected cached value, which fails the
                        // same range test below, so nothing is redrawn.
                        if (index >= items.size()) {
                            position = cachedPosition;
                            break;
                        }
                        if (TextUtils.equals(((AIChatListItem) items.get(index)).getSid(), sid)) {
                            // The found index is used for this update only; nothing here stores it
                            // in sidIndex.
                            position = Integer.valueOf(index);
                            break;
                        }
                        index++;
                    }
                    if (position == null || position.intValue() < 0 || position.intValue() >= items.size()) {
                        return;
                    }
                } else {
                    position = cachedPosition;
                }
                // Only that one row is rebound; other rows keep their state.
                multiTypeChatAdapter.notifyItemChanged(position.intValue());
                return;
            case 2:
                StateInfo stateInfo = (StateInfo) obj;
                VoiceAssistantDialogFragment stateFragment = this.dialog;
                if (stateInfo != null) {
                    FileLogger.logInfo("VoiceAssistantDialogFragment", "AI Call state: " + stateInfo.getState());
                    // Every non-null state is logged first. Then by ordinal: 2 shows the listening
                    // text and the wave, 3 and 5 dismiss the dialog, and any other value changes
                    // nothing.
                    int ordinal = stateInfo.getState().ordinal();
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal == 5) {
                                stateFragment.dismiss();
                                return;
                            }
                            return;
                        }
                        stateFragment.dismiss();
                        return;
                    }
                    ((TextView) stateFragment.binding.view4).setText(R.string.ysai_listening);
                    ((LottieAnimationView) stateFragment.binding.view2).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                VoiceAssistantTask voiceAssistantTask = (VoiceAssistantTask) obj;
                VoiceAssistantDialogFragment taskFragment = this.dialog;
                // Nothing happens without a task or a callback, so a task arriving after
                // onDestroyView cleared the callback leaves the dialog as it is.
                if (voiceAssistantTask == null || taskFragment.callback == null) {
                    return;
                }
                // Besides onTaskReady here, the dismissal also reaches the callback's onDismiss
                // through the fragment's onDismiss, if the callback is still set then.
                taskFragment.dismiss();
                taskFragment.callback.onTaskReady(voiceAssistantTask);
                return;
        }
    }
}
