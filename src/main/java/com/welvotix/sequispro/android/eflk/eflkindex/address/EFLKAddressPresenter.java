/*
 * Extends the base form presenter with address handling. It saves one EFLKForm.Address, applies an
 * address view param, loads addresses, and returns them as a raw ArrayList.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.address;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

import java.util.ArrayList;

public interface EFLKAddressPresenter extends BaseEFLKFormPresenter {

    void saveAddress(EFLKForm.Address form);

    void applyViewParam(EFLKAddressViewParam viewParam);

    /**
     * The ArrayList is raw, so callers must cast each element themselves.
     */
    ArrayList getAddresses();

    void loadAddresses();
}
