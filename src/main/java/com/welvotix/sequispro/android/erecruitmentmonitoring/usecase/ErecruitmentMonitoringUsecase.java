/*
 * Declares the data operations behind e-recruitment monitoring: loading region-branch sources,
 * querying monitoring data for a period and a region-branch selection, and reading filter
 * parameters. The query methods and getSources return RxJava Singles, which emit once or fail.
 * getFilters and getMasterParam return plain values, so they answer synchronously without a
 * subscription.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.usecase;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse;
import com.welvotix.sequispro.android.core.server.contract.MetaResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;

public interface ErecruitmentMonitoringUsecase {

    /**
     * Emits every available MonitoringRegionBranch as one list, in a single emission.
     */
    Single<List<MonitoringRegionBranch>> getSources();

    /**
     * All three monitoring queries take the period and the selected and all region-branch lists;
     * one adds the source-by code and page, another the source-by MasterParam.
     */
    Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> getMonitoringWithParam(DateTime period, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch, MasterParam sourceBy);

    /**
     * The paged query pairs one page of journey detail rows with its Pagination metadata, so a
     * caller gets both rows and paging state from one emission.
     */
    Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> getMonitoringPage(DateTime period, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch, String sourceBy, int page);

    Single<ErecruitmentMonitoringGetRecruitmentJourneyResponse> getMonitoring(DateTime period, List<MonitoringRegionBranch> listSelectedRegionBranch, List<MonitoringRegionBranch> listAllRegionBranch);

    List<MasterParam> getFilters();

    MasterParam getMasterParam();
}
