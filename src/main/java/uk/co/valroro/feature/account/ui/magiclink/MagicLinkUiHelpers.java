/*
 * Three static helpers, each taking its receiver as the first parameter.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

import timber.log.Timber;

import top.defaults.drawabletoolbox.DrawableBuilder;

public abstract class MagicLinkUiHelpers {
    public static String appendToString(StringBuilder $this$appendToString, Function0 loadTransition, char ch) {
        // append(Object) adds the function object's string form, not the value it returns, and
        // then ch; the builder keeps the added text after the call.
        $this$appendToString.append(loadTransition);
        $this$appendToString.append(ch);
        String sb = $this$appendToString.toString();
        return sb;
    }

    public static void setRadiusFromDp(Density $this$setRadiusFromDp, float dp, DrawableBuilder dashSpacing) {
        dashSpacing.b(MathKt.b($this$setRadiusFromDp.c(dp)));
    }

    public static StringBuilder logAndBuild(Timber.Forest $this$logAndBuild, String prefix, String right, int index, String pathMorphing) {
        $this$logAndBuild.q(prefix);
        // Calls q on the forest with prefix, then builds a new builder from the other arguments.
        // For example, right "ab", index 7 and pathMorphing "cd" give "ab7cd".
        return new StringBuilder(right).append(index).append(pathMorphing);
    }
}
