/*
 * Streams untyped items through listen and accepts NewLeadBasicInfoIntent values through dispatch.
 */
package com.welvotix.sequispro.android.newlead.basicinfo;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadBasicInfoViewModel {

    Observable listen();

    void dispatch(NewLeadBasicInfoIntent intent);

}
