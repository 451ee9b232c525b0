package com.welvotix.sequispro.android.createSalesActivity.useCase;

import com.welvotix.sequispro.android.createSalesActivity.LeadData;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Steps of a sales activity: load its data, build and save the form fields for a lead, fetch the
 * lead summary, then submit.
 */
public interface CreateSalesActivityUseCase {
    Single getSalesActivityData();

    Map buildFormFields(Map existingFields, LeadData leadData);

    void saveFormFields(String leadId, LinkedHashMap formFields);

    SingleMap fetchLeadSummary(String contactId);

    Single submitSalesActivity(LeadData leadData, Map formFields, String planId);
}
