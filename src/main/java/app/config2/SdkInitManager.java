/*
 * Runs SDK initialization one run at a time. initSdk first requests location, and SdkInitTask then
 * queues the caller's callback and starts a run on the single-thread executor unless one is in
 * progress. notifyInitFinished drains the queue and, only on success, posts each callback to the
 * main thread; on failure, queued callbacks are dropped uncalled. The manager's monitor guards
 * callbacks and initializing between the two classes. copyAssetsToPhone separately mirrors an
 * asset tree into internal storage.
 */
package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.SdkInitListener;
import app.task3.TaskRunnable;
import app.util3.FileLogger;

public final class SdkInitManager {
    //初始化状态
    public static volatile boolean initialized;
    /**
     * Filled in with the application context by SdkInitTask on first use.
     */
    public Context context;
    //上次初始化时的境外标志与 uid
    public boolean lastOversea;
    public String lastUid;
    //当前是否正在初始化
    public volatile boolean initializing;
    //单线程执行初始化任务
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    //主线程Handler，用于回调
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    //等待初始化结果的回调
    public final ArrayList callbacks = new ArrayList();
    //初始化SDK结果回调
    public final SdkInitListener initCallback = new SdkInitListener(this);

    /**
     * 初始化结束：清空等待队列，成功时在主线程通知所有回调
     */
    public final synchronized void notifyInitFinished(boolean success) {
        // The queue is copied and cleared under the lock, so callbacks added later wait for the
        // next run.
        List executableTasks = new ArrayList(this.callbacks);
        this.callbacks.clear();
        // Reset here so that the next resolved location starts a new run.
        this.initializing = false;
        if (success) {
            int i = 0;
            for (int size = executableTasks.size(); i < size; size = size) {
                mainHandler.post(new TaskRunnable( 12, (SuccessCallback)executableTasks.get(i)));
                i++;
            }
        }
    }

    // 复制assets的文件到手机内置存储
    public static void copyAssetsToPhone(Context context, String assetPath) {
        // AssetManager.list gives an empty array for a file, so a zero-length listing is treated
        // as a file. An empty asset directory is taken the same way; opening it then throws, and
        // the exception is logged.
        try {
            String[] fileList = context.getAssets().list(assetPath);
            if (fileList == null) {
                return;
            }
            if (fileList.length > 0) {
                // 如果是文件夹，则创建文件夹
                File fileOutput = new File(context.getFilesDir().getAbsolutePath() + File.separator + assetPath);
                fileOutput.mkdirs();
                // 递归调用此方法，处理每个子目录或文件
                for (String list : fileList) {
                    String subAssetPath = assetPath + File.separator + list;
                    copyAssetsToPhone(context, subAssetPath);
                    assetPath = subAssetPath.substring(0, subAssetPath.lastIndexOf(File.separator));
                }
            } else {
                // 如果是文件，则进行复制
                InputStream inputStream = context.getAssets().open(assetPath);
                try {
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + assetPath);
                Log.i("copyAssets2Phone", "file:" + file);
                // 如果文件已存在，跳过复制
                if (file.exists() && file.length() != 0) {
                    FileLogger.logDebug("SDKInitManager", "文件已存在，无需复制 " + file.getName());
                    return;
                }
                // 进行文件复制操作
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
                fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                FileLogger.logDebug("SDKInitManager", "文件复制完毕 " + file.getName());
                } finally {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // Each recursive call catches its own IOException, so one failed entry does not stop
            // its siblings.
            FileLogger.logDebug("SDKInitManager", "copyAssetsRes2Phone error "+e.getMessage()
            );
        }
    }

    /**
     * 请求初始化SDK，完成后回调 cb
     */
    public final void initSdk(SuccessCallback cb) {
        Set countries = ServiceLocationManager.NORTH_AMERICA_COUNTRIES;
        // The callback is only queued once location is resolved, in
        // SdkInitTask.onLocationResolved.
        LocationManagerHolder.manager.requestLocation(
                new SdkInitTask(this, cb));
    }
}
