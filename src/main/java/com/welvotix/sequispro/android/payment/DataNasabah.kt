/*
 * Groups product details, name, currency, price breakdown with its total, payment groups and
 * invoice and payment status strings into one immutable value. Only selectedPaymentCode may be
 * null.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.server.PaymentGroup
import com.welvotix.sequispro.android.core.server.PaymentMethodResponseV2

/**
 * Equality and hashCode cover both lists, so two instances are equal only when their list elements
 * are equal too. Use copy to change single fields.
 */
public data class DataNasabah(
  public final val productName: String,
  public final val productType: String,
  public final val name: String,
  public final val masaPertanggungan: String,
  public final val currency: String,
  public final val basePriceBreakdown: List<PaymentMethodResponseV2.BasePriceData>,
  public final val listPaymentGroup: List<PaymentGroup>,
  public final val polisCode: String,
  public final val invoiceStatus: String,
  public final val selectedPaymentCode: String?,
  public final val totalBasePrice: Double,
  public final val paymentStatus: String,
)
