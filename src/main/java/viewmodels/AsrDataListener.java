package viewmodels;

import app.chat2.MediaBaseViewModel;
import com.selviro.ai.data.ASRData;

/**
 * Binds the AI drawing screen's model to its models: the drawing models post their item list to
 * viewModel.drawItems, and the speech input's results are posted here to viewModel.drawLive.
 */
public final class AsrDataListener implements app.speech2.AsrDataListener {
    public final MediaBaseViewModel viewModel;

    public AsrDataListener(MediaBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAsrData(ASRData data) {
        viewModel.drawLive.postValue(data);
    }
}
