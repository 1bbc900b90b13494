/*
 * Scans barcodes from the camera or from a picked gallery image, and hands the value held in
 * scanResult back to the caller. createAnalyzer and initCameraScan configure camera decoding.
 * initUI wires three buttons to one listener class. onActivityResult passes a picked image to a
 * background task on the single-thread executor. scanResult is the shared state: whatever it holds
 * when the activity is destroyed is returned through finishWithResult.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.EditTextDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.MultiFormatReader;

import app.util3.AppUtils;
import app.util3.FileLogger;

import com.king.zxing.BarcodeCameraScanActivity;
import com.calralix.audio.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pc.CameraScanner;

import app.speech2.DispatchRunnable;

import sc.ScanConfig;

import uc.DecodeFormats;
import uc.DecodeSettings;

import app.barcode.decode.BarcodeDecoder;

import app.ui.listeners.QRCodeScanClickListener;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

	public static final int REQUEST_CODE_PICK_IMAGE = 0;

	/**
	 * One worker thread, so image decode tasks run one at a time in the order they are submitted.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	public final EditTextDialogFragment imageDecodeTask = new EditTextDialogFragment();

	public final CommonDialog pickImageHelper = new CommonDialog();

	public String scanResult;

	@Override
	public final void attachBaseContext(Context newBase) {
		// Wrapping happens before super, so the activity's resources resolve through the wrapped
		// locale context.
		newBase = AppUtils.wrapLocaleContext(newBase);
		super.attachBaseContext(newBase);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without an Intent are ignored, and only request code 2 is
		// handled.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				// 从相册选取的图片，在后台线程中解析
				case 2:
					try {
						Uri imageUri = data.getData();
						// The bitmap is loaded here on the calling thread and only the decode task
						// goes to the executor; a failed load is printed and the pick is dropped.
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
						DispatchRunnable task = new DispatchRunnable(this, 15, bitmap);
						executor.execute(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	@Override
	public final void onDestroy() {
		finishWithResult();
		super.onDestroy();
	}

	@Override
	public final BarcodeDecoder createAnalyzer() {
		DecodeSettings config = new DecodeSettings();
		config.hints = DecodeFormats.DEFAULT_HINTS;
		config.multiDecode = true;
		config.fullAreaScan = false;
		config.areaRectRatio = 0.8f;
		// Later assignments replace earlier ones, so the settings that take effect are SCAN_HINTS,
		// full-area scanning, multi-decode, inverted-luminance support and vertical-code support.
		config.hints = DecodeFormats.SCAN_HINTS;
		config.fullAreaScan = true;
		config.multiDecode = true;
		config.supportLuminanceInvert = true;
		config.supportVerticalCode = true;
		BarcodeDecoder decoder = new BarcodeDecoder(config, 1);
		decoder.multiDecodeReader = new MultiFormatReader();
		return decoder;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.ai_activity_auth;
	}

	@Override
	public final void initCameraScan(@NonNull CameraScanner cameraScan) {
		super.initCameraScan(cameraScan);
		ScanConfig scanConfig = cameraScan.scanConfig;
		if (scanConfig != null) {
			scanConfig.enabled = true;
		}
	}

	@Override
	public final void initUI() {
		super.initUI();

		findViewById(R.id.iv_back).setOnClickListener(new QRCodeScanClickListener(this, 0));
		findViewById(R.id.tv_photo_pick).setOnClickListener(new QRCodeScanClickListener(this, 1));
		findViewById(R.id.tv_manual_input).setOnClickListener(new QRCodeScanClickListener(this, 2));
	}

	public final void finishWithResult() {
		// Always reports RESULT_OK, even while scanResult is still null; it sets the result but
		// does not finish the activity itself.
		FileLogger.logDebug("QRCodeScanActivity", "scanResult = " + scanResult);
		Intent intent = new Intent();
		intent.putExtra("SCAN_RESULT", scanResult);
		setResult(RESULT_OK, intent);
	}
}
