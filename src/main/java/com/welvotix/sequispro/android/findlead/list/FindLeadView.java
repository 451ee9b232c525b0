/*
 * Marker view interface that adds nothing to the base view contract.
 */
package com.welvotix.sequispro.android.findlead.list;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface FindLeadView extends BaseView {
}
