/*
 * Holds one fixed set of filters and exposes them as a Paging 3 flow. Each paging source it
 * creates reads the usecase and filter fields back from this object, so the filters cannot change
 * during the pager's life.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import org.joda.time.DateTime

class ErecruitmentMonitoringSourceByDetailListPager(
    val erecruitmentMonitoringUsecase: ErecruitmentMonitoringUsecase,
    val sourceBy: String,
    val period: DateTime,
    val listAllRegionBranch: List<MonitoringRegionBranch>?,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>?
) : ViewModel() {
    /**
     * Pages hold 20 items. The factory runs again on every invalidation, and cachedIn keeps loaded
     * pages in viewModelScope so new collectors reuse them instead of reloading.
     */
    val listPager = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            ErecruitmentMonitoringSourceByDetailPagingSource(this)
        }
    ).flow.cachedIn(viewModelScope)
}
