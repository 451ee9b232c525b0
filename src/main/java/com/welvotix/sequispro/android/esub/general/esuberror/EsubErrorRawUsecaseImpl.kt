/*
 * Loads the error-mapping table stored as a raw resource and returns its entries.
 */
package com.welvotix.sequispro.android.esub.general.esuberror

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.R

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class EsubErrorRawUsecaseImpl(
    private val context: Context
): EsubErrorRawUsecase {

    /**
     * Reads the whole file into one string, then Gson parses it as a JSON array; the file is
     * reread on every call.
     */
    override fun getMapData(): List<EsubErrorRawData> {
        val inputStream: InputStream = context.resources.openRawResource(R.raw.esub_error_mapping)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            // readLine strips line breaks, so one is appended back; JSON parsing ignores them
            // either way.
            stringBuilder.append(line).append("\n")
        }
        reader.close()

        val gson = Gson()
        // The TypeToken keeps the generic element type, which Gson needs to build EsubErrorRawData
        // objects rather than plain maps.
        return gson.fromJson(stringBuilder.toString(), object : TypeToken<List<EsubErrorRawData?>?>() {}.type)
    }
}
