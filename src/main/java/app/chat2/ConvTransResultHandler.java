/*
 * Routes results from the conversation translation pipeline into a ChatListViewModel, with
 * handlerType choosing the kind: type 0 takes RTASRData segments, and any other type takes a
 * Double that is posted to the play-state LiveData. For type 0, source and translation pieces are
 * kept per sid in two maps keyed by pid, joined into one ChatListItem per sid, and the whole item
 * list is posted to the UI. A final segment (data state 3) that arrives while the app is active
 * queues the item's translation for speech through the shared TTS manager.
 */
package app.chat2;

import android.text.TextUtils;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.Map;

import app.config2.AppStateHolder;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.assistant.TransUtil;
import app.speech2.ResultCallback3;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.viewmodel.ResponseMapper;

/**
 * 会话翻译结果处理器
 */
public final class ConvTransResultHandler implements ResultCallback3 {
    public final ChatListViewModel viewModel;
    public final int handlerType;

    public ConvTransResultHandler(ChatListViewModel o, int i1) {
        this.handlerType = i1;
        this.viewModel = o;
    }

    @Override
    public final void onResult(Object o) {
        switch (this.handlerType) {
            case 0: {
                ChatListViewModel viewModel = this.viewModel;
                RTASRData data = (RTASRData) o;
                String sid = data.getSid();
                String pid = data.getPid();
                String addData = data.getData();
                String srcLang = data.getSrcLang();
                String newTransData = data.getTransData();
                String transLang = data.getTransLang();
                Role tag = Role.valueOf(data.getTag());
                int state = data.getDataState();
                int tranState = data.getTranState();
                // Holding the view model's lock keeps the segment maps and itemsById consistent
                // when several recognition callbacks arrive at once, and serializes this handler
                // with other code that locks the same object.
                synchronized (viewModel) {
                    if (!TextUtils.isEmpty(sid)) {
                        if (!TextUtils.isEmpty(pid)) {
                            if (tag != null) {
                                // An event carrying no text still passes when its data state is 3,
                                // so an empty closing event can still trigger playback.
                                if (!TextUtils.isEmpty(addData) || !TextUtils.isEmpty(newTransData) || state == 3) {
                                    // 源文
                                    if (state == 0 || state == 1 || state == 2) {
                                        // Source pieces that are blank once leading punctuation is
                                        // trimmed are dropped, so punctuation-only fragments never
                                        // create or overwrite a message.
                                        if (!AppUtils.isBlank(AppUtils.trimLeadingPunct(addData))) {
                                            // 获取该sid的源文分段表
                                            Map<String, String> msgSegmentMap = (Map<String, String>) viewModel.historyById.computeIfAbsent(sid, new ResponseMapper(5));
                                            // A pid seen again replaces its earlier text, so
                                            // partial results for one segment update in place
                                            // instead of repeating; e.g. sid s1 holding p1 "Hello
                                            // " and p2 "wor", then receiving p2 "world", rebuilds
                                            // "Hello world" in the map's iteration order.
                                            msgSegmentMap.put(pid, addData);
                                            StringBuilder sendSrcData = new StringBuilder();
                                            for (String segment : msgSegmentMap.values()) {
                                                sendSrcData.append(segment);
                                            }
                                            // 重建源文
                                            String mergedSrc = sendSrcData.toString();
                                            ChatListItem message = (ChatListItem) viewModel.itemsById.get(sid);
                                            if (message != null) {
                                                // 更新主消息src
                                                message.setSrc(mergedSrc);
                                            } else {
                                                // The first piece for a sid creates the message with
                                                // an empty translation; a later translation fills it
                                                // in on the same object.
                                                message = new ChatListItem(
                                                        sid,
                                                        mergedSrc,
                                                        srcLang,
                                                        "",
                                                        transLang,
                                                        tag,
                                                        System.currentTimeMillis()
                                                );
                                            }
                                            // 放入map后，刷新UI
                                            viewModel.itemsById.put(sid, message);
                                            FileLogger.logDebug("ConvTransViewModel", "addNewMsg chatListItem: " + message);
                                            // A fresh ArrayList is posted each time so observers
                                            // receive a new list, though the ChatListItem objects
                                            // inside it are shared with the map.
                                            viewModel.chatListLiveData.postValue(new ArrayList<>(viewModel.itemsById.values()));
                                        }
                                    }

                                    // Only translation state 2 is merged; translation events in
                                    // any other state change nothing here.
                                    if (tranState == 2) {
                                        // 获取该sid的译文分段表
                                        Map<String, String> transSegmentMap = (Map<String, String>) viewModel.cacheById.computeIfAbsent(sid, new ResponseMapper(6));
                                        // The piece is stored even when empty, so an empty
                                        // translation for a pid replaces that pid's earlier text.
                                        transSegmentMap.put(pid, newTransData);
                                        StringBuilder sendTransData = new StringBuilder();
                                        for (String segment : transSegmentMap.values()) {
                                            sendTransData.append(segment);
                                        }
                                        // 重建译文
                                        String mergedTrans = sendTransData.toString();
                                        ChatListItem message = (ChatListItem) viewModel.itemsById.get(sid);
                                        if (message != null) {
                                            // 更新主消息译文
                                            message.setTrans(mergedTrans);
                                        } else {
                                            // A translation that arrives before any source text
                                            // creates the message with an empty source.
                                            message = new ChatListItem(
                                                    sid,
                                                    "",
                                                    srcLang,
                                                    mergedTrans,
                                                    transLang,
                                                    tag,
                                                    System.currentTimeMillis()
                                            );
                                        }
                                        // 放入map后，刷新UI
                                        viewModel.itemsById.put(sid, message);
                                        viewModel.chatListLiveData.postValue(new ArrayList<>(viewModel.itemsById.values()));
                                    }
                                    // 最后一段，自动播报
                                    if (state == 3 && AppStateHolder.state.isActive) {
                                        ChatListItem chatListItem = TextUtils.isEmpty(sid) ? null : (ChatListItem) viewModel.itemsById.get(sid);
                                        if (chatListItem != null) {
                                            String cacheTransData = chatListItem.getTrans();
                                            //有数据
                                            if (!AppUtils.isBlank(cacheTransData)) {
                                                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                                                // The callback is registered before the text is
                                                // queued, so it is already in place when playback
                                                // starts.
                                                ttsManager.addListener(new ChatPlayCallback(viewModel, chatListItem, 0));
                                                ttsManager.queueTts("ConvTransViewModel", cacheTransData, chatListItem.getTransLang());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every type-0 event, including those filtered out above, and sets the
                // role from the ordinal of the event's tag.
                TransUtil.toTransData(data).setRole(Role.valueOf(data.getTag()).ordinal());
                TransUtil.warmUpAsr();
                break;
            }
            default: {
                // Any handler type other than 0 expects a Double and forwards it unchanged.
                Double value = (Double) o;
                viewModel.getPlayStateLiveData().postValue(value);
                break;
            }
        }
    }
}
