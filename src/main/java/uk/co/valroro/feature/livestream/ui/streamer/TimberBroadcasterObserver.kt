/*
 * Implements each Broadcaster.Observer callback by writing a debug log under the
 * BroadcasterObserver tag, except stream health updates, which are ignored. The class is open, so
 * subclasses can override only the callbacks they act on and keep logging for the rest.
 */
package uk.co.valroro.feature.livestream.ui.streamer

import com.galdalio.broadcaster.BroadcastStatus
import com.galdalio.broadcaster.Broadcaster
import com.galdalio.broadcaster.CameraError
import com.galdalio.broadcaster.ConnectionError
import timber.log.Timber

open class TimberBroadcasterObserver : Broadcaster.Observer {

    override fun onBroadcastIdAvailable(broadcastId: String) {
        Timber.tag("BroadcasterObserver").d("onBroadcastIdAvailable: $broadcastId")
    }

    override fun onBroadcastInfoAvailable(vid: String, url: String) {
        Timber.tag("BroadcasterObserver").d("onBroadcastInfoAvailable: $vid, $url")
    }

    override fun onCameraError(error: CameraError) {
        Timber.tag("BroadcasterObserver").d("onCameraError: $error")
    }

    override fun onCameraPreviewStateChanged() {
        Timber.tag("BroadcasterObserver").d("onCameraPreviewStateChanged")
    }

    /**
     * A null chat payload is logged as the text null rather than skipped.
     */
    override fun onChatMessage(chatJson: String?) {
        Timber.tag("BroadcasterObserver").d("onChatMessage: $chatJson")
    }

    override fun onConnectionError(type: ConnectionError, errorMessage: String?) {
        Timber.tag("BroadcasterObserver").d("onConnectionError: $type, $errorMessage")
    }

    override fun onConnectionStatusChange(status: BroadcastStatus) {
        Timber.tag("BroadcasterObserver").d("onConnectionStatusChange: $status")
    }

    override fun onResolutionsScanned() {
        Timber.tag("BroadcasterObserver").d("onResolutionsScanned")
    }

    /**
     * Health values are dropped without logging, so an override of this method receives no log
     * from the base.
     */
    override fun onStreamHealthUpdate(health: Int) {
        // no-op
    }

    companion object
}
