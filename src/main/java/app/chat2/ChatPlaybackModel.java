package app.chat2;

/**
 * A chat list whose items show whether they are being read out: ChatPlayCallback kind 1 marks the
 * item with the given id as playing when its reading starts, and clears it when the reading ends.
 */
public interface ChatPlaybackModel {
    void setPlaying(String id, boolean playing);
}
