/*
 * Has no members, and its private constructor blocks instantiation.
 */
package uk.co.valroro.lib.okhttp3.interceptor;

public final class InterceptorResources {

    private InterceptorResources() {
    }
}
