/*
 * Forwards each result it receives to one MutableLiveData through postValue; kind 1 and every
 * other kind take the same path.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import app.speech2.ResultCallback;
import app.speech2.ResultCallback3;
import app.speech2.ResultCallback4;

/**
 * 回调转发器，把结果写入 LiveData
 */
public final class LiveDataForwarder implements ResultCallback, ResultCallback3, ResultCallback4 {

    public final MutableLiveData target;
    public final int kind;

    public LiveDataForwarder(MutableLiveData target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object t) {
        int kind = this.kind;
        switch (kind) {
            default:
                MutableLiveData target = this.target;
                // postValue hands the value to the main thread, and results posted before it runs
                // collapse into the last one.
                target.postValue(t);
                break;
            case 1:
                this.target.postValue(t);
                break;
        }

    }

}
