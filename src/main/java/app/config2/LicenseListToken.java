package app.config2;

import com.selviro.ai.data.LicenseInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass that fixes the type argument to a list of LicenseInfo.
 */
class LicenseListToken extends TypeToken<List<LicenseInfo>> {
    public LicenseListToken() {
    }
}
