package sheet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog: its sheet view, the sheet's behavior and the edge-to-edge callback set
 * when window insets arrive.
 */
public class SheetDialog extends AppCompatDialog {
    public View sheetView;
    public BottomSheetBehavior behavior;
    public EdgeToEdgeCallback edgeToEdgeCallback;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
