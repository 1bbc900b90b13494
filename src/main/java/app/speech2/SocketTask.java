/*
 * Runs one step for an AiChatCallModelSpark, chosen by action. Action 0 sends a final empty frame,
 * closes the socket and marks the model disconnected. Action 2 stops TTS and action 3 pushes the
 * chat items to the result listener. Action 1 does nothing, and any other value connects.
 */
package app.speech2;

public final class SocketTask implements Runnable {
    public final int action;
    public final AiChatCallModelSpark owner;

    public SocketTask(AiChatCallModelSpark model, int type) {
        this.action = type;
        this.owner = model;
    }

    /**
     * The string is ignored; this constructor always sets action 1, which run treats as a no-op.
     */
    public SocketTask(AiChatCallModelSpark model, String unused) {
        this.action = 1;
        this.owner = model;
    }

    @Override
    public final void run() {
        AiChatCallModelSpark model;
        switch (action) {
            case 0:
                model = owner;
                if (model.socket != null) {
                    // The empty frame with status 2 is sent only while a socket exists and before
                    // it closes; connected is cleared either way.
                    model.sendAudioFrame(0, 2, new byte[0]);
                    model.socket.close(1000, "stop");
                    model.socket = null;
                }

                model.connected = false;
                break;
            case 1:
                break;
            case 3:
                model = owner;
                // Clearing updateScheduled lets a later change schedule another update;
                // lastUpdateTime records when this one was delivered.
                model.updateScheduled = false;
                model.lastUpdateTime = System.currentTimeMillis();
                if (model.resultListener != null) {
                    model.resultListener.onResult(model.chatItems);
                }
                break;
            case 2:
                model = owner;
                model.stopTts();
                break;
            // Every action other than 0 to 3, for example 4, opens the connection.
            default:
                model = owner;
                model.connect();
                break;
        }
    }
}
