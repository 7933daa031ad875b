/*
 * Turns SVG markup text into a Picture for Glide. It first removes inline `fill:`/`stroke:` hex
 * colour declarations from the markup. If a tint option is set, it adds a CSS rule that colours
 * every element with that tint. If all four view-port options are set, it applies a view port.
 * Rendering goes through the swappable renderer.
 */
package uk.co.valroro.image

import android.graphics.Picture

import androidx.annotation.RestrictTo

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder :
    ResourceTranscoder<String, Picture> {

    /**
     * Defaults to AndroidSVG's own rendering, but can be replaced with any function that maps an
     * SVG and its options to a Picture.
     */
    @set:RestrictTo
    var renderer: (SVG, RenderOptions) -> Picture = { svg, options ->
        svg.renderToPicture(options)
    }

    companion object {

        private const val hexColorPattern = "#(?:[0-9a-fA-F]{3,4}){1,2}"
        private const val hexColorLength = 6

        val tintOption: Option<Int> = Option.memory("svg-tint")
        val viewPortMinXOption: Option<Float> = Option.memory("svg-viewPort-minX")
        val viewPortMinYOption: Option<Float> = Option.memory("svg-viewPort-minY")
        val viewPortWidthOption: Option<Float> = Option.memory("svg-viewPort-width")
        val viewPortHeightOption: Option<Float> = Option.memory("svg-viewPort-height")

        /**
         * Each regex needs the trailing semicolon and no space after the colon, so a declaration
         * written as `fill: #fff` or without `;` is left in place.
         */
        private val fillColorRegex = Regex("fill:$hexColorPattern;")
        private val strokeColorRegex = Regex("stroke:$hexColorPattern;")

    }

    override fun transcode(toTranscode: Resource<String>, options: Options): Resource<Picture> {
        val tintArgb = options.get(tintOption)
        // Keeps at most the last six hex digits (RGB without alpha) of the tint colour
        val tintHex: String? = tintArgb?.let {
            val hexValue = Integer.toHexString(it)
            // Alpha is dropped by keeping the last six hex digits; for example, 0xFF112233 gives
            // "ff112233", startPos 2, and "#112233".
            val startPos = hexValue.length - prepareHexValueLengthForMaxAllowedLength(hexValue)
            "#".plus(hexValue.substring(startPos))
        }
        val renderOptions = RenderOptions().apply {
            tintHex?.let { css(buildTintStyle(it)) }
        }.let { applyViewPort(it, options) }

        // Without these inline colours, inline style no longer takes precedence over the injected
        // `*` rule, so the tint can show.
        val styleWithoutColor = stripColorStyles(toTranscode.get())
        val svg = SVG.getFromString(styleWithoutColor)
        val drawable = renderer.invoke(svg, renderOptions)
        return SimpleResource(drawable)
    }

    private fun prepareHexValueLengthForMaxAllowedLength(hexValue: String) =
        if (hexColorLength > hexValue.length) hexValue.length else hexColorLength

    private fun applyViewPort(renderOptions: RenderOptions, options: Options): RenderOptions {
        // If any one of the four options is missing, no view port is set and the options are
        // returned unchanged.
        val minX = options.get(viewPortMinXOption) ?: return renderOptions
        val minY = options.get(viewPortMinYOption) ?: return renderOptions
        val width = options.get(viewPortWidthOption) ?: return renderOptions
        val height = options.get(viewPortHeightOption) ?: return renderOptions

        renderOptions.viewPort(minX, minY, width, height)

        return renderOptions
    }

    private fun buildTintStyle(hexColor: String) = "* { fill: $hexColor; stroke: $hexColor; }"

    private fun stripColorStyles(svgContent: String): String {
        return svgContent
            .replace(fillColorRegex, "")
            .replace(strokeColorRegex, "")
    }
}
