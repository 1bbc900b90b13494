package l4;

/** A held resource (Glide's Resource): get() gives the object it wraps. */
public interface AiChatModel {
    Object get();
}
