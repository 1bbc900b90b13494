package app.chat2;

import androidx.lifecycle.b0_2;

import speech.ResultCallback;
import app.speech2.ResultCallback3;
import app.speech2.ResultCallback4;

/**
 * 回调转发器，把结果写入 LiveData
 */
public final class LiveDataForwarder implements ResultCallback, ResultCallback3, ResultCallback4 {

    public final b0_2 target;
    public final int kind;

    public LiveDataForwarder(b0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object t) {
        int kind = this.kind;
        // Every kind forwards the result unchanged to target; kind does not change the behaviour.
        switch (kind) {
            default:
                b0_2 target = this.target;
                target.i(t);
                break;
            case 1:
                this.target.i(t);
                break;
        }

    }

}
