/*
 * Declares the sales activity operations: loading activity type data, building form fields from
 * existing fields and lead data, saving fields under a lead id, loading a lead with its fields by
 * contact id, and submitting with a plan id.
 */
package com.welvotix.sequispro.android.createSalesActivity.useCase;

import com.welvotix.sequispro.android.createSalesActivity.LeadData;

import io.reactivex.rxjava3.core.Single;
import com.welvotix.sequispro.android.core.entity.SalesActivityTypeResponse;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public interface CreateSalesActivityUseCase {
    Single<SalesActivityTypeResponse> getSalesActivityData();

    Map<String, String> buildFormFields(Map<String, String> existingFields, LeadData leadData);

    void saveFormFields(String leadId, Map<String, String> formFields);

    /**
     * Emits the lead data paired with its field map for one contact id.
     */
    Single<Pair<LeadData, Map<String, String>>> getSalesActivityDetail(String contactId);

    Single<?> submitSalesActivity(LeadData leadData, Map<String, String> formFields, String planId);
}
