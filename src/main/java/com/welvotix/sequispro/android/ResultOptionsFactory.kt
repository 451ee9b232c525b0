/*
 * Gives Coil a decoder built from the fetched result's source and the request options, ignoring
 * the image loader.
 */
package com.welvotix.sequispro.android

import coil.ImageLoader
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options

internal class ResultOptionsFactory : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder {
        return d4.x_2(result.source, options)
    }
}
