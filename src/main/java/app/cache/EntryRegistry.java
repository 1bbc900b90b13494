package app.cache;

import com.tencent.bugly.proguard.a0_2;

/** A registry whose pending entries TaskRunnable kind 2 dispatches. */
public class EntryRegistry {
    public final a0_2 entries = new a0_2();
}
