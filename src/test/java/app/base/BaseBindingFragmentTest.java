/*
 * Checks the hook order BaseBindingFragment runs for a subclass. RecordingFragment logs each hook
 * into calls and supplies a binding whose root is a FrameLayout made in createBinding. Adding it
 * to the activity's content shows that this root becomes the fragment view and that hooks run as
 * createBinding, bindViews, setupViews, setupListeners, with binding already set in setupViews.
 * Removing the fragment leaves binding null.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBindingFragmentTest {

    public static class RecordingFragment extends BaseBindingFragment<ViewBinding> {
        final List<String> calls = new ArrayList<>();
        View root;

        @Override
        public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            calls.add("createBinding");
            root = new FrameLayout(inflater.getContext());
            // ViewBinding declares only getRoot, so a lambda returning root serves as the binding.
            return () -> root;
        }

        @Override
        public void setupViews() {
            // Records whether the base class had assigned binding before this hook; the test
            // expects true.
            calls.add("setupViews:" + (binding != null));
        }

        @Override
        public void setupListeners() {
            calls.add("setupListeners");
        }

        @Override
        public void bindViews() {
            calls.add("bindViews");
        }
    }

    @Test
    public void fragmentShowsBindingRootAndRunsHooksInOrderThenDropsBinding() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        RecordingFragment fragment = new RecordingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertSame(fragment.root, fragment.getView());
        // List equality checks the order and that each hook ran exactly once.
        assertEquals(List.of("createBinding", "bindViews", "setupViews:true", "setupListeners"), fragment.calls);

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Checked after the removal commits synchronously, when the view is gone.
        assertNull(fragment.binding);
    }
}
