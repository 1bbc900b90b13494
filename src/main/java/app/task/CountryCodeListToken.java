/*
 * Captures ArrayList<CountryCodeAndPhoneCode> as a generic Type, which CountryCodeDialog gets
 * through getType().
 */
package app.task;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CountryCodeListToken extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
    public CountryCodeListToken() {
    }
}
