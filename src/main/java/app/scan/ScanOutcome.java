package app.scan;

import barcode.Result;

/** One frame's scan result: the decoded code. */
public final class ScanOutcome {
    public final Result data;

    public ScanOutcome(Result data) {
        this.data = data;
    }
}
