package com.welvotix.sequispro.android.monitoring.entity

import com.welvotix.sequispro.android.R

/**
 * The production monitoring figure shown (policy count, FYAP, AVCS, agent activity), grouped by
 * category; UNSET is what the stored state reads before anything was chosen, in a category of its own.
 */
enum class ExMonDataType(val category: Category, private val stringId: Int) {
    UNSET(Category.UNSET, 0),
    POLICY(Category.PRODUCTIVITY, R.string.production_monitoring_policy_title),
    FYAP_A(Category.PRODUCTIVITY, R.string.ex_mon_index_list_fyap_a),
    FYAP_B(Category.PRODUCTIVITY, R.string.ex_mon_index_list_fyap_b),
    AVCS_A(Category.PRODUCTIVITY, R.string.ex_mon_index_list_avcs_a),
    AVCS_B(Category.PRODUCTIVITY, R.string.ex_mon_index_list_avcs_b),
    MAN_POWER(Category.ACTIVITY, R.string.ex_mon_index_list_man_power),
    ACTIVE_AGENT(Category.ACTIVITY, R.string.ex_mon_index_list_active_agent),
    NEW_HIRE(Category.ACTIVITY, R.string.ex_mon_index_list_new_hire),
    ACTIVITY_RATIO(Category.ACTIVITY, R.string.ex_mon_index_list_activity_ratio),
    MAPR(Category.ACTIVITY, R.string.ex_mon_index_list_mapr),
    MAAPR(Category.ACTIVITY, R.string.ex_mon_index_list_maapr);

    /** UNSET is in no group the data dialog lists (the screens' category whens throw on it). */
    enum class Category(val stringId: Int) { PRODUCTIVITY(R.string.exmon_category_productivity), ACTIVITY(R.string.exmon_category_activity), UNSET(0) }

    /** Year to date, active agents are counted as a monthly average. */
    fun getStringId(dateType: ExMonDateType): Int =
        if (this == ACTIVE_AGENT && dateType == ExMonDateType.YEAR_TO_DATE) R.string.ex_mon_index_list_average_active_agent
        else stringId
}
