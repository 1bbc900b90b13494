/*
 * Feeds simultaneous interpretation results into a SimulInterpViewModel, with handlerType choosing
 * the input: type 0 gets recording-time ticks as a Long, and any other type gets RTASRData events.
 * Source events build list items numbered by nextIndex and map each pid to the number of its item.
 * Translation events look that number up by pid to fill in the item's translation. Both parts run
 * under the view model's lock and post a copy of the item list after each change.
 */
package app.chat2;

import android.text.TextUtils;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpListItem;

import java.util.ArrayList;

import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.assistant.TransUtil;
import app.speech2.ResultCallback3;
import app.util3.AppUtils;

/**
 * 同声传译结果处理器
 */
public final class SimulInterpResultHandler implements ResultCallback3 {
    public final SimulInterpViewModel viewModel;
    public final int handlerType;

    public SimulInterpResultHandler(SimulInterpViewModel o, int i1) {
        this.handlerType = i1;
        this.viewModel = o;
    }

    @Override
    public final void onResult(Object p0) {
        switch (handlerType) {
            case 0: {
                SimulInterpViewModel viewModel = this.viewModel;
                Long recordTime = (Long) p0;
                // Ticks are ignored while paused, so neither the elapsed time nor the shown time
                // moves.
                if (!viewModel.isPaused) {
                    // The tick is added to the stored recordTime base; e.g. a base of 60000 and a
                    // tick of 15000 set elapsedTime to 75000, and 75000 is posted.
                    long elapsedTime = recordTime + viewModel.recordTime;
                    if (recordTime != 0) {
                        viewModel.elapsedTime = elapsedTime;
                    }
                    // A zero tick leaves elapsedTime unchanged and saves it, then posts the bare
                    // base; continuing the example, 75000 is saved and 60000 is posted.
                    if (recordTime == 0) {
                        viewModel.saveRecordTime(viewModel.elapsedTime);
                    }
                    // 更新录音时长
                    viewModel.getRecordTimeLiveData().postValue(recordTime + viewModel.recordTime);
                }
                break;
            }
            default: {
                SimulInterpViewModel viewModel = this.viewModel;
                RTASRData data = (RTASRData) p0;
                // Events that arrive after the session stops running are dropped, including the
                // TransUtil calls at the end.
                if (!viewModel.isRunning) break;
                int state = data.getDataState();
                // 源文事件：必须同时满足 DataState >= 1 并且(分段/ID/内容)有效
                if (state >= 1) {
                    synchronized (viewModel) {
                        String sid = data.getSid();
                        String addData = data.getData();
                        String srcLang = data.getSrcLang();
                        String pid = data.getPid();
                        if (!TextUtils.isEmpty(sid) && state != 0 && !TextUtils.isEmpty(addData)) {
                            int size = viewModel.items.size();

                            // 开始：更新或新建当前条目
                            if (state == 1) {
                                // 查找上一条（nextIndex-1的消息）
                                SimulInterpListItem message = (viewModel.nextIndex > 0 && size >= viewModel.nextIndex) ? (SimulInterpListItem) viewModel.items.get(viewModel.nextIndex - 1) : null;
                                if (message == null) {
                                    // The new item takes the last posted recording time, or 0 when
                                    // none has been posted.
                                    Long currentRecordTime = (Long) viewModel.getRecordTimeLiveData().getValue();

                                    // 新建消息
                                    message = new SimulInterpListItem(
                                            viewModel.nextIndex,
                                            sid,
                                            addData,
                                            "", // 翻译内容空
                                            srcLang,
                                            "", // 目标语言空
                                            System.currentTimeMillis(), // 创建时间
                                            currentRecordTime == null ? 0 : currentRecordTime // 录音时长
                                    );
                                    // Unlike state 2, partial text is stored as given, without
                                    // trimming leading punctuation.
                                    viewModel.items.add(message);
                                } else {
                                    // 复用上一条为当前条目
                                    message.setSrc(addData);
                                }
                                // 关联 pid 到当前消息编号，后续翻译分段据此找到对应 item
                                if (pid != null) viewModel.pendingMap.put(pid, viewModel.nextIndex);
                                viewModel.getListLiveData().postValue(new ArrayList<>(viewModel.items));
                            }

                            // 结束：写入最终原文
                            if (state == 2) {
                                // 清洗源文标点
                                String cleanedSrc = AppUtils.trimLeadingPunct(addData);
                                // A final text that is blank once leading punctuation is trimmed
                                // is skipped, and nextIndex does not advance.
                                if (!AppUtils.isBlank(cleanedSrc)) {
                                    // 上一条（nextIndex-1的消息）
                                    SimulInterpListItem message = (viewModel.nextIndex > 0 && size >= viewModel.nextIndex) ? (SimulInterpListItem) viewModel.items.get(viewModel.nextIndex - 1) : null;
                                    if (message != null) message.setSrc(cleanedSrc);
                                    if (message == null) {
                                        Long currentRecordTime = (Long) viewModel.getRecordTimeLiveData().getValue();

                                        // 新建消息
                                        message = new SimulInterpListItem(
                                                viewModel.nextIndex,
                                                sid,
                                                cleanedSrc,
                                                "", // 翻译内容空
                                                srcLang,
                                                "", // 目标语言空
                                                System.currentTimeMillis(), // 创建时间
                                                currentRecordTime == null ? 0 : currentRecordTime // 录音时长
                                        );
                                        viewModel.items.add(message);
                                    }
                                    // 关联 pid 到当前消息编号
                                    if (pid != null) viewModel.pendingMap.put(pid, viewModel.nextIndex);
                                    // 为下一条新消息递增编号
                                    ++viewModel.nextIndex;
                                    viewModel.getListLiveData().postValue(new ArrayList<>(viewModel.items));
                                }
                            }
                        }
                    }
                }

                // 翻译事件：必须同时满足 TranState >= 1 并且(分段/ID/内容)有效
                if (data.getTranState() >= 1) {
                    synchronized (viewModel) {
                        String sid = data.getSid();
                        String translatedText = data.getTransData();
                        String transLang = data.getTransLang();
                        String pid = data.getPid();
                        int tranState = data.getTranState();
                        if (!TextUtils.isEmpty(sid)) {
                            if (tranState != 0) {
                            if (!TextUtils.isEmpty(translatedText)) {
                                if (tranState >= 1) {
                                    String cleanedTrans = AppUtils.trimLeadingPunct(translatedText);
                                    // 按 pid 找到对应句子；若找不到则忽略，避免错配
                                    if (!AppUtils.isBlank(cleanedTrans)) {
                                    Integer itemIndex = null;
                                    // The stored number is the item's nextIndex value, one above
                                    // its list position in the sequence traced above, hence the
                                    // lookup at itemIndex - 1.
                                    itemIndex = (Integer) viewModel.pendingMap.get(pid);

                                    // A translation for a pid that was never linked, or that a
                                    // final translation has already released, is ignored.
                                    if (pid != null && itemIndex != null) {
                                        SimulInterpListItem message = (SimulInterpListItem) viewModel.items.get(itemIndex - 1);
                                        // 更新翻译文本
                                        message.setTranLang(transLang);
                                        // Partial translations overwrite each other, so the item
                                        // shows the latest piece for this pid.
                                        message.setTran(cleanedTrans);
                                        // 结束态：释放映射，并注销 pid，防止后续错误匹配
                                        if (tranState == 2) {
                                            viewModel.pendingMap.remove(pid);
                                        }
                                        viewModel.getListLiveData().postValue(new ArrayList<>(viewModel.items));

                                        // 结束态：根据条件触发播报，避免无效播报
                                        if (tranState == 2) {
                                            // Speech needs all three conditions: not muted, the
                                            // view model marked stopped, and local use not
                                            // allowed; the text read out is translatedText as
                                            // received, not the cleaned copy.
                                            if (!viewModel.repository.isMuted()) {
                                                boolean localAllowed = AppStateHolder.state.isLocalAllowed;
                                                if (viewModel.isStopped && !localAllowed) {
                                                    TtsManagerHolder.ttsManager.playTtsImmediately("SimulInterpViewModel", translatedText, transLang);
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
                // Runs for every event that gets past the isRunning check, whether or not it
                // changed the list.
                TransUtil.toTransData(data);
                TransUtil.warmUpAsr();
                break;
            }
        }
    }
}
