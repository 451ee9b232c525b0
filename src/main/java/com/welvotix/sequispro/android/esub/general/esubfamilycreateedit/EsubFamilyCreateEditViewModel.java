/*
 * Streams lists of family create-edit states through listen and receives each intent through
 * sendIntent.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface EsubFamilyCreateEditViewModel {
    Observable<List<EsubFamilyCreateEditState>> listen();
    void sendIntent(EsubFamilyCreateEditIntent intent);
}
