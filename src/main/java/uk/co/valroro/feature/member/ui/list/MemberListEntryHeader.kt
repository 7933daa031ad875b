/*
 * Names the two header kinds, spelled like the header entries' fixed ids.
 */
package uk.co.valroro.feature.member.ui.list

enum class MemberListEntryHeader {
    REQUEST_HEADER,
    MEMBERS_HEADER,
}
