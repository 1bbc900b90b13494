package app.chat2;

/**
 * Hands a chat store's results to the AI chat view model's LiveData: kind 0 the message list
 * (recordingLive), any other kind the id of a finished reply (resultLive).
 */
public final class LiveDataForwarder2 {

    public final AIChatViewModel viewModel;
    public final int kind;

    public LiveDataForwarder2(AIChatViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /** Posts the value, so a store may call this from any thread. */
    public final void dispatch(Object value) {
        switch (kind) {
            case 0:
                viewModel.recordingLive.postValue(value);
                return;
            default:
                viewModel.resultLive.postValue(value);
                return;
        }
    }
}
