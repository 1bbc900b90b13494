/*
 * Reacts to a bottom-sheet dialog being shown by forcing its sheet fully open and making the
 * sheet's frame transparent, so the content's own background is what shows.
 */
package app.task;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calralix.audio.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * Configures a BottomSheetDialog's bottom sheet once it is shown. Nothing happens if the
 * design_bottom_sheet frame is absent.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        List list = LanguageSelectorDialog.SUPPORTED_LOCALES;
        // The cast means this listener works only on a BottomSheetDialog; any other
        // DialogInterface throws ClassCastException here.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // With skipCollapsed and hideable both set, a downward drag goes straight from
            // expanded to hidden.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setHideable(true);
            // Color 0 is fully transparent.
            frameLayout.setBackgroundColor(0);
        }
    }
}
