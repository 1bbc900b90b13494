package app.media;

/** Why a camera is in an error state: its code and, when known, the cause. */
public final class CameraError {
    public final int code;
    public final Throwable cause;

    public CameraError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraError)) {
            return false;
        }
        CameraError that = (CameraError) o;
        return code == that.code && (cause == null ? that.cause == null : cause.equals(that.cause));
    }

    @Override
    public int hashCode() {
        return code * 1000003 ^ (cause == null ? 0 : cause.hashCode());
    }

    @Override
    public String toString() {
        return "StateError{code=" + code + ", cause=" + cause + "}";
    }
}
