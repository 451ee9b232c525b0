/*
 * Converts codes and sort choices from the four-box-plus screens into display text.
 * getBoxTypeLabel maps a box type string to a localized label through Android Resources.
 * getSortByLabel builds sort labels through ResourceUsecase and adds the kind of listed entry for
 * the two name orderings. Both functions hold no state and do not depend on each other.
 */
package com.welvotix.sequispro.android.fourboxplus

import android.content.res.Resources
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailScreenTypeDataState

object FourBoxPlusUtil {
    /**
     * Matching is exact and case-sensitive, and null or any code not listed, such as "box_5",
     * yields the literal "-" rather than a resource string.
     */
    fun getBoxTypeLabel(
        boxType: String?,
        resources: Resources
    ) = when (boxType) {
        "box_0" -> resources.getString(R.string.four_box_plus_box_type_zero)
        "box_1" -> resources.getString(R.string.four_box_plus_box_type_one)
        "box_2" -> resources.getString(R.string.four_box_plus_box_type_two)
        "box_3" -> resources.getString(R.string.four_box_plus_box_type_three)
        "box_4" -> resources.getString(R.string.four_box_plus_box_type_four)
        "reserved" -> resources.getString(R.string.title_reserved_agent)
        "reserved_never_sell" -> resources.getString(R.string.title_reserved_agent_category_never_sell)
        "aip_newly_join" -> resources.getString(R.string.title_aip_newly_join)
        "aip_1_3_month" -> resources.getString(R.string.title_aip_1_month)
        "aip_4_6_month" -> resources.getString(R.string.title_aip_4_6_month)
        "aip_7_9_month" -> resources.getString(R.string.title_aip_7_9_month)
        "aip_10_12_month" -> resources.getString(R.string.title_aip_10_12_month)
        "aip_13_15_month" -> resources.getString(R.string.title_aip_13_15_month)
        "aip_16_18_month" -> resources.getString(R.string.title_aip_16_18_month)
        "aip_19_21_month" -> resources.getString(R.string.title_aip_19_21_month)
        "aip_22_24_month" -> resources.getString(R.string.title_aip_22_24_month)
        "aip_25_month" -> resources.getString(R.string.title_aip_25_month)
        else -> "-"
    }

    /**
     * The when has no else branch, so it must cover every MonitoringSortBy value, and adding a
     * value breaks compilation until it gets a branch here. screenType is read only for A_TO_Z and
     * Z_TO_A.
     */
    fun getSortByLabel(
        monitoringSortBy: MonitoringSortBy,
        resourceUsecase: ResourceUsecase,
        screenType: FourBoxPlusDetailScreenTypeDataState
    ): String = when (monitoringSortBy) {
        // The numeric orderings ignore screenType and return the resource string unchanged.
        MonitoringSortBy.FYAP_A_DESCENDING -> resourceUsecase.getString(R.string.label_fyap_a_descending)

        MonitoringSortBy.FYAP_A_ASCENDING -> resourceUsecase.getString(R.string.label_fyap_a_ascending)

        MonitoringSortBy.FYAP_B_DESCENDING -> resourceUsecase.getString(R.string.label_fyap_b_descending)

        MonitoringSortBy.FYAP_B_ASCENDING -> resourceUsecase.getString(R.string.label_fyap_b_ascending)

        MonitoringSortBy.TOTAL_AGENT_DESCENDING -> resourceUsecase.getString(R.string.label_total_agent_descending)

        MonitoringSortBy.TOTAL_AGENT_ASCENDING -> resourceUsecase.getString(R.string.label_total_agent_ascending)

        // Name orderings are prefixed with the kind of entry listed on the screen
        MonitoringSortBy.A_TO_Z -> {
            // The result reads kind first, then order in parentheses: when agents are listed, it
            // is the agent label followed by the A-to-Z label in brackets.
            val orderLabel = resourceUsecase.getString(R.string.label_a_to_z)
            when (screenType) {
                is FourBoxPlusDetailScreenTypeDataState.AgentList ->
                    "${resourceUsecase.getString(R.string.label_agent)} (${orderLabel})"
                is FourBoxPlusDetailScreenTypeDataState.BranchList ->
                    "${resourceUsecase.getString(R.string.label_branch)} (${orderLabel})"
                // RegionList is matched by equality, while AgentList and BranchList are matched by
                // type. A new screen type must be added to both inner whens before this compiles.
                FourBoxPlusDetailScreenTypeDataState.RegionList ->
                    "${resourceUsecase.getString(R.string.label_region)} (${orderLabel})"
            }
        }

        MonitoringSortBy.Z_TO_A -> {
            // This mirrors the A_TO_Z branch with the Z-to-A label, so any change to the label
            // format must be made in both blocks.
            val orderLabel = resourceUsecase.getString(R.string.label_z_to_a)
            when (screenType) {
                is FourBoxPlusDetailScreenTypeDataState.AgentList ->
                    "${resourceUsecase.getString(R.string.label_agent)} (${orderLabel})"
                is FourBoxPlusDetailScreenTypeDataState.BranchList ->
                    "${resourceUsecase.getString(R.string.label_branch)} (${orderLabel})"
                FourBoxPlusDetailScreenTypeDataState.RegionList ->
                    "${resourceUsecase.getString(R.string.label_region)} (${orderLabel})"
            }
        }
    }
}
