/*
 * Receives a measured {width, height} array and passes it, with the page position fixed at
 * construction, to IndexListAdapter.updateMediaSize; mode 0 and every other mode take the same
 * steps.
 */
package app.permission2;

import callback.ResultCallback;

public final class PreviewResultCallback implements ResultCallback {
    public final int mode;
    public final int position;

    public final IndexListAdapter activity;

    public PreviewResultCallback(IndexListAdapter indexListAdapter, int position, int mode) {
        this.mode = mode;
        this.activity = indexListAdapter;
        this.position = position;
    }

    @Override // callback.ResultCallback
    public void onResult(Object result) {
        switch (this.mode) {
            case 0:
                // The result must hold at least two ints, width first, as the size callbacks in
                // this package produce.
                int[] size = (int[]) result;
                IndexListAdapter.updateMediaSize(this.activity, size[0], size[1], this.position);
                return;
            default:
                int[] otherSize = (int[]) result;
                IndexListAdapter.updateMediaSize(this.activity, otherSize[0], otherSize[1], this.position);
                return;
        }
    }
}
