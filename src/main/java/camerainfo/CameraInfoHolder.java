package camerainfo;

/** A bound camera's fixed facts, as the torch button reads them: whether it has a flash unit. */
public class CameraInfoHolder {

    /** The camera's characteristics. */
    public static class Info {
        public boolean flashUnit;

        public boolean hasFlash() {
            return flashUnit;
        }
    }

    public final Info info = new Info();
}
