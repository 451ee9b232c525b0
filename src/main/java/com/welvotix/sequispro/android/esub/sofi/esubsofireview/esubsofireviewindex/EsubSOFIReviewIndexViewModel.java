/*
 * Callers push intents in through sendIntent and observe the resulting lists of states through
 * listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface EsubSOFIReviewIndexViewModel {
    void sendIntent(EsubSOFIReviewIndexIntent intent);
    Observable<List<EsubSOFIReviewIndexState>> listen();
}
