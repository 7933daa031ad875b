/*
 * Receives author taps, either as a user id or a whole view model.
 */
package uk.co.valroro.widgets.author

interface AuthorController {
    fun onUserSelected(userId: String)
    fun onAuthorSelected(vm: AuthorWidgetVM)
}
