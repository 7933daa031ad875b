/*
 * Pairs a Post with optional SetImage and SetText elements for its title, subtitle and caption,
 * each defaulting to null.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText

class HomePost(
    val post: Post,
    val image: SetImage? = null,
    val title: SetText? = null,
    val subtitle: SetText? = null,
    val caption: SetText? = null
)
