/*
 * Defines two scope constants, CREATE and VIEW, with no behaviour attached.
 */
package uk.co.valroro.feature.post.ui.common

enum class SubscriberScope {
  CREATE,
  VIEW
}
