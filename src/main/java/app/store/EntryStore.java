package app.store;

import com.tencent.bugly.proguard.a0_2;

/** A store whose pending entries TaskRunnable kind 5 dispatches. */
public class EntryStore {
    public final a0_2 entries = new a0_2();
}
