/*
 * Extends the base form presenter with bank details handling. It applies a bank view param, saves
 * one EFLKForm.Bank, and returns the banks as a raw ArrayList.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.bank;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

import java.util.ArrayList;

public interface EFLKBankPresenter extends BaseEFLKFormPresenter {
    void applyViewParam(EFLKBankViewParam viewParam);

    void saveBank(EFLKForm.Bank form);

    /**
     * The list is raw, so each element must be cast by the caller.
     */
    ArrayList getBanks();

}
