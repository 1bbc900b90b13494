/*
 * Holds three unrelated helpers: a lazily built, cached Retrofit client for Azure fast
 * transcription, a parser that turns an SVG-style path string into PathSegment commands with float
 * arguments, and EdgeEffect wrappers that use the distance API on Android 12 and newer and fall
 * back to the older pull call below that. The parser splits the string at command letters, splits
 * each segment's numbers at separators, and trims its scratch buffer with resizeFloats.
 */
package app.network;

import android.os.Build;
import android.widget.EdgeEffect;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import path.PathSegment;

import text.StringUtils;

import com.selviro.ai.constant.Key;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class PathAndEdgeUtils {
    public static TranscriptionApi service;
    public static String primaryName;
    public static String secondaryName;

    /**
     * The Azure fast-transcription service of the current region, built on first use: connection
     * failures are retried, and requests are logged under the transcription tag.
     */
    public static synchronized TranscriptionApi getTranscriptionApi() {
        if (service == null) {
            // OkHttp log lines go to SdkInitListener variant 0, which writes them at debug level
            // under the transcription tag.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new SdkInitListener(0)::b);
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // The retry interceptor is added before logging, so each retry attempt passes through
            // the logging interceptor again and is logged separately.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(100L, TimeUnit.SECONDS)
                    .readTimeout(100L, TimeUnit.SECONDS)
                    .writeTimeout(100L, TimeUnit.SECONDS)
                    .addInterceptor(new RetryAndSignInterceptor(0))
                    .addInterceptor(logging)
                    .build();
            // The region is read only once, when the client is built; after that the cached
            // service keeps its base URL even if the region changes.
            service = new Retrofit.Builder()
                    .baseUrl("https://" + Key.getAzureRegion() + ".api.cognitive.microsoft.com/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TranscriptionApi.class);
        }
        return service;
    }

    /**
     * Returns a new array of newLength holding the leading values of source, cut short or padded
     * with zeros: [1,2,3] to length 2 gives [1,2], and to length 5 gives [1,2,3,0,0]. A negative
     * length throws IllegalArgumentException.
     */
    public static float[] resizeFloats(float[] source, int newLength) {
        if (newLength >= 0) {
            int length = source.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            float[] resized = new float[newLength];
            System.arraycopy(source, 0, resized, 0, Math.min(length, newLength));
            return resized;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Tracing "M1,2L3-4z": the first pass yields M with [1,2], and the second yields L with [3,-4]
     * because the minus sign starts a new number. The trailing z is picked up after the loop with
     * no numbers. An empty string returns an empty array.
     */
    public static PathSegment[] parsePathData(String pathData) {
        char charAt;
        float[] values;
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end = 1;
        while (end < pathData.length()) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            while (end < pathData.length() && ((((charAt = pathData.charAt(end)) - 'Z') * (charAt - 'A') > 0
                    && (charAt - 'z') * (charAt - 'a') > 0) || charAt == 'e' || charAt == 'E')) {
                end++;
            }
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                if (segment.charAt(0) == 'z' || segment.charAt(0) == 'Z') {
                    values = new float[0];
                } else {
                    try {
                        // Each number takes at least one character after the command letter, so
                        // the segment length is an upper bound on the count.
                        float[] buffer = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        int numberStart = 1;
                        while (numberStart < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsAtEnd = false;
                            int numberEnd;
                            for (numberEnd = numberStart; numberEnd < segment.length(); numberEnd++) {
                                char charAt2 = segment.charAt(numberEnd);
                                if (charAt2 == ' ') {
                                    afterExponent = false;
                                    endOfNumber = true;
                                } else if (charAt2 == 'E' || charAt2 == 'e') {
                                    afterExponent = true;
                                } else if (charAt2 == ',') {
                                    afterExponent = false;
                                    endOfNumber = true;
                                } else if (charAt2 == '-') {
                                    // a minus sign starts a new number unless it follows an exponent
                                    if (numberEnd != numberStart && !afterExponent) {
                                        endOfNumber = true;
                                        nextStartsAtEnd = true;
                                    }
                                    afterExponent = false;
                                } else if (charAt2 == '.') {
                                    // a second dot starts a new number
                                    if (!seenDot) {
                                        seenDot = true;
                                    } else {
                                        endOfNumber = true;
                                        nextStartsAtEnd = true;
                                    }
                                    afterExponent = false;
                                } else {
                                    afterExponent = false;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            if (numberStart < numberEnd) {
                                buffer[count] = Float.parseFloat(segment.substring(numberStart, numberEnd));
                                count++;
                            }
                            // When a minus sign or a second dot ended the number, that character
                            // begins the next number and is kept; a space or comma is skipped.
                            numberStart = nextStartsAtEnd ? numberEnd : numberEnd + 1;
                        }
                        values = resizeFloats(buffer, count);
                    } catch (NumberFormatException e) {
                        // A malformed number such as "1e" fails the whole parse, and the message
                        // includes the offending segment.
                        throw new RuntimeException(StringUtils.concat("error in parsing \"", segment, "\""), e);
                    }
                }
                arrayList.add(new PathSegment(segment.charAt(0), values));
            }
            // The next segment starts at the letter just found, and the search for the following
            // one begins past it.
            start = end;
            end++;
        }
        // The loop never reaches a command letter in the last position, because end passes the
        // length first; that letter is added here with no numbers.
        if (end - start == 1 && start < pathData.length()) {
            arrayList.add(new PathSegment(pathData.charAt(start), new float[0]));
        }
        return (PathSegment[]) arrayList.toArray(new PathSegment[0]);
    }

    /**
     * Each element is replaced by a new PathSegment built from it, so the returned array shares no
     * element objects with the input.
     */
    public static PathSegment[] copyPathData(PathSegment[] segments) {
        PathSegment[] copies = new PathSegment[segments.length];
        for (int i = 0; i < segments.length; i++) {
            copies[i] = new PathSegment(segments[i]);
        }
        return copies;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // EdgeEffect.getDistance exists from Android 12 (S) on; older versions have no stretch
        // distance, so 0 is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Returns how much of the pull delta f was consumed. On Android 12 and newer this is what
     * onPullDistance reports; otherwise it is the full f after the older onPull.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float f, float f2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(f, f2);
        }
        edgeEffect.onPull(f, f2);
        return f;
    }
}
