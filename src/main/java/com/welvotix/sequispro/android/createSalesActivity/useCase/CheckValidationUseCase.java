/*
 * Declares one validation step that takes a map of form fields plus the lead data and returns a
 * string-to-string map.
 */
package com.welvotix.sequispro.android.createSalesActivity.useCase;

import com.welvotix.sequispro.android.createSalesActivity.LeadData;

import java.util.Map;

public interface CheckValidationUseCase {
    Map<String, String> validate(Map<String, String> formFields, LeadData leadData);
}
