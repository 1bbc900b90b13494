/*
 * Runnable that scrolls the call-translation list to its last row. Kind 0 only reposts a kind 1
 * copy onto the UI thread, and kind 1 does the scroll.
 */
package app.ai.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.service.CallTransFloatWindowService;

import com.blankj.utilcode.util.ThreadUtils;

public final class CallTransScrollTask implements Runnable {
    public final int kind;
    public final CallTransFloatWindowService service;

    public CallTransScrollTask(CallTransFloatWindowService service, int i) {
        this.kind = i;
        this.service = service;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CallTransFloatWindowService callTransFloatWindowService = this.service;
        switch (i) {
            case 0:
                CallTransFloatWindowService instance = CallTransFloatWindowService.instance;
                ThreadUtils.runOnUiThread(new CallTransScrollTask(callTransFloatWindowService, 1));
                return;
            default:
                if (callTransFloatWindowService.binding != null) {
                    // The service's mode field remembers the last index scrolled to, so repeated
                    // runs skip the scroll. With 5 items the index is 4, and a second run while
                    // the count stays 5 does nothing.
                    int itemCount = callTransFloatWindowService.adapter.getItemCount() - 1;
                    if (callTransFloatWindowService.mode != itemCount) {
                        callTransFloatWindowService.mode = itemCount;
                        ((RecyclerView) callTransFloatWindowService.binding.state).scrollToPosition(itemCount);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
