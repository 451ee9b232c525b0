package com.welvotix.sequispro.android.payment;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class PaymentContract {
}
