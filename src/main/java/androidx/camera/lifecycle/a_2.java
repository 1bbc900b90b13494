package androidx.camera.lifecycle;

/** The key a lifecycle camera is stored under: its lifecycle owner and camera id. */
public final class a_2 {
    public final Object owner;
    public final String cameraId;

    public a_2(Object owner, String cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).owner == owner && ((a_2) o).cameraId.equals(cameraId);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + cameraId.hashCode();
    }
}
