package app.cameracore;

/** A camera session as the state observers told of its end see it. */
public interface CameraStateSource extends StateSource {
}
