package app.api;

import app.core2.PrefKeys;

/**
 * Preference key of an account's usage token, as the registration answer stores it.
 */
public abstract class AccountKeys {

    public static String tokenKey(String account) {
        return PrefKeys.accountTokenKey(account);
    }
}
