package tasks;

import com.selviro.ai.ui.FeedbackActivity;

import app.ai.callback.AiMultiplexHandler;
import app.config2.LicenseManagerHolder;
import app.network.ApiClient;

/**
 * Sends the feedback once its text may go out (kind 15): the text, the contact, the uploaded
 * image path and the uploaded log URLs, with the licensed product's pid. AiMultiplexHandler
 * hides the loading dialog and shows the outcome.
 */
public final class ActivityTask implements Runnable {

    public final FeedbackActivity activity;
    public final String text;
    public final String contact;
    public final int kind;

    public ActivityTask(FeedbackActivity activity, String text, String contact, int kind) {
        this.activity = activity;
        this.text = text;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public void run() {
        ApiClient.getService().submitFeedback(activity.imagePath, "0", LicenseManagerHolder.manager.pidCode,
                text, contact, activity.images).enqueue(new AiMultiplexHandler(0, activity));
    }
}
