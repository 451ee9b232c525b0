/*
 * Receives edit and remove requests for one AttachmentViewParam.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment;

public interface AttachmentViewParamCallback {

    void onEdit(AttachmentViewParam param);

    void onRemove(AttachmentViewParam param);

}
