package f3;

import app.core2.v5_2;

/**
 * A work operation; I0 is its "in progress" state.
 */
public interface w_2 {
    v5_2 I0 = new v5_2("IN_PROGRESS");
}
