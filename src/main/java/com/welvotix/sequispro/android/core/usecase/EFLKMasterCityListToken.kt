/*
 * Gson type token that keeps the List<EFLKMasterCity> element type for deserializing.
 */
package com.welvotix.sequispro.android.core.usecase

import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity

class EFLKMasterCityListToken: TypeToken<List<EFLKMasterCity>>() {
}
