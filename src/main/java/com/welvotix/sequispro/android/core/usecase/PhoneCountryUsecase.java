package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import org.joda.time.DateTime;

public interface PhoneCountryUsecase {
    /**
     * The time is a parameter so that callers can fix it. The helper below supplies the current
     * time.
     */
    SingleFlatMap getPhoneCountry(DateTime dateTime);

    final class DefaultImpls {
        /**
         * Supplies DateTime.now() for callers that have no time of their own.
         */
        public static Single getPhoneCountry(PhoneCountryUsecase $this) {
            return $this.getPhoneCountry(DateTime.now());
        }
    }
}
