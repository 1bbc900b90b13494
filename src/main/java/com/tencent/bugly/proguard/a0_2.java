package com.tencent.bugly.proguard;

import java.util.LinkedHashMap;

/** An insertion-ordered map of pending entries, flushed value by value (TaskRunnable kinds 2 and 5). */
public class a0_2<K, V> extends LinkedHashMap<K, V> {
}
