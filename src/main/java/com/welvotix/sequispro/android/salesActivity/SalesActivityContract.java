/*
 * Holds no state and declares no members besides its implicit constructor.
 */
package com.welvotix.sequispro.android.salesActivity;

public final class SalesActivityContract {


}
