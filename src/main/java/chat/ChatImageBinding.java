package chat;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The user's image bubble of the AI drawing list (item_ai_chat_image_b): root, the image and the
 * text shown when the message has no image file.
 */
public final class ChatImageBinding {
    public final int kind;
    public Object root;
    public Object image;
    public Object text;

    public ChatImageBinding(ConstraintLayout root, ImageView image, TextView text, int kind) {
        this.kind = kind;
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
