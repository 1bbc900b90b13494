/*
 * Adapts an image-understanding chat list in which each item is either text or a local image file.
 * Items whose role is 1 use the ChatBinding layout with playback controls, and all others use the
 * EditViews layout. The view type from getItemViewType drives both holder creation and binding. A
 * map from each item's sid to its position is rebuilt when the list size changes.
 */
package app.ai.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.dispatch.EditViews;
import app.task.DispatchClickListener;
import binding.ChatBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class ImageChatAdapter extends ListAdapter {
    public CallbackDispatcher helper;
    /**
     * Maps item sid to adapter position. It must be assigned before the first list is submitted,
     * because onCurrentListChanged clears it.
     */
    public HashMap sidIndex;

    public ImageChatAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config) {
        super(config);
    }

    @Override
    public final void onCurrentListChanged(List list, List list2) {
        int index = 0;
        int intValue = list == null ? 0 : list.size();
        // The map is rebuilt only when the old and new sizes differ, so a same-size list with
        // reordered items keeps the previous positions.
        if (intValue != (list2 == null ? 0 : list2.size())) {
            this.sidIndex.clear();
            if (list2 == null || list2.isEmpty()) {
                return;
            }
            // Positions follow list order: sids a, b and c map to 0, 1 and 2, and a repeated sid
            // keeps its last position.
            while (index < list2.size()) {
                this.sidIndex.put(((AIChatImageUnderstandingListItem) list2.get(index)).getSid(), Integer.valueOf(index));
                index++;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Role 1 maps to view type 2, and every other role maps to view type 1.
        return (((AIChatImageUnderstandingListItem) getItem(position)).getRole() != 1) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        int playVisibility = View.VISIBLE;
        final AIChatImageUnderstandingListItem item = (AIChatImageUnderstandingListItem) getItem(position);
        if (itemViewType == 2) {
            ChatBinding chatBinding = ((ChatHolder) holder).binding;
            String msg = item.getMsg();
            // Appending an empty string makes the path a String, and a null path becomes the text
            // null.
            String str = item.getFilePath() + "";
            // Type 0 shows the message text and hides the image. Any other type shows the image
            // loaded from the file path.
            if (item.getType() == 0) {
                ((TextView) chatBinding.textView).setVisibility(View.VISIBLE);
                ((ImageView) chatBinding.imageView).setVisibility(View.GONE);
                ((TextView) chatBinding.textView).setText(msg);
            } else {
                ((TextView) chatBinding.textView).setVisibility(View.GONE);
                ((ImageView) chatBinding.imageView).setVisibility(View.VISIBLE);
                ((ImageView) chatBinding.imageView).setImageURI(Uri.fromFile(new File(str)));
            }
            LottieAnimationView lottieAnimationView = (LottieAnimationView) chatBinding.playingAnimation;
            ImageView imageView = (ImageView) chatBinding.playButton;
            lottieAnimationView.setVisibility(item.isPlaying() ? View.VISIBLE : View.INVISIBLE);
            // The play button shows only when nothing is playing and the status is 0. The
            // animation shows only while the item is playing.
            if (item.isPlaying() || item.getStatus() != 0) {
                playVisibility = View.INVISIBLE;
            }
            imageView.setVisibility(playVisibility);
            // The play button, the animation and the row root each get their own listener,
            // distinguished by codes 0, 26 and 1.
            imageView.setOnClickListener(new ChatSendTask(this, item, 0));
            ((LottieAnimationView) chatBinding.playingAnimation).setOnClickListener(new DispatchClickListener(this, item, 26));
            ((ConstraintLayout) chatBinding.root).setOnClickListener(new ChatSendTask(this, item, 1));
            return;
        }
        // Other roles get the same text-or-image choice but no playback controls, only a row click
        // with code 2.
        EditViews editViews = ((EditViewsHolder) holder).binding;
        String msg2 = item.getMsg();
        String str2 = item.getFilePath() + "";
        if (item.getType() == 0) {
            ((TextView) editViews.textView).setVisibility(View.VISIBLE);
            ((ImageView) editViews.imageView).setVisibility(View.GONE);
            ((TextView) editViews.textView).setText(msg2);
        } else {
            ((TextView) editViews.textView).setVisibility(View.GONE);
            ((ImageView) editViews.imageView).setVisibility(View.VISIBLE);
            ((ImageView) editViews.imageView).setImageURI(Uri.fromFile(new File(str2)));
        }
        ((ConstraintLayout) editViews.root).setOnClickListener(new ChatSendTask(this, item, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder classes must match the casts in onBindViewHolder: type 2 gets ChatHolder and
        // every other type gets EditViewsHolder.
        if (viewType == 2) {
            ChatBinding chatBinding = ChatBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            ChatHolder chatHolder = new ChatHolder((ConstraintLayout) chatBinding.root);
            chatHolder.binding = chatBinding;
            return chatHolder;
        }
        EditViews editViews = EditViews.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        EditViewsHolder editViewsHolder = new EditViewsHolder((ConstraintLayout) editViews.root);
        editViewsHolder.binding = editViews;
        return editViewsHolder;
    }
}
