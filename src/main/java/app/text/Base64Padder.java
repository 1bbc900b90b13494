package app.text;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AIChatTask;
import app.core2.RecognizingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends a description that a builder holds with its last value and closing text, and gives a list
 * its linear layout (the screens call that under several names, joined here on setLayoutManager).
 * It also keeps the chains of numbered steps that the throwing handlers register when they load.
 */
public abstract class Base64Padder {

    /** The chains registered, in the order their classes loaded. */
    public static final List<Object> registered = new ArrayList<>();

    public static synchronized void register(Object chain) {
        registered.add(chain);
    }

    /** The value as the given type (a value of another type fails here). */
    public static <T> T wrap(Class<T> type, Object value) {
        return type.cast(value);
    }

    /** Step number after the given step. */
    public static AIChatTask chain(RecognizingListener previous, int number) {
        return new AIChatTask(number, previous);
    }

    public static String pad(StringBuilder builder, String value, String closing) {
        return builder.append(value).append(closing).toString();
    }

    /** A linear layout in the given orientation (1 vertical, 0 horizontal) for the list. */
    public static void setLayoutManager(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** An index out of range, e.g. (5, 3, "index: ", ", size: ") gives "index: 5, size: 3". */
    public static String format(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }

    /** A path: the builder's start, a separator, then the name. */
    public static String join(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    /** A camera state's type by name: 1 pending open, 2 opening, 3 open, 4 closing, 5 closed. */
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "PENDING_OPEN";
            case 2:
                return "OPENING";
            case 3:
                return "OPEN";
            case 4:
                return "CLOSING";
            case 5:
                return "CLOSED";
            default:
                return "null";
        }
    }

    /** The floating window's state by name: 1 shown, 2 hidden. */
    public static String describeState(int state) {
        return state == 1 ? "SHOW" : state == 2 ? "HIDE" : "null";
    }
}
