package app.ai.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;

import app.callback.CallbackDispatcher;

/**
 * Taps on a row of the image understanding chat. Kind 0, the answer's play button: the answer is
 * read aloud. Kinds 1 and 2, a row (the answer's, the user's): a picture message opens in the image
 * browser.
 */
public final class ChatSendTask implements View.OnClickListener {
    public final ImageChatAdapter adapter;
    public final AIChatImageUnderstandingListItem item;
    public final int kind;

    public ChatSendTask(ImageChatAdapter adapter, AIChatImageUnderstandingListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CallbackDispatcher helper = adapter.helper;
        if (helper == null) {
            return;
        }
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) helper.target;
        if (kind == 0) {
            activity.startPlayTts(item.getSid());
        } else if (item.getType() != 0 && item.getFilePath() != null) {
            Intent intent = new Intent(activity, ImageBrowseActivity.class);
            intent.putExtra("uri", Uri.fromFile(new File(item.getFilePath())));
            activity.startActivity(intent);
        }
    }
}
