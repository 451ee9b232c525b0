/*
 * Habit medical form view model contract: accepts intents and exposes an observable stream.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit;

import io.reactivex.rxjava3.core.Observable;

public interface EsubMedicalHabitViewModel {

    Observable listen();

    void dispatchIntent(EsubMedicalHabitIntent intent);

}
