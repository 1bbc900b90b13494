/*
 * Shows a translation overlay window above other apps and drives it from start intents. onCreate
 * builds the view, the list adapter and the window layout once, then adds the view to the
 * WindowManager. onStartCommand then routes SHOW, HIDE and TRANSLATION_UPDATE actions to methods
 * that change the hint text, visibility and list rows of that same view. Each path that adds,
 * shows, hides or removes the window records it in the static sWindowState: 1 after the view is
 * added or shown, 2 after it is hidden, removed or fails. The show, hide and update methods leave
 * the view alone when it was never attached, so they rely on initFloatingWindow having succeeded.
 */
package com.selviro.ai.service;

import app.task.DispatchClickListener;
import task.TranslationListAdapter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.TranslationItem;
import app.util3.AppUtils;
import app.util3.DimenUtils;
import app.util3.FileLogger;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.calralix.audio.R;

import app.logging.LogUtil;

import app.text.Base64Padder;

import java.util.ArrayList;

public class FloatingWindowService extends Service {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View floatingView;
    public ShapeConstraintLayout floatingLayout;
    public ImageView closeButton;
    public TextView hintTipsView;
    public RecyclerView translationsList;
    public TranslationListAdapter translationAdapter;

    /**
     * Subtracted from the screen size, together with edgeMargin, to place the window's top-left
     * corner toward the bottom-right. initFloatingWindow shows a worked example.
     */
    public final int horizontalInset = 900;
    public final int verticalInset = 612;
    public final int edgeMargin = 50;

    /**
     * Filled from ViewConfiguration in initFloatingWindow, so they stay 0 if the overlay
     * permission check stops the service first.
     */
    public int touchSlop;
    public int longPressTimeout;
    public long lastTouchTime;
    public float downRawX, downRawY;
    public int lastTouchX, lastTouchY;
    public boolean isDragging = false;

    /**
     * Starts at 2, the same value written when the window is hidden or removed, so readers see
     * that state before any window exists. Volatile so other threads read the latest write.
     */
    public static volatile int sWindowState = 2;

    public static void setWindowState(int state) {
        // The old and new values are both passed through Base64Padder.describeState for the log,
        // and the log line is written before the field is stored.
        FileLogger.logDebug("FloatingWindowService", "sFWindowState: " + Base64Padder.describeState(sWindowState) + " -> " + Base64Padder.describeState(state));
        sWindowState = state;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Every later resource lookup by the service, such as the translating hint string, goes
        // through the context returned by AppUtils.wrapLocaleContext.
        super.attachBaseContext(AppUtils.wrapLocaleContext(base));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        FileLogger.logDebug("FloatingWindowService", "onCreate()");

        FileLogger.logDebug("FloatingWindowService", "调试功能 closeToApp=false");
        FileLogger.logDebug("FloatingWindowService", "调试功能 showOriginalText=false");
        FileLogger.logDebug("FloatingWindowService", "调试功能 showDividingLine=false");
        FileLogger.logDebug("FloatingWindowService", "调试功能 isAllowScroll=false");

        // All view setup happens here once per service instance; later start commands only reuse
        // these fields.
        initFloatingWindow();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action does nothing. START_NOT_STICKY on every path means the system
        // does not recreate the service with a null intent after killing it.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        // Unknown actions match no case and are ignored.
        switch (action) {
            case "com.selviro.ai.service.FLOATING_WINDOW_SHOW":
                showFloatingWindowView(intent);
                break;
            case "com.selviro.ai.service.FLOATING_WINDOW_HIDE":
                hideFloatingWindowView();
                break;
            case "com.selviro.ai.service.TRANSLATION_UPDATE":
                updateTranslationItem(intent);
                break;
        }

        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        FileLogger.logDebug("FloatingWindowService", "onDestroy()");
        // getParent() is non-null only while the view is attached, so removal happens only if
        // addView succeeded. A removal failure is logged and destruction continues.
        if (windowManager != null && floatingView != null && floatingView.getParent() != null) {
            FileLogger.logDebug("FloatingWindowService", "onDestroy()->执行removeView");
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
                LogUtil.logException(e, new StringBuilder("onDestroy()->removeView error: "), "FloatingWindowService");
            }
        }

        // Reset to 2 whether or not a view was removed.
        setWindowState(2);
        super.onDestroy();
    }

    private void initFloatingWindow() {
        FileLogger.logDebug("FloatingWindowService", "initFloatingWindow()");

        // Without overlay permission a TYPE_APPLICATION_OVERLAY window cannot be added, so the
        // service stops before creating views; all view fields then stay null, which the later
        // handlers check for.
        if (!Settings.canDrawOverlays(this)) {
            FileLogger.logDebug("FloatingWindowService", "initFloatingWindow()->Settings.canDrawOverlays(this)=false");
            stopSelf();
            return;
        }

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        ViewConfiguration viewConfig = ViewConfiguration.get(this);
        touchSlop = viewConfig.getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the root is added directly to the WindowManager
        // below, not to a view hierarchy.
        floatingView = inflater.inflate(R.layout.ai_window_video_translation, null);

        floatingLayout = floatingView.findViewById(R.id.scl_vt_floating_window);
        closeButton = floatingView.findViewById(R.id.iv_vt_close);
        hintTipsView = floatingView.findViewById(R.id.tv_vt_hint_tips);
        translationsList = floatingView.findViewById(R.id.rv_vt_translations);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        translationAdapter = new TranslationListAdapter();
        translationsList.setLayoutManager(layoutManager);
        translationsList.setAdapter(translationAdapter);
        // With no item animator, notifyItemChanged rebinds a row in place without the default
        // change animation each time its text updates.
        translationsList.setItemAnimator(null);

        // FLAG_NOT_FOCUSABLE leaves key focus with the app underneath, and TRANSLUCENT gives the
        // window an alpha-capable surface.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
        );

        Point screenSize = DimenUtils.getScreenSize(this);

        // With TOP|START gravity, x and y are offsets from the top-left. On a 1080 by 2400 screen,
        // x = 1080 - 900 - 50 = 130 and y = 2400 - 612 - 50 = 1738; on a screen narrower than 950,
        // Math.max clamps x to 0.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = Math.max(0, screenSize.x - horizontalInset - edgeMargin);
        layoutParams.y = Math.max(0, screenSize.y - verticalInset - edgeMargin);

        // One listener instance is attached to both the window body and the list, so touches
        // starting on either reach the same handler, which is built with this service.
        View.OnTouchListener dragTouchListener = new com.google.android.material.textfield.g(1, this);
        floatingLayout.setOnTouchListener(dragTouchListener);
        translationsList.setOnTouchListener(dragTouchListener);

        closeButton.setOnClickListener(new DispatchClickListener(13, this));

        // Here the view was just inflated, so the parent check normally passes. If addView throws,
        // the state goes to 2 and the service stops itself.
        if (floatingView != null && floatingView.getParent() == null) {
            FileLogger.logDebug("FloatingWindowService", "initFloatingWindow()->执行addView");
            try {
                windowManager.addView(floatingView, layoutParams);
                setWindowState(1);
            } catch (Exception e) {
                FileLogger.logError("FloatingWindowService", "initFloatingWindow()->addView error: " + e.getMessage());
                setWindowState(2);
                stopSelf();
            }
        } else {
            setWindowState(1);
        }
    }

    private void showFloatingWindowView(Intent intent) {
        // The text comes from the hint_tips extra. A null or empty value leaves the window
        // untouched, including its visibility.
        String hintTips = intent.getStringExtra("hint_tips");
        FileLogger.logDebug("FloatingWindowService", "showFloatingWindowView(" + hintTips + ")");

        if (!Settings.canDrawOverlays(this)) {
            FileLogger.logDebug("FloatingWindowService", "showFloatingWindowView()->Settings.canDrawOverlays(this)=false");
            stopSelf();
            return;
        }

        // Show only makes an attached view visible again and never re-adds one, so after a failed
        // addView this returns with no change.
        if (floatingView == null || floatingView.getParent() == null) {
            FileLogger.logDebug("FloatingWindowService", "showFloatingWindowView()->floatingView=null|floatingView.getParent()=null");
            return;
        }

        if (hintTipsView == null || hintTips == null || hintTips.isEmpty()) {
            FileLogger.logDebug("FloatingWindowService", "showFloatingWindowView()->tv_vt_hint_tips=null|hintTips=null|hintTips.isEmpty()=true");
            return;
        }

        hintTipsView.setText(hintTips);
        floatingView.setVisibility(View.VISIBLE);
        setWindowState(1);
    }

    private void hideFloatingWindowView() {
        FileLogger.logDebug("FloatingWindowService", "hideFloatingWindowView()");

        if (floatingView == null || floatingView.getParent() == null) {
            FileLogger.logDebug("FloatingWindowService", "hideFloatingWindowView()->floatingView=null|floatingView.getParent()=null");
            setWindowState(2);
            return;
        }

        // INVISIBLE keeps the view attached and laid out, so a later SHOW only flips visibility
        // back.
        floatingView.setVisibility(View.INVISIBLE);
        setWindowState(2);
    }

    private void updateTranslationItem(Intent intent) {
        // item_id defaults to -1 when missing, and -1 then matches rows with that id like any
        // other id.
        int itemId = intent.getIntExtra("item_id", -1);
        String originalText = intent.getStringExtra("original_text");
        String translatedText = intent.getStringExtra("translated_text");
        FileLogger.logDebug("FloatingWindowService", "updateTranslationItem(" + itemId + "," + originalText + "," + translatedText + ")");

        if (floatingView == null || floatingView.getParent() == null) {
            FileLogger.logDebug("FloatingWindowService", "updateTranslationItem()->floatingView=null|floatingView.getParent()=null");
            return;
        }

        if (hintTipsView == null || translationsList == null || translationAdapter == null) {
            FileLogger.logDebug("FloatingWindowService", "updateTranslationItem()->tv_vt_hint_tips=null|rv_vt_translations=null|translationListAdapter=null");
            return;
        }

        // A waiting item has original text but no translation yet, for example ("hello", "").
        boolean isDisplayWaitingItem = !originalText.isEmpty() && translatedText.isEmpty();
        ArrayList<TranslationItem> items = (ArrayList<TranslationItem>) translationAdapter.items;
        boolean isNewItem;
        // isNewItem is true only when the list is empty or holds just the row with this id. With
        // two or more rows it is false, so the translating hint appears only while the first row
        // is still waiting.
        if (items.size() == 0) {
            isNewItem = true;
        } else if (items.size() == 1) {
            // the only item still counts as new while it is the one being updated
            isNewItem = itemId == (!items.isEmpty() ? items.get(0).id : -1);
        } else {
            isNewItem = false;
        }

        // For that first waiting row the hint replaces the list. Any other update shows the list,
        // so once the first row gets its translation the list appears.
        if (isDisplayWaitingItem && isNewItem) {
            hintTipsView.setText(getString(R.string.ysai_videot_translating));
            hintTipsView.setVisibility(View.VISIBLE);
            translationsList.setVisibility(View.INVISIBLE);
        } else {
            hintTipsView.setVisibility(View.INVISIBLE);
            translationsList.setVisibility(View.VISIBLE);
        }

        // update the newest item with this id, or append a new one
        int index = items.size() - 1;
        // Searches from the end so the newest rows are checked first. If two rows share an id, the
        // later one is updated.
        while (index >= 0 && items.get(index).id != itemId) {
            index--;
        }
        // index -1 means no row has this id, so a row is appended and the adapter is told of that
        // one inserted position.
        if (index < 0) {
            items.add(new TranslationItem(itemId, originalText, translatedText));
            translationAdapter.notifyItemInserted(items.size() - 1);
        } else {
            TranslationItem item = items.get(index);
            item.originalText = originalText;
            item.translatedText = translatedText;
            translationAdapter.notifyItemChanged(index);
        }

        if (items.size() > 0) {
            // Scrolling by Integer.MAX_VALUE pixels moves as far down as the content allows,
            // keeping the latest row in view.
            translationsList.scrollBy(0, Integer.MAX_VALUE);
        }
    }
}
