/*
 * A single Comparator whose kind, fixed at construction, picks one of several orderings over
 * unrelated element types, from speech turns and words to media, files, sizes and byte arrays.
 * compare casts both arguments to the type that kind expects, so mixing element types or using the
 * wrong kind throws ClassCastException, and each kind returns from its own branch.
 */
package app.util3;

import android.util.Size;

import com.google.android.exoplayer2.Format;
import com.jieli.filebrowse.bean.File;
import com.jieli.filebrowse.bean.Folder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.selviro.ai.data.ChatListItem;

import java.util.Comparator;

import app.config.ConfigOption;
import app.layout.ScoredItem;
import app.media.PriorityItem;
import app.speech2.RawWord;
import app.track.TimedEntry;
import app.track.TrackEntry;

public final class MultiComparator implements Comparator {

    /**
     * Kinds without a case of their own, such as 18 or -1, use the default ascending-score
     * ordering.
     */
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    public MultiComparator(Object model, int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = 0;

        switch (this.kind) {
            // Ascending start time, with channel breaking ties: two turns starting at 1200 ms put
            // channel 0 before channel 1.
            case 0:
                SpeechTurn sa = (SpeechTurn) a;
                SpeechTurn sb = (SpeechTurn) b;
                result = Long.compare(sa.startMs, sb.startMs);
                if (result == 0) {
                    result = Integer.compare(sa.channel, sb.channel);
                }
                return result;
            case 1:
                return Folder.a((File)a, (File)b);
            case 2:
                ConfigOption o1 = (ConfigOption)a;
                ConfigOption o2 = (ConfigOption)b;
                // Natural ordering of the keys; a null key on the first argument throws
                // NullPointerException.
                return o1.key.compareTo(o2.key);
            case 3:
                ChatListItem i1 = (ChatListItem)a;
                ChatListItem i2 = (ChatListItem)b;
                // Oldest first by getTime.
                return Long.compare(i1.getTime(), i2.getTime());
            case 4:
                PriorityItem key1 = (PriorityItem)a;
                PriorityItem key2 = (PriorityItem)b;
                // descending by priority
                return Integer.compare(key2.priority, key1.priority);
            case 5:
                Size s1 = (Size)a;
                Size s2 = (Size)b;
                // Widening to long before multiplying keeps large areas from overflowing int;
                // signum reduces the difference to -1, 0 or 1, so 1920x1080 (2073600) against
                // 1280x720 (921600) gives 1 and the smaller size sorts first.
                long area1 = (long) s1.getWidth() * s1.getHeight();
                long area2 = (long) s2.getWidth() * s2.getHeight();
                return Long.signum(area1 - area2);
            case 6: {
                RawWord w1 = (RawWord)a;
                RawWord w2 = (RawWord)b;
                Integer n1 = w1.channel;
                Integer n2 = w2.channel;
                // null indices sort first, ties fall back to time
                int order = -1;
                // order starts at -1, which already covers n1 null with n2 set.
                if (n1 == null && n2 == null) {
                    order = 0;
                } else if (n1 != null) {
                    if (n2 == null) {
                        order = 1;
                    } else {
                        order = Integer.compare(n1, n2);
                    }
                }
                return order == 0 ? Long.compare(w1.startMs, w2.startMs) : order;
            }
            // Same ordering as kind 6: null channel first, then ascending channel, then ascending
            // startMs.
            case 7: {
                RawWord w1 = (RawWord)a;
                RawWord w2 = (RawWord)b;
                Integer n1 = w1.channel;
                Integer n2 = w2.channel;
                int order = -1;
                if (n1 == null && n2 == null) {
                    order = 0;
                } else if (n1 != null) {
                    if (n2 == null) {
                        order = 1;
                    } else {
                        order = Integer.compare(n1, n2);
                    }
                }
                return order == 0 ? Long.compare(w1.startMs, w2.startMs) : order;
            }
            // Newest first: descending on the time each item was added.
            case 8:
                LocalMedia m1 = (LocalMedia)a;
                LocalMedia m2 = (LocalMedia)b;
                long t1 = m1.getDateAddedTime();
                long t2 = m2.getDateAddedTime();
                // The arguments are swapped in Long.compare to get the descending order.
                return Long.compare(t2, t1);
            case 9:
                // Descending on the item count, but only when both folders have their data. Otherwise the
                // pair counts as equal.
                LocalMediaFolder folder1 = (LocalMediaFolder)a;
                LocalMediaFolder folder2 = (LocalMediaFolder)b;
                if (folder1.getData() != null && folder2.getData() != null) {
                    int num1 = folder1.getFolderTotalNum();
                    int num2 = folder2.getFolderTotalNum();
                    return Integer.compare(num2, num1);
                }
                return result;
            case 10:
                byte[] ba1 = (byte[])a;
                byte[] ba2 = (byte[])b;
                // Shorter arrays sort first whatever their contents.
                if (ba1.length != ba2.length) {
                    return ba1.length - ba2.length;
                }
                for (int i = 0; i < ba1.length; i++) {
                    byte b1 = ba1[i];
                    byte b2 = ba2[i];
                    if (b1 != b2) {
                        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                        return b1 - b2;
                    }
                }
                return result;
            case 11:
                TrackEntry d1 = (TrackEntry)a;
                TrackEntry d2 = (TrackEntry)b;
                // Ascending by the index of each entry's item.
                int left1 = d1.item.index;
                int right1 = d2.item.index;
                return Integer.compare(left1, right1);
            case 12:
                TimedEntry c1 = (TimedEntry)a;
                TimedEntry c2 = (TimedEntry)b;
                // Ascending by time.
                long ts1 = c1.time;
                long ts2 = c2.time;
                return Long.compare(ts1, ts2);
            case 13:
                // Descending on bitrate.
                Format f1 = (Format)a;
                Format f2 = (Format)b;
                int h1 = f1.bitrate;
                int h2 = f2.bitrate;
                // Subtraction of the two bitrates; only the sign sets the order.
                return h2 - h1;
            case 14:
                // Unboxing a null element here throws NullPointerException.
                Integer i3 = (Integer)a;
                Integer i4 = (Integer)b;
                // -1 marks an unset value and sorts first
                result = -1;
                if (i3 == -1) {
                    if (i4 == -1) {
                        result = 0;
                    }
                } else if (i4 == -1) {
                    result = 1;
                } else {
                    // Both set: the plain difference, so 5 against 3 gives 2 and 3 sorts first.
                    int left2 = i3 - i4;
                    result = left2;
                }
                return result;
            case 15:
                // Every pair ties, so a stable sort such as List.sort leaves the input order as it
                // was.
                return 0;
            case 16:
                java.io.File f3 = (java.io.File)a;
                java.io.File f4 = (java.io.File)b;
                // Most recently modified first; lastModified returns 0 for a missing file, so such
                // files sort last.
                return Long.compare(f4.lastModified(), f3.lastModified());
            case 17:
                ScoredItem o6 = (ScoredItem)a;
                ScoredItem o7 = (ScoredItem)b;
                // Ascending rank, by subtraction.
                return o6.rank - o7.rank;
            default:
                ScoredItem o4 = (ScoredItem)a;
                ScoredItem o5 = (ScoredItem)b;
                // Ascending score; Float.compare places NaN after all other values and -0.0 before
                // 0.0.
                return Float.compare(o4.score, o5.score);
        }
    }
}
