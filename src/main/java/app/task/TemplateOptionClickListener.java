/*
 * Handles the two clicks of TemplateSelectDialog, chosen by action: 0 flips the generate-title
 * choice, and any other value confirms the selected template and closes the sheet. It reads and
 * writes the dialog's public fields directly.
 */
package app.task;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.manager.r_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.data.TemplateItem;

public final class TemplateOptionClickListener implements View.OnClickListener {
    public final int action;
    public final TemplateSelectDialog dialog;

    public TemplateOptionClickListener(TemplateSelectDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                TemplateSelectDialog dialog = this.dialog;
                // XOR with true flips the flag; e.g. true becomes false, the icon switches to the
                // nor drawable and both views lose their selected state.
                dialog.generateTitleChecked ^= true;
                r_2.o().y(dialog.prefsKey, dialog.generateTitleChecked);
                ((ImageView) dialog.binding.first)
                        .setImageResource(dialog.generateTitleChecked ? R.drawable.ai_lyzj_generate_title_sel
                                : R.drawable.ai_lyzj_generate_title_nor);
                ((ShapeTextView) dialog.binding.fourth).setSelected(dialog.generateTitleChecked);
                ((ShapeConstraintLayout) dialog.binding.third).setSelected(dialog.generateTitleChecked);
                return;
            }
            default: {
                TemplateSelectDialog dialog = this.dialog;
                OnTemplateSelectListener listener = dialog.listener;
                if (listener != null) {
                    TemplateItem selected = dialog.selectedTemplate;
                    if (selected != null) {
                        // Set before the listener runs, so the dialog's onCancel will not also
                        // report a cancel.
                        dialog.confirmed = true;
                        listener.onTemplateSelected(selected, dialog.generateTitleChecked);
                    }
                }
                // Dismisses even when no listener or no template is set.
                dialog.dismiss();
                return;
            }
        }
    }
}
