package uk.co.valroro.disciple.core.kernel.span

import java.text.Normalizer

// This class splits a string into a list of clusters (as defined by consecutive ranges of code points representing a
// single visible glyph, for example clusters of emoji can contain a lots of multi byte symbols and modifiers) with a
// corresponding length for each cluster.
//
class UnicodeHelper {

    // Normalize the given string to NFC.
    //
    fun normalize(text: String): String {
        // NFC composes sequences where it can. For example, "e" followed by a combining acute
        // accent (two chars) becomes one char.
        return Normalizer.normalize(text, Normalizer.Form.NFC)
    }

    // Get a list of cluster lengths (each minus one) for the given string.
    //
    fun clusterLengths(text: String): List<Int> {
        val clusterLengths = ArrayList<Int>()
        var idx = 0
        while (idx < text.length) {
            val cp: Int = text.codePointAt(idx)
            var clusterLength = Character.charCount(cp)
            // A flag is two regional indicators of two chars each: 2 + 2 = 4 chars, recorded as 3.
            if (isRegionalIndicator(cp)) {
                clusterLength += 2
            } else if (cp == 0x0001F3F3) { // White flag: also count the following character.
                // The white flag takes two chars plus one more, for a total of 3.
                clusterLength++
            }
            // Only one joiner is followed per cluster. For example, man + ZWJ + woman is 2 + 1 + 2
            // = 5 chars, recorded as 4.
            if (idx + clusterLength < text.length && text.codePointAt(idx + clusterLength) == 0x200D) {
                // Zero width joiner: include it and the code point it joins.
                if (idx + clusterLength + 1 < text.length) {
                    clusterLength++
                    clusterLength += Character.charCount(text.codePointAt(idx + clusterLength))
                }
            }

            clusterLengths.add(clusterLength - 1)
            // If a cluster runs past the end of the string, idx goes beyond text.length and the
            // loop still ends.
            idx += clusterLength
        }
        return clusterLengths
    }

    fun isRegionalIndicator(cp: Int): Boolean {
        // Regional indicator symbols A to Z.
        return cp >= 0x1F1E6 && cp <= 0x1F1FF
    }

    companion object
}
