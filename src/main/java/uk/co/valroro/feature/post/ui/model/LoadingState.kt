/*
 * Three states: initial loading, loading a next page, or idle.
 */
package uk.co.valroro.feature.post.ui.model

enum class LoadingState {
    LOADING,
    LOADING_NEXT_PAGE,
    NONE
}
