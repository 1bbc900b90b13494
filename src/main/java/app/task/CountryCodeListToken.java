package app.task;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import wa.a_2;

/**
 * Its getType() gives the list type used to parse phoneCode.json in CountryCodeDialog.
 */
class CountryCodeListToken extends a_2<ArrayList<CountryCodeAndPhoneCode>> {
    public CountryCodeListToken() {
    }
}
