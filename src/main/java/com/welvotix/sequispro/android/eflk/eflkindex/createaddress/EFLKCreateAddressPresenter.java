/*
 * Presenter contract for the create-address form, adding to BaseFormPresenter a string check and
 * an untyped list hand-off.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createaddress;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

import java.util.List;

public interface EFLKCreateAddressPresenter extends BaseFormPresenter {
    void validateAddress(String value);

    void showAddresses(List addresses);
}
