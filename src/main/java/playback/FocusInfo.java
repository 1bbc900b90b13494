/*
 * Immutable value carrying the song, focus state, change command and volume posted on each audio
 * focus change, with value-based equals, hashCode and toString.
 */
package playback;

import com.lzx.starrysky.SongInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FocusInfo {
    public final SongInfo songInfo;
    public final int audioFocusState;
    public final int playerCommand;
    public final float volume;

    public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
        this.songInfo = songInfo;
        this.audioFocusState = audioFocusState;
        this.playerCommand = playerCommand;
        this.volume = volume;
    }

    /**
     * Compares volume with Float.compare, so two NaN volumes count as equal while 0.0 and -0.0 do
     * not, which keeps equals consistent with Float.hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FocusInfo)) return false;
        FocusInfo that = (FocusInfo) other;
        return Intrinsics.areEqual(this.songInfo, that.songInfo) &&
                this.audioFocusState == that.audioFocusState &&
                this.playerCommand == that.playerCommand &&
                Float.compare(this.volume, that.volume) == 0;
    }

    @Override
    public int hashCode() {
        // A null songInfo hashes as 0, and each later field is folded in with a multiply-by-31
        // step, so equal objects always get equal hashes.
        int hash = (this.songInfo != null ? this.songInfo.hashCode() : 0);
        hash = hash * 31 + Integer.hashCode(this.audioFocusState);
        hash = hash * 31 + Integer.hashCode(this.playerCommand);
        hash = hash * 31 + Float.hashCode(this.volume);
        return hash;
    }

    @Override
    public String toString() {
        return "FocusInfo(songInfo=" + this.songInfo +
                ", audioFocusState=" + this.audioFocusState +
                ", playerCommand=" + this.playerCommand +
                ", volume=" + this.volume + ")";
    }
}
