/*
 * Connects Timber logging to Sentry as a Sentry integration. When Sentry calls register, a
 * SentryTimberTree is wrapped in MuteTimberTree and planted, and close uproots that same tree.
 * Every Timber call then passes ThrowableFilter: calls with no throwable always go through, and
 * rejected throwables are dropped.
 */
package uk.co.valroro.application


import io.sentry.IHub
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
     * Stays null until register runs, which tells close whether a tree was planted.
     */
    var timberTree: Timber.Tree? = null
    /**
     * close checks isInitialized, so closing before register does not throw.
     */
    lateinit var logger: ILogger

    override fun register(hub: IHub, options: SentryOptions) {
        logger = options.logger

        val tree = MuteTimberTree(SentryTimberTree(hub, SentryLevel.ERROR, SentryLevel.INFO))
        timberTree = tree
        Timber.plant(tree)
        logger.log(SentryLevel.DEBUG, "SentryTimberIntegration installed.")
        val storage = SentryIntegrationPackageStorage.getInstance()
        storage.addPackage("maven:io.sentry:sentry-android-timber", io.sentry.android.timber.BuildConfig.VERSION_NAME)
        // The name with those words removed: DiscipleSentryTimberIntegration becomes
        // DiscipleTimber.
        storage.addIntegration(
            "DiscipleSentryTimberIntegration".replace("Sentry", "").replace("Integration", "")
                .replace("Interceptor", "").replace("EventProcessor", "")
        )
    }

    override fun close() {
        val builtTree = timberTree
        if (builtTree != null) {
            Timber.uproot(builtTree)
            if (this::logger.isInitialized) {
                logger.log(SentryLevel.DEBUG, "SentryTimberIntegration removed.")
            }
        }
    }

    class MuteTimberTree(val sentryTree: SentryTimberTree) : Timber.Tree() {
        private val throwableFilter: ThrowableFilter = ThrowableFilter

        override fun w(t: Throwable?, message: String?, vararg args: Any?) {
            t.applyOrFilter { sentryTree.w(t, message, *args) }
        }

        override fun e(t: Throwable?, message: String?, vararg args: Any?) {
            t.applyOrFilter { sentryTree.e(t, message, *args) }
        }

        override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
            t.applyOrFilter { sentryTree.wtf(t, message, *args) }
        }

        override fun e(t: Throwable?) {
            t.applyOrFilter { sentryTree.e(t) }
        }

        override fun wtf(t: Throwable?) {
            t.applyOrFilter { sentryTree.wtf(t) }
        }

        /**
         * Forwards when there is no throwable or the filter accepts it; a log carrying an
         * IOException is dropped.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t == null) {
                sentryTree.log(priority, message)
            } else {
                if (throwableFilter.invoke(t)) {
                    sentryTree.log(priority, t, message)
                }
            }
        }

        /**
         * A null throwable is passed on; otherwise only the filter decides.
         */
        override fun w(t: Throwable?) {
            t.applyOrFilter { sentryTree.w(t) }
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
