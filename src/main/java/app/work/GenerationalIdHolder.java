/*
 * Wrapper holding one WorkGenerationalId in a final field set by the constructor.
 */
package app.work;

import androidx.work.impl.model.WorkGenerationalId;

public final class GenerationalIdHolder {
    public final WorkGenerationalId generationalId;

    public GenerationalIdHolder(WorkGenerationalId generationalId) {
        this.generationalId = generationalId;
    }
}
