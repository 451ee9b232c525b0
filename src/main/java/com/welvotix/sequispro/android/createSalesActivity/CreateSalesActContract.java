/*
 * Empty final class with no fields or methods, holding no state or behaviour.
 */
package com.welvotix.sequispro.android.createSalesActivity;

public final class CreateSalesActContract {
}
