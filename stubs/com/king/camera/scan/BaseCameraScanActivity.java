package com.king.camera.scan;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pc.CameraScanner;

/**
 * Stand-in for camera-scan's base scan screen (com.github.jenly1314:camera-scan, not served),
 * which zxing-lite's scan screen extends: it keeps the torch button (C) and the camera scanner
 * (D) under the names the code reads. There is no camera here.
 */
public abstract class BaseCameraScanActivity extends AppCompatActivity {
    public View C;
    public CameraScanner D;
}
