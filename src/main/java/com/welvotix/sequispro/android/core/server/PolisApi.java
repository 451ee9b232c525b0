/*
 * Declares the invoice listing, payment-method selection and invoice detail calls as a Retrofit
 * interface. It is marked @Keep so that code shrinking preserves the names and annotations
 * Retrofit reads by reflection.
 */
package com.welvotix.sequispro.android.core.server;

import kotlin.coroutines.Continuation;

import androidx.annotation.Keep;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface PolisApi {

    @GET("sales_tools/invoices")
    Single<GetInvoiceResponse> getInvoices(
            @Query("q") String q,
            @Query("page") String page,
            @Query("items") String items
    );

    @POST("sales_tools/invoices/v2/selected_payment_methods")
    Single<EmptyResult> selectedPaymentMethodV2(
            @Body SelectedPaymentRequestV2 selectedPaymentResponse
    );

    @GET("sales_tools/invoices/v2/{invoice_code}")
    Single<PolisDetailResponse> getInvoiceDetailV2(
            @Path("invoice_code") String invoiceCode
    );

    /**
     * Sends the same request as getInvoiceDetailV2, but the trailing Continuation parameter makes
     * Retrofit treat it as a Kotlin suspend function. Kotlin callers receive the
     * PolisDetailResponse directly, and the Object return type follows the suspend calling
     * convention.
     */
    @GET("sales_tools/invoices/v2/{invoice_code}")
    Object getInvoiceDetailPaymentV2(
            @Path("invoice_code") String invoiceCode,
            Continuation<? super PolisDetailResponse> continuation
    );

}
