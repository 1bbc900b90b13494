/*
 * Binder that holds the call-record service instance, so a holder of this binder can reach that
 * service object directly.
 */
package app.ai.tasks;

import android.os.Binder;

import com.selviro.ai.service.AiCallRecordService;

public final class AiCallRecordBinder extends Binder {
    public final AiCallRecordService service;

    public AiCallRecordBinder(AiCallRecordService service) {
        this.service = service;
    }

}
