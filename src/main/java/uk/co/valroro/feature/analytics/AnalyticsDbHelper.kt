/*
 * Stores analytics events in a single SQLite table and serves them to the sender. Each row holds
 * the event id as primary key, the whole EventDto as Gson JSON, and its timestamp. Events are
 * added one at a time, read back when newer than the expiry threshold, and deleted either by id
 * after sending or by age. Any schema version change drops the table, so queued events are lost.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class AnalyticsDbHelper @Inject constructor(context: Application) : SQLiteOpenHelper(
    context, DATABASE_NAME, null, DATABASE_VERSION
) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(SQL_CREATE_ENTRIES)
    }

    /**
     * Upgrading drops and recreates the table rather than migrating, discarding every stored
     * event.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    /**
     * Returns the new row id; SQLiteDatabase.insert returns -1 on failure, such as a duplicate id
     * hitting the primary key.
     */
    fun addEvent(event: EventDto): Long? {
        val values = ContentValues().apply {
            put(AnalyticsEntry.COLUMN_NAME_ID, event.id)
            // The full DTO is stored as JSON, so getPendingEvents can rebuild it from this one
            // column.
            put(AnalyticsEntry.COLUMN_NAME_EVENT, Gson().toJson(event))
            put(AnalyticsEntry.COLUMN_NAME_AT, event.at)
        }

        val newRowId = writableDatabase?.insert(AnalyticsEntry.TABLE_NAME, null, values)
        Timber.d("DB: rows with $newRowId id added.")
        return newRowId
    }

    object AnalyticsEntry : BaseColumns {
        const val TABLE_NAME = "entry"
        const val COLUMN_NAME_ID = "id"
        const val COLUMN_NAME_EVENT = "event"
        const val COLUMN_NAME_AT = "at"
    }

    /**
     * An empty collection returns early, so no database is opened and no delete is issued.
     */
    fun removeEventsByIds(eventIds: Collection<String>) {
        if (eventIds.isEmpty()) {
            return
        }

        // Each DELETE binds at most DELETE_CHUNKS ids, keeping placeholder counts bounded; for
        // example, 120 ids become deletes of 50, 50 and 20.
        val chunks = eventIds.chunked(DELETE_CHUNKS)

        writableDatabase.use {
            chunks.forEach { chunk ->
                val placeholders = chunk.joinToString(",") { "?" }
                val selection = "${AnalyticsEntry.COLUMN_NAME_ID} IN ($placeholders)"
                val selectionArgs = chunk.toTypedArray()
                val deletedRows =
                    writableDatabase.delete(AnalyticsEntry.TABLE_NAME, selection, selectionArgs)
                Timber.d("DB: Deleted $deletedRows events by IDs.")
            }
        }
    }

    fun removeOutdatedEvents() {
        // The threshold is now minus 89 days and 23 hours, that is now minus 7,772,400,000 ms;
        // rows strictly older are deleted.
        val expiredEventThreshold: Long =
            System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(89) + TimeUnit.HOURS.toMillis(23))
        val selection = "${AnalyticsEntry.COLUMN_NAME_AT} < ?"
        val selectionArgs = arrayOf(expiredEventThreshold.toString())

        writableDatabase.use {
            val deletedRows =
                writableDatabase.delete(AnalyticsEntry.TABLE_NAME, selection, selectionArgs)
            Timber.d("DB: Deleted $deletedRows outdated events.")
        }
    }

    /**
     * Uses the same threshold as removeOutdatedEvents, but with a strict greater-than, so a row
     * exactly at the threshold is neither returned nor deleted.
     */
    fun getPendingEvents(): List<EventDto> {
        val expiredEventThreshold: Long =
            System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(89) + TimeUnit.HOURS.toMillis(23))
        val cursor = readableDatabase.query(
            AnalyticsEntry.TABLE_NAME,
            arrayOf(AnalyticsEntry.COLUMN_NAME_EVENT),
            "${AnalyticsEntry.COLUMN_NAME_AT} > ?",
            arrayOf(expiredEventThreshold.toString()),
            null,
            null,
            null,
        )

        val events = mutableListOf<EventDto>()
        cursor.use {
            while (it.moveToNext()) {
                val eventJson = it.getString(0)
                // Any row whose JSON parses to null throws here, failing the whole read.
                events.add(Gson().fromJson(eventJson, EventDto::class.java)!!)
            }
        }

        return events
    }

    companion object {
        private const val DATABASE_NAME = "AnalitycsDB"
        /**
         * Changing this value triggers onUpgrade or onDowngrade, which wipe the table.
         */
        private const val DATABASE_VERSION = 2
        private const val DELETE_CHUNKS = 50

        const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + AnalyticsEntry.TABLE_NAME

        const val SQL_CREATE_ENTRIES =
            "CREATE TABLE ${AnalyticsEntry.TABLE_NAME} (" +
                "${AnalyticsEntry.COLUMN_NAME_ID} TEXT PRIMARY KEY," +
                "${AnalyticsEntry.COLUMN_NAME_EVENT} TEXT," +
                "${AnalyticsEntry.COLUMN_NAME_AT} INTEGER)"
    }
}
