/*
 * Presenter contract for the create-bank form, adding to BaseFormPresenter a bank-name string
 * check and an untyped list hand-off.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createbank;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

import java.util.List;

public interface EFLKCreateBankPresenter extends BaseFormPresenter {
    void validateBankName(String value);

    void showBanks(List banks);
}
