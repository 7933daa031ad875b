/*
 * Puts creation of the Agora RtcEngine behind an interface, so callers get engines from an
 * injected factory. A Hilt module binds that interface to the Agora implementation in the
 * singleton component.
 */
package uk.co.valroro.feature.livestream.ui.viewer

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import javax.inject.Inject

interface RtcEngineFactory {
    fun createEngine(config: RtcEngineConfig): RtcEngine

    class Agora @Inject constructor() : uk.co.valroro.feature.livestream.ui.viewer.RtcEngineFactory {
        /**
         * Passes the config straight to RtcEngine.create, and nothing is cached here.
         */
        override fun createEngine(config: RtcEngineConfig): RtcEngine {
            return RtcEngine.create(config)
        }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindRtcEngineFactory(
            agora: uk.co.valroro.feature.livestream.ui.viewer.RtcEngineFactory.Agora,
        ): uk.co.valroro.feature.livestream.ui.viewer.RtcEngineFactory
    }
}
