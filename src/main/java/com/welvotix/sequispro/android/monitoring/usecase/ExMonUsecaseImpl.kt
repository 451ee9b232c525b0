/*
 * Backs the monitoring screens by delegating selection state to a state gateway, remote fetches to
 * an API gateway, and label text to a resource use case. Each fetch turns a DateTime into a
 * yyyy-MM string and maps month-to-date or year-to-date to an "mtd" or "ytd" code before calling
 * the index, region, product or branch endpoint. Any other date type makes a fetch throw, while
 * formatDate returns an empty string for it.
 */
package com.welvotix.sequispro.android.monitoring.usecase

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGateway
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

class ExMonUsecaseImpl(
    private val apiGateway: ExMonApiGateway,
    private val stateGateway: ExMonStateGateway,
    private val resourceUsecase: ResourceUsecase
) : ExMonUsecase {
    /**
     * Hands back the API gateway's last-updated request unchanged, without reading or writing any
     * selection state.
     */
    override fun observeData(): Single<*> {
        return apiGateway.getLastUpdated()
    }

    override fun getDateType(): ExMonDateType = stateGateway.dateType
    override fun setDateType(exMonDateType: ExMonDateType) {
        stateGateway.dateType = exMonDateType
    }
    override fun getDataType(): ExMonDataType = stateGateway.dataType
    override fun setDataType(exMonDataType: ExMonDataType) {
        stateGateway.dataType = exMonDataType
    }
    /**
     * Unlike the other selections, view-by is written through a gateway method and has no matching
     * getter here.
     */
    override fun setViewBy(exMonViewByType: ExMonViewByType) {
        stateGateway.setViewBy(exMonViewByType)
    }
    override fun getViewProductType(): ExMonViewProductType = stateGateway.viewProductType
    override fun setViewProductType(exMonViewProductType: ExMonViewProductType) {
        stateGateway.viewProductType = exMonViewProductType
    }
    override fun getSortType(): ExMonSortType = stateGateway.sortType
    override fun setSortType(exMonSortType: ExMonSortType) {
        stateGateway.sortType = exMonSortType
    }
    // The selected date value is stored by the state gateway as its last refresh time.
    override fun getSelectedId(): Long = stateGateway.lastRefresh
    override fun setSelectedId(value: Long) {
        stateGateway.lastRefresh = value
    }

    /**
     * Only MONTH_TO_DATE and YEAR_TO_DATE are accepted; any other date type throws before a
     * request is built, so callers must pass one of these two.
     */
    override fun fetchByDate(exMonDateType: ExMonDateType, dateTime: DateTime): Single<*> {
        // Holds year and month together, so a DateTime in March yields a four-digit year followed
        // by "-03".
        val year = dateTime.formatYearMonth()
        return when(exMonDateType) {
            ExMonDateType.MONTH_TO_DATE -> apiGateway.getSpIndex(year, "mtd")
            ExMonDateType.YEAR_TO_DATE -> apiGateway.getSpIndex(year, "ytd")
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Same period mapping as fetchByDate, sent to the region endpoint.
     */
    override fun fetchTrend(exMonDateType: ExMonDateType, dateTime: DateTime): Single<*> {
        val year = dateTime.formatYearMonth()
        return when(exMonDateType) {
            ExMonDateType.MONTH_TO_DATE -> apiGateway.getSpRegion(year, "mtd")
            ExMonDateType.YEAR_TO_DATE -> apiGateway.getSpRegion(year, "ytd")
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * Same mapping for the product endpoint; unsupported date types throw here too.
     */
    override fun fetchSummary(exMonDateType: ExMonDateType, dateTime: DateTime): Single<*> {
        val year = dateTime.formatYearMonth()
        return when(exMonDateType) {
            ExMonDateType.MONTH_TO_DATE -> apiGateway.getSpProduct(year, "mtd")
            ExMonDateType.YEAR_TO_DATE -> apiGateway.getSpProduct(year, "ytd")
            else -> throw Exception("Invalid Type")
        }
    }

    override fun buildTitle(exMonSortType: ExMonSortType, exMonViewProductType: ExMonViewProductType, exMonDataType: ExMonDataType): String {
        // The product view suffix is added only for PRODUCTIVITY data types: sort text "A" with
        // product text "B" gives "A, B", any other category gives just "A".
        val productviewType = if (exMonDataType.category == ExMonDataType.Category.PRODUCTIVITY) {
            ", ${resourceUsecase.getString(exMonViewProductType.stringId)}"
        } else {
            ""
        }
        val sortTypeString = resourceUsecase.getString(exMonSortType.stringId)
        val title = sortTypeString + productviewType
        return resourceUsecase.getFormattedString(R.string.exmon_leadership_view, title)
    }

    /**
     * Also passes the region id to the branch endpoint, with the same mtd/ytd mapping and the same
     * throw on other types.
     */
    override fun fetchForDate(dateTime: DateTime, regionId: String, exMonDateType: ExMonDateType): Single<*> {
        val year = dateTime.formatYearMonth()
        return when(exMonDateType) {
                    ExMonDateType.MONTH_TO_DATE -> apiGateway.getSpBranch(year, regionId, "mtd")
                    ExMonDateType.YEAR_TO_DATE -> apiGateway.getSpBranch(year, regionId, "ytd")
                    else -> throw Exception("Invalid Type")
                }
    }

    /**
     * Both supported types render the covering date as abbreviated month and four-digit year;
     * other types give an empty string instead of throwing.
     */
    override fun formatDate(exMonDateType: ExMonDateType, coveringDate: DateTime): String {
        return when(exMonDateType) {
            ExMonDateType.MONTH_TO_DATE -> resourceUsecase.getFormattedString(R.string.exmon_mtd_with_coverday, coveringDate.toString("MMM yyyy"))
            ExMonDateType.YEAR_TO_DATE -> resourceUsecase.getFormattedString(R.string.exmon_ytd_with_coverday, coveringDate.toString("MMM yyyy"))
            else -> ""
        }
    }

    override fun formatViewBy(exMonViewByType: ExMonViewByType): String {
        return resourceUsecase.getFormattedString(R.string.exmon_view_value, resourceUsecase.getString(exMonViewByType.stringId))
    }

    /**
     * The data type's string id is chosen using the date type, then inserted into the data-type
     * format resource.
     */
    override fun formatDataType(exMonDataType: ExMonDataType, exMonDateType: ExMonDateType): String {
        return resourceUsecase.getFormattedString(R.string.exmon_data_type, resourceUsecase.getString(exMonDataType.getStringId(exMonDateType)))
    }

    /**
     * Used by every fetch method to build the yyyy-MM period string.
     */
    private fun DateTime.formatYearMonth() = this.toString("yyyy-MM")
}
