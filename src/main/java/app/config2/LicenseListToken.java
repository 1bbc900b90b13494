package app.config2;

import com.selviro.ai.data.LicenseInfo;

import java.util.List;

import wa.a_2;

/**
 * Empty subclass that fixes the type argument to a list of LicenseInfo.
 */
class LicenseListToken extends a_2<List<LicenseInfo>> {
    public LicenseListToken() {
    }
}
