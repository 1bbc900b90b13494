package app.task;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final AIChatTask target;

    public ClickHandler(AIChatTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call d0, so every mode value behaves the same.
        switch(this.mode) {
            case 0:
                this.target.d0();
                break;
            default:
                this.target.d0();
        }
    }
}
