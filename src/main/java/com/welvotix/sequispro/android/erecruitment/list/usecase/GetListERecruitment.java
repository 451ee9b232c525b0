package com.welvotix.sequispro.android.erecruitment.list.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface GetListERecruitment {

    SingleMap listByPage(int page);

    SingleMap listPaged();

    /**
     * Static handle to the companion's shared instance; the companion declares no members.
     */
    GetListERecruitment.Companion Companion = GetListERecruitment.Companion.instance;

    Single loadList();

    public static final class Companion {
        public static final GetListERecruitment.Companion instance = new GetListERecruitment.Companion();
    }
}
