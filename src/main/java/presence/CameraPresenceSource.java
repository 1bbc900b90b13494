package presence;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The cameras present and what the app asks of them: the camera manager, the features required
 * and the use cases bound; updateData keeps the latest camera list or its error.
 */
public class CameraPresenceSource {
    public Object cameraManager;
    public Set requiredFeatures;
    public List useCases;
    public List cameras = new ArrayList();
    public Throwable error;

    public void updateData(List cameras, Throwable error) {
        if (cameras != null) {
            this.cameras = cameras;
        }
        this.error = error;
    }
}
