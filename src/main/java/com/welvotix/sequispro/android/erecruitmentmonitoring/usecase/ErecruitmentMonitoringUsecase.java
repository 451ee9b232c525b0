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

    Single<List<MonitoringRegionBranch>> getSources();

    /**
     * All three monitoring queries take date, filters and sources; one adds keyword and page,
     * another a MasterParam.
     */
    Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> getMonitoringWithParam(DateTime date, List<MonitoringRegionBranch> filters, List<MonitoringRegionBranch> sources, MasterParam param);

    Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> getMonitoringPage(DateTime date, List<MonitoringRegionBranch> filters, List<MonitoringRegionBranch> sources, String keyword, int page);

    Single<ErecruitmentMonitoringGetRecruitmentJourneyResponse> getMonitoring(DateTime date, List<MonitoringRegionBranch> filters, List<MonitoringRegionBranch> sources);

    List<MasterParam> getFilters();

    MasterParam getMasterParam();
}
