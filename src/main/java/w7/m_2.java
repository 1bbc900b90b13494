package w7;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.HashMap;
import java.util.Map;

import ja.q0_2;

/**
 * The bandwidth meter's initial bitrate tables: n.d maps a country code to its six network-type
 * groups (none are known here, so every country takes the default groups), o to t give the
 * estimate per group for Wi-Fi, 2G, 3G, 4G, 5G NSA and 5G SA, as ExoPlayer's DefaultBandwidthMeter
 * publishes them.
 */
public final class m_2 {
    public static final CountryGroups n = new CountryGroups();
    public static final q0_2 o = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI.toArray());
    public static final q0_2 p = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G.toArray());
    public static final q0_2 q = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G.toArray());
    public static final q0_2 r = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G.toArray());
    public static final q0_2 s = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA.toArray());
    public static final q0_2 t = new q0_2(DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA.toArray());

    private m_2() {
    }

    public static final class CountryGroups {
        public final Map d = new HashMap();
    }
}
