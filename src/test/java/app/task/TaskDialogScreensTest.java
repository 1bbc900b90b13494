package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.appcompat.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AI screens' dialogs, shown by their screens and answered with their own views. */
@RunWith(RobolectricTestRunner.class)
public class TaskDialogScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * A country searched and tapped in the code list hands its phone code on. Its screens (the AI
     * account's register, login, phone and password screens) load the native key library when they
     * start, which the JVM lacks, so the dialog is shown here over a plain activity.
     */
    @Test
    public void countrySearchedAndPickedHandsItsPhoneCodeOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountryCodeDialog codes = new CountryCodeDialog();
        List<String> picked = new ArrayList<>();
        codes.listener = picked::add;
        codes.show(activity.getSupportFragmentManager(), "code");
        idle();
        Dialog dialog = codes.getDialog();
        ((SearchView) dialog.findViewById(R.id.sv_search)).setQuery("Kingdom", false);
        idle();
        RecyclerView list = dialog.findViewById(R.id.rv_code);
        assertEquals(1, list.getAdapter().getItemCount());
        clickRow(list, 0);

        assertFalse(codes.isAdded());
        assertEquals(List.of("44"), picked);
    }
}
