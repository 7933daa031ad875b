/*
 * Holds wrappers for calls that exist only on newer Android releases, such as the typed
 * PackageManager flag objects, the class-typed parcelable getters and back-invocation callbacks.
 * Callers must gate each method on the running platform version.
 */
package app.platform.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import uk.co.valroro.feature.article.ui.ArticleFragment;
import uk.co.valroro.feature.gif.data.GifResult;

/**
 * Static wrappers around Android API calls that only exist on newer platform
 * versions (typed PackageManager flags, typed parcelable getters, back
 * invocation callbacks).
 */
public abstract class ApiCompat {

    public static PackageManager.PackageInfoFlags packageInfoFlags(){
        return PackageManager.PackageInfoFlags.of(0);
    }

    /**
     * The result of getPackageInfo is discarded, so this method only signals, through
     * NameNotFoundException, that the package cannot be resolved.
     */
    public static void requirePackageInfo(android.content.pm.PackageManager pm, String packageName, android.content.pm.PackageManager.PackageInfoFlags flags)
            throws android.content.pm.PackageManager.NameNotFoundException {
        pm.getPackageInfo(packageName,flags);
    }

    /**
     * GET_META_DATA makes the returned ApplicationInfo carry its manifest metadata bundle.
     */
    public static android.content.pm.PackageManager.ApplicationInfoFlags applicationInfoFlags(){
        return android.content.pm.PackageManager.ApplicationInfoFlags.of(android.content.pm.PackageManager.GET_META_DATA);
    }

    public static android.content.pm.PackageManager.ResolveInfoFlags resolveInfoFlags(){
        return android.content.pm.PackageManager.ResolveInfoFlags.of(0);
    }


    /**
     * This is an unchecked cast. Any object that is not an OnBackInvokedCallback throws
     * ClassCastException.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object o){
        return (OnBackInvokedCallback) o;
    }

    /**
     * Returns null when the "GIPHY_PARCELABLE" extra is absent. The key must match the one the
     * sender used.
     */
    public static Object getGifResultExtra(Intent intent){
        return intent.getParcelableExtra("GIPHY_PARCELABLE",GifResult.class);
    }

    public static Object getArticleArgs(Bundle bundle){
        return bundle.getParcelable(
             "ArticleFragment_ARGS", 
            ArticleFragment.Args.class
        );
    }

    /**
     * PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback){
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
        );
    }

}
