/*
 * Provides one Parcelable.Creator whose type code picks which class to rebuild and which array
 * type to allocate. Codes 0 to 5 decode the SafeParcelReader field format. Codes 6 to 13 hand the
 * parcel to the target class or read SongInfo fields directly. Any other code falls to ColorInfo.
 * For each code, the class built in createFromParcel must match the element type in newArray.
 */
package lorrirex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.lzx.starrysky.SongInfo;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A single instance is bound to one type code for its whole life, because the type field is final.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both methods. Values 0 to 13 have their own case, and every other
     * value, including negatives, maps to ColorInfo.
     */
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        // Shared by cases 1 to 4 as the decoded version field. Only one case runs per call, so its
        // starting value is always 0 when a case begins.
        int version = 0;
        switch (type) {
            case 0: {
                // Reads the object header and returns the absolute end position of this object's
                // bytes. The loop below consumes fields until it reaches that position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                int converterVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header, which is the field id.
                    // The full header is still passed on so the reader can find the field's size.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // If a field id repeats, the later value overwrites the earlier one. A
                        // field that never appears leaves its default of 0 or null.
                        converterVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        // Skipping unknown ids lets parcels written with extra fields still
                        // decode.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = SafeParcelReader.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                // Checks that reading stopped exactly at the end position, so a field that ran
                // past the object fails here instead of corrupting later reads.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringToIntConverter(converterVersion, entries);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String key = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        key = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 is a version, field 2 a string and field 3 an int. For example, a parcel
                // carrying only field 2 gives version 0 and value 0.
                return new zac(version, key, value);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                FastJsonResponse.Field field = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field = (FastJsonResponse.Field) SafeParcelReader.createParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 3 is a nested FastJsonResponse.Field decoded with its own creator, and it
                // stays null if absent.
                return new zam(version, name, field);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        entries = SafeParcelReader.createTypedList(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 2 carries a list of zal entries and field 3 a string name. The constructor
                // takes the name before the list, which is the reverse of the field order.
                return new zan(version, name, entries);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = SafeParcelReader.createTypedList(parcel, header, zam.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 3 holds a list of zam entries, so zal and zam decode each other in a
                // nested way.
                return new zal(version, name, entries);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zan mapping = null;
                Parcel dataParcel = null;
                int responseVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Here field 1 fills a local variable rather than the shared version.
                        responseVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 is a raw embedded byte block. readSize returns its length, and
                        // the position right after the header is where those bytes begin.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        // A zero-length block gives no parcel, so SafeParcelResponse receives null
                        // data.
                        if (size != 0) {
                            // copy the embedded parcel bytes and skip past them
                            dataParcel = Parcel.obtain();
                            // Copies exactly size bytes from the current position into a fresh
                            // parcel from the pool, leaving the source parcel unchanged.
                            dataParcel.appendFrom(parcel, dataPosition, size);
                            // appendFrom does not move the source position, so this jump is
                            // needed. Without it, the loop would read the block's bytes as field
                            // headers.
                            parcel.setDataPosition(dataPosition + size);
                        } else {
                            dataParcel = null;
                        }
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 3 is the zan mapping decoded above through zan.CREATOR.
                        mapping = (zan) SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SafeParcelResponse(responseVersion, dataParcel, mapping);
            }
            // Cases 6 to 9 and 11 onward delegate all reading to the target class's Parcel
            // constructor.
            case 6:
                return new UserInfoBean(parcel);
            case 7:
                return new PlugInBean(parcel);
            case 8:
                return new StrategyBean(parcel);
            case 9:
                return new CrashDetailBean(parcel);
            case 10:
                // Fails with a NullPointerException that names the argument "in" if the parcel is
                // null.
                Intrinsics.checkNotNullParameter(parcel, "in");
                // Java evaluates arguments left to right, so the read order is five strings, a
                // long, an int turned into a boolean (any non-zero is true), then the map. The
                // writer must use the same order.
                return new SongInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, readStringMap(parcel));
            case 11:
                return new DefaultTrackSelector.Parameters(parcel);
            case 12:
                return new DefaultTrackSelector.SelectionOverride(parcel);
            case 13:
                return new TrackSelectionParameters(parcel);
            default:
                return new ColorInfo(parcel);
        }
    }

    // Reads a presence flag followed by a counted list of string key/value pairs.
    private static HashMap<String, String> readStringMap(Parcel parcel) {
        // A leading 0 marks an absent map and yields null rather than an empty map.
        if (parcel.readInt() == 0) {
            return null;
        }
        // A negative count makes the HashMap constructor throw IllegalArgumentException. A count
        // of 0 gives an empty map.
        int count = parcel.readInt();
        HashMap<String, String> map = new HashMap<>(count);
        // Each pass reads a key and then its value. A count of 2 reads four strings, and a
        // repeated key keeps the last value.
        for (; count != 0; count--) {
            map.put(parcel.readString(), parcel.readString());
        }
        return map;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Must stay in step with createFromParcel, so adding a type code means adding a case in
        // both switches.
        switch (this.type) {
            case 0:
                return new StringToIntConverter[size];
            case 1:
                return new zac[size];
            case 2:
                return new zam[size];
            case 3:
                return new zan[size];
            case 4:
                return new zal[size];
            case 5:
                return new SafeParcelResponse[size];
            case 6:
                return new UserInfoBean[size];
            case 7:
                return new PlugInBean[size];
            case 8:
                return new StrategyBean[size];
            case 9:
                return new CrashDetailBean[size];
            case 10:
                return new SongInfo[size];
            case 11:
                return new DefaultTrackSelector.Parameters[size];
            case 12:
                return new DefaultTrackSelector.SelectionOverride[size];
            case 13:
                return new TrackSelectionParameters[size];
            default:
                return new ColorInfo[size];
        }
    }
}
