package app.camera2;

/** A capture session that opens only after every one of its output surfaces is got. */
public interface SyncSessionBase {
}
