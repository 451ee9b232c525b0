/*
 * Presenter contract for the create-contact form, adding to BaseFormPresenter a string check and
 * an untyped list hand-off.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.createcontact;

import com.welvotix.sequispro.android.core.base.BaseFormPresenter;

import java.util.List;

public interface EFLKCreateContactPresenter extends BaseFormPresenter {
    void validateContact(String value);

    void showContacts(List contacts);
}
