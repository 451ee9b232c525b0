package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.EsubFormType;
import com.welvotix.sequispro.android.core.entity.EsubStatusType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface EsubUsecase {
    /**
     * These return a Class, not an instance, chosen by the form type.
     */
    Class getEsubActivity(EsubFormType formType);
    Class getEsubFormActivity(EsubFormType formType);
    SingleMap getEsubDetail(String refNo);

    /**
     * keyword sits between page and pageSize, so positional calls must follow this order.
     */
    Single getEsubList(EsubStatusType statusType, int page, String keyword, int pageSize);

    Completable cancelEsub(String refNo);
}
