/*
 * An enum with a single constant, GROUP_FOOTER, which acts as a footer marker.
 */
package uk.co.valroro.feature.group.domain

enum class GroupListFooter {

    GROUP_FOOTER
}
