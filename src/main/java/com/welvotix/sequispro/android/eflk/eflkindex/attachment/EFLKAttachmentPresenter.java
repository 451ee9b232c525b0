/*
 * Extends the base form presenter with attachment handling. It removes one EFLKForm.Attachment and
 * updates one at a position given as a String.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment;

import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter;
import com.welvotix.sequispro.android.core.entity.EFLKForm;

public interface EFLKAttachmentPresenter extends BaseEFLKFormPresenter {

    void removeAttachment(EFLKForm.Attachment data);

    void updateAttachment(EFLKForm.Attachment data, String position);

}
