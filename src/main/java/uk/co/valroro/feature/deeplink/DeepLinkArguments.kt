/*
 * Holds one parsed deep link: its path, request type, parameters, optional notification fields and
 * the source JSON.
 */
package uk.co.valroro.feature.deeplink

import com.google.gson.JsonObject

data class DeepLinkArguments(val path: DeepLinkPath, val type: DeepLinkRequestType, val params: DeepLinkParams, val id: String? = null, val message: String? = null, val shareable: Boolean = false, val root: JsonObject)
