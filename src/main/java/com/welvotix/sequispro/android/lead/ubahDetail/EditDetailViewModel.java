/*
 * Marker interface for the edit-detail view model; it declares no members.
 */
package com.welvotix.sequispro.android.lead.ubahDetail;

public interface EditDetailViewModel {

}
