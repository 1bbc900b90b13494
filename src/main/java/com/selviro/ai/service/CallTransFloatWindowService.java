/*
 * Shows a floating, non-focusable overlay window that lists translation messages while the service
 * runs. onCreate checks the overlay permission and builds and adds the window through
 * createFloatWindow. It then wires the top bar's drag listener and the iv_top and iv_close click
 * handlers, and registers a CallTransEventHandler in PoolHolder.pool's listener map under the
 * service's class name. The static instance field holds the live service. onDestroy nulls that
 * field, removes the window and unregisters the handler. A missing permission or a failed addView
 * stops the service before any handler is registered.
 */
package com.selviro.ai.service;

import app.task.ClickDispatcher;
import app.task.DispatchClickListener;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.FileLogger;

import com.calralix.audio.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.dispatch.MultiRoleHolder;

import app.callback.CallbackDispatcher;

import app.config2.PoolHolder;

import app.ai.tasks.CallTransScrollTask;
import app.ai.tasks.FloatWindowTouchListener;
import app.ai.tasks.CallTransEventHandler;

import app.ai.adapter.TranslationListAdapter;

import app.dialog.ItemDiffCallback;

import app.core2.ViewFinder;

import app.text.Base64Padder;

public class CallTransFloatWindowService extends Service {
    public TranslationListAdapter adapter;
    public MultiRoleHolder binding;
    public View floatView;
    public WindowManager windowManager;
    public int mode;
    public final ArrayList messages = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the permission check, so it is non-null until onDestroy even when the service
        // stops itself just below.
        instance = this;


        FileLogger.logDebug("CallTransFloatWindowService", "onCreate");
        boolean canDrawOverlays;
        // A RuntimeException while checking is treated the same as a denied permission.
        try {
            canDrawOverlays = Settings.canDrawOverlays(this);
        } catch (RuntimeException exception) {
            FileLogger.logWarn("CallTransFloatWindowService", "Unable to check overlay permission " + exception.getMessage());
            canDrawOverlays = false;
        }
        if (!canDrawOverlays) {
            FileLogger.logWarn("CallTransFloatWindowService", "Overlay permission is not granted; skip creating floating window");
            stopSelf();
            return;
        }

        WindowManager.LayoutParams params;
        // addView throws BadTokenException or SecurityException when the overlay cannot be shown.
        // clearWindowState then drops the half-built fields, so removeFloatView later finds no
        // view to remove.
        try {
            params = createFloatWindow();
        } catch (WindowManager.BadTokenException | SecurityException exception) {
            FileLogger.logWarn("CallTransFloatWindowService", "Unable to add floating window; overlay is unavailable " + exception.getMessage());
            clearWindowState();
            stopSelf();
            return;
        }
        // 设置拖动事件
        floatView.findViewById(R.id.cl_top_bar).setOnTouchListener(new FloatWindowTouchListener(this, params));

        // 置顶按钮
        floatView.findViewById(R.id.iv_top).setOnClickListener(new ClickDispatcher(this, 6, params));

        // 关闭按钮
        floatView.findViewById(R.id.iv_close).setOnClickListener(new DispatchClickListener(12, this));

        // Registered only once the window exists, under the same key that onDestroy removes.
        CallbackDispatcher dispatcher = PoolHolder.pool;
        CallTransEventHandler handler = new CallTransEventHandler(this);
        ((ConcurrentHashMap) dispatcher.listeners).put("CallTransFloatWindowService", handler);


    }

    /**
     * Checks each required child in turn and keeps the next expected id in missingId, so the
     * exception names the first view not found. For example, if cl_top_bar and iv_close exist but
     * iv_top does not, the message names iv_top. On success it adds the window and sets up the
     * RecyclerView. windowManager, floatView and binding are assigned as it goes and stay set if
     * addView throws.
     */
    public WindowManager.LayoutParams createFloatWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        floatView = LayoutInflater.from(this).inflate(R.layout.ai_view_float_call_trans, null);
        View view = floatView;

        // 逐个检查必需的子视图，缺失时抛出异常
        int missingId = R.id.cl_top_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_top_bar) != null) {
            missingId = R.id.iv_close;
            if (ViewFinder.findChildViewById(view, R.id.iv_close) != null) {
                missingId = R.id.iv_top;
                if (ViewFinder.findChildViewById(view, R.id.iv_top) != null) {
                    missingId = R.id.rv_content;
                    RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        binding = new MultiRoleHolder((ConstraintLayout) view, 16, rvContent);

                        // The window is full width and wraps its content in height.
                        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath and lets
                        // touches outside the window pass through. TYPE_APPLICATION_OVERLAY needs
                        // the permission checked in onCreate.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT
                        );
                        // x and y are pixel offsets from the top-start corner, so the window first
                        // appears 100 px down.
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.x = 0;
                        params.y = 100;

                        // 添加悬浮窗
                        windowManager.addView(floatView, params);

                        adapter = new TranslationListAdapter(new ItemDiffCallback(9), 1);


                        Base64Padder.setLayoutManager(1, (RecyclerView) binding.state);


                        ((RecyclerView) binding.state).setAdapter(adapter);

                        ((RecyclerView) binding.state).setHasFixedSize(true);
                        ((RecyclerView) binding.state).setItemAnimator(null);


                        return params;
                    }
                }
            }
        }
        // Reached when any required view is missing. getResourceName turns the id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Non-null from onCreate until clearWindowState or onDestroy runs.
     */
    public static CallTransFloatWindowService instance;


    public final CallTransScrollTask dragListener = new CallTransScrollTask(this, 0);

    /**
     * The handler is unregistered last, under the same key used in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logDebug("CallTransFloatWindowService", "onDestroy");

        // 移除悬浮窗口
        instance = null;

        removeFloatView();

        clearWindowState();


        ((ConcurrentHashMap) PoolHolder.pool.listeners).remove("CallTransFloatWindowService");
    }

    /**
     * A failing removeView is logged and ignored so teardown continues. Checking floatView first
     * skips removal when the window was never added or was already cleared.
     */
    private void removeFloatView() {
        if (floatView != null) {
            try {
                windowManager.removeView(floatView);
            } catch (RuntimeException exception) {
                FileLogger.logWarn("CallTransFloatWindowService", "Unable to remove floating window" + exception.getMessage());
            }
        }

        clearWindowState();
    }

    /**
     * Drops the service instance and all window references but leaves adapter and messages alone.
     * Repeated calls give the same result.
     */
    private void clearWindowState() {
        instance = null;

        floatView = null;
        binding = null;
        windowManager = null;
    }
}
