package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex;

import io.reactivex.rxjava3.core.Observable;

/**
 * Accepts only a Reload intent rather than a general intent type; states are read through
 * listen().
 */
public interface EsubSOFIInsuredSubIndexViewModel {
    void handleReload(EsubSOFIInsuredSubIndexIntent.Reload param);

    Observable listen();
}
