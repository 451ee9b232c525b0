/*
 * Marker interface with no members; implementing it adds no obligations.
 */
package com.welvotix.sequispro.android.core.usecase;

public interface FirebaseMessagingView {

}
