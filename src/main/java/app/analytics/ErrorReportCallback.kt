/*
 * Handles the reply to a Graph request about instrument reports: kind 0 reads target as one
 * InstrumentData, and any other kind reads it as a list of ErrorReportData. Only when response.c
 * is null and the JSON in response.d has success set to true is each report's a passed to
 * InstrumentUtility.a. A JSONException ends the call with nothing passed on.
 */
package app.analytics

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

class ErrorReportCallback(
    val target: Any,
    val kind: Int
) : GraphRequest.Callback {
    override fun b(response: GraphResponse) {
        when (kind) {
            0 -> {
                val instrumentData = target as InstrumentData
                try {
                    if (response.c == null) {
                        val jsonResult = response.d
                        // A null body gives null, which is not true, so nothing is passed on; a
                        // body without a success key makes getBoolean throw JSONException, which
                        // is caught below.
                        if (jsonResult?.getBoolean("success") == true) {
                            InstrumentUtility.a(instrumentData.a)
                        }
                    }
                } catch (e: JSONException) {
                    return
                }
                return
            }
            else -> {
                val reports = target as ArrayList<ErrorReportData>
                try {
                    if (response.c == null) {
                        val jsonResult = response.d
                        if (jsonResult?.getBoolean("success") == true) {
                            for (report in reports) {
                                InstrumentUtility.a(report.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    return
                }
                return
            }
        }
    }
}
