/*
 * An interface with no members, so it serves only as a type.
 */
package com.welvotix.sequispro.android.ruby.core.network;

public interface GeneralApi {
}
