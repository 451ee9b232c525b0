/*
 * Declares one location search that yields an RxJava Single built from five query parameters.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;

public interface SearchLocationUsecase {
    Single searchLocation(String locationId, String inputText, int type,
                          String language, String countryCode);
}
