/*
 * Performs one text-to-speech step for its owner on whichever thread runs it. Mode 0 plays the
 * request immediately through the owner's playTts. Any other mode appends the request to the
 * owner's requestQueue and then asks the owner to play the next item.
 */
package app.speech2;

import com.selviro.ai.data.TTSRequest;

public final class TtsRunnable
implements Runnable {
    public final int mode;

    public final TtsModelImpl2 owner;
    public final com.selviro.ai.data.TTSRequest request;

    public TtsRunnable(TtsModelImpl2 owner, TTSRequest request, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TtsModelImpl2 owner = this.owner;
                String tag = this.request.getTag();
                String text = this.request.getText();
                String spokenman = this.request.getSpokenMan();
                // playTts takes the speed first, followed by tag, text and speaker.
                owner.playTts(this.request.getSpeed(), tag, text, spokenman);
                break;
            }
            default: {
                TTSRequest requestItem = this.request;
                // The request is queued before playNext so that it is already in the queue when
                // the owner picks the next item.
                this.owner.requestQueue.add(requestItem);
                this.owner.playNext();
                break;
            }
        }
    }
}
