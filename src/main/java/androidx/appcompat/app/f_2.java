package androidx.appcompat.app;

import java.util.List;

import app.device3.EqModelImpl2;
import app.eq.AppInfoUtils;
import app.eq.CommonEqInfo;
import app.viewmodel.SourceViewModel;
import com.calralix.audio.database.entity.EqInfoEntity;

/**
 * Told what the EQ store holds for one custom curve (a = its index 6 or 7): p(entity) when a
 * curve is saved, o() when none is (a flat curve). Kind 6 (c = the EQ screen's SourceViewModel)
 * shows the curve and sends it to the earbuds; kind 16 (c = the EQ model, whose earbuds play a
 * custom curve) shows it on the EQ screen the model reports to. Kind 0 (c = the player's o3.PlayQueue
 * queue) keeps the queue position d: s(songId) moves it to that song, m(true) gives the song
 * there, k() tells whether it is the queue's last.
 */
public final class f_2 {
    public final int a;
    public final int b;
    public final Object c;
    public int d;

    public f_2(int index, int kind, Object owner) {
        this.a = index;
        this.b = kind;
        this.c = owner;
    }

    public void s(String songId) {
        java.util.List songs = (java.util.List) ((o3.PlayQueue) c).songs;
        for (int i = 0; i < songs.size(); i++) {
            if (((com.lzx.starrysky.SongInfo) songs.get(i)).getSongId().equals(songId)) {
                d = i;
                return;
            }
        }
    }

    public com.lzx.starrysky.SongInfo m(boolean current) {
        java.util.List songs = (java.util.List) ((o3.PlayQueue) c).songs;
        return d >= 0 && d < songs.size() ? (com.lzx.starrysky.SongInfo) songs.get(d) : null;
    }

    public boolean k() {
        return d >= ((java.util.List) ((o3.PlayQueue) c).songs).size() - 1;
    }

    public void o() {
        apply(AppInfoUtils.frequencies, AppInfoUtils.EQ_OFF_VALUES);
    }

    public void p(EqInfoEntity entity) {
        List<Integer> freq = entity.getFreq();
        List<Float> gain = entity.getGain();
        int[] freqs = new int[freq.size()];
        for (int i = 0; i < freqs.length; i++) {
            freqs[i] = freq.get(i);
        }
        float[] gains = new float[gain.size()];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = gain.get(i);
        }
        apply(freqs, gains);
    }

    private void apply(int[] freqs, float[] gains) {
        CommonEqInfo info = new CommonEqInfo();
        info.code = a;
        info.freqs = freqs;
        info.gains = gains;
        if (b == 6) {
            SourceViewModel viewModel = (SourceViewModel) c;
            if (viewModel.liveData != null) {
                viewModel.liveData.postValue(info);
            }
            viewModel.source.setCustomEqGains(a, freqs, gains);
        } else if (b == 16) {
            ((SourceViewModel) ((EqModelImpl2) c).presenter.target).liveData.postValue(info);
        }
    }

    /** A bitmap resource encoded as PNG bytes (the image transcoder's role). */
    public resource.AiChatModel g(bitmap.BitmapResource resource, load.LoadOptions options) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        resource.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        final byte[] bytes = out.toByteArray();
        return () -> bytes;
    }
}
