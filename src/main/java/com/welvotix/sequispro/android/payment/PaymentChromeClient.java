package com.welvotix.sequispro.android.payment;

import android.webkit.WebChromeClient;

/**
 * Declares a WebChromeClient subclass that overrides nothing, so it keeps the base class behavior.
 */
public final class PaymentChromeClient extends WebChromeClient {
}
