/*
 * Hosts an image-understanding chat: the user picks a picture from a file chooser or takes one
 * with the camera, the ImageChatViewModel held in session saves it, and it appears as a list item.
 * Typed questions then go to that model, either alone or with the newest image re-read from disk.
 * onActivityResult turns a returned image into a list item. sendText decides whether a question
 * needs the image. onNewIntent can start a chat straight from the static pendingImage. The
 * session's sessionRunning flag blocks new images and questions from onActivityResult and
 * sendText, and stopAsrUI and hideMoreOptions reset the listening and more-options panels.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.calralix.audio.R;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.HashMap;

import app.ai.adapter.ImageChatAdapter;

import app.assistant.AiAuthHelper;

import ui.binding.AIImageUnderstandingBinding;

import app.callback.CallbackDispatcher;

import app.chat2.ImageChatViewModel;

import app.config2.TtsManagerHolder;

import app.dialog.ItemDiffCallback;

import io.FileUtils;

import app.chat2.DelayedTaskRunnable;
import app.ui.listeners.ImageUnderstandingActionTask;
import listeners.ImageUnderstandingClickListener;
import app.ui.listeners.ImageUnderstandingTask;

import app.logging.LogUtil;

import app.text.Base64Padder;

import app.task.CommonDialog;

import app.util3.FileLogger;
import app.util3.ToastUtil;
import app.util3.UriFileUtils;

import viewbinding.ViewBinding;

import app.core2.ViewFinder;

/**
 * createBinding builds the binding, and initViews creates presenter and messageAdapter.
 * bindListeners and loadData both use those objects, so initViews must run before them.
 */
public class AIImageUnderstandingActivity extends BaseActivity<AIImageUnderstandingBinding> {
    // region 常量和变量
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance. onNewIntent sends it when it is non-empty, and
     * onDestroy sets it back to null so a later instance starts without it.
     */
    public static byte[] pendingImage;
    public ImageChatViewModel session;
    /**
     * Created in initViews; loadData asks it for notification permission.
     */
    public AiAuthHelper presenter;
    /**
     * Built in initViews; sendText reads its current list for the last item and for the newest
     * image message.
     */
    public ImageChatAdapter messageAdapter;
    public final CommonDialog helper = new CommonDialog();
    public long lastActionTime;
    /** Where the camera writes the photo taken (Take photo). */
    public java.io.File photoFile;
    public final ImageUnderstandingTask pendingTask = new ImageUnderstandingTask(this, 1);
    /**
     * stopAsrUI removes any queued post of this runnable from mainHandler.
     */
    public final DelayedTaskRunnable stopAsrRunnable = new DelayedTaskRunnable(1, this);
    // endregion

    // region 生命周期方法
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLogger.logDebug(tag, "onCreate----->");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static image so a later instance opened by command does not resend this one.
        pendingImage = null;
        // The TTS manager sits in a static holder, so clearing its callback stops it from calling
        // into this destroyed activity.
        TtsManagerHolder.ttsManager.setCallback(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FileLogger.logDebug(tag, "onNewIntent----->" + intent);
        // Only an intent carrying isByCmd set to true starts a chat; a null intent or a missing
        // extra, which defaults to false, does nothing.
        if (intent != null && intent.getBooleanExtra("isByCmd", false)) {
            // A null or zero-length pendingImage is skipped, so the command only works once an
            // image has been stored there.
            if (pendingImage != null && pendingImage.length > 0) {
                // Sends a fixed question about the picture's content with the stored bytes and
                // passes true for both flags, which sendText never does.
                session.startChat("图片的内容是什么？", true, true, pendingImage);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen resets the speech-input UI and drops the queued stopAsrRunnable.
        stopAsrUI();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked file (request code 1024 with a non-null result intent) and a photo taken
        // (1025, written to photoFile) are handled. Anything else falls through and does nothing.
        if (requestCode == 1024 && data != null || requestCode == 1025 && resultCode == RESULT_OK && photoFile != null) {
            // A camera result reads photoFile's path. A chooser result resolves the returned Uri
            // to a file path, which can come back empty.
            String imagePath = requestCode == 1025 ? photoFile.getPath() : UriFileUtils.getPathFromUri(this, data.getData());
            LogUtil.log("imagePath = ", imagePath, tag);
            ImageChatViewModel model = session;
            // A new image is refused while a reply is still running: the user sees the running tip
            // and the image is dropped.
            if (model.sessionRunning) {
                FileLogger.logError("j", "session not finished");
                Context context = model.appContext;
                ToastUtil.show(context, context.getString(R.string.ysai_ai_running_tip));
                return;
            }
            byte[] imageBytes;
            // An empty path leaves imageBytes null, so nothing is added to the list.
            if (TextUtils.isEmpty(imagePath)) {
                imageBytes = null;
            } else {
                imageBytes = FileUtils.readBytes(imagePath);
            }
            if (imageBytes != null) {
                // 图片大小上限 4M
                if (imageBytes.length > 4194304L) {
                    // Anything over 4194304 bytes (4 × 1024 × 1024) is logged and dropped with no
                    // toast; exactly 4194304 bytes is accepted.
                    FileLogger.logError("j", "The image exceeds the maximum limit by 4M");
                    return;
                }
                // The id is the current time in ms plus the path's hash, written in decimal. For
                // example, time 1000 and hash -7 give "993"; the hash can be negative.
                String itemId = String.valueOf(System.currentTimeMillis() + imagePath.hashCode());
                // The model stores the bytes under that id and returns the path the item shows;
                // sendText later re-reads the image from this path.
                String filePath = model.saveImage(itemId, imageBytes);
                AIChatImageUnderstandingListItem item = new AIChatImageUnderstandingListItem(itemId, 0);
                // Type 1 with a non-empty file path is what sendText searches for when the last
                // message cannot take plain text.
                item.setType(1);
                item.setFilePath(filePath);
                // The item is kept in the model's map by id. It is then posted to itemLiveData,
                // which is created on first use, and the list is republished.
                model.itemMap.put(itemId, item);
                if (model.itemLiveData == null) {
                    model.itemLiveData = new MutableLiveData();
                }
                // postValue hands the item to observers on the main thread later, not during this
                // call.
                model.itemLiveData.postValue(item);
                model.publishItems();
            }
        }
    }
    // endregion

    // region BaseActivity抽象方法实现
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_image_understanding, null, false);
        // id is set before each lookup, so when a lookup returns null the chain stops and the
        // exception below names that view. For example, a missing iv_clear leaves id at
        // R.id.iv_clear.
        int id = R.id.btn_album;
        ShapeLinearLayout btnAlbum = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.btn_album);
        if (btnAlbum != null) {
            id = R.id.btn_take_photo;
            ShapeLinearLayout btnTakePhoto = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.btn_take_photo);
            if (btnTakePhoto != null) {
                // The title bar, both bottom bars, the model warning and the title are only
                // checked for presence; they are not kept in the binding.
                id = R.id.cl_title_bar;
                if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                    id = R.id.et_input;
                    ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
                    if (etInput != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            id = R.id.iv_clear;
                            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                            if (ivClear != null) {
                                id = R.id.iv_listen;
                                ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                                if (ivListen != null) {
                                    id = R.id.iv_more_opt;
                                    ImageView ivMoreOpt = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_more_opt);
                                    if (ivMoreOpt != null) {
                                        id = R.id.iv_send;
                                        ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                                        if (ivSend != null) {
                                            id = R.id.lav_listen;
                                            LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view,
                                                    R.id.lav_listen);
                                            if (lavListen != null) {
                                                id = R.id.ll_bottom_bar;
                                                if (ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                    id = R.id.ll_bottom_opt;
                                                    if (ViewFinder.findChildViewById(view, R.id.ll_bottom_opt) != null) {
                                                        id = R.id.ll_listen;
                                                        LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                R.id.ll_listen);
                                                        if (llListen != null) {
                                                            id = R.id.ll_more_opt;
                                                            LinearLayout llMoreOpt = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                    R.id.ll_more_opt);
                                                            if (llMoreOpt != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_ai_model_warn;
                                                                    if (ViewFinder.findChildViewById(view,
                                                                            R.id.tv_ai_model_warn) != null) {
                                                                        id = R.id.tv_time;
                                                                        TextView tvTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_time);
                                                                        if (tvTime != null) {
                                                                            id = R.id.tv_title;
                                                                            if (ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                return new AIImageUnderstandingBinding((ConstraintLayout) view, btnAlbum,
                                                                                        btnTakePhoto, etInput, ivBack, ivClear, ivListen,
                                                                                        ivMoreOpt, ivSend, lavListen, llListen, llMoreOpt,
                                                                                        rvConv, tvTime);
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
        // Reached only when some lookup returned null; getResourceName gives the full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // presenter exists only after initViews. The task with index 0 is passed as the callback,
        // and the second argument is null.
        presenter.requestNotificationPermission(new ImageUnderstandingTask(this, 0), null);
    }

    @Override
    public final void bindListeners() {
        ((AIImageUnderstandingBinding) binding).ivBack.setOnClickListener(new ImageUnderstandingClickListener(this, 0));
        ((AIImageUnderstandingBinding) binding).ivClear.setOnClickListener(new ImageUnderstandingClickListener(this, 1));

        ((AIImageUnderstandingBinding) binding).ivSend.setOnClickListener(new ImageUnderstandingActionTask(this, 0));
        ((AIImageUnderstandingBinding) binding).ivListen.setOnClickListener(new ImageUnderstandingActionTask(this, 1));
        ((AIImageUnderstandingBinding) binding).lavListen.setOnClickListener(new ImageUnderstandingActionTask(this, 2));
        ((AIImageUnderstandingBinding) binding).ivMoreOpt.setOnClickListener(new ImageUnderstandingActionTask(this, 3));
        ((AIImageUnderstandingBinding) binding).btnAlbum.setOnClickListener(new ImageUnderstandingActionTask(this, 4));
        ((AIImageUnderstandingBinding) binding).btnTakePhoto.setOnClickListener(new ImageUnderstandingActionTask(this, 5));

        // messageAdapter must already have been created by initViews, or this line throws.
        messageAdapter.helper = new CallbackDispatcher(22, this);
    }

    @Override
    public final void initViews() {
        presenter = new AiAuthHelper(this, this);
        // sidIndex starts as an empty map.
        ImageChatAdapter adapter = new ImageChatAdapter(new ItemDiffCallback(2));
        adapter.sidIndex = new HashMap<>();
        messageAdapter = adapter;
        // The layout manager is set with argument 1 before the adapter is attached. With
        // setHasFixedSize and a null item animator, list changes are applied without animation.
        Base64Padder.setLayoutManager(1, ((AIImageUnderstandingBinding) binding).rvConv);
        ((AIImageUnderstandingBinding) binding).rvConv.setAdapter(messageAdapter);
        ((AIImageUnderstandingBinding) binding).rvConv.setHasFixedSize(true);
        ((AIImageUnderstandingBinding) binding).rvConv.setItemAnimator(null);
    }
    // endregion

    // region 业务逻辑方法（按功能分组）
    // region 发送文本相关
    public final void sendText(String text) {
        // resultCode becomes 1 only when a startChat call returns true; only then is the input
        // cleared and playback stopped.
        int resultCode = 0;
        // A request still in flight blocks a new one and shows the running tip.
        if (session.sessionRunning) {
            FileLogger.logError(tag, "session not finished");
            ToastUtil.show(this, getString(R.string.ysai_ai_running_tip));
            return;
        }

        // 检查是否达到最大对话轮数限制
        AIChatImageUnderstandingListItem lastItem = null;
        // With an empty list lastItem stays null, which leads to the image search below, so the
        // first question always needs an image in the list.
        int itemCount = messageAdapter.getItemCount();
        if (itemCount > 0) {
            lastItem = (AIChatImageUnderstandingListItem) messageAdapter.getCurrentList().get(itemCount - 1);
        }
        // If the last item reports the max-chat-limit error, the text is dropped with no toast.
        if (lastItem != null && lastItem.isMaxChatLimitError()) {
            FileLogger.logError(tag, "已达最大对话轮数------>");
            return;
        }

        // 检查是否可以直接发送文本
        if (lastItem == null || !lastItem.canSendText()) {
            // 查找最后一条包含图片路径的图片消息
            AIChatImageUnderstandingListItem lastCompleteItem = null;
            // Reached when the list is empty or the last item cannot take plain text. The loop
            // walks back from the end for the newest item with role 0, type 1 and a file path, so
            // the question is sent with that image.
            int adapterCount = messageAdapter.getItemCount();
            if (adapterCount > 0) {
                for (int i = adapterCount - 1; i >= 0; i--) {
                    AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) messageAdapter.getCurrentList().get(i);
                    if (item.getRole() == 0 && item.getType() == 1
                            && !TextUtils.isEmpty(item.getFilePath())) {
                        lastCompleteItem = item;
                        break;
                    }
                }
            }

            // No such item means no image yet, so the user is asked to add one.
            if (lastCompleteItem == null) {
                ToastUtil.show(this, getString(R.string.ysai_please_input_image_tip));
                return;
            }

            // 带图片发送文本消息
            ImageChatViewModel model = session;
            String filePath = lastCompleteItem.getFilePath();
            // The running check is repeated on the model. This one shows the tip with the model's
            // app context and leaves resultCode at 0.
            if (model.sessionRunning) {
                FileLogger.logError("j", "session not finished");
                Context context = model.appContext;
                ToastUtil.show(context, context.getString(R.string.ysai_ai_running_tip));
            } else {
                byte[] imageBytes;
                if (TextUtils.isEmpty(filePath)) {
                    imageBytes = null;
                } else {
                    imageBytes = FileUtils.readBytes(filePath);
                }
                // If the file reads back null, resultCode stays 0. Otherwise the text goes out
                // with the image bytes, with the first flag true and the second false.
                if (imageBytes != null && model.startChat(text, true, false, imageBytes)) {
                    resultCode = 1;
                }
            }
        } else {
            // 发送文本消息
            if (session.startChat(text, false, false, null)) {
                // Plain follow-up question: no image, and both flags false.
                resultCode = 1;
            }
        }

        if (resultCode == 1) {
            ((AIImageUnderstandingBinding) binding).etInput.setText("");
            // Passing null stops current playback with no follow-up runnable, whereas startPlayTts
            // passes one.
            session.stopPlayback(null);
        }
    }
    // endregion

    // region TTS播放和ASR状态
    public final void startPlayTts(String text) {
        // Hides the listening UI and cancels the session's tasks first. It then hands stopPlayback
        // a DelayedTaskRunnable built from the model, the text and kind 2.
        FileLogger.logDebug(tag, "startPlayTTS--->开始语音播报" + text);
        stopAsrUI();
        session.cancelTasks();
        ImageChatViewModel model = session;
        model.stopPlayback(new DelayedTaskRunnable(model, text, 2));
    }

    /**
     * Called from onStop and startPlayTts. Each step sets a fixed state, so repeated calls leave
     * the same result.
     */
    public final void stopAsrUI() {
        FileLogger.logDebug(tag, "stopASRUI--->关闭语音识别UI");
        ((AIImageUnderstandingBinding) binding).etInput.setEnabled(true);
        ((AIImageUnderstandingBinding) binding).ivListen.setSelected(false);
        ((AIImageUnderstandingBinding) binding).llListen.setVisibility(View.GONE);
        // removeCallbacks does nothing if stopAsrRunnable is not queued; otherwise the queued run
        // is dropped and never fires.
        mainHandler.removeCallbacks(stopAsrRunnable);
    }
    // endregion

    // region 更多选项UI控制
    public static void hideMoreOptions(AIImageUnderstandingActivity activity) {
        // Static and takes the activity, so code outside the instance can close the more-options
        // panel by deselecting its button and hiding its layout.
        FileLogger.logDebug(activity.tag, "stopMoreOptUI--->关闭更多操作UI");
        ((AIImageUnderstandingBinding) activity.binding).ivMoreOpt.setSelected(false);
        ((AIImageUnderstandingBinding) activity.binding).llMoreOpt.setVisibility(View.GONE);
    }
    // endregion
    // endregion
}
