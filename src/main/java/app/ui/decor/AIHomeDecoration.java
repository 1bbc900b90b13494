/*
 * Decorates a three-column grid section in a RecyclerView. It adds side insets to the outer
 * columns and draws one rounded shadow card behind the section's header and grid rows. The grid
 * starts at adapter position 2, and onDraw treats the view at position 1 as the header. While that
 * header is on screen, onDraw saves its height in headerHeight. It reuses that height to place the
 * card after the header scrolls away.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIHomeModeOneActivity;

import app.ai.adapter.MultiTypeAdapter;

public final class AIHomeDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converts dp to whole pixels using the screen density, rounding to the nearest; 22 dp at
     * density 2.75 gives 60.5, which rounds to 61.
     */
    public static int dpToPx(AIHomeModeOneActivity context, int dp) {
        return Math.round((float) dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int realStartPosition = startOffset;
        // Only positions from startOffset up to itemCount + startOffset - 1 qualify; with 10 items
        // that is positions 2 to 11.
        if (position >= realStartPosition && position < adapter.getItemCount() + realStartPosition) {
            // Column within the row: position 5 gives (5 - 2) % 3 = 0, the left column, which gets
            // sideInset on its left; position 7 gives 2, the right column, which gets sideInset on
            // its right; the middle column gets none.
            int index = (position - realStartPosition) % spanCount;
            int offset = sideInset;
            int left = index == 0 ? offset : 0;
            int spanCount1 = spanCount - 1;
            rect.set(left, 0, index != spanCount1 ? 0 : offset, 0);
        } else {
            // Positions outside that range, including the header and NO_POSITION (-1), get no
            // offsets.
            rect.set(0, 0, 0, 0);
        }
    }

    public final MultiTypeAdapter adapter;
    public final int startOffset = 2;
    public final int spanCount = 3;
    public final int sideInset;
    public final int bottomInset;
    public final int rowHeight;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the card's rounded corners.
     */
    public final Paint shadowPaint = new Paint(1);
    public final float cornerRadius;
    public final RectF cardRect = new RectF();
    /**
     * Stays 0 until the header has been on screen once; while it is 0 and the header is off
     * screen, onDraw draws nothing.
     */
    public int headerHeight;

    public AIHomeDecoration(AIHomeModeOneActivity activity, MultiTypeAdapter adapter) {
        this.adapter = adapter;
        sideInset = dpToPx(activity, 22);
        bottomInset = dpToPx(activity, 16);
        rowHeight = dpToPx(activity, 90);
        cornerRadius = dpToPx(activity, 11);
        shadowPaint.setColor(activity.getColor(R.color.ai_shadow_solid_color));
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter.getItemCount() == 0) return;

        int startPosition = startOffset;
        View firstMultiItem = layoutManager.findViewByPosition(startPosition - 1);
        int currentSpanCount = spanCount;
        int currentRowHeight = rowHeight;
        int sectionTop;
        // With the header visible, its decorated top becomes the card's top, and its height is
        // remembered for later frames.
        if (firstMultiItem != null) {
            sectionTop = layoutManager.getDecoratedTop(firstMultiItem);
            headerHeight = layoutManager.getDecoratedMeasuredHeight(firstMultiItem);
        } else {
            // Header scrolled away: derive the section top from the first visible grid item
            int firstVisiblePosition;
            // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, can report
            // the first visible position; other managers yield -1, and the draw is skipped.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                firstVisiblePosition = -1;
            }
            View firstVisibleView = (firstVisiblePosition >= startPosition) ? layoutManager.findViewByPosition(firstVisiblePosition) : null;
            // Without a visible grid view or a saved header height, the card's top cannot be
            // placed, so nothing is drawn this frame.
            if (firstVisibleView == null || headerHeight == 0) {
                return;
            }
            // Steps back over the rows scrolled past: first visible position 8 gives row (8 - 2) /
            // 3 = 2, so with a 100 px header and 90 px rows the top is that view's top minus 100
            // minus 180.
            int firstMultiRow = (firstVisiblePosition - startPosition) / currentSpanCount;
            sectionTop = (layoutManager.getDecoratedTop(firstVisibleView) - headerHeight) - firstMultiRow * currentRowHeight;
        }

        // Rounds the adapter's full item count up to whole rows: 7 items in 3 columns give (7 + 2)
        // / 3 = 3 rows, so the card spans the header, 270 px of rows at 90 px each, and the bottom
        // inset.
        int cardBottom = sectionTop + headerHeight + ((adapter.getItemCount() + currentSpanCount - 1) / currentSpanCount * currentRowHeight) + bottomInset;
        float cardRight = parent.getWidth() - sideInset;

        // Horizontally the card runs from sideInset to the width minus sideInset, matching the
        // outer column insets.
        cardRect.set(sideInset, sectionTop, cardRight, cardBottom);
        // Drawn in onDraw, which runs before the children are drawn, so the card sits beneath the
        // item views.
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, shadowPaint);
    }
}
