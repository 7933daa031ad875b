/*
 * Pairs a list with a nullable next-page cursor and gives it value equality over both fields.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

class ListWithNextPage<T>(
    val nextPage: String?,
    val list: ArrayList<T>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListWithNextPage<*>) {
            return false
        }
        if (list != other.list) {
            return false
        }
        if (nextPage != other.nextPage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null cursors add 0, so lists that are equal with equal cursors hash alike, in line with
        // equals.
        return list.hashCode() * 31 + (nextPage?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ListWithNextPage(list=$list, nextPage=$nextPage)"
    }
}
