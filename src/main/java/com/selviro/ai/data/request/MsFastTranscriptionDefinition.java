/*
 * Recognition definition that holds a list of locales and an optional list of channels. It is
 * built through fromLocale.
 */
package com.selviro.ai.data.request;

import java.util.Collections;
import java.util.List;

/**
 * 识别定义
 */
public class MsFastTranscriptionDefinition {

    private List<Integer> channels;
    private List<String> locales;

    /**
     * Passes null channels, so a default Gson instance omits the channels key.
     */
    public static MsFastTranscriptionDefinition fromLocale(String locale) {
        return fromLocale(locale, null);
    }

    public static MsFastTranscriptionDefinition fromLocale(
            String locale, List<Integer> channels
    ) {
        MsFastTranscriptionDefinition definition = new MsFastTranscriptionDefinition();
        // singletonList always gives an immutable list of size 1. A null locale therefore produces
        // a list holding one null.
        definition.setLocales(Collections.singletonList(locale));
        // The caller's own list is stored, so later changes the caller makes to it show up in this
        // definition.
        definition.setChannels(channels);
        return definition;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getLocales() {
        return locales;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setLocales(List<String> locales) {
        this.locales = locales;
    }
}
