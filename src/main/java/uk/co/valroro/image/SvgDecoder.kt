/*
 * Glide decoder that reads an entire InputStream into a String for the SVG pipeline, ignoring the
 * requested width and height.
 */
package uk.co.valroro.image

import com.amazonaws.util.IOUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, String> {
    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<String> {
        val result = IOUtils.toString(source)
        return SimpleResource(result)
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        // Because it accepts every stream, this decoder is tried for any InputStream-to-String
        // decode.
        return true
    }
}
