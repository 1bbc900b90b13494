package com.king.zxing;

import android.os.Bundle;

import com.king.camera.scan.BaseCameraScanActivity;

import pc.CameraScanner;

/**
 * Stand-in for zxing-lite's camera scan screen (com.github.jenly1314:zxing-lite, not served), on
 * camera-scan's BaseCameraScanActivity stand-in: it shows the subclass's layout, runs its initUI,
 * hands it a camera scanner to set up and keeps the analyzer it creates. There is no camera here,
 * so no frame ever reaches the analyzer.
 */
public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity {

    public CameraScanner cameraScan;
    public Object analyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
        cameraScan = new CameraScanner();
        D = cameraScan;
        initCameraScan(cameraScan);
        analyzer = createAnalyzer();
    }

    public abstract int getLayoutId();

    public void initUI() {
    }

    public void initCameraScan(CameraScanner cameraScan) {
        cameraScan.scanConfig = new sc.ScanConfig();
    }

    public abstract Object createAnalyzer();
}
