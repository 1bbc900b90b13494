/*
 * Turns call-translation events into chat rows and keeps the float window's list scrolled to the
 * bottom. Code 201 brings an RTASRData segment that may add one source row for speaker A or one
 * translated row for speaker B to the service's shared messages list. The list is then resubmitted
 * to the adapter, and the service's scroll task is rescheduled. Code 200 carries a StateInfo
 * payload, and other codes return at once.
 */
package app.ai.tasks;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.MainHandler;
import app.util3.MainHandlerHolder;
import app.util3.AppUtils;
import app.util3.FileLogger;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.CallTransFloatWindowService;

import java.util.ArrayList;

import app.config2.ListenerCallback;

import app.format.TextFormatter;

import app.ui.listeners.MultiCallback2;

import app.strings.StringUtils;

public final class CallTransEventHandler implements ListenerCallback {
    public final CallTransFloatWindowService service;

    public CallTransEventHandler(CallTransFloatWindowService service) {
        this.service = service;
    }

    @Override
    public final void onMessage(MultiCallback2 event) {
        CallTransFloatWindowService service = this.service;
        CallTransScrollTask dragListener = service.dragListener;
        ArrayList messages = service.messages;
        int code = event.getRequestCode();
        if (code == 200) {
            StateInfo runtimeInfo = (StateInfo) event.getErrorString();
        } else {
            if (code != 201) {
                return;
            }
            RTASRData data = (RTASRData) event.getErrorString();
            String sid = data.getPid();
            String textData = data.getData();
            String language = data.getSrcLang();
            String result = data.getTransData();
            String targetLang = data.getTransLang();
            Role role = Role.valueOf(data.getTag());
            int dataState = data.getDataState();
            int resultState = data.getTranState();
            // Events without a segment id, or with neither text nor translation, add no row unless
            // dataState is 3. Even then the list is still resubmitted below.
            if (!TextUtils.isEmpty(sid) && role != null && (!TextUtils.isEmpty(textData) || !TextUtils.isEmpty(result) || dataState == 3)) {
                StringBuilder stringBuilder = TextFormatter.builderOf("addNewMsg: ", sid, " ", textData, " ");
                StringUtils.appendAll(stringBuilder, language, " ", result, " ");
                stringBuilder.append(targetLang);
                stringBuilder.append(" ");
                stringBuilder.append(role);
                stringBuilder.append(" ");
                stringBuilder.append(dataState);
                stringBuilder.append(" ");
                stringBuilder.append(resultState);
                FileLogger.log("CallTransFloatWindowService", stringBuilder.toString());
                // Only final segments become rows. For role A, a dataState of 2 adds the
                // recognised text with an empty translation, so an interim dataState 1 for the
                // same sid is logged but not shown.
                if (dataState == 2 && Role.A == role) {
                    messages.add(new ChatListItem(sid, textData, language, "", targetLang, role, System.currentTimeMillis()));
                }
                // Role B rows hold only the translation, with leading punctuation trimmed, and
                // they need a tranState of 2.
                if (resultState == 2 && Role.B == role) {
                    String trimmedResult = AppUtils.trimLeadingPunct(result);
                    messages.add(new ChatListItem(sid, "", language, trimmedResult, targetLang, role, System.currentTimeMillis()));
                }
            }
            // A fresh copy is submitted instead of the shared messages list, so later adds to
            // messages do not alter the list the adapter was given.
            service.adapter.submitList(new ArrayList<>(messages));
            // Scroll to the newest message unless the user is touching the list
            if (!((RecyclerView) service.binding.state).isPressed()) {
                MainHandler handler = MainHandlerHolder.mainHandler;
                // Removing the pending scroll first means a burst of events within 100 ms produces
                // one scroll, which runs 100 ms after the last of them.
                handler.removeCallbacks(dragListener);
                handler.postDelayed(dragListener, 100L);
            }
        }

    }
}
