/*
 * Builds the option groups the dialog offers for a given screen and data type, and pushes them
 * into the dialog's shared groups list. Every group lists all values of its enum except UNSET,
 * each labelled with its string resource. After the list is refilled, the dialog's adapter is told
 * to redraw.
 */
package com.welvotix.sequispro.android.monitoring.choosecustom

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionGroupViewParam
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

/**
 * Typed as the concrete dialog rather than ChooseCustomView, because this class reaches its groups
 * list and its adapter directly.
 */
internal class ChooseCustomPresenterImpl(
    private val chooseCustomView: ChooseCustomDialog,
    private val resourceUsecase: ResourceUsecase,

): ChooseCustomPresenter {

    /**
     * Precondition: the dialog's adapter must already be initialized, or the last line throws. For
     * example, REGION_LIST with a non-productivity category gives only the sort group, while
     * MONITORING always gives both groups. Any other screen type produces an empty list, which
     * clears the dialog's groups.
     */
    override fun selectDataType(exMonScreenType: ExMonScreenType, exMonDataType: ExMonDataType) {
        val groups = arrayListOf<ChooseOptionGroupViewParam>()

        when (exMonScreenType) {
            ExMonScreenType.MONITORING -> {
                groups.add(sortGroup())
                groups.add(viewProductGroup())
            }
            ExMonScreenType.PRODUCT_LIST -> {
                groups.add(sortGroup())
                groups.add(viewProductGroup())
            }
            ExMonScreenType.REGION_LIST -> {
                groups.add(sortGroup())
                // The product view group is only offered for productivity data
                if (exMonDataType.category == ExMonDataType.Category.PRODUCTIVITY) {
                    groups.add(viewProductGroup())
                }
            }
            ExMonScreenType.BRANCH_LIST -> {
                groups.add(sortGroup())
                if (exMonDataType.category == ExMonDataType.Category.PRODUCTIVITY) {
                    groups.add(viewProductGroup())
                }
            }
            else -> {}
        }

        // The list is changed in place rather than replaced, because the adapter holds this same
        // instance.
        chooseCustomView.groups.clear()
        chooseCustomView.groups.addAll(groups)
        chooseCustomView.adapter.notifyDataSetChanged()
    }

    /**
     * The options follow the enum's declaration order, with UNSET left out.
     */
    private fun sortGroup(): ChooseOptionGroupViewParam {
        return ChooseOptionGroupViewParam(
            resourceUsecase.getString(R.string.exmon_choosecustom_sort),
            ExMonSortType.values().filter { it != ExMonSortType.UNSET }.map { ChooseOptionViewParam(resourceUsecase.getString(it.stringId), it) }
        )
    }

    private fun viewProductGroup(): ChooseOptionGroupViewParam {
        return ChooseOptionGroupViewParam(
            resourceUsecase.getString(R.string.exmon_product_view_title),
            ExMonViewProductType.values().filter { it != ExMonViewProductType.UNSET }.map { ChooseOptionViewParam(resourceUsecase.getString(it.stringId), it) },
        )
    }
}
