/*
 * Adapts many handlers to one single-argument function type. Each instance is fixed to one case
 * index, and invoke casts its argument to the type that case needs. It then passes the argument to
 * the matching handler on GroupInfoViewModel, AtMentionWatcherImpl, ViewModelCreateConversation or
 * ViewModelMessages and returns whatever that handler returns. An argument of the wrong type for
 * the chosen case fails with ClassCastException.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import timber.log.Timber
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.isNotEmpty
import uk.co.valroro.feature.message.ui.ViewModelCreateConversation
import uk.co.valroro.feature.message.ui.ViewModelMessages

/**
 * caseIndex is set once at construction and picks the same branch on every call.
 */
class CallbackDispatcher(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Any index outside 0 to 28, negative ones included, falls to the last branch, so for
        // example 35 is handled as an observe failure.
        return when (caseIndex) {
            0 -> GroupInfoViewModel.onAdminsErrorResult(p0 as Throwable)
            1 -> AtMentionWatcherImpl.handleUserSearchError(p0 as Throwable)
            2 -> AtMentionWatcherImpl.onHashtagWatchError(p0 as Throwable)
            3 -> AtMentionWatcherImpl.tokenQuery(p0 as AutoCompletionToken)
            4 -> AtMentionWatcherImpl.matchesHashtagQuery(p0 as String)
            5 -> AtMentionWatcherImpl.onHashtagQuery(p0 as String)
            6 -> AtMentionWatcherImpl.tokenPrefixOf(p0 as AutoCompletionToken)
            7 -> AtMentionWatcherImpl.onTextChangeEvent(p0 as TextViewTextChangeEvent)
            8 -> AtMentionWatcherImpl.handleHideEventError(p0 as Throwable)
            9 -> AtMentionWatcherImpl.onPrefixChanged(p0 as Char)
            10 -> AtMentionWatcherImpl.ignorePrefix(p0 as Char)
            11 -> AtMentionWatcherImpl.isEmptyInput(p0 as TextViewTextChangeEvent)
            12 -> AtMentionWatcherImpl.onEmptyInput(p0 as TextViewTextChangeEvent)
            13 -> AtMentionWatcherImpl.handleHashtagError(p0 as Throwable)
            14 -> AtMentionWatcherImpl.emptyUsersOnError(p0 as Throwable)
            15 -> AtMentionWatcherImpl.emptyOnError(p0 as Throwable)
            16 -> AtMentionWatcherImpl.onMentionWatchError(p0 as Throwable)
            17 -> AtMentionWatcherImpl.tokenTextOf(p0 as AutoCompletionToken)
            18 -> AtMentionWatcherImpl.isQueryLengthValid(p0 as String)
            19 -> AtMentionWatcherImpl.isSingleLine(p0 as String)
            20 -> AtMentionWatcherImpl.onUserQuery(p0 as String)
            // Returns a Boolean from the text's emptiness check rather than calling a handler.
            21 -> (p0 as CharSequence).isNotEmpty()
            // Only logs the error with a fixed message through Timber, so invoke returns Unit.
            22 -> Timber.e(p0 as Throwable, "Failed to sendOpenedMenuPage")
            23 -> ViewModelCreateConversation.onAttachError(p0 as Throwable)
            24 -> ViewModelMessages.handleCreateConversationFailure(p0 as Throwable)
            25 -> ViewModelMessages.handleFriendsFailure(p0 as Throwable)
            26 -> ViewModelMessages.handleConversationsFailure(p0 as Throwable)
            27 -> ViewModelMessages.handleConversationsError(p0 as Throwable)
            28 -> ViewModelMessages.handleMessagesFailure(p0 as Throwable)
            else -> ViewModelMessages.handleObserveFailure(p0 as Throwable)
        }
    }
}
