package camera;

import java.util.List;

/** Camera ids that work as one camera, with the physical ids behind them (or null). */
public final class CameraIdGroup {
    public final List cameraIds;
    public final Object physicalIds;

    public CameraIdGroup(List cameraIds, Object physicalIds) {
        this.cameraIds = cameraIds;
        this.physicalIds = physicalIds;
    }

    @Override
    public String toString() {
        return "CameraIdGroup(cameraIds=" + cameraIds + ")";
    }
}
