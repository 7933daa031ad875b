// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The calls the messages tab makes when it opens (ConversationsRepository.fetchPendingRequests):
 * the pending friend requests and the conversation list, and one conversation; in a conversation,
 * its messages and sending one; starting a conversation. The friend lists are MemberRoutes'.
 */
final class MessageRoutes {

    private final ApiServer server;
    private final ContentStore content;
    private final AccountStore accounts;

    MessageRoutes(ApiServer server, ContentStore content, AccountStore accounts) {
        this.server = server;
        this.content = content;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/api/v1/conversations", this::getConversations);
        server.route("GET", "/api/v1/conversations/{conversation_id}", this::getConversation);
        server.route("GET", "/api/v1/conversations/{conversation_id}/messages", this::getMessages);
        server.route("POST", "/api/v1/conversations/{conversation_id}/messages", this::createMessage);
        server.route("POST", "/api/v1/conversations", this::createConversation);
        server.route("POST", "/api/v1/messages/{message_id}/mark_as_read", this::markAsRead);
    }

    /** Marks the message, in one of the account's conversations, as the last that the account read. */
    private void markAsRead(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "message_id"));
        boolean found = false;
        synchronized (content) {
            for (ContentStore.Conversation conversation : content.conversations(account)) {
                for (ContentStore.Message message : conversation.messages) {
                    if (id != null && message.id == id) {
                        conversation.lastRead.put(account.id, message.id);
                        found = true;
                    }
                }
            }
        }
        if (found) {
            server.sendNoContent(exchange);
        } else {
            server.sendError(exchange, 404, "message", "not_found");
        }
    }

    /** ConversationsDto {conversations, meta}, the latest message first, in one page. */
    private void getConversations(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        List<ContentStore.Conversation> conversations = content.conversations(account);
        JsonArray list = new JsonArray();
        for (ContentStore.Conversation conversation : conversations) {
            list.add(content.conversationJson(conversation, account));
        }
        JsonObject body = new JsonObject();
        body.add("conversations", list);
        body.add("meta", meta(exchange, conversations.size()));
        server.send(exchange, 200, body);
    }

    /** ConversationResponseDto {conversation}, for a member of it. */
    private void getConversation(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "conversation_id"));
        for (ContentStore.Conversation conversation : content.conversations(account)) {
            if (id != null && conversation.id == id) {
                JsonObject body = new JsonObject();
                body.add("conversation", content.conversationJson(conversation, account));
                server.send(exchange, 200, body);
                return;
            }
        }
        server.sendError(exchange, 404, "conversation", "not_found");
    }

    /** MessagesResponseDto {messages, meta}: all in one page, the oldest first, as the chat reverses them. */
    private void getMessages(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        ContentStore.Conversation conversation = account == null ? null : find(exchange, account);
        if (conversation == null) {
            return;
        }
        JsonArray list = new JsonArray();
        for (ContentStore.Message message : conversation.messages) {
            list.add(content.messageJson(conversation, message, account));
        }
        JsonObject body = new JsonObject();
        body.add("messages", list);
        body.add("meta", meta(exchange, list.size()));
        server.send(exchange, 200, body);
    }

    /** CreateMessageParamsDto {content} in, CreateMessageResponseDto {message} out. */
    private void createMessage(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        ContentStore.Conversation conversation = account == null ? null : find(exchange, account);
        if (conversation == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String text = params != null && params.has("content") ? params.get("content").getAsString() : "";
        if (text.isBlank()) {
            server.sendError(exchange, 422, "content", "blank");
            return;
        }
        ContentStore.Message message = content.addMessage(conversation, account, text);
        JsonObject body = new JsonObject();
        body.add("message", content.messageJson(conversation, message, account));
        server.send(exchange, 201, body);
        notifyMembers(conversation, message);
    }

    /** Tells each other member on their PubNub updates channel: {type: message, object: the message}. */
    private void notifyMembers(ContentStore.Conversation conversation, ContentStore.Message message) {
        for (Account member : new ArrayList<>(conversation.members)) {
            if (member != message.author && member.updatesChannel != null) {
                JsonObject update = new JsonObject();
                update.addProperty("type", "message");
                update.add("object", content.messageJson(conversation, message, member));
                server.pubNub().publish(PubNubRoutes.PREFIX + member.updatesChannel, null, update);
            }
        }
    }

    /** CreateConversationRequestDto {recipient_ids} in: a new conversation of the account and them, as ConversationResponseDto. */
    private void createConversation(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        List<Account> members = new ArrayList<>(List.of(account));
        if (params != null && params.has("recipient_ids")) {
            for (JsonElement id : params.getAsJsonArray("recipient_ids")) {
                Account recipient = accounts.findById(id.getAsLong());
                if (recipient == null) {
                    server.sendError(exchange, 422, "recipient_ids", "not_found");
                    return;
                }
                members.add(recipient);
            }
        }
        if (members.size() < 2) {
            server.sendError(exchange, 422, "recipient_ids", "blank");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("conversation", content.conversationJson(content.addConversation(members, null), account));
        server.send(exchange, 201, body);
    }

    /** The account's conversation named in the path, or null after answering 404. */
    private ContentStore.Conversation find(HttpExchange exchange, Account account) throws IOException {
        Long id = PostRoutes.parseId(ApiServer.pathParam(exchange, "conversation_id"));
        for (ContentStore.Conversation conversation : content.conversations(account)) {
            if (id != null && conversation.id == id) {
                return conversation;
            }
        }
        server.sendError(exchange, 404, "conversation", "not_found");
        return null;
    }

    /** A single-page meta: first is this list, no next. */
    static JsonObject meta(HttpExchange exchange, int totalCount) {
        JsonObject meta = new JsonObject();
        meta.addProperty("first", ApiServer.root(exchange) + exchange.getRequestURI().getRawPath());
        meta.addProperty("next", (String) null);
        meta.addProperty("total_count", totalCount);
        meta.addProperty("total_pages", 1);
        return meta;
    }
}
