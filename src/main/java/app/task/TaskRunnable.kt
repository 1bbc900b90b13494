/*
 * Runs one of many small deferred actions, chosen by an integer kind, so that a single Runnable
 * class can be posted to handlers, views and executors for unrelated jobs. Each instance stores
 * the kind and an untyped target, and run() casts target to the type that kind expects, so a kind
 * paired with the wrong target fails with ClassCastException only when it runs. Kinds 4 and 12
 * repost the same instance to repeat until a condition ends them. Kind 7 works with
 * collectInvalidatedTables to read invalidated table ids inside a write transaction and pass them
 * to observers. Any kind outside 0 to 28 drains a SerialTaskQueue through drainQueue.
 */
package app.task

import android.content.Context
import android.database.sqlite.SQLiteException
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.k1_2
import androidx.customview.widget.ViewDragHelper
import androidx.constraintlayout.motion.widget.MotionLayout
import com.blankj.utilcode.util.NetworkUtils.NetworkChangedReceiver
import com.google.android.material.textfield.TextInputLayout
import com.lzx.starrysky.service.MusicService
import com.lzx.starrysky.utils.TimerTaskManager
import com.microsoft.cognitiveservices.speech.KeywordRecognitionModel
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.tencent.bugly.proguard.ag_2
import com.tencent.bugly.proguard.au
import com.calralix.audio.data.response.UserInfo
import com.calralix.audio.ui.HomeActivity
import com.calralix.audio.ui.LoginActivity
import ai.feature.db.ViewModelFactory
import app.analytics.ItemSuggestionBinding
import app.analytics.OaidProvider
import app.bluetooth.device.LoginHolder
import app.common.ApplicationContextHolder
import app.common.CallbackDispatcher
import app.config.ContextConfig
import app.core.TaggedHolder
import app.core2.ActivityNavigator
import app.core2.Logger
import app.core2.ViewLog
import app.device.MineFragment
import app.dialog.DeviceInfoDialog
import app.executor.HandlerTask
import app.executor.SerialTaskQueue
import app.util3.MainHandler
import app.logging.SdkLog
import analytics.io.NotificationUtils
import ye.KeyStore
import androidx.sqlite.db.SimpleSQLiteQuery
import android.content.Intent
import android.view.View
import app.tasks.ListenableTask
import app.util3.FileLogger
import app.util3.PlayerController
import java.util.concurrent.locks.Lock
import playback.ActivePlayerStatus

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 each have their own case and any other value is
     * treated as a SerialTaskQueue drain.
     */
    val kind: Int
    /**
     * Receiver of the action; its real type depends on kind and is checked only by the casts in
     * run().
     */
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context?, config: ContextConfig?) {
        // The context argument is not stored; this constructor always builds a kind 24 runnable,
        // which makes run() call clearOaid with the config as target.
        this.kind = 24
        this.target = config
    }

    private fun clearOaid() {
        synchronized(OaidProvider::class.java) { SdkLog.trace("MobclickRT", "--->>>*** real call OpenDeviceId.getOaid()") }
        val holder = (target as ContextConfig).holder as ApplicationContextHolder
        SdkLog.log("MobclickRT", "--->>> OAID云控参数更新(不采集->采集)：采集完成")
        val oaid: String? = null
        if (TextUtils.isEmpty(oaid)) {
            SdkLog.log("MobclickRT", "--->>> oaid返回null或者空串，不需要 伪冷启动。")
            return
        }
        try {
            val sp = holder.context.getSharedPreferences(KeyStore.prefsName, Context.MODE_PRIVATE)
            if (sp != null) {
                val editor = sp.edit()
                editor.putString("key_umeng_sp_oaid", oaid)
                editor.commit()
            }
        } catch (e: Throwable) {
        }

        NotificationUtils.send(
            holder.context,
            32788,
            CallbackDispatcher.getInstance(holder.context).payload as ApplicationContextHolder, null
        )
    }

    /**
     * Reads every row of room_table_modification_log whose invalidated column is 1 and collects
     * the first column as an int id. When at least one id is found it runs the statement held in
     * h_2 with executeUpdateDelete, and it throws if h_2 is null. Kind 7 calls this inside a write
     * transaction, so the query and the update commit together. An empty result skips the update
     * and returns an empty set.
     */
    fun collectInvalidatedTables(): Set<Int> {
        val holder = target as androidx.room.k_2
        val invalidated = buildSet {
            holder.a.query(SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;")).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        if (invalidated.isNotEmpty()) {
            if ((target as androidx.room.k_2).h_2 == null) {
                throw IllegalStateException("Required value was null.")
            }
            val statement = (target as androidx.room.k_2).h_2 ?: throw IllegalArgumentException("Required value was null.")
            statement.executeUpdateDelete()
        }
        return invalidated
    }

    /**
     * Worker loop of a serial queue, reached through the else branch of run(). On first entry
     * under the queue lock it returns at once if state is already 4, so at most one worker drains
     * at a time. Otherwise it counts the run and sets state to 4. It then polls one task at a time
     * and sets state back to 1 when the queue is empty. The lock is held only while polling, so
     * tasks run without it and new tasks can be queued meanwhile.
     */
    fun drainQueue() {
        var interruptedDuringTask = false
        var hasSetRunning = false
        try {
            while (true) {
                var task: Runnable?
                synchronized((target as SerialTaskQueue).queue) {
                    if (!hasSetRunning) {
                        if ((target as SerialTaskQueue).state == 4) return
                        (target as SerialTaskQueue).workerRunCount++
                        (target as SerialTaskQueue).state = 4
                        hasSetRunning = true
                    }
                    task = ((target as SerialTaskQueue).queue.poll() as Runnable?)
                    if (task == null) {
                        (target as SerialTaskQueue).state = 1
                        return
                    }
                }
                // Remember whether this thread has been interrupted before we start
                // the task.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    // Only RuntimeException is caught and logged, so one failing task does not
                    // stop the later ones; an Error escapes to run(), which resets the state.
                    task!!.run()
                } catch (e: RuntimeException) {
                    // Log it and keep going.
                    ViewLog.error(
                        "SequentialExecutor",
                        "Exception while executing runnable " + task,
                        e
                    )
                }
            }
        } finally {
            // Re-asserts any interrupt cleared during the loop so that callers further up the
            // thread still see it.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Each case casts target, performs its action and returns. Kotlin's when does not fall
     * through, so case 27, which has no return, still ends after its branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as DatabaseCallback).executePending()
                return
            }
            1 -> {
                // Back presses can race with state saving; only these two exact messages are
                // swallowed, and any other IllegalStateException or NullPointerException is
                // rethrown.
                try {
                    (target as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                } catch (e: IllegalStateException) {
                    if (!TextUtils.equals(
                            e.message,
                            "Can not perform this action after onSaveInstanceState"
                        )
                    ) {
                        throw e
                    }
                } catch (tx: NullPointerException) {
                    if (!TextUtils.equals(
                            tx.message,
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                        )
                    ) {
                        throw tx
                    }
                }
                return
            }
            2 -> {
                val k1: k1_2 = target as k1_2
                // Clearing l before drawableStateChanged makes the widget recompute its drawable
                // state without that value.
                k1.l = null
                k1.drawableStateChanged()
                return
            }
            3 -> {
                (target as Toolbar).showOverflowMenu()
                return
            }
            4 -> {
                val pressed: androidx.core.widget.g = target as androidx.core.widget.g
                val widget: k1_2 = pressed.c
                val edgeEffect: androidx.core.widget.a_2 = pressed.a

                // o is the running flag of this auto-scroll loop; once it is false the runnable
                // stops reposting itself and does nothing on later runs.
                if (pressed.o) {
                    // m marks the first frame after a start: it resets the timing fields so
                    // elapsed time is measured from now, and g_2 of -1 means no end time has been
                    // set yet.
                    if (pressed.m) {
                        pressed.m = false
                        edgeEffect.e = AnimationUtils.currentAnimationTimeMillis()
                        edgeEffect.g_2 = -1L
                        edgeEffect.f = edgeEffect.e
                        edgeEffect.h = 0.5f
                    }
                    // Scrolling continues while no end time is set (g_2 of zero or less) or the
                    // current time is still within g_2 plus i; past that the loop stops.
                    if (edgeEffect.g_2 <= 0 || AnimationUtils.currentAnimationTimeMillis() <= edgeEffect.g_2 + edgeEffect.i) {
                        if (pressed.e()) {
                            // n is cleared after one use, so the widget gets a single synthetic
                            // ACTION_CANCEL, which ends any touch gesture it was tracking before
                            // scrolling starts.
                            if (pressed.n) {
                                pressed.n = false
                                val time: Long = SystemClock.uptimeMillis()
                                val emptyEvent: MotionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                                widget.onTouchEvent(emptyEvent)
                                emptyEvent.recycle()
                            }

                            // f holds the previous frame time; zero means the timing was never
                            // started, so no delta can be computed.
                            if (edgeEffect.f == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            }
                            val currentTime: Long = AnimationUtils.currentAnimationTimeMillis()
                            val y: Float = edgeEffect.a(currentTime)
                            // Elapsed milliseconds are scaled by 4y - 4y², which peaks at y = 0.5;
                            // for example y = 0.5 and 16 ms give 16 * (2 - 1) = 16, and y = 0.25
                            // gives 16 * 0.75 = 12, which is then multiplied by d.
                            val t: Float = (currentTime - edgeEffect.f) * (y * 4.0f + -4.0f * y * y)
                            // Storing the current time makes the next frame's delta cover only the
                            // time since this one.
                            edgeEffect.f = currentTime
                            val deltaY = (t * edgeEffect.d).toInt()
                            pressed.q.scrollListBy(deltaY)
                            // Reposting on the next animation frame keeps the scroll going until
                            // one of the stop conditions clears o.
                            widget.postOnAnimation(this)
                        } else {
                            pressed.o = false
                        }
                    } else {
                        pressed.o = false
                    }
                }
                return
            }
            5 -> {
                val g: androidx.databinding.g = target as androidx.databinding.g
                // b is cleared under the lock on this runnable, so a rebind requested from now on
                // schedules a new run instead of assuming this one will handle it.
                synchronized(this) {
                    g.b = false
                }
                while (androidx.databinding.g.i.poll() != null);

                if (!g.c.isAttachedToWindow()) {
                    // Don't execute the pending bindings until the View
                    // is attached again.
                    val listener = androidx.databinding.g.j
                    // Removing before adding keeps the same listener from being registered twice
                    // when this runs more than once while detached.
                    g.c.removeOnAttachStateChangeListener(listener)
                    g.c.addOnAttachStateChangeListener(listener)
                } else {
                    // d is true while h() runs, so a run that arrives during h() takes the l()
                    // branch instead of entering h() again.
                    if (g.d) {
                        g.l()
                    } else if (g.i()) {
                        g.d = true
                        g.h()
                        g.d = false
                    }
                }
                return
            }
            6 -> {
                var temp: Any?
                val holder: androidx.lifecycle.z_2 = target as androidx.lifecycle.z_2

                // The pending value is taken and replaced with the sentinel k under the lock, so a
                // later post sees the sentinel and schedules a fresh delivery.
                synchronized(holder.a) {
                    temp = holder.f
                    holder.f = androidx.lifecycle.z_2.k
                }
                // Delivery happens outside the lock, so the receiver's code cannot block writers
                // that post new values.
                holder.k(temp)
                return
            }
            7 -> {
                // The close lock is held while the log is read so the database cannot be closed in
                // the middle; every early return below still passes through finally and unlocks
                // it.
                val closeLock: Lock = (target as androidx.room.k_2).closeLock
                closeLock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    if (!(target as androidx.room.k_2).a()) {
                        return
                    }
                    // compareAndSet from true to false lets only one run act on each pending
                    // refresh request; a concurrent or repeated run finds false and returns.
                    if (!(target as androidx.room.k_2).f.compareAndSet(true, false)) {
                        return
                    }
                    // Skipped while a transaction is open on the database, since the log would not
                    // yet show the final state.
                    if ((target as androidx.room.k_2).a.inTransaction()) {
                        return
                    }
                    val db = (target as androidx.room.k_2).a.openHelper.writableDatabase

                    // Reading and clearing the flags inside one transaction means the ids returned
                    // are exactly the ones cleared.
                    db.beginTransaction()
                    try {
                        val collected = collectInvalidatedTables()
                        db.setTransactionSuccessful()
                        collected
                    } finally {
                        db.endTransaction()
                    }
                } catch (e: IllegalStateException) {
                    Log.e(
                        "ROOM",
                        "Cannot run invalidation tracker. Is the db closed?",
                        e
                    )
                    // A closed or failing database is logged and treated as no change, so no
                    // observer is notified.
                    emptySet()
                } catch (e: SQLiteException) {
                    Log.e(
                        "ROOM",
                        "Cannot run invalidation tracker. Is the db closed?",
                        e
                    )
                    emptySet()
                } finally {
                    // Unlock happens before observers are called, so observer code never runs
                    // while holding the close lock.
                    closeLock.unlock()
                }

                if (invalidatedTableIds.isEmpty()) {
                    return
                }
                // Observers are iterated while holding the map's own lock; each entry's value
                // receives the full set of invalidated ids.
                synchronized((target as androidx.room.k_2).k) {
                    val iterator = ((target as androidx.room.k_2).k).iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        (entry.value as androidx.room.i_2).a(invalidatedTableIds)
                    }
                }
                return
            }
            8 -> {
                val pressed: ItemSuggestionBinding = target as ItemSuggestionBinding
                (pressed.task as ListenableTask).addListener(TaggedHolder(6, pressed))
                return
            }
            9 -> {
                (target as ViewDragHelper).abort()
                return
            }
            10 -> {
                HomeActivity.deviceList.remove(target as String)
                return
            }
            11 -> {
                // Dismisses the dialog first, then clears suppressPopup so later popups can show,
                // then records the connection.
                with(target as DeviceInfoDialog) {
                    dismiss()
                    HomeActivity.suppressPopup = false
                    trackDeviceConnection()
                }
                return
            }
            12 -> {
                val pc = target as PlayerController
                if (pc.isPlaying()) {
                    val duration: Int = pc.player.getDuration()
                    val currentPosition: Int = pc.player.getCurrentPosition()
                    // A zero duration means no length is known yet; then no progress is reported
                    // and the runnable is not reposted, so updates stop.
                    if (duration != 0) {
                        FileLogger.logDebug("MediaPlayerUtil", " $currentPosition $duration")
                        // Integer percent: a position of 45000 ms in a 180000 ms track gives 45000
                        // * 100 / 180000 = 25.
                        pc.listener?.onProgress(currentPosition * 100 / duration)
                        // Reposts itself every second while playing; once isPlaying() is false the
                        // chain ends until something posts it again.
                        pc.handler.postDelayed(this, 1000)
                    }
                }
                return
            }
            13 -> {
                // Network type codes: 1 ethernet, 2 wifi, 3-6 mobile, 7 unknown, 8 none
                var networkState = 6
                val connectivityManager = com.blankj.utilcode.util.Utils.getApp()
                    .getSystemService("connectivity") as ConnectivityManager?
                val ethernetInfo: NetworkInfo? = connectivityManager?.getNetworkInfo(9)
                val ethernetState: NetworkInfo.State? = ethernetInfo?.state
                if (ethernetState != null
                    && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)
                ) {
                    networkState = 1
                } else {
                    val activeManager = com.blankj.utilcode.util.Utils.getApp()
                        .getSystemService("connectivity") as ConnectivityManager?
                    val info: NetworkInfo? = activeManager?.activeNetworkInfo
                    if (info != null && info.isAvailable) {
                        if (info.type == 1) {
                            networkState = 2
                        } else if (info.type == 0) {
                            when (info.subtype) {
                                1, 2, 4, 7, 11, 16 -> {
                                }
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> networkState = 5
                                13, 18 -> networkState = 4
                                20 -> networkState = 3
                                else -> {
                                    val subtypeName: String = info.subtypeName
                                    networkState = if (!subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                        && !subtypeName.equals("WCDMA", ignoreCase = true)
                                        && !subtypeName.equals("CDMA2000", ignoreCase = true)
                                    ) {
                                        7
                                    } else {
                                        5
                                    }
                                }
                            }
                        } else {
                            networkState = 7
                        }
                    } else {
                        networkState = 8
                    }
                }
                // Listeners are reached only on a real change of state: the receiver compares
                // the state with the one it saw last and tells its listeners.
                (target as NetworkChangedReceiver).onReceive(com.blankj.utilcode.util.Utils.getApp(), Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                return
            }
            14 -> {
                (target as com.bumptech.glide.p_2).c.addListener(target as com.bumptech.glide.p_2)
                return
            }
            15 -> {
                // The !! makes a layout without an end icon view fail here; performClick runs its
                // click handling and jumpDrawablesToCurrentState skips the pressed-state
                // animation.
                val endIconView = (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!
                endIconView.performClick()
                endIconView.jumpDrawablesToCurrentState()
                return
            }
            16 -> {
                val r = target as com.microsoft.cognitiveservices.speech.i_2
                // Only starts the asynchronous operation; this runnable neither waits for it nor
                // reads its result, and the same holds for kinds 17 to 20.
                r.b.startContinuousRecognitionAsync()
                return
            }
            17 -> {
                val r = target as com.microsoft.cognitiveservices.speech.i_2
                r.b.stopContinuousRecognitionAsync()
                return
            }
            18 -> {
                val r = target as com.microsoft.cognitiveservices.speech.a_2
                (r.b as SpeechRecognizer).startKeywordRecognitionAsync(r.c as KeywordRecognitionModel)
                return
            }
            19 -> {
                val r = target as com.microsoft.cognitiveservices.speech.i_2
                r.b.stopKeywordRecognitionAsync()
                return
            }
            20 -> {
                val r = target as com.microsoft.cognitiveservices.speech.d_2
                val synth = r.c as SpeechSynthesizer
                synth.StopSpeakingAsync()
                return
            }
            21 -> {
                with(target as List<*>) {
                    ag_2.c(this)
                }
                return
            }
            22 -> {
                au.a(target as Context)
                return
            }
            23 -> {
                val pressed = target as MusicService
                // Countdown in milliseconds, one second per tick: d of 3000 reaches 2000, 1000 and
                // then 0, and on that third tick the timer is stopped and playback ends.
                pressed.d -= 1000L
                if (pressed.d <= 0L) {
                    val pressed1: TimerTaskManager? = pressed.c
                    if (pressed1 != null) {
                        pressed1.c()
                    }
                    // e chooses pause, which keeps the current track, over stop.
                    if (pressed.e) {
                        val pressed2: ActivePlayerStatus? = pressed.a as ActivePlayerStatus?
                        if (pressed2 != null) {
                            pressed2.pause()
                        }
                    } else {
                        val pressed2: ActivePlayerStatus? = pressed.a as ActivePlayerStatus?
                        if (pressed2 != null) {
                            pressed2.stop()
                        }
                    }
                    // -1 marks the countdown as finished.
                    pressed.d = -1
                }
                return
            }
            24 -> {
                clearOaid()
                return
            }
            25 -> {
                val fragment = target as MineFragment
                // Any failure while dismissing the dialog is ignored so the logout steps below
                // still run.
                try {
                    fragment.dialogOptions.dismiss()
                } catch (e: Throwable) {}
                Logger.log("Dialog", "logout success")
                val requestManager = LoginHolder.requestManager
                // Resets the login flag, the stored token and the user info before navigating, so
                // the login screen starts without the old session.
                requestManager.b = false
                requestManager.c = ""
                app.dispatch.CallTransMsgBinding.getInstance().putString("user_token", "")
                requestManager.N(UserInfo())
                // The context is taken before finish(), and the login screen is started before the
                // current activity is closed.
                ActivityNavigator.start(fragment.requireContext(), LoginActivity::class.java)
                fragment.requireActivity().finish()
                return
            }
            26 -> {
                val pressed = target as MotionLayout
                // Assigning the current transition state to itself makes MotionLayout apply that
                // state again.
                pressed.transitionState = pressed.transitionState
                return
            }
            27 -> {
                val pressed = target as TimerTaskManager
                pressed.c?.let {
                    // Posts the timer's task c to the main thread only when it is set.
                    MainHandler.instance.post(it)
                }
            }
            28 -> {
                val factory = target as ViewModelFactory
                // getAndSet(null) hands the completer to exactly one caller, so only the first run
                // removes the pending task; later runs see null and do nothing.
                val releaser = (factory.task as HandlerTask).completerRef.getAndSet(null)
                if (releaser != null) {
                    (factory.handler as Handler).removeCallbacks(factory.task as HandlerTask)
                }
                return
            }
            else -> {
                try {
                    // Drains the SerialTaskQueue that any unlisted kind targets.
                    drainQueue()
                } catch (t: Error) {
                    // An Error leaves the loop without the state being reset, so it is set back to
                    // 1 under the queue lock; otherwise the running state would make every later
                    // drain return at once.
                    synchronized((target as SerialTaskQueue).queue) {
                        (target as SerialTaskQueue).state = 1
                    }
                    throw t
                }
                return
            }
        }
    }
}
