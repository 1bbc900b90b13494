package ai.feature.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.activation.DataCallback;
import app.util3.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One class with several roles, told apart by the constructor used:
 * <ul>
 * <li>a list row's views (root, image, title);</li>
 * <li>a firmware download in progress: the upgrade model (holder) that asked for it, the file
 * name it is saved under and the callback that hears of it;</li>
 * <li>the usage-event channel's upload scheduler (context, eventStore, scheduler), which keeps
 * the channels waiting for an upload attempt;</li>
 * <li>a one-time work request being built for a worker class (worker, spec);</li>
 * <li>one stream of a transport stream: its language, subtitle entries and descriptor bytes.</li>
 * </ul>
 */
public class ChannelModel implements ViewBinding, Callback<ResponseBody> {
    public final int kind;
    public View root;
    public View image;
    public View title;
    public Object holder;
    public String fileName;
    public Object callback;
    public Context context;
    public Object eventStore;
    public Object scheduler;
    public final List<Object> scheduled = new ArrayList<>();
    public Class<?> worker;
    public Object spec;
    public Object language;
    public Object subtitleInfos;
    public Object descriptorBytes;

    public ChannelModel(ConstraintLayout root, ImageView image, TextView title, int kind) {
        this.kind = kind;
        this.root = root;
        this.image = image;
        this.title = title;
    }

    public ChannelModel(Object holder, String fileName, Object callback) {
        this.kind = 2;
        this.holder = holder;
        this.fileName = fileName;
        this.callback = callback;
    }

    public ChannelModel(Context context, Object eventStore, Object scheduler, int kind) {
        this.kind = kind;
        this.context = context;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

    public ChannelModel(Class<?> worker) {
        this.kind = 3;
        this.worker = worker;
    }


    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Queues a channel for an upload attempt; a forced one goes to the front, and a channel already
     * waiting is not queued twice.
     */
    public synchronized void schedule(Object channel, int attempt, boolean force) {
        if (scheduled.contains(channel)) {
            if (!force) {
                return;
            }
            scheduled.remove(channel);
        }
        if (force) {
            scheduled.add(0, channel);
        } else {
            scheduled.add(channel);
        }
    }

    /**
     * The firmware download's answer: a successful body is saved under fileName in the app's
     * files, off the main thread, and the file goes to holder (a DataCallback) on the main thread;
     * a failed request or save hands it null there too (the JVM's Retrofit answers on its own thread).
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        new Thread(() -> {
            File file = new File(AppUtils.appContext.getFilesDir(), fileName);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file = null;
            }
            File saved = file;
            new Handler(Looper.getMainLooper()).post(() -> ((DataCallback) holder).onDownloaded(saved));
        }).start();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> ((DataCallback) holder).onDownloaded(null));
    }
}
