/*
 * Creates a conversation by delegating to the conversations repository and reducing the returned
 * Conversation to its id as a Long, and binds this implementation to the interface in the
 * singleton Hilt component.
 */
package uk.co.valroro.feature.member.domain

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe
import javax.inject.Inject
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationsRepository

internal class CreateConversationImpl @Inject constructor(
    private val createConversation: ConversationsRepository
) : CreateConversation {

    /**
     * Maybe.map only runs on a success value, so an empty or failed repository result passes
     * through unchanged.
     */
    override fun createConversation(userIds: List<Long>): Maybe<Long> =
        createConversation.createConversation(userIds).map(::toConversationId)

    @dagger.Module
    @InstallIn(
        SingletonComponent::class
    )
    object Module {

        @Provides
        fun provideCreateConversation(
            impl: CreateConversationImpl
        ): CreateConversation = impl
    }
}

private fun toConversationId(conversation: Conversation) = conversation.id.toLong()
