/*
 * Gathers a backup-file writer and two callbacks in one class, and the constructor used decides
 * what payload and target hold and which methods apply. Built from a File, it keeps that file and
 * a sibling path with ".bak" appended, and openWrite settles the two files before opening an
 * AtomicOutputStream on the base file. Built from a LocalMedia and a ResultCallback, onResult
 * copies a measured size onto the media and reports it onward. Built from a DeviceModelImpl and an
 * AudioMode, the RCSP callbacks log the work-mode outcome and publish the mode on success. Kind 3
 * only changes toString, which lists a DataFrame's values.
 */
package app.permission2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.core2.Logger;
import app.device3.DeviceModelImpl;
import app.viewmodel.LiveDataForwarder;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;

import earbuds.control.AudioMode;

import app.logging.LogUtil;

import mediainfo.ImageSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import callback.ResultCallback;

import textutil.Strings;

import fileio.AtomicOutputStream;

import data.DataFrame;

public final class AtomicFileHelper implements ResultCallback, OnRcspActionCallback {
    /**
     * Fixed by the constructor: 0 for LocalMedia, 1 for DeviceModelImpl, 2 for File, or whatever
     * the (kind, payload) constructor is given; only toString reads it.
     */
    public final int kind;
    public final Object payload;
    /**
     * Left null by the (kind, payload) constructor; being public and non-final it can be set
     * later, and toString's kind 3 casts it to DataFrame.
     */
    public Object target;

    public AtomicFileHelper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public AtomicFileHelper(LocalMedia localMedia, ResultCallback resultCallback) {
        this.kind = 0;
        this.target = localMedia;
        this.payload = resultCallback;
    }

    public AtomicFileHelper(File file) {
        this.kind = 2;
        this.target = file;
        // Example: a file at /data/a.cfg gets the backup /data/a.cfg.bak, so the rename in
        // openWrite stays inside one directory.
        this.payload = new File(String.valueOf(file.getPath()).concat(".bak"));
    }

    public AtomicFileHelper(DeviceModelImpl deviceModelImpl, AudioMode audioMode) {
        this.kind = 1;
        this.payload = deviceModelImpl;
        this.target = audioMode;
    }

    /**
     * Precondition: this object came from the File constructor, since payload and target are both
     * cast to File. The backup is settled first and the stream is then opened on the base file,
     * never on the backup.
     */
    public AtomicOutputStream openWrite() throws IOException {
        File backupFile = (File) this.payload;
        File baseFile = (File) this.target;
        if (baseFile.exists()) {
            // With no backup yet, the current base file becomes the backup by rename, so its
            // contents survive while the base is rewritten.
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    String baseName = String.valueOf(baseFile);
                    String backupName = String.valueOf(backupFile);
                    // 37 is the combined length of the two fixed phrases (21 and 16 characters),
                    // so the builder never has to grow.
                    StringBuilder builder = new StringBuilder(baseName.length() + 37 + backupName.length());
                    builder.append("Couldn't rename file ");
                    builder.append(baseName);
                    builder.append(" to backup file ");
                    builder.append(backupName);
                    // A failed rename is only logged; opening the base file for writing still goes
                    // ahead.
                    Log.w("AtomicFile", builder.toString());
                }
            } else {
                // An existing backup is kept as the saved copy and the base file is dropped, since
                // it is about to be rewritten anyway.
                baseFile.delete();
            }
        }
        try {
            return new AtomicOutputStream(baseFile);
        } catch (FileNotFoundException e) {
            File parentFile = baseFile.getParentFile();
            // The open is retried once, and only when the parent directory is newly created;
            // mkdirs returns false when the directory already existed or could not be made, and
            // then the first error is rethrown as the cause of an IOException.
            if (parentFile != null && parentFile.mkdirs()) {
                try {
                    return new AtomicOutputStream(baseFile);
                } catch (FileNotFoundException e2) {
                    String retryName = String.valueOf(baseFile);
                    StringBuilder retryBuilder = new StringBuilder(retryName.length() + 16);
                    retryBuilder.append("Couldn't create ");
                    retryBuilder.append(retryName);
                    throw new IOException(retryBuilder.toString(), e2);
                }
            }
            String fileName = String.valueOf(baseFile);
            // 16 is the length of "Couldn't create ".
            StringBuilder errorBuilder = new StringBuilder(fileName.length() + 16);
            errorBuilder.append("Couldn't create ");
            errorBuilder.append(fileName);
            throw new IOException(errorBuilder.toString(), e);
        }
    }

    /**
     * Used by the LocalMedia constructor: target is the media and payload the onward callback,
     * which may be null. Only positive sizes overwrite the media, and the callback gets the
     * media's resulting values. Example: media at 640x360 and a result of width 0, height 480 keep
     * width 640, set height 480 and report {640, 480}.
     */
    @Override // callback.ResultCallback
    public void onResult(Object result) {
        ImageSize imageSize = (ImageSize) result;
        LocalMedia localMedia = (LocalMedia) this.target;
        int width = imageSize.width;
        if (width > 0) {
            localMedia.setWidth(width);
        }
        int height = imageSize.height;
        if (height > 0) {
            localMedia.setHeight(height);
        }
        ResultCallback resultCallback = (ResultCallback) this.payload;
        if (resultCallback != null) {
            resultCallback.onResult(new int[]{localMedia.getWidth(), localMedia.getHeight()});
        }
    }

    /**
     * Kind 3 writes the first nine entries of target's values, each followed by a space, so values
     * must hold at least nine; the text and "] " go to LogUtil.append and the frame's own string
     * is added. A null target skips the loop and appends "null". Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                String text = "[ ";
                if (((DataFrame) this.target) != null) {
                    for (int i = 0; i < 9; i++) {
                        StringBuilder builder = Strings.newBuilder(text);
                        builder.append(((DataFrame) this.target).values[i]);
                        builder.append(" ");
                        text = builder.toString();
                    }
                }
                StringBuilder result = LogUtil.append(text, "] ");
                result.append((DataFrame) this.target);
                return result.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Errors are only logged; nothing is sent to the listener.
     */
    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        Logger.debug("DeviceModelImpl", "setWorkMode onError " + baseError.getMessage());
    }

    /**
     * Used by the DeviceModelImpl constructor. The result is logged as an Integer, but what is
     * published is the AudioMode given at construction, not the result; with no ksongModeListener
     * set nothing is sent.
     */
    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public void onSuccess(BluetoothDevice bluetoothDevice, Object result) {
        Logger.debug("DeviceModelImpl", "setWorkMode onSuccess " + (Integer) result);
        DeviceModelImpl deviceModelImpl = (DeviceModelImpl) this.payload;
        AudioMode audioMode = (AudioMode) this.target;
        LiveDataForwarder liveDataForwarder = deviceModelImpl.ksongModeListener;
        if (liveDataForwarder != null) {
            liveDataForwarder.dispatchValue(audioMode);
        }
    }
}
