/*
 * Checks SpecialPermissionAction against a PermissionRequester fragment attached to a real
 * activity, using a Step task that only counts finish calls. Kinds 1 and 0 check their access
 * right at once and finish the step only when it is granted. Kind 5 finishes only after the main
 * looper runs, and not at all once requester.task has been cleared.
 */
package app.permission;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.task3.CameraTextureHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialPermissionActionTest {

    /** Counts how often the request step is finished. */
    private static final class Step extends ResultCallback {
        /**
         * request and requestAgain do nothing, so this count is the only effect the tests observe.
         */
        int finished;

        Step() {
            // The superclass takes a CameraTextureHolder; its pb is then shared with the
            // requester.
            super(new CameraTextureHolder(0));
        }

        @Override
        public void finish() {
            finished++;
        }

        @Override
        public void request() {
        }

        @Override
        public void requestAgain(List list) {
        }
    }

    private static PermissionRequester requester(Step step) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionRequester requester = new PermissionRequester();
        // commitNow attaches the fragment synchronously, so requireActivity works at once.
        activity.getSupportFragmentManager().beginTransaction().add(requester, "permissions").commitNow();
        requester.pb = step.pb;
        requester.task = step;
        return requester;
    }

    @Test
    public void specialAccessFinishesTheStepOnlyWhenGranted() {
        Step step = new Step();
        PermissionRequester requester = requester(step);
        // Notifications are on for a new app: the step finishes.
        new SpecialPermissionAction(requester, 1).invoke();
        assertEquals(1, step.finished);
        // Installing packages is not allowed: the step waits for the user.
        Shadows.shadowOf(requester.requireActivity().getPackageManager()).setCanRequestPackageInstalls(false);
        new SpecialPermissionAction(requester, 0).invoke();
        assertEquals(1, step.finished);
        // Allowing installs in the shadow package manager makes the same kind finish the step,
        // taking the count to 2.
        Shadows.shadowOf(requester.requireActivity().getPackageManager()).setCanRequestPackageInstalls(true);
        new SpecialPermissionAction(requester, 0).invoke();
        assertEquals(2, step.finished);
    }

    @Test
    public void aRecheckRunsOnTheMainThreadOnlyWhileTheRequestLives() {
        Step step = new Step();
        PermissionRequester requester = requester(step);
        new SpecialPermissionAction(requester, 5).invoke();
        // Nothing finishes during invoke; the count moves only when the main looper runs the
        // posted work.
        assertEquals(0, step.finished);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, step.finished);

        // With task cleared, the posted work leaves the count at 1.
        requester.task = null;
        new SpecialPermissionAction(requester, 5).invoke();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, step.finished);
    }
}
