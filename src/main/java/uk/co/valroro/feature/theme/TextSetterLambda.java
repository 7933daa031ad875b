/*
 * Forwards a Kotlin Function2 call to one of nine unrelated helpers chosen by the constructor's
 * integer, casting both Object arguments to that helper's parameter types and returning its
 * result. Text view setters, web view callback bridges, SVG rendering, shimmer colours and toolbar
 * styling all share this one dispatcher.
 */
package uk.co.valroro.feature.theme;

import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.image.SvgDrawableTranscoder;
import uk.co.valroro.lib.design.shimmer.ShimmerView;
import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor;

public final class TextSetterLambda implements Function2 {
    // Selects which function this instance forwards to.
    public final int classId;

    public TextSetterLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Second-argument types differ per case: Integer for 0 to 2, 6 and 7, a Function0 for the
        // web view cases 3 and 4, RenderOptions with an SVG for 5, and an AttributeSet for the
        // toolbar default.
        switch (this.classId) {
            case 0:
                return TextViewInterceptorKt.compoundDrawableTintSetter((TextView) obj, (Integer) obj2);
            case 1:
                return TextViewInterceptorKt.textColorSetter((TextView) obj, (Integer) obj2);
            case 2:
                return TextViewInterceptorKt.linkTextColorSetter((TextView) obj, (Integer) obj2);
            case 3:
                return WebViewContainer.invokeCallbackBridge((WebView) obj, (Function0) obj2);
            case 4:
                return WebViewContainer.postVisualStateCallbackBridge((WebView) obj, (Function0) obj2);
            case 5:
                return SvgDrawableTranscoder.render((SVG) obj, (RenderOptions) obj2);
            case 6:
                return ShimmerView.Companion.applyColor1((ShimmerView) obj, (Integer) obj2);
            case 7:
                return ShimmerView.Companion.applyColor2((ShimmerView) obj, (Integer) obj2);
            // Any classId other than 0 to 7, such as 8 or -3, lands here.
            default:
                return ToolbarViewInterceptor.applyToolbarStyle((Toolbar) obj, (AttributeSet) obj2);
        }
    }
}
