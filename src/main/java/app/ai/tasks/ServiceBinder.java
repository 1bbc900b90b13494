package app.ai.tasks;

import android.os.Binder;

import com.selviro.ai.service.SystemAudioRecordService;

/**
 * Binder that exposes the bound {@link SystemAudioRecordService}.
 */
public final class ServiceBinder extends Binder{
    /**
     * Set once at construction, so every client gets the same service instance.
     */
    public final SystemAudioRecordService service;

    public ServiceBinder(SystemAudioRecordService holder){
        this.service = holder;
    }
}
