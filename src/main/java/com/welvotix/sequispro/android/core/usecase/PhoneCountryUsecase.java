/*
 * Declares a phone-country lookup that takes a DateTime; the no-argument default passes
 * DateTime.now(), read fresh on every call.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import org.joda.time.DateTime;

public interface PhoneCountryUsecase {
    Single<List<DBPhoneCountry>> getPhoneCountries(DateTime dateTime);

    default Single<List<DBPhoneCountry>> getPhoneCountries() {
        return getPhoneCountries(DateTime.now());
    }
}
