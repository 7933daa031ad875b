/*
 * Tracks one line of flowed children. Each added view grows the line's used main-axis length and
 * its cross size, and both include the child's spacing. canFit tests a candidate against the fixed
 * maxLength before it is added.
 */
package uk.co.valroro.view.flowLayout

import android.view.View
import java.util.ArrayList
import kotlin.math.max

class LineDefinition(
        private val maxLength: Int
) {
    var usedLength = 0
    var crossStart = 0
    var maxCrossSize = 0
    var crossEnd = 0

    val children = ArrayList<View>()

    fun addChildAt(index: Int, child: View) {
        val lp = child.layoutParams as MaxLinesFlowLayout.LayoutParams

        children.add(index, child)
        usedLength += lp.length + lp.spacingLength()
        maxCrossSize = max(maxCrossSize, lp.thickness + lp.spacingThickness())
    }

    fun addChild(child: View) {
        addChildAt(children.size, child)
    }

    fun canFit(child: View): Boolean {
        val lp = child.layoutParams as MaxLinesFlowLayout.LayoutParams
        // For example, with maxLength 100, usedLength 70, length 20 and spacing 10, the sum is
        // 100, which still fits.
        return usedLength + lp.length + lp.spacingLength() <= maxLength
    }

    fun resetUsedLength(value: Int) {
        this.usedLength = value
    }

    fun resetMaxCrossSize(value: Int) {
        this.maxCrossSize = value
    }
}
