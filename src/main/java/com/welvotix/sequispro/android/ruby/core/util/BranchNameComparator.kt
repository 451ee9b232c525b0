/*
 * Orders branches by branch name; a null branch or null name sorts before any non-null name.
 */
package com.welvotix.sequispro.android.ruby.core.util

import com.welvotix.sequispro.android.ruby.core.entity.Branch

class BranchNameComparator : Comparator<Branch> {
    override fun compare(o1: Branch?, o2: Branch?): Int {
        return compareValues(o1?.branchName, o2?.branchName)
    }
}
