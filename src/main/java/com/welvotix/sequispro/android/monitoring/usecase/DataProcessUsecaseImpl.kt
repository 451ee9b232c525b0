/*
 * Turns raw monitoring figures into the single value shown for a chosen data type, orders item
 * lists, and says whether a data type may be shown for a date type. calculateValue hands back one
 * of six agent figures unchanged. calculateProductValue first totals policy and the two FYAP
 * figures under the product filter, then returns one total or a ratio of totals. sortItems orders
 * by summed sub-item counts or by name, and sumValues finds the largest single sub-item count.
 * Values not covered by a when throw Exception("Invalid Type").
 */
package com.welvotix.sequispro.android.monitoring.usecase

import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

class DataProcessUsecaseImpl : DataProcessUsecase {

    /**
     * Each data type maps straight to the argument of the same name, with nothing computed.
     * POLICY, FYAP_A, FYAP_B, AVCS_A, AVCS_B and UNSET reach else and throw.
     */
    override fun calculateValue(
        exMonDataType: ExMonDataType,
        manPower: Double,
        activeAgent: Double,
        mapr: Double,
        maapr: Double,
        newHire: Double,
        activityRatio: Double,
    ): Double {
        when (exMonDataType) {
            ExMonDataType.MAN_POWER -> {
                return manPower
            }
            ExMonDataType.ACTIVE_AGENT -> {
                return activeAgent
            }
            ExMonDataType.MAPR -> {
                return mapr
            }
            ExMonDataType.MAAPR -> {
                return maapr
            }
            ExMonDataType.NEW_HIRE -> {
                return newHire
            }
            ExMonDataType.ACTIVITY_RATIO -> {
                return activityRatio
            }
            else -> throw Exception("Invalid Type")
        }
    }

    /**
     * ALL adds the Add figure to the plain one, TRADITIONAL keeps only the Add figure and
     * UNIT_LINK only the plain one. The same rule runs three times, for policy, FYAP A and FYAP B.
     * Any other product type throws before the data type is looked at.
     */
    override fun calculateProductValue(
        exMonDataType: ExMonDataType,
        exMonViewProductType: ExMonViewProductType,
        policyAdd: Double,
        policy: Double,
        fyapAAdd: Double,
        fyapA: Double,
        fyapBAdd: Double,
        fyapB: Double,
    ): Double {

        var policyTotal = 0.0
        when (exMonViewProductType) {
            ExMonViewProductType.ALL -> {
                policyTotal = policyAdd + policy
            }
            ExMonViewProductType.TRADITIONAL -> {
                policyTotal = policyAdd
            }
            ExMonViewProductType.UNIT_LINK -> {
                policyTotal = policy
            }
            else -> throw Exception("Invalid Type")
        }

        var fyapATotal = 0.0
        when (exMonViewProductType) {
            ExMonViewProductType.ALL -> {
                fyapATotal = fyapAAdd + fyapA
            }
            ExMonViewProductType.TRADITIONAL -> {
                fyapATotal = fyapAAdd
            }
            ExMonViewProductType.UNIT_LINK -> {
                fyapATotal = fyapA
            }
            else -> throw Exception("Invalid Type")
        }

        var fyapBTotal = 0.0
        when (exMonViewProductType) {
            ExMonViewProductType.ALL -> {
                fyapBTotal = fyapBAdd + fyapB
            }
            ExMonViewProductType.TRADITIONAL -> {
                fyapBTotal = fyapBAdd
            }
            ExMonViewProductType.UNIT_LINK -> {
                fyapBTotal = fyapB
            }
            else -> throw Exception("Invalid Type")
        }


        // Example: ALL with policyAdd 2, policy 3, fyapAAdd 100 and fyapA 400 gives policyTotal 5
        // and fyapATotal 500, so FYAP_A returns 500.0 and AVCS_A returns 500 / 5 = 100.0.
        // MAN_POWER and the other agent types throw here.
        when (exMonDataType) {
            ExMonDataType.POLICY -> {
                return policyTotal
            }
            ExMonDataType.FYAP_A -> {
                return fyapATotal
            }
            ExMonDataType.FYAP_B -> {
                return fyapBTotal
            }
            ExMonDataType.AVCS_A -> {
                // A policy total of zero or below returns 0.0 instead of dividing, so a zero total
                // never yields Infinity or NaN.
                if (policyTotal > 0) {
                    return fyapATotal / policyTotal
                } else {
                    return 0.0
                }
            }
            ExMonDataType.AVCS_B -> {
                // Same guard as AVCS_A, using the FYAP B total as the numerator.
                if (policyTotal > 0) {
                    return fyapBTotal / policyTotal
                } else {
                    return 0.0
                }
            }
            else -> throw Exception("Invalid Type")
        }
    }


    /**
     * HIGHEST and LOWEST compare the sum of each item's sub-item countValue, recomputed on every
     * comparison. For example, items with counts [1, 2] and [4] sum to 3 and 4, so HIGHEST puts
     * the second first. sortedWith is stable, so ties keep their input order, and the input list
     * is not reordered.
     */
    override fun sortItems(
        list: List<ExMonItemViewParam>,
        exMonSortType: ExMonSortType,
    ): List<ExMonItemViewParam> {
        var tmpList: List<ExMonItemViewParam>

        when (exMonSortType) {
            ExMonSortType.HIGHEST -> {
                tmpList = list.sortedWith(
                    compareByDescending {
                        var sumValues: Double = 0.0

                        it.listExMonSubItemViewParam.forEach {
                            sumValues += it.countValue
                        }

                        sumValues
                    }
                )
            }
            ExMonSortType.LOWEST -> {
                tmpList = list.sortedWith(
                    compareBy {
                        var sumValues: Double = 0.0

                        it.listExMonSubItemViewParam.forEach {
                            sumValues += it.countValue
                        }

                        sumValues
                    }
                )
            }
            ExMonSortType.A_TO_Z -> {
                tmpList = list.sortedWith(
                    compareBy {
                        it.name
                    }
                )
            }
            ExMonSortType.Z_TO_A -> {
                tmpList = list.sortedWith(
                    compareByDescending {
                        it.name
                    }
                )
            }
            else -> throw Exception("Invalid Type")
        }

        return tmpList
    }

    /**
     * ACTIVE_AGENT is allowed only for MONTH_TO_DATE. MAPR, MAAPR, ACTIVITY_RATIO and UNSET are
     * never allowed, and the other data types always are, whatever the date type. The when names
     * every data type without an else, so a new enum value will not compile until a branch is
     * added here.
     */
    override fun isDateValid(
        exMonDataType: ExMonDataType,
        exMonDateType: ExMonDateType,
    ): Boolean {
        when (exMonDataType) {
            ExMonDataType.POLICY -> {
                return true
            }
            ExMonDataType.FYAP_A -> {
                return true
            }
            ExMonDataType.FYAP_B -> {
                return true
            }
            ExMonDataType.AVCS_A -> {
                return true
            }
            ExMonDataType.AVCS_B -> {
                return true
            }
            ExMonDataType.ACTIVE_AGENT -> {
                return if (exMonDateType == ExMonDateType.MONTH_TO_DATE) {
                    true
                } else {
                    false
                }
            }
            ExMonDataType.MAPR -> {
                return false
            }
            ExMonDataType.MAAPR -> {
                return false
            }
            ExMonDataType.MAN_POWER -> {
                return true
            }
            ExMonDataType.NEW_HIRE -> {
                return true
            }
            ExMonDataType.ACTIVITY_RATIO -> {
                return false
            }
            ExMonDataType.UNSET -> {
                return false
            }
        }
    }

    /**
     * Example: items whose counts are [3, 7] and [5] give maxima 7 and 5, so the result is 7.0.
     * Negative counts can make the result negative.
     */
    override fun sumValues(
        listExMonItemViewParam: List<ExMonItemViewParam>,
    ): Double {
        // The largest countValue of each item, then the largest of those: the scale every bar is
        // drawn against. An empty list at either level counts as 0.0.
        return listExMonItemViewParam.map { itemViewParam ->
            itemViewParam.listExMonSubItemViewParam.map {
                it.countValue
            }.maxOrNull() ?: 0.0
        }.let { countValueP ->
            countValueP.maxOrNull() ?: 0.0
        }
    }
}
