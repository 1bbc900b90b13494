/*
 * Immutable chat entry that is either text or image, chosen by the text and image factories, which
 * set type to TYPE_TEXT or TYPE_IMAGE and leave the other payload null. The image bytes are copied
 * on the way in and on the way out, so callers cannot change a stored item; the with methods
 * return a new item with the same id and role.
 */
package com.selviro.ai.data;

import java.util.Arrays;

/**
 * One item in the multimodal chat list.
 */
public final class MultimodalChatListItem {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    private final String id;
    private final int role;
    private final int type;
    private final String text;
    private final byte[] image;

    private MultimodalChatListItem(String id, int role, int type, String text, byte[] image) {
        this.id = id;
        this.role = role;
        this.type = type;
        this.text = text;
        // Copying here keeps the stored bytes unchanged even if the caller later edits its own
        // array.
        this.image = image == null ? null : Arrays.copyOf(image, image.length);
    }

    public static MultimodalChatListItem image(String id, int role, byte[] image) {
        // Rejects null and zero-length arrays, so an image item always holds at least one byte.
        if (image == null || image.length == 0) {
            throw new IllegalArgumentException("image must not be empty");
        }
        return new MultimodalChatListItem(id, role, TYPE_IMAGE, null, image);
    }

    /**
     * Accepts null or empty text; no check is made.
     */
    public static MultimodalChatListItem text(String id, int role, String text) {
        return new MultimodalChatListItem(id, role, TYPE_TEXT, text, null);
    }

    public String getId() {
        return id;
    }

    public byte[] getImage() {
        return image == null ? null : Arrays.copyOf(image, image.length);
    }

    public int getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Throws IllegalStateException on a text item; on an image item it goes through image(), so an
     * empty array still throws IllegalArgumentException.
     */
    public MultimodalChatListItem withImage(byte[] image) {
        if (type != TYPE_IMAGE) {
            throw new IllegalStateException("Only image items can be updated");
        }
        return image(id, role, image);
    }

    public MultimodalChatListItem withText(String text) {
        if (type != TYPE_TEXT) {
            throw new IllegalStateException("Only text items can be updated");
        }
        return text(id, role, text);
    }

}
