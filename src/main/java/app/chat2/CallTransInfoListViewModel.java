package app.chat2;

import androidx.lifecycle.b0_2;

public class CallTransInfoListViewModel extends androidx.lifecycle.s0 {
    /**
     * Created lazily by CallTransInfoListResultHandler on its first list result.
     */
    public b0_2 recordList;// 通话信息列表

    @Override
    public final void b() {
    }

}
