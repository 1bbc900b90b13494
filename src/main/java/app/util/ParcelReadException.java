/*
 * Unchecked exception for read failures, with the usual message and cause constructors.
 */
package app.util;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
    public ParcelReadException() {
    }

    public ParcelReadException(String message) {
        super(message.toString());
    }

    public ParcelReadException(String message, int code) {
        super(message);
    }

    public ParcelReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelReadException(Throwable cause) {
        super(cause);
    }

    /**
     * Appends the parcel's current read position and total size to the message, for example "
     * Parcel: pos=8 size=32", to show where reading stopped.
     */
    public ParcelReadException(String msg, Parcel p) {
        super(msg + " Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize());
    }
}
