package app.collect;

import java.util.ArrayList;

/** The entries of a queue, oldest first. */
public final class DrawChatApi extends ArrayList<Object> {
}
