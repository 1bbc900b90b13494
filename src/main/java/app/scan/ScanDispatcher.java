package app.scan;

import com.king.camera.scan.BaseCameraScanActivity;

import app.sound.BeepPlayer;

/**
 * Hands a scan screen one result per request (ObserverDispatcher kind 4): pending while a result
 * is wanted, handling while one is delivered, with the beep that greets it.
 */
public final class ScanDispatcher {
    public boolean pending = true;
    public boolean handling;
    public BeepPlayer beepPlayer;
    public BaseCameraScanActivity scanActivity;

    public ScanDispatcher(BaseCameraScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }
}
