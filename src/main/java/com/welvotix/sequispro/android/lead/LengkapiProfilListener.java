package com.welvotix.sequispro.android.lead;

/**
 * Declares no methods, so implementers share only this type.
 */
public interface LengkapiProfilListener {
}
