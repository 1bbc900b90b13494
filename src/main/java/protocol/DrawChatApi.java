package protocol;

/**
 * The bytes being read (buffer) from position up to limit.
 */
public class DrawChatApi {
    public byte[] buffer;
    public int position;
    public int limit;
}
