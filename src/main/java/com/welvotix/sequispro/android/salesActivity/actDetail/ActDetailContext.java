package com.welvotix.sequispro.android.salesActivity.actDetail;

/**
 * Declares no members; code here uses the concrete context type.
 */
public interface ActDetailContext {
}
