/*
 * Emits an Integer age for a given SI number at a target LocalDate.
 */
package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Single;

import org.joda.time.LocalDate;

public interface NearestAgeUsecase {
    Single<Integer> getNearestAge(String siNumber, LocalDate targetDate);
}
