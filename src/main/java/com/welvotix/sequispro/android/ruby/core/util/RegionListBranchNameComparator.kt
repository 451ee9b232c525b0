/*
 * Orders region-branch groups by region name; a null group, region or name sorts first. It does
 * not sort the branches inside each group.
 */
package com.welvotix.sequispro.android.ruby.core.util

import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch

class RegionListBranchNameComparator : Comparator<RegionListBranch> {
    override fun compare(o1: RegionListBranch?, o2: RegionListBranch?): Int {
        return compareValues(o1?.region?.regionName, o2?.region?.regionName)
    }
}
