package camera;

import android.media.CamcorderProfile;

/** The recording profiles a camera offers, by camera id and quality. */
public interface ProfileProvider {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile getProfile(int cameraId, int quality);
}
