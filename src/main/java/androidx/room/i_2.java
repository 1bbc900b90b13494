package androidx.room;

import java.util.Set;

/** An invalidation tracker's observer: a is told the ids of the tables that changed. */
public interface i_2 {
    void a(Set<Integer> tableIds);
}
