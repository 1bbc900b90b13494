/*
 * Adapts one RecyclerView list to one of five row styles fixed at construction, with ListAdapter
 * computing updates through a DiffUtil callback. getItemViewType splits the chat and AI-chat modes
 * into two per-row types. onCreateViewHolder reads that type to pick a layout or text color, and
 * onBindViewHolder recomputes it to pick the matching holder cast. Binding fills text views from
 * the item and attaches click listeners that pass the adapter and item onward. If an inflated
 * layout lacks a required child view, creation fails at once with a NullPointerException naming
 * the resource.
 */
package app.ai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.VideoTranslationListItem;

import common.StringUtils;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;
import app.dispatch.AiMessageBinding;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.EditViews;
import app.task.DispatchClickListener;
import app.util3.AppUtils;
import ui.binding.ItemChatBinding;
import ui.binding.ItemStatusBinding;

/**
 * Serves one of five layouts, chosen once by viewType: 0 chat, 1 call-translation float, 2 AI
 * chat, 3 simultaneous interpretation, any other value video translation. Each mode casts the
 * result of getItem(position) to its own item class. A list that doesn't match the mode throws
 * ClassCastException.
 */
public final class TranslationListAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Mode of the whole adapter, set once. It is separate from the per-row view type that
     * getItemViewType returns and that onCreateViewHolder receives in its own viewType parameter.
     */
    public final int viewType;

    /**
     * Lets the caller supply the diff callback instead of the one chosen by mode.
     */
    public TranslationListAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback homeDiff, int viewType) {
        super(homeDiff);
        this.viewType = viewType;
    }

    public TranslationListAdapter(int viewType) {
        // The callback variant depends on mode: mode 3 passes 22, every other mode passes 7.
        super(viewType == 3 ? new ItemDiffCallback(22) : new ItemDiffCallback(7));
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                ChatListItem item = (ChatListItem) getItem(position);
                int type = 1;
                switch (item.getRole()) {
                    case B:
                        type = 2;
                        break;
                    default:
                        break;
                }
                return type;
            case 2:
                return ((AIChatListItem) getItem(position)).getRole() == 1 ? 2 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // Recomputed here so the cast below follows the same rule that chose the layout at
                // creation.
                int itemViewType = getItemViewType(position);
                ChatListItem item = (ChatListItem) getItem(position);
                if (itemViewType == 2) {
                    ItemChatBinding itemChatBinding = ((ChatSelfViewHolder) holder).binding;
                    TextView sourceText = itemChatBinding.sourceText;
                    ImageView playButton = itemChatBinding.playButton;
                    View playingAnimation = itemChatBinding.playingAnimation;
                    TextView translationText = itemChatBinding.translationText;
                    sourceText.setText(item.getSrc());
                    String trans = item.getTrans();
                    // A null or empty translation hides both the divider and the translation text
                    // with GONE, so the row collapses to the source line alone.
                    boolean emptyTrans = trans == null || trans.isEmpty();
                    translationText.setText(trans);
                    itemChatBinding.divider.setVisibility(emptyTrans ? View.GONE : View.VISIBLE);
                    translationText.setVisibility(emptyTrans ? View.GONE : View.VISIBLE);
                    // The play button and the playing animation swap visibility. INVISIBLE rather
                    // than GONE keeps each view's space, so toggling playback does not shift the
                    // row's layout.
                    playingAnimation.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                    playButton.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                    // Both views get a listener with action code 28 and the same item, so a tap on
                    // either is routed the same way.
                    playButton.setOnClickListener(new DispatchClickListener(this, item, 28));
                    playingAnimation.setOnClickListener(new DispatchClickListener(this, item, 28));
                    return;
                }
                // The branch for every row type other than 2 repeats the binding above, but reads
                // the binding from the other holder class.
                ItemChatBinding itemChatBinding2 = ((ChatOtherViewHolder) holder).binding;
                TextView sourceText2 = itemChatBinding2.sourceText;
                ImageView playButton2 = itemChatBinding2.playButton;
                View playingAnimation2 = itemChatBinding2.playingAnimation;
                TextView translationText2 = itemChatBinding2.translationText;
                sourceText2.setText(item.getSrc());
                String trans2 = item.getTrans();
                boolean emptyTrans2 = trans2 == null || trans2.isEmpty();
                translationText2.setText(trans2);
                itemChatBinding2.divider.setVisibility(emptyTrans2 ? View.GONE : View.VISIBLE);
                translationText2.setVisibility(emptyTrans2 ? View.GONE : View.VISIBLE);
                playingAnimation2.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
                playButton2.setVisibility(item.isPlaying() ? View.INVISIBLE : View.VISIBLE);
                playButton2.setOnClickListener(new DispatchClickListener(this, item, 28));
                playingAnimation2.setOnClickListener(new DispatchClickListener(this, item, 28));
                return;
            case 1:
                ChatListItem chatItem = (ChatListItem) getItem(position);
                CallTransMsgBinding callTransMsgBinding = ((CallTransFloatViewHolder) holder).binding;
                ConstraintLayout constraintLayout = (ConstraintLayout) callTransMsgBinding.root;
                TextView textView = (TextView) callTransMsgBinding.textView;
                Context context = constraintLayout.getContext();
                // Cleared first because holders are recycled. Without it, a row whose text is
                // blank would keep the previous row's message.
                textView.setText("");
                // Role A shows the source text behind the our-side label. Every other role shows
                // the translation behind the other-side label, for example "<label>: hello".
                if (chatItem.getRole() == Role.A) {
                    String src = chatItem.getSrc();
                    // A blank string leaves the text view empty instead of showing a bare
                    // label.
                    if (!AppUtils.isBlank(src)) {
                        textView.setText(context.getString(R.string.ysai_our_side) + ": " + src);
                        return;
                    }
                    return;
                }
                String trans3 = chatItem.getTrans();
                // A blank translation also leaves the text empty, matching the source branch
                // above.
                if (!AppUtils.isBlank(trans3)) {
                    textView.setText(context.getString(R.string.ysai_other_side) + ": " + trans3);
                    return;
                }
                return;
            // Only the message text is bound here; its color was fixed at creation by row type.
            case 2:
                getItemViewType(position);
                ((TextView) ((AiMessageViewHolder) holder).binding.messageText).setText(((AIChatListItem) getItem(position)).getMsg());
                return;
            case 3:
                // The duration goes through AppUtils.formatDuration, and a tap on the whole row
                // dispatches the item with action code 29.
                SimulInterpListItem simulInterpListItem = (SimulInterpListItem) getItem(position);
                EditViews editViews = ((SimulInterpViewHolder) holder).binding;
                ((TextView) editViews.timeText).setText(AppUtils.formatDuration(simulInterpListItem.getDuration()));
                ((TextView) editViews.srcText).setText(simulInterpListItem.getSrc());
                ((TextView) editViews.transText).setText(simulInterpListItem.getTran());
                ((LinearLayout) editViews.root).setOnClickListener(new DispatchClickListener(this, simulInterpListItem, 29));
                return;
            default:
                // Any mode other than 0 to 3 lands here. The item's time is formatted with a fixed
                // year-to-second pattern, and a tap on the row is handled by
                // VideoItemClickListener.
                VideoTranslationListItem videoTranslationListItem = (VideoTranslationListItem) getItem(position);
                ItemStatusBinding itemStatusBinding = ((VideoTranslationViewHolder) holder).binding;
                itemStatusBinding.valueText.setText(AppUtils.formatDate(videoTranslationListItem.getTime(), "yyyy.MM.dd HH:mm:ss"));
                itemStatusBinding.labelText.setText(videoTranslationListItem.getSrc());
                itemStatusBinding.detailText.setText(videoTranslationListItem.getTran());
                itemStatusBinding.root.setOnClickListener(new VideoItemClickListener(this, videoTranslationListItem));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (this.viewType) {
            case 0:
                // Row type 2 uses the bubble variant of the layout. Both variants hide
                // playContainer once at creation, while binding only toggles the play button and
                // animation.
                if (viewType == 2) {
                    ItemChatBinding binding = ItemChatBinding.inflateWithBubble(LayoutInflater.from(parent.getContext()), parent);
                    binding.playContainer.setVisibility(View.GONE);
                    ChatSelfViewHolder chatSelfViewHolder = new ChatSelfViewHolder(binding.root);
                    chatSelfViewHolder.binding = binding;
                    holder = chatSelfViewHolder;
                } else {
                    ItemChatBinding binding = ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    binding.playContainer.setVisibility(View.GONE);
                    ChatOtherViewHolder chatOtherViewHolder = new ChatOtherViewHolder(binding.root);
                    chatOtherViewHolder.binding = binding;
                    holder = chatOtherViewHolder;
                }
                return holder;
            case 1:
                // The layout is inflated without attaching it to the parent. If tv_msg is missing,
                // the exception names that resource.
                View msgView = StringUtils.inflate(parent, R.layout.item_call_tarns_msg_float, parent, false);
                int msgId = R.id.tv_msg;
                TextView msgText = (TextView) ViewFinder.findView(msgView, msgId);
                if (msgText != null) {
                    CallTransMsgBinding callTransMsgBinding = new CallTransMsgBinding((ConstraintLayout) msgView, 17, msgText);
                    CallTransFloatViewHolder callTransFloatViewHolder = new CallTransFloatViewHolder((ConstraintLayout) callTransMsgBinding.root);
                    callTransFloatViewHolder.binding = callTransMsgBinding;
                    holder = callTransFloatViewHolder;
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(msgView.getResources().getResourceName(msgId)));
                }
                return holder;
            case 2:
                // Text color is set once here, not in binding. RecyclerView reuses a holder only
                // for rows of the same view type, so type-2 rows keep the primary color and others
                // keep the text color.
                if (viewType == 2) {
                    AiMessageBinding binding = AiMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    ((TextView) binding.messageText).setTextColor(parent.getContext().getColor(R.color.ai_primary_color));
                    AiMessageViewHolder aiMessageViewHolder = new AiMessageViewHolder((ConstraintLayout) binding.root);
                    aiMessageViewHolder.binding = binding;
                    holder = aiMessageViewHolder;
                } else {
                    AiMessageBinding binding = AiMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    ((TextView) binding.messageText).setTextColor(parent.getContext().getColor(R.color.ai_text_color));
                    AiMessageViewHolder aiMessageViewHolder = new AiMessageViewHolder((ConstraintLayout) binding.root);
                    aiMessageViewHolder.binding = binding;
                    holder = aiMessageViewHolder;
                }
                return holder;
            case 3:
                View simulView = StringUtils.inflate(parent, R.layout.ai_item_simul_interp, parent, false);
                // simulMissingId follows each lookup in turn, so the exception names the first
                // view that was missing. Example: if tv_src is found but tv_time is absent, the
                // message names tv_time.
                int simulMissingId = R.id.tv_src;
                TextView srcText = (TextView) ViewFinder.findView(simulView, simulMissingId);
                if (srcText != null) {
                    simulMissingId = R.id.tv_time;
                    TextView timeText = (TextView) ViewFinder.findView(simulView, simulMissingId);
                    if (timeText != null) {
                        simulMissingId = R.id.tv_trans;
                        TextView transText = (TextView) ViewFinder.findView(simulView, simulMissingId);
                        if (transText != null) {
                            EditViews editViews = new EditViews((LinearLayout) simulView, srcText, timeText, transText, 11);
                            SimulInterpViewHolder simulInterpViewHolder = new SimulInterpViewHolder((LinearLayout) editViews.root);
                            simulInterpViewHolder.binding = editViews;
                            return simulInterpViewHolder;
                        }
                    }
                }
                // Reached when any of the three lookups returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(simulView.getResources().getResourceName(simulMissingId)));
            default:
                View videoView = StringUtils.inflate(parent, R.layout.ai_item_video_translaiton, parent, false);
                // The same stepwise lookup as mode 3 runs against the video layout, so the
                // exception names the first missing view.
                int videoMissingId = R.id.tv_src;
                TextView videoSrcText = (TextView) ViewFinder.findView(videoView, videoMissingId);
                if (videoSrcText != null) {
                    videoMissingId = R.id.tv_time;
                    TextView videoTimeText = (TextView) ViewFinder.findView(videoView, videoMissingId);
                    if (videoTimeText != null) {
                        videoMissingId = R.id.tv_trans;
                        TextView videoTransText = (TextView) ViewFinder.findView(videoView, videoMissingId);
                        if (videoTransText != null) {
                            ItemStatusBinding itemStatusBinding = new ItemStatusBinding((LinearLayout) videoView, videoSrcText, videoTimeText, videoTransText, 0);
                            VideoTranslationViewHolder videoTranslationViewHolder = new VideoTranslationViewHolder((LinearLayout) itemStatusBinding.root);
                            videoTranslationViewHolder.binding = itemStatusBinding;
                            return videoTranslationViewHolder;
                        }
                    }
                }
                // Reached when any of the three lookups returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(videoView.getResources().getResourceName(videoMissingId)));
        }
    }
}
