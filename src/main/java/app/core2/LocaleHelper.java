/*
 * Stores the app's chosen locale in CallTransMsgBinding under "language" and "area", compares new
 * requests against it, and reads the system default and the current resource locale. The
 * reflective GlideModule loader is separate and reports failures as unchecked exceptions.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.TextUtils;

import app.dispatch.CallTransMsgBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public abstract class LocaleHelper {

    /**
     * Returns true only when the requested locale differs from the stored one, after writing the
     * new values; false means nothing was written.
     */
    public static boolean setLocale(Context context, String language, String country) {
        Locale savedLocale = getSavedLocale();
        // An empty saved language means nothing is stored yet, so the system default is used
        // instead; e.g. with nothing saved and default en_US, a request for ("en", "US") returns
        // false.
        if (TextUtils.isEmpty(savedLocale.getLanguage())) {
            savedLocale = getDefaultLocale();
        }
        Locale locale;
        boolean resetToDefault = false;
        // Passing both arguments empty asks for a reset to the system default locale.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            locale = getDefaultLocale();
            resetToDefault = true;
        } else {
            locale = new Locale(language, country);
        }
        if (savedLocale.equals(locale)) {
            return false;
        }
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);

        if (resetToDefault) {
            // A reset stores empty strings rather than the default's codes, so getSavedLocale
            // keeps falling back to whatever the system default is at that later time.
            Locale defaultLocale = new Locale("", "");
            CallTransMsgBinding.getInstance().put("language", defaultLocale.getLanguage());
            CallTransMsgBinding.getInstance().put("area", defaultLocale.getCountry());
        } else {
            CallTransMsgBinding.getInstance().put("language", locale.getLanguage());
            CallTransMsgBinding.getInstance().put("area", locale.getCountry());
        }
        return true;
    }

    public static Locale getLocale(Context context) {
        // Only the first, highest-priority locale of the resource configuration is returned.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static Locale getSavedLocale() {
        String lang = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("language", "");
        String area = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("area", "");
        return new Locale(lang, area);
    }

    public static Locale getDefaultLocale() {
        return LocaleList.getDefault().get(0);
    }

    /**
     * Loads the class by name and calls its declared no-argument constructor; a missing class
     * becomes IllegalArgumentException, and any reflective failure goes to
     * throwInstantiationError, which wraps it in a RuntimeException naming the class.
     */
    public static void instantiateGlideModule(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                 | InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            // not reached: throwInstantiationError always throws
            throw null;
        }
        throw new RuntimeException(
                "Expected instanceof GlideModule, but found: " + module);
    }

    public static void throwInstantiationError(Class clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz,
                e);
    }

}
