package action;

import android.os.Bundle;

/** The result a finished outside action hands back. */
public interface ActionCallback {
    Object getErrorString();

    boolean onActivityResult(int requestCode, int resultCode, Bundle data);
}
