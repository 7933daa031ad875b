/*
 * Carries an optional deeplink from a webview message to the hosting activity's result Intent and
 * back. parseFromJson and fromEvent read it from the message, and toIntent and fromIntent move it
 * through the same extra key.
 */
package uk.co.valroro.feature.onboarding.ui.walkthrough

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The deeplink string from the `finish_button_deeplink` field of the website's native webview event payload.
 */
@JvmInline
value class FinishButtonDeeplink(val value: String?) {

   /**
    * The extra key must match the one in fromIntent. A null value is still put, so fromIntent
    * reads it back as null.
    */
   fun toIntent(): Intent =
      Intent().apply {
         putExtra("finish_button_deeplink", value)
      }

   companion object {
      fun parseFromJson(json: String): Result<FinishButtonDeeplink> = runCatching {
         // Gson parses to a generic element, and asJsonObject throws for a top-level array or
         // primitive; runCatching returns that as a failure.
         val jsonObject = Gson()
            .fromJson(json, JsonElement::class.java)
            .asJsonObject

         FinishButtonDeeplink(
            value = jsonObject.get("finish_button_deeplink")
               .run {
                  // A JSON null gives a null value and a string gives its text. An object or array
                  // makes asString throw, which becomes a failure.
                  if (isJsonNull) {
                     null
                  } else {
                     asString
                  }
               },
         )
      }

      fun fromEvent(event: NativeWebViewEventBus.Event): Result<FinishButtonDeeplink> =
         if (event.message.data != null) {
            parseFromJson(event.message.data!!)
         } else {
            Result.success(FinishButtonDeeplink(null))
         }

      fun fromIntent(data: Intent): FinishButtonDeeplink =
         FinishButtonDeeplink(
            data.getStringExtra("finish_button_deeplink")
         )
   }
}
