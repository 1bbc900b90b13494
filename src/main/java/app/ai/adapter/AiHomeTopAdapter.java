/*
 * Builds the single top row of an AI home screen: a user avatar plus three shortcut entries whose
 * visibility follows three public flags. onCreateViewHolder inflates the row and checks that each
 * required child exists before wrapping them in a ModuleHolder. Every later bind goes through
 * bindClickListeners, or through loadAvatar alone for payload-only updates. The only state shared
 * between calls is avatarUrl and the flags, which callers set directly and then push to the screen
 * by asking RecyclerView to rebind.
 */
package app.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;

import java.util.List;

import app.assistant.MultiSourceAdapter;
import common.StringUtils;
import app.model.ModuleHolder;
import app.core2.ViewFinder;

public final class AiHomeTopAdapter extends RecyclerView.Adapter<LinearChatHolder> {

    /**
     * Set once in the constructor and never called in this class; each HomeClickListener receives
     * the adapter itself plus an index from 0 to 3 naming the tapped view.
     */
    public final MultiSourceAdapter callback;

    /**
     * A null or empty value makes loadAvatar show the bundled default avatar instead of starting a
     * Glide load.
     */
    public String avatarUrl;
    /**
     * All three flags default to true, so every entry shows until a caller turns one off and
     * rebinds.
     */
    public boolean showTextTranslation = true;
    public boolean showAiChat = true;
    public boolean showConversationTranslation = true;

    public AiHomeTopAdapter(MultiSourceAdapter callback) {
        this.callback = callback;
    }

    /**
     * Every full bind resets the avatar and all four listeners (0 avatar, 1 quaternary, 2 extra, 3
     * tertiary), then the visibility of the three optional entries. Changing a flag has no
     * effect until the row is rebound.
     */
    public void bindClickListeners(LinearChatHolder holder) {
        loadAvatar(holder);

        ((ShapeableImageView) holder.binding.secondary).setOnClickListener(new HomeClickListener(this, 0));
        ((ShapeLinearLayout) holder.binding.quaternary).setOnClickListener(new HomeClickListener(this, 1));
        ((ShapeLinearLayout) holder.binding.extra).setOnClickListener(new HomeClickListener(this, 2));
        ((ShapeLinearLayout) holder.binding.tertiary).setOnClickListener(new HomeClickListener(this, 3));

        ((ShapeLinearLayout) holder.binding.extra).setVisibility(showTextTranslation ? View.VISIBLE : View.GONE);
        ((ShapeLinearLayout) holder.binding.tertiary).setVisibility(showAiChat ? View.VISIBLE : View.GONE);
        ((ShapeLinearLayout) holder.binding.quaternary).setVisibility(showConversationTranslation ? View.VISIBLE : View.GONE);
    }

    public void loadAvatar(LinearChatHolder holder) {
        // TextUtils.isEmpty catches both null and a zero-length string, so both take the default
        // path.
        if (TextUtils.isEmpty(avatarUrl)) {
            // Clearing the view's Glide target first cancels any earlier load still in flight,
            // which could otherwise finish later and overwrite the default image set next.
            Glide
                    .with((ShapeableImageView) holder.binding.secondary)
                    .clear((ShapeableImageView) holder.binding.secondary);
            ((ShapeableImageView) holder.binding.secondary).setImageResource(R.drawable.ai_ic_avatar);
            return;
        }

        // The default drawable serves as both placeholder and error image, so the view never goes
        // blank while loading or after a failed request.
        Glide
                .with((ShapeableImageView) holder.binding.secondary)
                .load(avatarUrl)
                .placeholder(R.drawable.ai_ic_avatar) // 占位图
                .error(R.drawable.ai_ic_avatar)   // 加载失败图
                .into((ShapeableImageView) holder.binding.secondary);
    }

    @Override
    public int getItemCount() {
        // Exactly one row is always supplied, and the position is never read.
        return 1;
    }

    @NonNull
    @Override
    public LinearChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.ai_item_home_mode_one_top, parent, false);
        // missingId is advanced before each lookup, so when a lookup returns null it still names
        // that view, and the exception below reports the first ID the layout lacks.
        int missingId = R.id.iv_user_avatar;
        ShapeableImageView avatarView = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_user_avatar);
        if (avatarView != null) {
            missingId = R.id.ll_ai_chat;
            ShapeLinearLayout aiChatLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_ai_chat);
            if (aiChatLayout != null) {
                missingId = R.id.ll_conversation_translation;
                ShapeLinearLayout conversationLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_conversation_translation);
                if (conversationLayout != null) {
                    missingId = R.id.ll_text_translation;
                    ShapeLinearLayout textTranslationLayout = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_text_translation);
                    if (textTranslationLayout != null) {
                        LinearLayout root = (LinearLayout) view;
                        ModuleHolder binding = new ModuleHolder(root, avatarView, aiChatLayout, conversationLayout, textTranslationLayout, 11);

                        LinearChatHolder holder = new LinearChatHolder(binding);

                        return holder;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearChatHolder holder, int position) {
        bindClickListeners(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull LinearChatHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload list, whatever it holds, refreshes only the avatar and keeps the
        // existing listeners and visibility; an empty list means a full bind.
        if (payloads.isEmpty()) {
            bindClickListeners(holder);
        } else {
            loadAvatar(holder);
        }
    }
}
