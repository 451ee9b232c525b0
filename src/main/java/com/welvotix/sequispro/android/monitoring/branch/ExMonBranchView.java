package com.welvotix.sequispro.android.monitoring.branch;

import com.welvotix.sequispro.android.monitoring.entity.ExMonView;

/**
 * Adds no members to ExMonView; it only names the branch view type.
 */
public interface ExMonBranchView extends ExMonView {
}
