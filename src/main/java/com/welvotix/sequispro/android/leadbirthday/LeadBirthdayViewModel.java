package com.welvotix.sequispro.android.leadbirthday;

import io.reactivex.rxjava3.core.Observable;

/**
 * The view calls init() and then observes updates through listen().
 */
public interface LeadBirthdayViewModel {
    void init();

    Observable listen();


}
