package app.chat2;

/**
 * 状态视图模型
 */
public class StateViewModel extends androidx.lifecycle.s0 {
    public androidx.lifecycle.b0_2 liveData;

    /**
     * Nothing is released here. liveData is left as it is.
     */
    @Override
    public final void b() {
    }
}
