package com.jieli.bluetooth.impl.rcsp.task;

import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import ui.binding.AIDrawBinding;
import ui.binding.AIImageUnderstandingBinding;

/**
 * Scrolls an AI screen's conversation list to a position, posted to the UI thread by its caller:
 * kind 6 the drawing screen, kind 7 image understanding. The position is the last item's index,
 * -1 for an empty list, which moves nothing.
 */
public final class d_2 implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public d_2(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((AIDrawBinding) ((AIDrawActivity) target).binding).rvConv.scrollToPosition(position);
                return;
            default:
                ((AIImageUnderstandingBinding) ((AIImageUnderstandingActivity) target).binding).rvConv.scrollToPosition(position);
                return;
        }
    }
}
