/*
 * Connects Timber logging to Sentry as a Sentry integration. When Sentry calls b, a
 * SentryTimberTree is wrapped in MuteTimberTree and planted, and close uproots that same tree.
 * Every Timber call then passes ThrowableFilter: calls with no throwable always go through, and
 * rejected throwables are dropped.
 */
package uk.co.valroro.application

import android.content.res.Resources

import io.sentry.ILogger
import io.sentry.Integration
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.timber.SentryTimberTree

import java.io.Closeable

import timber.log.Timber

class DiscipleSentryTimberIntegration : Integration, Closeable {

    /**
     * Stays null until b runs, which tells close whether a tree was planted.
     */
    var timberTree: Timber.Tree? = null
    /**
     * close checks isInitialized, so closing before b does not throw.
     */
    lateinit var logger: ILogger

    override fun b(options: SentryOptions) {
        logger = options.logger

        val tree = MuteTimberTree(SentryTimberTree(SentryLevel.ERROR, SentryLevel.INFO))
        timberTree = tree
        Timber.plant(tree)
        logger.c(SentryLevel.DEBUG, "SentryTimberIntegration installed.")
        val storage = SentryIntegrationPackageStorage.c()
        storage.b("maven:io.sentry:sentry-android-timber")
        // The name with those words removed: DiscipleSentryTimberIntegration becomes
        // DiscipleTimber.
        storage.a(
            "DiscipleSentryTimberIntegration".replace("Sentry", "").replace("Integration", "")
                .replace("Interceptor", "").replace("EventProcessor", "")
        )
    }

    override fun close() {
        val builtTree = timberTree
        if (builtTree != null) {
            Timber.uproot(builtTree)
            if (this::logger.isInitialized) {
                logger.c(SentryLevel.DEBUG, "SentryTimberIntegration removed.")
            }
        }
    }

    class MuteTimberTree(private val sentryTree: SentryTimberTree) : Timber.Tree() {
        private val throwableFilter: ThrowableFilter = ThrowableFilter

        override fun o(message: String?, vararg args: Any?, t: Throwable?) {
            t.applyOrFilter { sentryTree.o(message, *args, t = t) }
        }

        override fun b(message: String?, vararg args: Any?, t: Throwable?) {
            t.applyOrFilter { sentryTree.b(message, *args, t = t) }
        }

        override fun e(message: String?, vararg args: Any?, t: Throwable?) {
            t.applyOrFilter { sentryTree.e(message, *args, t = t) }
        }

        override fun c(t: Throwable?) {
            t.applyOrFilter { sentryTree.c(t) }
        }

        override fun f(t: Throwable?) {
            t.applyOrFilter { sentryTree.f(t) }
        }

        /**
         * Forwards when there is no throwable or the filter accepts it; a log carrying an
         * IOException is dropped.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t == null) {
                sentryTree.i(priority, tag, message, t)
            } else {
                if (throwableFilter.invoke(t)) {
                    sentryTree.i(priority, tag, message, t)
                }
            }
        }

        /**
         * The throwable is never null, so only the filter decides; NotFoundException matches no
         * excluded type and always passes.
         */
        override fun m(throwable: Resources.NotFoundException) {
            if (throwableFilter.invoke(throwable)) {
                sentryTree.m(throwable)
            }
        }

        /**
         * A null throwable runs the call, and a non-null one runs it only if ThrowableFilter
         * returns true.
         */
        fun Throwable?.applyOrFilter(function: () -> Unit) {
            if (this == null) {
                function.invoke()
            } else if (throwableFilter.invoke(this)) {
                function.invoke()
            }
        }
    }
}
