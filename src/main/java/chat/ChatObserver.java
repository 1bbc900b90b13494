/*
 * One observer class serves the three LiveData streams that ChatFragment watches, with kind
 * choosing how the value is read. Kind 0 loads the chat history list into the adapter and
 * schedules a scroll. Kind 1 maps the chat state to status text and the listen button's look. Any
 * other kind shows a config error string as a toast. The value is cast according to kind, so each
 * instance must be attached to the stream of the matching type.
 */
package chat;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.util3.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.calralix.audio.R;
import com.selviro.ai.data.MultimodalChatState;

import java.util.ArrayList;
import java.util.List;

import ui.binding.MultimodalAiChatBinding;

public final class ChatObserver implements Observer {

    public final int kind;
    public final ChatFragment fragment;

    public ChatObserver(ChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                {
                    List list = (List) o;
                    ChatFragment fragment = this.fragment;
                    // A new list copy is submitted on every change, and a null history clears the
                    // list.
                    fragment.adapter.submitList(list == null ? new ArrayList<>() : new ArrayList<>(list));
                    // The scroll to the last item runs 80 ms later on the fragment's main handler;
                    // onDestroyView removes it if the view goes first.
                    fragment.mainHandler.postDelayed(new ChatRunnable(fragment, 1), 80L);
                    return;
                }
            case 1:
                {
                    MultimodalChatState state = (MultimodalChatState) o;
                    if (state != null) {
                        ChatFragment fragment = this.fragment;
                        // Null states, and updates that arrive when there is no binding, are
                        // skipped.
                        if (fragment.binding != null) {
                            MultimodalAiChatBinding binding = (MultimodalAiChatBinding) fragment.binding;
                            switch (state.getStatus()) {
                                case CONNECTING:
                                    binding.tvStatus.setText(R.string.ysai_multimodal_connecting);
                                    // While connecting, the button cannot be tapped and is dimmed
                                    // to 45% opacity until LISTENING restores it.
                                    binding.lavListen.setEnabled(false);
                                    binding.lavListen.setAlpha(0.45F);
                                    break;
                                case LISTENING:
                                    {
                                        binding.tvStatus.setText(R.string.ysai_multimodal_listening);
                                        binding.lavListen.setEnabled(true);
                                        binding.lavListen.setAlpha(1.0F);
                                        LottieAnimationView listenView = binding.lavListen;
                                        listenView.playAnimation();
                                        binding.lavListen.setSelected(true);
                                        break;
                                    }
                                case READY:
                                    binding.tvStatus.setText(R.string.ysai_multimodal_ready);
                                    fragment.resetListenButton();
                                    break;
                                case PAUSED:
                                    binding.tvStatus.setText(R.string.ysai_multimodal_paused);
                                    fragment.resetListenButton();
                                    break;
                                case FAILED:
                                    // An empty or null error message falls back to the generic
                                    // connection-failed text.
                                    binding.tvStatus
                                            .setText(TextUtils.isEmpty(state.getErrorMessage())
                                            ? fragment.getString(R.string.ysai_multimodal_connection_failed) : state.getErrorMessage());
                                    fragment.resetListenButton();
                                    break;
                                // Any status not listed above shows the click-start text and
                                // resets the button.
                                default:
                                    binding.tvStatus.setText(R.string.ysai_click_start);
                                    fragment.resetListenButton();
                                    break;
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    String s = (String) o;
                    if (!TextUtils.isEmpty(s)) {
                        Fragment fragment = this.fragment;
                        // Empty messages are dropped, and the toast is shown only while the
                        // fragment is added, because requireContext throws when it is not
                        // attached.
                        if (fragment.isAdded()) {
                            ToastUtil.show(fragment.requireContext(), s);
                        }
                    }
                    return;
                }
        }
    }
}
