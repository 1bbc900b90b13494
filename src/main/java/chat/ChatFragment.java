/*
 * Fragment for the multimodal chat screen. It builds a view binding after checking every required
 * view, and attaches ChatClickListener to the back, clear and listen controls. ChatObserver kinds
 * 0, 1 and 2 show the background service's static chat history, chat state and config error
 * LiveData. The service is launched only after startSession hands a notification permission
 * request to AiAuthHelper, along with ChatRunnable kind 0, which sets serviceStarted and starts
 * the service. startSession needs authHelper from onCreate and viewModel from setupViews.
 */
package chat;

import app.assistant.AiAuthHelper;
import app.task.CommonDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.ItemDiffCallback;

import app.util3.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.calralix.audio.R;
import com.selviro.ai.service.MultimodalAIChatBgService;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import app.chat2.ChatServiceStopViewModel;

import ui.binding.MultimodalAiChatBinding;

import app.core.CallbackAdapter;

import ai.core.SharedConfig;

import ai.feature.db.ViewModelFactory;

import app.ai.adapter.MultiTypeAdapter;

import app.core2.ViewFinder;

import callbacks.ClickableCallback;

import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;

public class ChatFragment extends BaseBindingFragment<MultimodalAiChatBinding> {

    public AiAuthHelper authHelper;
    /**
     * Set by ChatRunnable kind 0; once true, setupViews and the listen button skip the permission
     * request and go straight to the service.
     */
    public boolean serviceStarted;
    public MultiTypeAdapter adapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CommonDialog deleteDialog = new CommonDialog();
    /**
     * Both visibility flags default to false, so bindViews hides the back icon and the session
     * control unless they were set first.
     */
    public boolean showBackButton;
    public boolean showSessionControl;
    /**
     * Set the first time startSession passes its guard and never cleared here, so the permission
     * request is made at most once per fragment instance.
     */
    public boolean sessionRequested;
    public ChatServiceStopViewModel viewModel;

    @Override
    public final void onDestroyView() {
        // Drops the delayed scroll tasks queued by the history observer so that none runs after
        // the view is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.activity_multimodal_ai_chat, viewGroup, false);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = R.id.cl_title_bar;
        if (((ConstraintLayout) ViewFinder.find(view, R.id.cl_title_bar)) != null) {
            missingId = R.id.iv_back;
            ImageView imageView = (ImageView) ViewFinder.find(view, R.id.iv_back);
            if (imageView != null) {
                missingId = R.id.iv_clear;
                ImageView imageView2 = (ImageView) ViewFinder.find(view, R.id.iv_clear);
                if (imageView2 != null) {
                    missingId = R.id.lav_listen;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.find(view, R.id.lav_listen);
                    if (lottieAnimationView != null) {
                        missingId = R.id.ll_session_control;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(view, R.id.ll_session_control);
                        if (linearLayout != null) {
                            missingId = R.id.rv_conv;
                            CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewFinder.find(view, R.id.rv_conv);
                            if (customRecyclerView != null) {
                                missingId = R.id.tv_ai_model_warn;
                                if (((TextView) ViewFinder.find(view, R.id.tv_ai_model_warn)) != null) {
                                    missingId = R.id.tv_status;
                                    TextView textView = (TextView) ViewFinder.find(view, R.id.tv_status);
                                    if (textView != null) {
                                        missingId = R.id.tv_title;
                                        if (((TextView) ViewFinder.find(view, R.id.tv_title)) != null) {
                                            // Only seven views go into the binding; the title bar,
                                            // model warning and title text are checked for
                                            // presence but not kept.
                                            return new MultimodalAiChatBinding(
                                                    (ConstraintLayout) view, imageView, imageView2, lottieAnimationView, linearLayout, customRecyclerView, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_clear is absent, the chain stops after setting missingId to it, and
        // the message names that view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The view model is built from the activity; startSession and the listen button do nothing
        // until it is set here.
        this.viewModel = (ChatServiceStopViewModel) new ViewModelFactory(requireActivity()).get(ChatServiceStopViewModel.class);
        LiveData chatHistory = MultimodalAIChatBgService.chatHistory;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Each observer is tied to the view lifecycle owner, so it detaches when the view is
        // destroyed and is attached again on the next setupViews.
        chatHistory.observe(owner, new ChatObserver(this, 0));
        this.viewModel.getClass();
        LiveData chatState = MultimodalAIChatBgService.chatState;
        LifecycleOwner owner1 = getViewLifecycleOwner();
        chatState.observe(owner1, new ChatObserver(this, 1));
        this.viewModel.getClass();
        LiveData configError = MultimodalAIChatBgService.configError;
        LifecycleOwner owner3 = getViewLifecycleOwner();
        configError.observe(owner3, new ChatObserver(this, 2));
        // A view recreated after the service was marked started only restarts the service if no
        // instance is live, without asking for permission again; otherwise session setup begins
        // here.
        if (this.serviceStarted) {
            this.viewModel.getClass();
            Context appContext = AppUtils.appContext;
            if (appContext != null && MultimodalAIChatBgService.currentInstance == null) {
                Intent intent = new Intent(appContext, MultimodalAIChatBgService.class);
                SharedConfig.sharedConfig.getClass();
                appContext.startService(intent);
            }
            return;
        }
        startSession();
    }

    @Override
    public final void setupListeners() {
        ((MultimodalAiChatBinding) this.binding).ivBack.setOnClickListener(new ChatClickListener(this, 0));
        ((MultimodalAiChatBinding) this.binding).ivClear.setOnClickListener(new ChatClickListener(this, 1));
        ((MultimodalAiChatBinding) this.binding).lavListen.setOnClickListener(new ChatClickListener(this, 2));
    }

    /**
     * Builds the adapter and list with item animations turned off, so each resubmitted history
     * list is applied without change animations. The listen button starts enabled and fully opaque
     * until the state observer changes it.
     */
    @Override
    public final void bindViews() {
        ItemDiffCallback diff = new ItemDiffCallback(18);
        this.adapter = new MultiTypeAdapter(diff, 8);
        this.adapter.payload = new ClickableCallback(7, this);
        ((MultimodalAiChatBinding) this.binding).rvConv.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((MultimodalAiChatBinding) this.binding).rvConv.setAdapter(this.adapter);
        ((MultimodalAiChatBinding) this.binding).rvConv.setItemAnimator(null);
        ((MultimodalAiChatBinding) this.binding).lavListen.setEnabled(true);
        ((MultimodalAiChatBinding) this.binding).lavListen.setAlpha(1.0F);
        ((MultimodalAiChatBinding) this.binding).ivBack.setVisibility(this.showBackButton ? View.VISIBLE : View.GONE);
        ((MultimodalAiChatBinding) this.binding).llSessionControl.setVisibility(this.showSessionControl ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the listen button's idle look: enabled, opaque, animation stopped and rewound to
     * its first frame, and unselected. ChatObserver calls it for the ready, paused, failed and
     * default states, undoing what CONNECTING or LISTENING set.
     */
    public final void resetListenButton() {
        ((MultimodalAiChatBinding) this.binding).lavListen.setEnabled(true);
        ((MultimodalAiChatBinding) this.binding).lavListen.setAlpha(1.0F);
        LottieAnimationView lav = ((MultimodalAiChatBinding) this.binding).lavListen;
        // Stops the running animation
        lav.cancelAnimation();
        ((MultimodalAiChatBinding) this.binding).lavListen.setProgress(0.0F);
        ((MultimodalAiChatBinding) this.binding).lavListen.setSelected(false);
    }

    /**
     * Proceeds only when authHelper and viewModel are set and no earlier request was made. It then
     * marks the request as made and passes ChatRunnable kind 0 and callback code 6 for this
     * fragment to the permission request.
     */
    public final void startSession() {
        AiAuthHelper helper = this.authHelper;
        if (helper != null && this.viewModel != null && !this.sessionRequested) {
            this.sessionRequested = true;
            helper.requestNotificationPermission(new ChatRunnable(this, 0), new CallbackAdapter(6, this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper takes the activity and this fragment, and is built here so it exists before
        // setupViews calls startSession.
        this.authHelper = new AiAuthHelper(requireActivity(), this);
    }
}
