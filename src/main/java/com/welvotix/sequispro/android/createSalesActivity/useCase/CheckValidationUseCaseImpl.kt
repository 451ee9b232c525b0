/*
 * Builds a map from each required form key to an error message, with an empty string meaning the
 * field passed. The lead passes only when its id is not 0. TIPE and SUBTIPE get their own
 * messages, while JUDUL, TGLMulai and TGLAKHIR share one generic required text.
 */
package com.welvotix.sequispro.android.createSalesActivity.useCase

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.createSalesActivity.LeadData

internal class CheckValidationUseCaseImpl(
        private val resourceUsecase: ResourceUsecase,
) : CheckValidationUseCase {

    override fun validate(map: Map<String, String>, leadData: LeadData): Map<String, String> {
        // The required text is fetched once and shared by the three generic checks.
        val required = resourceUsecase.getString(R.string.required_data)

        // Each lambda reads its key with an empty default, so a missing key fails just like a
        // blank one. A whitespace-only value also fails: {"JUDUL" to " "} maps JUDUL to the
        // required text.
        val validationResult = mutableMapOf<String, String>(
                "LEAD" to if (leadData.id == 0L) resourceUsecase.getString(R.string.lead_must_selected) else "",
                "TIPE" to { map: Map<String, Any?> ->
                    if ((map.getOrDefault("TIPE", "") as CharSequence)
                                    .isBlank()
                    ) resourceUsecase.getString(R.string.resource_type_must_selected) else ""
                }(map),
                "SUBTIPE" to { map: Map<String, Any?> ->
                    if ((map.getOrDefault("SUBTIPE", "") as CharSequence)
                                    .isBlank()
                    ) resourceUsecase.getString(R.string.resource_subtype_must_selected) else ""
                }(map),
                "JUDUL" to { map: Map<String, Any?> ->
                    if ((map.getOrDefault("JUDUL", "") as CharSequence)
                                    .isBlank()
                    ) required else ""
                }(map),
                "TGLMulai" to { map: Map<String, Any?> ->
                    if ((map.getOrDefault("TGLMulai", "") as CharSequence)
                                    .isBlank()
                    ) required else ""
                }(map),
                "TGLAKHIR" to { map: Map<String, Any?> ->
                    if ((map.getOrDefault("TGLAKHIR", "") as CharSequence)
                                    .isBlank()
                    ) required else ""
                }(map),
                )
        // The result always holds all six keys, with "" for each field that passed.
        return validationResult
    }
}
