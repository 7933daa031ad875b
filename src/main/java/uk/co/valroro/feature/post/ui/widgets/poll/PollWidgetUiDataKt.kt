/*
 * Shared short date-time formatter used for the poll's end time.
 */
@file:JvmName("PollWidgetUiDataKt")

package uk.co.valroro.feature.post.ui.widgets.poll

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

internal val formatter: DateTimeFormatter = DateTimeFormat.shortDateTime()
