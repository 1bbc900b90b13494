/*
 * Shows a voice assistant dialog pinned to the bottom of the screen that lists the conversation in
 * a RecyclerView and follows a VoiceAssistantViewModel. onCreateDialog inflates and checks the
 * layout, fetches the view model, then wires the list and the LiveData observers, which update
 * rows, play state and status text and hand a finished task to the callback. onResume resumes the
 * speech engine, starts usage feature 11 and arms a 60-second auto-close; onPause pauses the
 * engine. onDestroyView cancels the pending runnables, stops playback and the engine and ends the
 * feature. The handler, userScrolling and both runnables are shared with the scroll listener and
 * observers.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeChatAdapter;
import app.chat2.PlayStateListener;
import app.chat2.VoiceAssistantViewModel;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;
import app.util3.MainHandlerHolder;
import app.wrapper.MultiTypeWrapper;


import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import q.ChatBinding;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.fragment.app.DialogFragment;

public class VoiceAssistantDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog; code elsewhere casts view1 to the close ImageView, view2 to the
     * Lottie wave, view3 to the RecyclerView and view4 to the status TextView.
     */
    public ChatBinding binding;
    public VoiceAssistantCallback callback;
    /**
     * Main-thread handler for autoCloseTask and scrollToBottomTask; removeCallbacks on it cancels
     * only what was posted through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by ScrollStateListener: true once the user drags the list, false again when it rests
     * at the bottom.
     */
    public boolean userScrolling = false;
    public final ChatScrollRunnable scrollToBottomTask = new ChatScrollRunnable(this, 0);
    /**
     * Each runnable is a single reused instance, so removeCallbacks with the same reference drops
     * a pending post; autoCloseTask is pushed 60 s ahead on every resume and every non-empty list
     * update, so it runs only after a minute with neither.
     */
    public final ChatScrollRunnable autoCloseTask = new ChatScrollRunnable(this, 1);
    public LinearLayoutManager layoutManager;
    public MultiTypeChatAdapter adapter;
    public VoiceAssistantViewModel viewModel;
    /**
     * Read and cleared in onResume, so each setting yields at most one welcome; onDestroyView also
     * clears it.
     */
    public boolean welcomePending;

    /**
     * Must run after viewModel is assigned. Each LiveData is created here if the view model has
     * not made it yet, so observe never meets a null field, and every observer uses this fragment,
     * not a view lifecycle, as its owner. Kinds 0 to 2 handle chat list, playing sid and status.
     */
    private void setupObservers() {
        if (this.viewModel.chatListData == null) {
            this.viewModel.chatListData = new MutableLiveData();
        }
        this.viewModel.chatListData.observe(this, new VoiceAssistantObserver(this, 0));

        if (this.viewModel.playingIdData == null) {
            this.viewModel.playingIdData = new MutableLiveData();
        }
        this.viewModel.playingIdData.observe(this, new VoiceAssistantObserver(this, 1));

        if (this.viewModel.statusData == null) {
            this.viewModel.statusData = new MutableLiveData();
        }
        this.viewModel.statusData.observe(this, new VoiceAssistantObserver(this, 2));

        if (this.viewModel.errorData == null) {
            this.viewModel.errorData = new MutableLiveData();
        }
        // Errors are only logged, through DefaultObserver kind 0.
        this.viewModel.errorData.observe(this, new DefaultObserver(0));

        if (this.viewModel.progressData == null) {
            this.viewModel.progressData = new MutableLiveData();
        }
        // Kind 3 takes VoiceAssistantObserver's default branch, which casts each value to
        // VoiceAssistantTask.
        this.viewModel.progressData.observe(this, new VoiceAssistantObserver(this, 3));
    }

    /**
     * Needs binding set first. Builds the adapter with an empty sid-to-position map that the
     * play-state observer consults, gives the list a vertical LinearLayoutManager, adds the scroll
     * listener and wires the close icon.
     */
    private void setupUI() {
        MultiTypeChatAdapter multiTypeChatAdapter = new MultiTypeChatAdapter(new ItemDiffCallback(25), 1);
        multiTypeChatAdapter.sidIndex = new HashMap();
        this.adapter = multiTypeChatAdapter;
        multiTypeChatAdapter.target = new MultiTypeWrapper(1, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        this.layoutManager = linearLayoutManager;
        ((RecyclerView) this.binding.view3).setLayoutManager(linearLayoutManager);

        ((RecyclerView) this.binding.view3).setAdapter(this.adapter);
        ((RecyclerView) this.binding.view3).setHasFixedSize(false);

        ((RecyclerView) this.binding.view3).addOnScrollListener(new ScrollStateListener(0, this));

        ((ImageView) this.binding.view1).setOnClickListener(new DispatchClickListener(3, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both runnables are removed from the fragment handler so neither runs through it against
        // a destroyed view.
        this.handler.removeCallbacks(this.scrollToBottomTask);
        // From here on neither onDismiss nor the task observer can reach the callback, since both
        // check it for null.
        this.callback = null;
        this.welcomePending = false;
        this.handler.removeCallbacks(this.autoCloseTask);
        VoiceAssistantViewModel voiceAssistantViewModel = this.viewModel;
        // Guarded because viewModel is assigned only inside onCreateDialog.
        if (voiceAssistantViewModel != null) {
            PlayStateListener session = voiceAssistantViewModel.session;
            // An active play session is ended with its tag and the TTS listener detached; without
            // a session, playback is simply stopped.
            if (session != null) {
                session.onPlayEnded("VoiceAssistantViewModel");
                TtsManagerHolder.ttsManager.setListener(null);
                voiceAssistantViewModel.session = null;
            } else {
                voiceAssistantViewModel.stopPlaying();
            }
            // stop and reset run on every view destruction, whatever the released flag says.
            voiceAssistantViewModel.engine.stop();
            voiceAssistantViewModel.engine.reset();
            UsageStatisticsManager usageStatisticsManager = UsageManagerHolder.usageManager;
            // Pairs with startFeature(11) in onResume.
            usageStatisticsManager.endFeature(11);
            VoiceAssistantViewModel currentViewModel = this.viewModel;
            // full release runs only once per view model
            if (!currentViewModel.released) {
                currentViewModel.released = true;
                // The first block has already set session to null, so this normally takes
                // stopPlaying; the flag limits engine.start and this second endFeature(11) to a
                // view model's first destroy.
                PlayStateListener currentSession = currentViewModel.session;
                if (currentSession != null) {
                    currentSession.onPlayEnded("VoiceAssistantViewModel");
                    TtsManagerHolder.ttsManager.setListener(null);
                    currentViewModel.session = null;
                } else {
                    currentViewModel.stopPlaying();
                }
                currentViewModel.engine.stop();
                // SpeechController.start() is the engines' teardown (service unbound and stopped).
                currentViewModel.engine.start();
                usageStatisticsManager.endFeature(11);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The welcome word goes through engine.translate now, and the result is handed to a
        // runnable posted 500 ms later on MainHandlerHolder's handler, not this.handler, so
        // onDestroyView does not cancel it.
        if (this.welcomePending) {
            String welcomeWord = getString(R.string.ysai_ivw_welcome_word_new);
            String welcomeText = this.viewModel.engine.translate(welcomeWord);
            MainHandlerHolder.mainHandler.postDelayed(new DeferredActionRunnable(this, 0, welcomeText), 500L);
            this.welcomePending = false;
        }
        // Starts the engine and usage feature 11, then arms autoCloseTask for 60 seconds. Any
        // earlier copy is removed first so only one is pending.
        // SpeechController.resume() starts listening (binds the recording service).
        this.viewModel.engine.resume();
        UsageStatisticsManager usageStatisticsManager = UsageManagerHolder.usageManager;
        usageStatisticsManager.startFeature(11);
        this.handler.removeCallbacks(this.autoCloseTask);
        this.handler.postDelayed(this.autoCloseTask, 60000L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog or its window can be null, for example when the fragment is not shown as a
        // dialog; the layout is then left alone.
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 + 1); with width -1 (MATCH_PARENT)
        // and height -2 (WRAP_CONTENT) the window spans the screen width and sits on the bottom
        // edge at its content's height.
        attributes.gravity = 81;
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = -1;
        attributes.height = -2;
        // The attributes take effect only when written back through setAttributes.
        window.setAttributes(attributes);
        View decorView = window.getDecorView();
        // Dark status bar icons, through AndroidX's insets controller (which picks the API 30 or
        // the older way itself).
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        VoiceAssistantViewModel voiceAssistantViewModel = this.viewModel;
        if (voiceAssistantViewModel != null) {
            // Mirrors engine.resume in onResume, so the engine is resumed and paused with the
            // fragment; guarded because viewModel may be unset.
            voiceAssistantViewModel.engine.pause();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        // This builds a plain AlertDialog, not a BottomSheetDialog; bottom placement comes from
        // the window attributes set in onStart.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AIBottomSheetDialogTheme);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_voice_assistant_v2, null, false);

        // As in the edit dialog, id follows each required child so the message names the first one
        // missing; iv_ai_anime, iv_bg, ll_content and tv_ai_generated_content are only checked,
        // not kept.
        int id = R.id.iv_ai_anime;
        if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_ai_anime) != null) {
            id = R.id.iv_bg;
            if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_bg) != null) {
                id = R.id.iv_close;
                ImageView closeView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_close);
                if (closeView != null) {
                    id = R.id.lav_voice_wave;
                    LottieAnimationView waveView = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.lav_voice_wave);
                    if (waveView != null) {
                        id = R.id.ll_content;
                        if ((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_content) != null) {
                            id = R.id.rv_conv;
                            RecyclerView convView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_conv);
                            if (convView != null) {
                                id = R.id.tv_ai_generated_content;
                                if ((TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ai_generated_content) != null) {
                                    id = R.id.tv_status_tip;
                                    TextView statusView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_status_tip);
                                    if (statusView != null) {
                                        id = R.id.view_bg;
                                        View backgroundView = ViewFinder.findChildViewById(inflate, R.id.view_bg);
                                        if (backgroundView != null) {
                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                            this.binding = new ChatBinding(root, closeView, waveView, convView, statusView, backgroundView, 9);
                                            builder.setView(root);

                                            // The view model is scoped to this fragment through
                                            // ViewModelProvider, so it lives as long as the
                                            // fragment does, not just this dialog window.
                                            this.viewModel = new ViewModelProvider(this).get(VoiceAssistantViewModel.class);
                                            // setupUI runs first so adapter and layoutManager
                                            // exist before any observer can fire.
                                            setupUI();

                                            setupObservers();

                                            Dialog dialogCreate = builder.create();
                                            dialogCreate.setCanceledOnTouchOutside(false);
                                            Window window = dialogCreate.getWindow();
                                            if (window != null) {
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                                window.setDimAmount(0.4f);
                                            }
                                            return dialogCreate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // Every dismissal is passed on while a callback is set, including the one the task
        // observer requests before onTaskReady.
        super.onDismiss(dialog);
        VoiceAssistantCallback voiceAssistantCallback = this.callback;
        if (voiceAssistantCallback != null) {
            voiceAssistantCallback.onDismiss();
        }
    }
}
