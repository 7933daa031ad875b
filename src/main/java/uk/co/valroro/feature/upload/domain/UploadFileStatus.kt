/*
 * Tracks one file's upload as bytes sent plus a state, deriving a percentage and status flags from
 * them. Batch holds statuses keyed by file id, merges updates into new instances and aggregates
 * progress and completion across them. State.fromCode maps integer status codes onto the states,
 * keeping any unmatched code in Unknown.
 */
package uk.co.valroro.feature.upload.domain

import kotlin.math.ceil
import kotlin.math.roundToInt

data class UploadFileStatus(
        val awsName: String,
        val uploadFile: UploadFile,
        val bytesTransferred: Long = 0,
        val state: UploadFileStatus.State = UploadFileStatus.State.Preparing
) {
    /**
     * This is a percentage rounded up, e.g. 1 of 1000 bytes gives ceil(0.1) = 1.0 and 250 of 1000
     * gives 25.0. Division is in Double, so fileSize 0 yields NaN or Infinity instead of throwing.
     */
    val progress get() = ceil(MAX_PROGRESS * (bytesTransferred.toDouble() / uploadFile.fileSize))
    /**
     * These flags are stored once at construction, while progress is a getter recomputed on every
     * read.
     */
    val isActive = state == State.Preparing || state == State.Started
    val isComplete = state == State.Complete
    /**
     * Failed is a data class, so it is matched by type, while the object states are compared by
     * equality.
     */
    val isTerminated = state is State.Failed || state == State.Canceled || state == State.Reset

    override fun toString(): String {
        return "UploadFileStatus(state=$state, progress=$progress, bytesTransferredTotal=$bytesTransferred, uploadFile=$uploadFile)"
    }

    class Batch private constructor(
            val uploads: Map<UploadId, UploadFileStatus>
    ) {
        companion object {
            /**
             * associateBy keeps the last status when two statuses share a file id.
             */
            fun of(uploads: List<UploadFileStatus>): Batch = Batch(uploads.associateBy { it.uploadFile.id })
        }

        /**
         * Map plus lets each entry in the argument replace the same id, and the original Batch is
         * left unchanged.
         */
        fun withUploads(uploads: Map<UploadId, UploadFileStatus>) = Batch(this.uploads + uploads)

        /**
         * This is the mean progress, rounded and capped at 100. For example, 25.0 and 76.0 give
         * 101 / 2 = 50.5, which rounds to 51. An empty map gives 0 / 0 = NaN, and roundToInt
         * throws on NaN.
         */
        val uploadProgress: Int
            get() = uploads.map { it.value.progress }
                    .sum()
                    .let { it / uploads.size }
                    .roundToInt().let { if (MAX_PROGRESS <= it) MAX_PROGRESS else it }

        /**
         * reduce throws UnsupportedOperationException on an empty batch, as does isCompleted.
         */
        fun isAnyTerminated() = uploads.values.map { it.isTerminated }.reduce { acc, isTerminated -> acc || isTerminated }

        /**
         * This is true only when every upload is terminated or complete and not active. A single
         * Started upload makes it false.
         */
        fun isCompleted() = uploads.values.map { (it.isTerminated || it.isComplete) && !it.isActive }.reduce { acc, isCompleted -> acc && isCompleted }

        /**
         * Equality and hashCode depend only on the uploads map.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Batch
            if (uploads != other.uploads) return false
            return true
        }

        override fun hashCode(): Int = uploads.hashCode()

        override fun toString(): String {
            return "Batch(uploadProgress=${uploadProgress}, isCompleted=${isCompleted()}, anyTerminated=${isAnyTerminated()} uploads=$uploads)"
        }
    }

    sealed interface State {
        object Preparing : State {
            override fun toString(): String = "Preparing"
        }

        object Started : State {
            override fun toString(): String = "Started"
        }

        object Complete : State {
            override fun toString(): String = "Complete"
        }

        object Canceled : State {
            override fun toString(): String = "Canceled"
        }

        object Reset : State {
            override fun toString(): String = "Reset"
        }

        /**
         * fromCode creates Failed with no throwable.
         */
        data class Failed(val throwable: Throwable? = null) : State

        data class Unknown(val code: Int) : State

        companion object {
            /**
             * The code is matched against fixed values, e.g. 2048 gives Complete and 3 gives
             * Unknown(3).
             */
            fun fromCode(status: Int): State {
                return when (status) {
                    1 -> Preparing
                    0, 2, 1024 -> Started
                    4, 2048 -> Complete
                    8, 4096 -> Failed()
                    16 -> Canceled
                    32 -> Reset
                    else -> Unknown(status)
                }
            }
        }
    }

    private companion object {
        /**
         * This value is both the scale of progress and the cap on Batch.uploadProgress.
         */
        private const val MAX_PROGRESS = 100
    }
}
