/*
 * Runs on a worker thread, either to gather today's log files into one zip archive or to delete
 * the file whose path is passed as payload. run does the work at most once through the state
 * counter: 0 becomes 1 on start, then 3 after packLogs returns, or 2 if it throws. Only the thread
 * that makes that move posts a TaskRunnable2 carrying the result or the throwable to
 * ExecutorHolder.executor, and if the state has left 1 by then, nothing is delivered.
 */
package app.ui.listeners;

import com.selviro.ai.ui.FeedbackActivity;

import app.core2.ZipCompressor;
import app.task2.TaskRunnable2;
import app.threadpool.DateFormats;
import app.threadpool.ExecutorHolder;
import app.threadpool.TaskExecutor;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志打包异步任务（通过 AtomicInteger 状态防止重复执行）。
 *
 * mode=0: 打包当天日志文件（返回 zip 文件路径）
 * 其他: 删除 payload 指向的文件
 */
public final class LogUploadTask implements Runnable {
    /**
     * Set to the thread running the task; volatile so other threads see the write.
     */
    public volatile Thread worker;
    public final int mode;
    public final FeedbackActivity activity;
    /**
     * Used only when mode is not 0, as the String path to delete.
     */
    public final Object payload;
    public final AtomicInteger state;

    public LogUploadTask(FeedbackActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.state = new AtomicInteger(0);
    }

    /**
     * mode 为 0 时打包当天日志文件并压缩，返回 zip 路径或 null；否则删除 payload 指向的文件。
     */
    public Object packLogs() {
        switch (mode) {
            case 0: {
                // Keeps files last modified from local midnight today up to 24 hours (86,400,000
                // ms) later, and skips any whose name contains "remote". A file touched at 09:30
                // today is kept; one from 23:59 yesterday is not.
                ArrayList<File> allLogs = FileLogger.listLogFiles();
                ArrayList<File> todayLogs = new ArrayList<>();
                for (File f : allLogs) {
                    long ts = f.lastModified();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long todayStart = calendar.getTimeInMillis();
                    if (ts >= todayStart && ts < todayStart + 86_400_000L) {
                        if (!f.getName().contains("remote")) {
                            todayLogs.add(f);
                        }
                    }
                }
                // With no log from today the method returns null without logging anything.
                if (!todayLogs.isEmpty()) {
                    String tag = activity.tag;
                    FileLogger.logDebug(tag, "准备上传日志 " + todayLogs.size() + " " + todayLogs);
                    ArrayList<File> files = new ArrayList<>();
                    long totalSize = 0;
                    // Files are taken in list order until the running total passes 15,728,640
                    // bytes (15 MiB). The file that crosses the limit and every later file are
                    // left out, so if the first file alone is larger, the list stays empty.
                    for (File f : todayLogs) {
                        totalSize += f.length();
                        if (totalSize > 15_728_640L) {
                            FileLogger.logWarn(tag, "日志文件总大小超过限制，只上传部分文件");
                            break;
                        }
                        files.add(f);
                    }
                    if (files.isEmpty()) {
                        FileLogger.logWarn(tag, "没有可上传的日志文件（可能文件过大）");
                        return null;
                    }
                    // Reuses the yyyy-MM-dd formatter kept in the DateFormats map, and creates and
                    // stores it on first use.
                    Map map = (Map) DateFormats.cache.get();
                    DateFormat format = (SimpleDateFormat) map.get("yyyy-MM-dd");
                    if (format == null) {
                        format = new SimpleDateFormat("yyyy-MM-dd");
                        map.put("yyyy-MM-dd", format);
                    }
                    String ts = format.format(new Date(System.currentTimeMillis()));
                    // The archive goes in the directory of the first of today's logs and is named
                    // YS-Log-<yyyy-MM-dd>.zip with the current date.
                    String zipName = todayLogs.get(0).getParent()
                            + File.separator + "YS-Log-" + ts + ".zip";
                    boolean ready = false;
                    // 路径不全为空白时才创建 File
                    File zip = null;
                    if (zipName != null) {
                        for (int i = 0; i < zipName.length(); i++) {
                            if (!Character.isWhitespace(zipName.charAt(i))) {
                                zip = new File(zipName);
                                break;
                            }
                        }
                    }
                    // An older archive of the same name must be deleted, and the parent directory
                    // must exist or be created. If either fails, or createNewFile returns false,
                    // ready stays false and the failure is logged below.
                    if (zip != null && (!zip.exists() || zip.delete())) {
                        File dir = zip.getParentFile();
                        if (dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs())) {
                            try {
                                ready = zip.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (ready) {
                        try {
                            // If compression reports failure or throws IOException, the partly
                            // written archive is deleted and null is returned, so no incomplete
                            // zip is handed on.
                            if (ZipCompressor.compress(files, new File(zipName))) {
                                return zipName;
                            }
                            FileLogger.logError(tag, "日志压缩失败 " + zipName);
                            AppUtils.deletePath(zipName);
                            return null;
                        } catch (IOException e) {
                            FileLogger.logError(tag, "日志压缩异常 " + zipName + e);
                            AppUtils.deletePath(zipName);
                            return null;
                        }
                    }
                    FileLogger.logError(tag, "创建压缩文件失败 " + zipName);
                }
                return null;
            }
            default:
                AppUtils.deletePath((String) payload);
                return null;
        }
    }

    @Override
    public void run() {
        // Only the first run call that finds state 0 does any work; later calls return at once.
        if (state.compareAndSet(0, 1)) {
            worker = Thread.currentThread();
            try {
                // 仅用于让编译器接受下方对 InterruptedException 的捕获
                if (false) {
                    throw (InterruptedException) null;
                }
                Object result = packLogs();
                if (state.compareAndSet(1, 3)) {
                    // When no executor is installed, one is set up lazily that posts runnables
                    // through TaskExecutor.mainHandler.
                    if (ExecutorHolder.executor == null) {
                        ExecutorHolder.executor = TaskExecutor.mainHandler::post;
                    }
                    ExecutorHolder.executor.execute(new TaskRunnable2(25, this, result, false));
                }
            } catch (InterruptedException e) {
                state.compareAndSet(4, 5);
            } catch (Throwable t) {
                // Any other throwable from packLogs is delivered as the failure result, again only
                // if state is still 1.
                if (state.compareAndSet(1, 2)) {
                    if (ExecutorHolder.executor == null) {
                        ExecutorHolder.executor = TaskExecutor.mainHandler::post;
                    }
                    ExecutorHolder.executor.execute(new TaskRunnable2(26, this, t, false));
                }
            }
        }
    }
}
