package app.text;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends a description that a builder holds with its last value and closing text, and gives a list
 * its linear layout (the screens call that under several names, joined here on setLayoutManager).
 */
public abstract class Base64Padder {

    public static String pad(StringBuilder builder, String value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** A linear layout in the given orientation (1 vertical, 0 horizontal) for the list. */
    public static void setLayoutManager(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }
}
