/*
 * Extends the base form presenter with contact handling. It saves one EFLKForm.Contact, applies a
 * contact view param, and returns the contacts as a raw ArrayList.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.contact;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

import java.util.ArrayList;

public interface EFLKContactPresenter extends BaseEFLKFormPresenter {
    void saveContact(EFLKForm.Contact form);

    void applyViewParam(EFLKContactViewParam viewParam);

    /**
     * The list is raw, so callers cast each element themselves.
     */
    ArrayList getContacts();

}
