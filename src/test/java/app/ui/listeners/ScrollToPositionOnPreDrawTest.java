/*
 * Checks ScrollToPositionOnPreDraw against a RecyclerView whose scrollBy only adds to a counter,
 * so each test reads exactly how far onPreDraw asked to scroll without the layout moving. The list
 * is laid out once in its constructor, and each test then calls onPreDraw directly with a row
 * index.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollToPositionOnPreDrawTest {

    /** A 100 px high list of ten 30 px rows that records how far it is scrolled. */
    private static final class List extends RecyclerView {
        /**
         * Sum of every y passed to scrollBy; x is ignored.
         */
        int scrolled;

        List() {
            super(RuntimeEnvironment.getApplication());
            setLayoutManager(new LinearLayoutManager(getContext()));
            setAdapter(new Adapter<ViewHolder>() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 30));
                    return new ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 10;
                }
            });
            // Laid out at 100 by 100 in the constructor so rows exist before onPreDraw runs. With
            // 30 px rows, rows 0 to 3 are placed and row 3 is cut off at 100.
            measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
            layout(0, 0, 100, 100);
        }

        @Override
        public void scrollBy(int x, int y) {
            scrolled += y;
        }
    }

    @Test
    public void scrollsJustFarEnoughToShowTheRowsBottom() {
        List list = new List();
        new ScrollToPositionOnPreDraw(3, list).onPreDraw();
        // Row 3 spans 90 to 120 px, so its bottom lies 120 - 100 = 20 px below the list's edge.
        assertEquals(20, list.scrolled);
    }

    @Test
    public void aRowAlreadyInViewIsNotScrolled() {
        List list = new List();
        new ScrollToPositionOnPreDraw(1, list).onPreDraw();
        // Row 1 spans 30 to 60 px, fully inside 100, so no scroll is asked.
        assertEquals(0, list.scrolled);
    }
}
