/*
 * Base for screens that build their own view binding. onCreate locks portrait, asks the subclass
 * for the binding and sets its root as content. It then calls initView, initData and initListener
 * in that order, so subclasses may rely on the binding in all three. attachBaseContext applies a
 * saved language and area before the activity uses its context, and onResume and onPause keep the
 * resumed flag current.
 */
package com.calralix.audio.ui.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import app.dispatch.CallTransMsgBinding;

import java.util.Locale;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public final String className;
    public T binding;
    public boolean resumed;

    public BaseActivity() {
        // getClass returns the runtime subclass, so className holds a name such as WebActivity
        // rather than BaseActivity.
        this.className = getClass().getSimpleName();
    }

    public abstract ViewBinding createViewBinding();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    public final void attachBaseContext(Context context) {
        CallTransMsgBinding dispatchMgr = CallTransMsgBinding.getInstance();
        String language = ((SharedPreferences) dispatchMgr.preferences).getString("language", "");
        String area = ((SharedPreferences) dispatchMgr.preferences).getString("area", "");
        // A locale is built if either stored value is non-empty: language en with an empty area
        // gives a language-only locale. With both empty, the incoming context is passed on
        // unchanged.
        if (!TextUtils.isEmpty(language) || !TextUtils.isEmpty(area)) {
            Locale locale = new Locale(language, area);
            Configuration cfg = new Configuration();
            cfg.setLocale(locale);
            context = context.createConfigurationContext(cfg);
        }
        super.attachBaseContext(context);
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.binding = (T) createViewBinding();
        setContentView(this.binding.getRoot());
        this.initView();
        this.initData();
        this.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
    }
}
