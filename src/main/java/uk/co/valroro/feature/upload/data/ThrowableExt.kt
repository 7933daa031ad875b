/*
 * Turns a Throwable into a readable message. For an AmazonS3Exception it parses the XML error body
 * and joins the text of every Message element under the first Error element with single spaces.
 * Any other Throwable yields its own message.
 */
package uk.co.valroro.feature.upload.data

import com.amazonaws.services.s3.model.AmazonS3Exception

import org.jsoup.internal.StringUtil
import org.jsoup.parser.Parser

internal fun Throwable.extractErrorMessage(): String? {
    return when (this) {
        is AmazonS3Exception -> {
            try {
                // Uses the XML body, falling back to the exception message, and returns null when
                // both are null.
                val errorResponseXml = errorResponseXml ?: this.message ?: return null
                // With no Error element the chain yields null. The builder is borrowed from
                // jsoup's pool, and releaseBuilder returns it to the pool and produces the string.
                Parser
                    .xmlParser()
                    .parseInput(errorResponseXml, "")
                    .select("Error")
                    .firstOrNull()
                    ?.select("Message")
                    ?.fold(
                        initial = StringUtil.borrowBuilder(),
                        operation = { acc, element ->
                            if (acc.isNotEmpty()) {
                                acc.append(" ")
                            }
                            acc.append(element.text())
                            acc
                        }
                    )
                    ?.let { stringBuilder -> StringUtil.releaseBuilder(stringBuilder) }
            } catch (e: Exception) {
                // A parsing failure reports the parser exception's message in place of the S3
                // text.
                e.message
            }
        }
        else -> message
    }
}
