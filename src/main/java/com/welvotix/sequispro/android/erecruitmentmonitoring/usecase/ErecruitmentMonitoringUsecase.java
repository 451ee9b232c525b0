package com.welvotix.sequispro.android.erecruitmentmonitoring.usecase;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import org.joda.time.DateTime;

public interface ErecruitmentMonitoringUsecase {

    SingleMap getSources();

    /**
     * All three monitoring queries take date, filters and sources; one adds keyword and page,
     * another a MasterParam.
     */
    Single getMonitoringWithParam(DateTime date, List filters, List sources, MasterParam param);

    Single getMonitoringPage(DateTime date, List filters, List sources, String keyword, int page);

    Single getMonitoring(DateTime date, List filters, List sources);

    List getFilters();

    MasterParam getMasterParam();
}
