/*
 * Empty interface that adds nothing to BaseView.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.address;

import com.welvotix.sequispro.android.core.base.BaseView;

public interface EFLKAddressView extends BaseView {
}
