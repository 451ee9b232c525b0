/*
 * Screen contract built on BaseView: the caller drives the display of legends, tabs, headers, and
 * the empty, loading and skeleton states. Readable, writable properties carry the chosen filter
 * values between calls.
 */
package com.welvotix.sequispro.android.monitoring.entity

import com.welvotix.sequispro.android.core.base.BaseView
import org.joda.time.DateTime

/**
 * Each filter dimension (data, date, view-by, sort, product) is a property, so the view holds the
 * current selection.
 */
interface ExMonView: BaseView {
    fun finishScreen(result: Int)
    fun showLegends(legends: List<ExMonLegendViewParam>)
    fun hideLegends()
    fun showTabs(listExMonTab: List<ExMonTab>)
    fun showHeaders(listExMonHeaderViewParam: List<ExMonHeaderViewParam>)
    /**
     * isFiltered defaults to false, so callers may pass only showEmpty.
     */
    fun showEmpty(showEmpty: Boolean, isFiltered: Boolean = false)
    fun showLoading(isLoading: Boolean)
    fun showSkeletonLoading(show: Boolean)
    fun refreshTab(tabType: ExMonTab.TabType, newTabText: String)
    var selectedExMonDataType: ExMonDataType
    var selectedExMonDateType: ExMonDateType
    var selectedExMonViewByType: ExMonViewByType
    var selectedExMonDateValue: DateTime
    var selectedExMonSortType: ExMonSortType
    var selectedExMonViewProductType: ExMonViewProductType
    /**
     * Redeclared without a body, so every implementer must supply its own snackbar handling.
     */
    override fun showSnackBarNotification(
        isSuccess: Boolean,
        message: String,
        isIndefinite: Boolean,
        iconResId: Int,
        backgroundColorId: Int
    )
}
