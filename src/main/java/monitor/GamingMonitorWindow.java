package monitor;

/** The floating monitor window, redrawn each time DispatchTask kind 8 runs. */
public class GamingMonitorWindow {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
