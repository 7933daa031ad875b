/*
 * Defines the JSON body for an analytics upload and how to build and split it. The Factory
 * combines the bundled configuration's app id, the installed version code, the platform, the user
 * id and a list of events into one packet. chunkBySize then cuts a packet into several copies
 * whose serialized size stays near a byte limit. The SerializedName annotations fix the wire field
 * names.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

data class AnalyticsPacket(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("platform_name")
    val platformName: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("platform_version")
    val platformVersion: String,
    @SerializedName("events")
    val events: List<EventDto>,
) {

    class Factory @Inject constructor(
        private val application: Application,
        private val getBundledConfiguration: GetBundledConfiguration,
        private val getUserId: GetUserId
    ) {

        /**
         * Queried from the package manager on every access; Android 13 and later needs the
         * PackageInfoFlags overload.
         */
        private val appVersion: Long
            get() = let {
                val packageName = application.packageName
                val pm = application.packageManager
                val myPackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    pm.getPackageInfo(packageName, 0)
                }

                myPackageInfo.longVersionCode
            }

        /**
         * Loads configuration first, then the user id; if either Single fails, no packet is
         * produced.
         */
        fun create(events: List<EventDto>): Single<AnalyticsPacket> {
            return getBundledConfiguration().flatMap { configuration ->
                getUserId().map { userId ->
                    AnalyticsPacket(
                        appId = configuration.appId,
                        appVersion = appVersion.toString(),
                        platformName = "android",
                        userId = userId,
                        platformVersion = Build.VERSION.RELEASE,
                        events = events,
                    )
                }
            }
        }
    }

    /**
     * Greedy split that preserves event order. Before adding an event, the size of the current
     * batch packet plus the event's own JSON is compared with maxSize. For example, with maxSize
     * 100, a packet of 70 bytes and a 40-byte event start a new batch. An event alone larger than
     * maxSize still forms its own packet, because an empty batch is never flushed.
     */
    internal fun chunkBySize(maxSize: Int = MAX_EVENT_SIZE_BATCH): List<AnalyticsPacket> {
        val result = mutableListOf<AnalyticsPacket>()
        var batch = mutableListOf<EventDto>()
        val gson = Gson()

        events.forEach {
            if (batch.isNotEmpty() &&
                gson.toJson(copy(events = batch)).toByteArray().size +
                gson.toJson(it).toByteArray().size > maxSize
            ) {
                result.add(copy(events = batch))
                batch = mutableListOf()
            }
            batch.add(it)
        }

        if (batch.isNotEmpty()) {
            result.add(copy(events = batch))
        }

        return result
    }

    companion object {
        /**
         * Limit in bytes, compared against UTF-8 byte counts of the JSON.
         */
        const val MAX_EVENT_SIZE_BATCH = 262144
    }
}
