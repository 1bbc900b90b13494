/*
 * Holds the equalizer, bass boost and virtualizer for one audio session and reapplies their
 * properties when control over them changes. PlayerController fills the three effect fields and
 * sessionId when playback reaches PLAYING, and the ControlStatusListener instances it attaches
 * call applySettings. The Context constructor fills the same fields with other data: the
 * application context, a map of Long values chosen by country, and s_2.a, with sessionId 2000.
 */
package app.audio.player;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import ja.d0_2;
import ja.f0_2;
import ja.q0_2;
import ja.q_2;

import java.util.HashMap;
import java.util.Locale;

import w7.m_2;

import y7.s_2;
import y7.w_2;

import app.core2.i7;
import app.core2.z6_2;

public final class SoundEffectSettings {

    /**
     * applySettings does nothing while this is false.
     */
    public boolean enabled;

    /**
     * -1 means no effects are attached. PlayerController compares it with the player's session id
     * to decide whether to rebuild.
     */
    public int sessionId;

    public Object equalizer;

    public Object bassBoost;

    public Object virtualizer;

    public SoundEffectSettings(Context context) {
        this.equalizer = context == null ? null : context.getApplicationContext();
        int defaultValue = w_2.a;

        // country code from the network if available, otherwise from the default locale
        TelephonyManager telephonyManager;
        String networkCountryIso;
        String countryCode;
        if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
            countryCode = i7.f(networkCountryIso);
        } else {
            countryCode = i7.f(Locale.getDefault().getCountry());
        }

        // A country code missing from m_2.n.d falls back to q0_2.e. An empty group list is
        // replaced by six copies of 2, one for each lookup below.
        Integer defaultGroup = 2;
        f0_2 groups = (f0_2) m_2.n.d.get(countryCode);

        if (groups == null) {
            d0_2 defaultEntry = f0_2.b;
            groups = q0_2.e;
        }

        if (groups.isEmpty()) {
            Object[] values = new Object[]{defaultGroup, defaultGroup, defaultGroup, defaultGroup, defaultGroup, defaultGroup};

            q_2.a(values);
            groups = f0_2.h(values, 6);
        }

        // Keys 0, 2, 3, 4, 5, 10, 9 and 7 each get a Long. Key 0 is fixed at 1000000, and keys 2
        // and 7 both read m_2.o with the first group.
        HashMap valuesByType = new HashMap(8);
        valuesByType.put(0, 1000000L);
        q0_2 firstTable = m_2.o;
        valuesByType.put(defaultGroup, (Long) firstTable.get((Integer) groups.get(0)));
        valuesByType.put(3, (Long) m_2.p.get((Integer) groups.get(1)));
        valuesByType.put(4, (Long) m_2.q.get((Integer) groups.get(2)));
        valuesByType.put(5, (Long) m_2.r.get((Integer) groups.get(3)));
        valuesByType.put(10, (Long) m_2.s.get((Integer) groups.get(4)));
        valuesByType.put(9, (Long) m_2.t.get((Integer) groups.get(5)));
        valuesByType.put(7, (Long) firstTable.get((Integer) groups.get(0)));
        this.bassBoost = valuesByType;
        this.sessionId = 2000;
        this.virtualizer = s_2.a;
        this.enabled = true;
    }

    /**
     * Leaves every field at its default: disabled, sessionId 0 and no effects.
     */
    public SoundEffectSettings() {
    }

    /**
     * Does nothing unless the effectSwitch preference is on and enabled is set. Each controlled
     * effect then gets its current properties applied again, and they are saved to
     * equalizerSetting to virtualizerSetting only when effectConfigSave is set.
     */
    public void applySettings() {
        // Properties are read before the checks. A missing effect turns into the text "null"
        // through String.valueOf, so the length checks still pass and only the null checks skip
        // that effect.
        Equalizer equalizerEffect = (Equalizer) this.equalizer;
        String equalizerProps = String.valueOf(equalizerEffect != null ? equalizerEffect.getProperties() : null);
        BassBoost bassBoostEffect = (BassBoost) this.bassBoost;
        String bassProps = String.valueOf(bassBoostEffect != null ? bassBoostEffect.getProperties() : null);
        Virtualizer virtualizerEffect = (Virtualizer) this.virtualizer;
        String virtualizerProps = String.valueOf(virtualizerEffect != null ? virtualizerEffect.getProperties() : null);

        ee.PlayerSettings preferences = ee.PlayerSettings.INSTANCE;
        si.c_2[] properties = ee.PlayerSettings.properties;
        if ((Boolean) ee.PlayerSettings.effectSwitch.switchValue(preferences, properties[2]) && this.enabled) {
            // Read once, so all three saves follow the same setting.
            boolean store = (Boolean) ee.PlayerSettings.effectConfigSave.switchValue(preferences, properties[3]);

            if (this.equalizer != null && ((Equalizer) this.equalizer).hasControl() && equalizerProps.length() != 0) {
                if (this.equalizer != null) {
                    z6_2.b((Equalizer) this.equalizer, equalizerProps);
                }

                if (store) {
                    ee.PlayerSettings.equalizerSetting.setValue(preferences, properties[4], equalizerProps);
                }
            }

            if (this.bassBoost != null && ((BassBoost) this.bassBoost).hasControl() && bassProps.length() != 0) {
                if (this.bassBoost != null) {
                    z6_2.a((BassBoost) this.bassBoost, bassProps);
                }

                if (store) {
                    ee.PlayerSettings.bassBoostSetting.setValue(preferences, properties[5], bassProps);
                }
            }

            if (this.virtualizer != null && ((Virtualizer) this.virtualizer).hasControl() && virtualizerProps.length() != 0) {
                if (this.virtualizer != null) {
                    z6_2.c((Virtualizer) this.virtualizer, virtualizerProps);
                }

                if (store) {
                    ee.PlayerSettings.virtualizerSetting.setValue(preferences, properties[6], virtualizerProps);
                }
            }
        }
    }
}
