/*
 * Binder that holds the audio-record service instance, so a holder of this binder can reach that
 * service object directly.
 */
package app.ai.tasks;

import android.os.Binder;

import com.selviro.ai.service.AudioRecordService;

public final class AudioRecordBinder extends Binder {
    public final AudioRecordService service;

    public AudioRecordBinder(AudioRecordService service) {
        this.service = service;
    }

}
