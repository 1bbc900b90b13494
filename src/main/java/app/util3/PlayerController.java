/*
 * Wraps one MediaPlayer so callers can start, pause and seek before preparation finishes. Until
 * prepared is true, start only sets startPending and seeks are stored as a pending position in
 * milliseconds or percent. Loads are numbered by the generation counter: loadSource increments it,
 * and prepareSource ignores any request whose number is no longer current. The progress ticker
 * runs on a main-thread handler. release increments the generation, frees the player and shuts
 * down the worker, after which every public method returns early.
 */
package app.util3;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.dialog.RunnableTask;
import app.task.TaskRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayerController {
    public MediaPlayer player;
    public final Handler handler;
    public final TaskRunnable progressTicker;
    public PlaybackListener listener;
    /**
     * Cleared by loadSource, stop and release, and read from several threads, hence volatile. Most
     * calls branch on it.
     */
    public volatile boolean prepared;
    /**
     * Records a start requested before preparation. pause, stop and loadSource clear it, and
     * isPlaying reports it while unprepared.
     */
    public volatile boolean startPending;
    public volatile boolean released;
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Incremented by every loadSource and by release. A load carries the value it was given and is
     * skipped once the counter has moved past it.
     */
    public final AtomicInteger generation = new AtomicInteger();
    public String dataSource;
    /**
     * -1 means no pending seek. At most one of the two pending fields is set, because each seek
     * method clears the other.
     */
    public int pendingSeekMs = -1;
    public int pendingSeekPercent = -1;

    public PlayerController() {
        this.player = new MediaPlayer();
        this.player.setOnPreparedListener(new MediaPlayerPreparedListener(this));
        // Completion is handled by CompletionDispatcher kind 1, which cancels the ticker and
        // notifies listener.
        this.player.setOnCompletionListener(new CompletionDispatcher(1, this));
        this.player.setOnErrorListener(new MediaPlayerErrorListener(this));
        this.player.setOnSeekCompleteListener(new MediaPlayerSeekListener(this));
        this.handler = new Handler(Looper.getMainLooper());
        this.progressTicker = new TaskRunnable(12, this);
    }

    /**
     * Runs the action at once when already on the main thread. Otherwise it is posted and may run
     * after this method returns.
     */
    public void runOnMainThread(Runnable action) {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            action.run();
            return;
        }
        this.handler.post(action);
    }

    public void loadSource(String path, boolean async) {
        if (this.player == null || this.released) return;
        // Taking a new number makes prepareSource skip any earlier load that has not yet run.
        int generation = this.generation.incrementAndGet();
        // State from the previous source is dropped, so a start or seek issued before this load
        // does not carry over.
        this.prepared = false;
        this.startPending = false;
        this.pendingSeekMs = -1;
        this.pendingSeekPercent = -1;
        this.handler.removeCallbacks(this.progressTicker);
        // Synchronous loads go to the main thread; asynchronous ones run on the single worker
        // thread.
        if (!async) {
            this.runOnMainThread(new PlayerEventTask(this, path, generation, 0));
            return;
        }
        this.worker.execute(new PathLoadTask(this, path, async, generation));
    }

    /**
     * Synchronized with release, so the player cannot be freed while reset and setDataSource run.
     */
    public synchronized void prepareSource(int generation, String path) {
        prepare: {
            if (this.released || this.player == null) break prepare;
            // a newer load request supersedes this one
            if (generation != this.generation.get()) break prepare;
            try {
                // reset returns the player to the idle state, the only state in which
                // setDataSource is allowed.
                this.player.reset();
                File source = new File(path);
                FileLogger.logDebug("MediaPlayerUtil", "prepare data source: exists=" + source.exists() + ", size=" + (source.exists() ? source.length() : 0L) + ", path=" + path);
                // Regular files are passed as a descriptor, which the try block closes once
                // setDataSource returns. Anything else goes to setDataSource as a string.
                if (source.isFile()) {
                    try (FileInputStream input = new FileInputStream(source);){
                        this.player.setDataSource(input.getFD());
                    }
                } else {
                    this.player.setDataSource(path);
                }
                this.player.prepareAsync();
                // Recorded only after prepareAsync was issued without an exception.
                this.dataSource = path;
            }
            catch (Exception e) {
                // The failure is handed to the main thread together with the generation it belongs
                // to.
                this.runOnMainThread(new RunnableTask(this, generation, e, 1));
            }
        }
    }

    public void start() {
        if (this.player == null || this.released) return;
        if (!this.prepared) {
            this.startPending = true;
            FileLogger.logDebug("MediaPlayerUtil", "start deferred until prepared");
            return;
        }
        this.startPending = false;
        try {
            // A player that is already playing returns here, so onStart is not reported twice.
            if (this.player.isPlaying()) return;
            this.player.start();
            // Removing before posting keeps a single ticker queued on the handler.
            this.handler.removeCallbacks(this.progressTicker);
            this.handler.post(this.progressTicker);
            if (this.listener != null) this.listener.onStart();
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "start in invalid state: " + e.getMessage());
        }
    }

    public void pause() {
        if (this.player == null || this.released) return;
        // Before preparation, pause only cancels a deferred start.
        if (!this.prepared) {
            this.startPending = false;
            return;
        }
        try {
            if (this.player.isPlaying()) {
                this.player.pause();
                this.handler.removeCallbacks(this.progressTicker);
                if (this.listener != null) {
                    this.listener.onPause();
                }
            }
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "pause in invalid state: " + e.getMessage());
        }
    }

    public void stop() {
        // Needs a prepared player. Afterwards prepared is false, so start only defers until a new
        // source has been loaded.
        if (this.player == null || !this.prepared || this.released) return;
        try {
            this.player.stop();
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "stop in invalid state: " + e.getMessage());
            // A failed stop leaves the flags, the ticker and the listener untouched.
            return;
        }
        this.prepared = false;
        this.startPending = false;
        this.handler.removeCallbacks(this.progressTicker);
        if (this.listener != null) {
            this.listener.onStop();
        }
    }

    public void seekTo(int position) {
        if (this.player == null || this.released) return;
        FileLogger.logDebug("MediaPlayerUtil", "seekTo " + position);
        if (!this.prepared) {
            // Negative positions are clamped, so -500 is stored as 0. Any pending percent seek is
            // discarded.
            this.pendingSeekMs = Math.max(0, position);
            this.pendingSeekPercent = -1;
            return;
        }
        try {
            this.player.seekTo(position);
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "seekTo in invalid state: " + e.getMessage());
        }
    }

    public void seekToPercent(int percent) {
        if (this.player == null || this.released) return;
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        int safePercent = Math.max(0, Math.min(100, percent));
        if (!this.prepared) {
            this.pendingSeekPercent = safePercent;
            this.pendingSeekMs = -1;
            return;
        }
        try {
            // For example, a 200000 ms duration at 25 percent gives 200000 × 0.25 = 50000. The
            // product is computed as a double and truncated.
            int position = (int)(this.player.getDuration() * (safePercent * 0.01));
            FileLogger.logDebug("MediaPlayerUtil", "seekToPercent " + safePercent + " " + position);
            this.player.seekTo(position);
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "seekToPercent in invalid state: " + e.getMessage());
        }
    }

    public synchronized void release() {
        // Set first so concurrent calls return early. shutdownNow then interrupts the worker, and
        // it takes no further loads.
        this.released = true;
        this.generation.incrementAndGet();
        this.prepared = false;
        this.startPending = false;
        this.pendingSeekMs = -1;
        this.pendingSeekPercent = -1;
        this.handler.removeCallbacks(this.progressTicker);
        if (this.player != null) {
            this.player.release();
            // Nulling the field makes every later call stop at its null check.
            this.player = null;
        }
        this.worker.shutdownNow();
    }

    public int getPosition() {
        // Returns 0 instead of throwing when there is no prepared player.
        if (this.player == null || !this.prepared || this.released) {
            return 0;
        }
        try {
            return this.player.getCurrentPosition();
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "getCurrentPosition in invalid state: " + e.getMessage());
            return 0;
        }
    }

    public int getDuration() {
        if (this.player == null || !this.prepared || this.released) {
            return 0;
        }
        try {
            return this.player.getDuration();
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "getDuration in invalid state: " + e.getMessage());
            return 0;
        }
    }

    public boolean isPlaying() {
        if (this.player == null || this.released) {
            return false;
        }
        if (!this.prepared) {
            // While unprepared, a deferred start counts as playing, so callers see the state they
            // asked for.
            return this.startPending;
        }
        try {
            return this.player.isPlaying();
        }
        catch (IllegalStateException e) {
            FileLogger.logError("MediaPlayerUtil", "isPlaying in invalid state: " + e.getMessage());
            return false;
        }
    }
}
