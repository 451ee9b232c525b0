package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit;

import io.reactivex.rxjava3.core.Observable;

/**
 * Contract pairing an untyped state stream from listen with intent input through sendIntent.
 */
public interface EsubFamilyCreateEditViewModel {
    Observable listen();
    void sendIntent(EsubFamilyCreateEditIntent intent);
}
