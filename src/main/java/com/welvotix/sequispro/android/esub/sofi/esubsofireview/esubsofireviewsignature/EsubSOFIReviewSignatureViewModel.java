/*
 * Signature review contract: intents go in through sendIntent, and lists of resulting states come
 * back through listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature;

import io.reactivex.rxjava3.core.Observable;
import java.util.List;

public interface EsubSOFIReviewSignatureViewModel {
    void sendIntent(EsubSOFIReviewSignatureIntent intent);
    Observable<List<EsubSOFIReviewSignatureState>> listen();
}
