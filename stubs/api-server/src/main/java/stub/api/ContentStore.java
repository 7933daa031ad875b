// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.LongPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts with their polls, comments, likes, activities and conversations, all in memory. Every method locks the
 * store; it reads accounts through the account store, never the other way round.
 */
final class ContentStore {

    /** A post, named after the fields of PostDto. */
    static final class Post {
        final long id;
        final Account author;
        final String wall;
        final Instant publishedAt;
        final String scheduledAt;
        String content;
        boolean edited;
        /** Set by PUT .../pin: the time the pin ends (pinned while set), or null. */
        String pinnedUntil;
        boolean commentingEnabled = true;
        /** Unpublished by its author: out of every feed. */
        boolean unpublished;
        /** The URLs of the post's images, in order. */
        final List<String> imageUrls = new ArrayList<>();
        /** The ExternalLinkDto of the post's link (external_link_url), or null. */
        JsonObject externalLink;
        /** The URLs of the post's videos, in order; video i has the id "{post id}-v{i}". */
        final List<String> videoUrls = new ArrayList<>();
        /** The files attached to the post (PostAttachmentDto: id, file_url, mime_type, filename). */
        final JsonArray attachments = new JsonArray();
        final Set<Long> likerIds = new LinkedHashSet<>();
        /** Accounts that turned off notifications of this post (post_notification_block). */
        final Set<Long> notificationBlockerIds = new LinkedHashSet<>();
        /** The post's poll (PollDto), or null; its id is the post's. */
        List<Question> poll;

        Post(long id, Account author, String wall, String content, Instant publishedAt, String scheduledAt) {
            this.id = id;
            this.author = author;
            this.wall = wall;
            this.content = content;
            this.publishedAt = publishedAt;
            this.scheduledAt = scheduledAt;
        }
    }

    /** A question of a post's poll (QuestionDto), with each account's vote: account id -> vote id. */
    static final class Question {
        final long id;
        final String content;
        final Map<Long, Long> votes = new LinkedHashMap<>();

        Question(long id, String content) {
            this.id = id;
            this.content = content;
        }
    }

    /**
     * A comment on a post or an article (type "posts" or "files", the path's entity type, postId
     * the entity's id), or a reply to a comment, named after the fields of CommentDto.
     */
    static final class Comment {
        final long id;
        final String type;
        final long postId;
        final Long replyToId;
        final Account author;
        final Instant publishedAt;
        String content;
        JsonObject sticker;
        JsonArray gifs = new JsonArray();
        final List<String> imageUrls = new ArrayList<>();
        boolean edited;
        final Set<Long> likerIds = new LinkedHashSet<>();

        Comment(long id, String type, long postId, Long replyToId, Account author, String content, Instant publishedAt) {
            this.id = id;
            this.type = type;
            this.postId = postId;
            this.replyToId = replyToId;
            this.author = author;
            this.content = content;
            this.publishedAt = publishedAt;
        }
    }

    /** One entry of an account's activity list (ActivitiesResponseDto.ActivityDto). */
    static final class Activity {
        final long id;
        final long accountId;
        final String text;
        final String action;
        final Instant happenedAt;
        boolean seen;
        /** Set by mark_all_as_seen on the entries it changed, so that the undo restores just those. */
        boolean seenByMarkAll;

        Activity(long id, long accountId, String text, String action, Instant happenedAt) {
            this.id = id;
            this.accountId = accountId;
            this.text = text;
            this.action = action;
            this.happenedAt = happenedAt;
        }
    }

    /** A conversation between accounts (ConversationDto), with its messages (MessageDto). */
    static final class Conversation {
        final long id;
        final List<Account> members = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        /** Member's account id -> the id of the last message that they read. */
        final Map<Long, Long> lastRead = new LinkedHashMap<>();

        Conversation(long id) {
            this.id = id;
        }
    }

    static final class Message {
        final long id;
        final Account author;
        final String content;
        final Instant sentAt;

        Message(long id, Account author, String content, Instant sentAt) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.sentAt = sentAt;
        }
    }

    private final AccountStore accounts;
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Article file id -> the accounts that like it. */
    private final Map<Long, Set<Long>> articleLikers = new LinkedHashMap<>();
    /** Whether a file id names an article of the folders, which takes comments and likes. */
    private final LongPredicate isArticle;
    private final Map<Long, Activity> activities = new LinkedHashMap<>();
    private final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    private long nextPostId = 1;
    private long nextQuestionId = 1;
    private long nextVoteId = 1;
    private long nextCommentId = 1;
    private long nextActivityId = 1;
    private long nextConversationId = 1;
    private long nextMessageId = 1;
    private Instant lastTime = Instant.EPOCH;

    ContentStore(AccountStore accounts, LongPredicate isArticle) {
        this.accounts = accounts;
        this.isArticle = isArticle;
    }

    /**
     * The current time in whole milliseconds (what the app's Joda DateTime keeps), but always after
     * the last one handed out, so that timestamps order the items and an after_timestamp cursor
     * never skips or repeats one.
     */
    private Instant nextTime() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        lastTime = now.isAfter(lastTime) ? now : lastTime.plusMillis(1);
        return lastTime;
    }

    static String format(Instant time) {
        return DateTimeFormatter.ISO_INSTANT.format(time);
    }

    // Posts

    synchronized Post addPost(Account author, String wall, String content, String scheduledAt) {
        Post post = new Post(nextPostId++, author, wall, content, nextTime(), scheduledAt);
        posts.put(post.id, post);
        accounts.update(author.email, a -> a.postsCount++);
        return post;
    }

    /** Gives the post a poll of the questions. */
    synchronized void addPoll(Post post, List<String> questions) {
        post.poll = new ArrayList<>();
        for (String question : questions) {
            post.poll.add(new Question(nextQuestionId++, question));
        }
    }

    /**
     * The account votes for the question, in place of its earlier vote in the poll; returns the
     * question's post, or null when no poll has the question.
     */
    synchronized Post vote(long questionId, Account account) {
        for (Post post : posts.values()) {
            for (Question question : post.poll == null ? List.<Question>of() : post.poll) {
                if (question.id == questionId) {
                    post.poll.forEach(q -> q.votes.remove(account.id));
                    question.votes.put(account.id, nextVoteId++);
                    return post;
                }
            }
        }
        return null;
    }

    /** VoteDto {id, question_id} of each vote of the account for one of the questions. */
    synchronized JsonArray votesJson(List<Long> questionIds, Account account) {
        JsonArray votes = new JsonArray();
        for (Post post : posts.values()) {
            for (Question question : post.poll == null ? List.<Question>of() : post.poll) {
                Long vote = question.votes.get(account.id);
                if (vote != null && questionIds.contains(question.id)) {
                    JsonObject json = new JsonObject();
                    json.addProperty("id", vote);
                    json.addProperty("question_id", String.valueOf(question.id));
                    votes.add(json);
                }
            }
        }
        return votes;
    }

    /** PollDto of the post for the viewer: no end, no hidden results, each question's votes. */
    synchronized JsonObject pollJson(Post post, Account viewer) {
        JsonArray questions = new JsonArray();
        for (Question question : post.poll) {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(question.id));
            json.addProperty("content", question.content);
            json.addProperty("voted", question.votes.containsKey(viewer.id));
            json.addProperty("votes_count", question.votes.size());
            questions.add(json);
        }
        JsonObject poll = new JsonObject();
        poll.addProperty("id", String.valueOf(post.id));
        poll.add("ends_at", JsonNull.INSTANCE);
        poll.addProperty("results_hidden_until_finished", false);
        poll.addProperty("results_hidden_until_voted", false);
        poll.add("questions", questions);
        return poll;
    }

    /** The URL of the video of the id ("{post id}-v{index}"), or null. */
    synchronized String videoUrl(String videoId) {
        int at = videoId.indexOf("-v");
        Long postId = at < 0 ? null : PostRoutes.parseId(videoId.substring(0, at));
        Long index = at < 0 ? null : PostRoutes.parseId(videoId.substring(at + 2));
        Post post = postId == null ? null : posts.get(postId);
        return post == null || index == null || index >= post.videoUrls.size() ? null : post.videoUrls.get(index.intValue());
    }

    synchronized Post post(long id) {
        return posts.get(id);
    }

    /** Edits a post of the account; false when there is no such post or it is another's. */
    synchronized boolean editPost(Account editor, long id, String content) {
        Post post = posts.get(id);
        if (post == null || post.author.id != editor.id) {
            return false;
        }
        if (content != null) {
            post.content = content;
        }
        post.edited = true;
        return true;
    }

    /** Deletes a post of the account (an admin may delete any) and its comments. */
    synchronized boolean deletePost(Account deleter, long id) {
        Post post = posts.get(id);
        if (post == null || (post.author.id != deleter.id && !isAdmin(deleter))) {
            return false;
        }
        posts.remove(id);
        comments.values().removeIf(c -> "posts".equals(c.type) && c.postId == id);
        accounts.update(post.author.email, a -> a.postsCount = Math.max(0, a.postsCount - 1));
        return true;
    }

    /**
     * Published posts, newest first: every post when wall and authorId are null, else those of the
     * wall or the author. A post with scheduled_at is held back for its author's scheduled list.
     */
    synchronized List<Post> publishedPosts(String wall, Long authorId, String hashtag) {
        List<Post> result = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.scheduledAt != null || post.unpublished) {
                continue;
            }
            if (wall != null && !wall.equals(post.wall)) {
                continue;
            }
            if (authorId != null && post.author.id != authorId) {
                continue;
            }
            if (hashtag != null && !hasHashtag(post.content, hashtag)) {
                continue;
            }
            result.add(post);
        }
        result.sort(Comparator.comparing((Post p) -> p.publishedAt).reversed());
        return result;
    }

    synchronized boolean isNotificationBlocked(Post post, Account account) {
        return post.notificationBlockerIds.contains(account.id);
    }

    synchronized void setNotificationBlocked(Post post, Account account, boolean blocked) {
        if (blocked) {
            post.notificationBlockerIds.add(account.id);
        } else {
            post.notificationBlockerIds.remove(account.id);
        }
    }

    /** The hottest order: most likes and comments first, the newest first among equals. */
    synchronized void sortHottest(List<Post> list) {
        list.sort(Comparator.comparingInt((Post p) -> p.likerIds.size() + commentCount("posts", p.id)).reversed()
                .thenComparing(Comparator.comparing((Post p) -> p.publishedAt).reversed()));
    }

    synchronized List<Post> scheduledPosts(Account author) {
        List<Post> result = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.scheduledAt != null && post.author.id == author.id) {
                result.add(post);
            }
        }
        return result;
    }

    private static boolean hasHashtag(String content, String hashtag) {
        if (content == null) {
            return false;
        }
        String tag = "#" + hashtag.toLowerCase(Locale.ROOT);
        for (String word : content.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_#]+")) {
            if (word.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /** The comments and replies of the post or article (type "posts" or "files"). */
    synchronized int commentCount(String type, long postId) {
        int count = 0;
        for (Comment comment : comments.values()) {
            if (comment.type.equals(type) && comment.postId == postId) {
                count++;
            }
        }
        return count;
    }

    /** HashtagIndicesDto of each #tag of the text: its text (no #) and first and last index. */
    private static JsonArray hashtagsJson(String content) {
        JsonArray hashtags = new JsonArray();
        Matcher matcher = Pattern.compile("#([\\p{L}\\p{N}_]+)").matcher(content == null ? "" : content);
        while (matcher.find()) {
            JsonObject hashtag = new JsonObject();
            hashtag.addProperty("text", matcher.group(1));
            JsonArray indices = new JsonArray();
            indices.add(matcher.start());
            indices.add(matcher.end() - 1);
            hashtag.add("indices", indices);
            hashtags.add(hashtag);
        }
        return hashtags;
    }

    /** PostDto for the viewer: liked is whether the viewer likes it. */
    synchronized JsonObject postJson(Post post, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", post.id);
        json.addProperty("likes_count", post.likerIds.size());
        json.addProperty("comments_count", commentCount("posts", post.id));
        json.addProperty("share_links_count", 0);
        json.addProperty("liked", post.likerIds.contains(viewer.id));
        json.add("bookmark_id", JsonNull.INSTANCE);
        json.addProperty("sponsored", false);
        json.addProperty("exclusive", false);
        json.add("public_url", JsonNull.INSTANCE);
        json.addProperty("wall", post.wall);
        json.addProperty("edited", post.edited);
        json.add("group", JsonNull.INSTANCE);
        json.add("action_button", JsonNull.INSTANCE);
        json.add("highlighted_comment", JsonNull.INSTANCE);
        json.add("links", JsonNull.INSTANCE);
        json.add("poll", post.poll == null ? JsonNull.INSTANCE : pollJson(post, viewer));
        json.add("author", friendJson(post.author, viewer));
        json.addProperty("content", post.content);
        json.addProperty("published_at", format(post.publishedAt));
        json.addProperty("scheduled_at", post.scheduledAt);
        json.add("images", imagesJson(post.id, post.imageUrls));
        JsonArray videos = new JsonArray();
        for (int i = 0; i < post.videoUrls.size(); i++) {
            // VideoDto {id, versions}: the three qualities that VideoMapper needs, all of the one file.
            JsonObject version = new JsonObject();
            version.addProperty("base_url", post.videoUrls.get(i));
            version.addProperty("width", 640);
            version.addProperty("height", 360);
            JsonObject versions = new JsonObject();
            for (String quality : new String[] {"low_quality", "medium_quality", "high_quality"}) {
                versions.add(quality, version);
            }
            JsonObject video = new JsonObject();
            video.addProperty("id", post.id + "-v" + i);
            video.add("versions", versions);
            videos.add(video);
        }
        json.add("videos", videos);
        json.add("gifs", new JsonArray());
        // MediaType.TEXT is "none".
        json.addProperty("media_type", !post.imageUrls.isEmpty() ? "image" : !videos.isEmpty() ? "video" : "none");
        json.add("aspect_ratio", JsonNull.INSTANCE);
        json.add("mentions", new JsonArray());
        json.add("hashtags", hashtagsJson(post.content));
        JsonArray links = new JsonArray();
        if (post.externalLink != null) {
            links.add(post.externalLink);
        }
        json.add("external_links", links);
        json.addProperty("commentable", true);
        json.addProperty("likeable", true);
        json.addProperty("shareable", false);
        json.addProperty("commenting_enabled", post.commentingEnabled);
        json.addProperty("pinned", post.pinnedUntil != null);
        json.add("attachments", post.attachments.deepCopy());
        json.add("subscription_plan_restrictions", new JsonArray());
        return json;
    }

    /** FriendDto of an account as the viewer sees it. */
    JsonObject friendJson(Account account, Account viewer) {
        return accounts.read(account, a -> {
            JsonObject json = new JsonObject();
            json.addProperty("id", a.id);
            json.addProperty("display_name", a.displayName);
            json.addProperty("relationship", a.id == viewer.id ? "self" : "no_relation");
            json.addProperty("verified", a.verified);
            json.add("avatar", a.avatar == null ? JsonNull.INSTANCE : a.avatar.deepCopy());
            json.addProperty("friends_count", a.friendsCount);
            json.addProperty("followers_count", a.followersCount);
            json.addProperty("followed_users_count", a.followedUsersCount);
            json.addProperty("posts_count", a.postsCount);
            json.addProperty("followed", false);
            json.addProperty("followable", false);
            json.add("custom_user_values", new JsonArray());
            json.add("badges", new JsonArray());
            return json;
        });
    }

    private boolean isAdmin(Account account) {
        return accounts.read(account, a -> "admin".equals(a.role));
    }

    // Likes

    /** Likes or unlikes a post, comment or article (files); false when it doesn't exist. */
    synchronized boolean setLiked(String type, long id, Account account, boolean liked) {
        Set<Long> likers;
        if ("posts".equals(type)) {
            Post post = posts.get(id);
            likers = post == null ? null : post.likerIds;
        } else if ("comments".equals(type)) {
            Comment comment = comments.get(id);
            likers = comment == null ? null : comment.likerIds;
        } else if ("files".equals(type) && isArticle.test(id)) {
            likers = articleLikers.computeIfAbsent(id, k -> new LinkedHashSet<>());
        } else {
            likers = null;
        }
        if (likers == null) {
            return false;
        }
        if (liked) {
            likers.add(account.id);
        } else {
            likers.remove(account.id);
        }
        return true;
    }

    /** The ids among the given ones of the posts ("Post"), comments ("Comment") or articles ("Asset") the account likes. */
    synchronized List<Long> likedIds(String likeableType, List<Long> ids, Account account) {
        List<Long> liked = new ArrayList<>();
        for (long id : ids) {
            Set<Long> likers = null;
            if ("Post".equals(likeableType) && posts.containsKey(id)) {
                likers = posts.get(id).likerIds;
            } else if ("Comment".equals(likeableType) && comments.containsKey(id)) {
                likers = comments.get(id).likerIds;
            } else if ("Asset".equals(likeableType)) {
                likers = articleLikers.get(id);
            }
            if (likers != null && likers.contains(account.id)) {
                liked.add(id);
            }
        }
        return liked;
    }

    // Comments

    /** The likes of the article file. */
    synchronized int articleLikes(long id) {
        return articleLikers.getOrDefault(id, Set.of()).size();
    }

    /** Whether the post or article (type "posts" or "files") of the id exists. */
    boolean hasEntity(String type, long id) {
        return "posts".equals(type) ? post(id) != null : "files".equals(type) && isArticle.test(id);
    }

    /**
     * Adds a comment to a post or article (type "posts" or "files"), or a reply when replyToId
     * names a comment of it.
     */
    synchronized Comment addComment(Account author, String type, long postId, Long replyToId, String content) {
        if (!hasEntity(type, postId)) {
            throw new IllegalArgumentException("No such " + type + ": " + postId);
        }
        if (replyToId != null) {
            Comment parent = comments.get(replyToId);
            if (parent == null || !parent.type.equals(type) || parent.postId != postId) {
                throw new IllegalArgumentException("No such comment on " + type + " " + postId + ": " + replyToId);
            }
        }
        Comment comment = new Comment(nextCommentId++, type, postId, replyToId, author, content, nextTime());
        comments.put(comment.id, comment);
        return comment;
    }

    synchronized Comment comment(long id) {
        return comments.get(id);
    }

    /**
     * The comments of a post or article (parentId null, replies left out) or the replies to a
     * comment, in the order asked, after the cursor time when one is given, at most limit of them.
     */
    synchronized List<Comment> comments(String type, long postId, Long parentId, Instant after, boolean ascending, int limit) {
        List<Comment> result = new ArrayList<>();
        for (Comment comment : comments.values()) {
            boolean belongs = parentId == null
                    ? comment.type.equals(type) && comment.postId == postId && comment.replyToId == null
                    : parentId.equals(comment.replyToId);
            if (!belongs) {
                continue;
            }
            if (after != null && (ascending ? !comment.publishedAt.isAfter(after) : !comment.publishedAt.isBefore(after))) {
                continue;
            }
            result.add(comment);
        }
        Comparator<Comment> order = Comparator.comparing((Comment c) -> c.publishedAt);
        result.sort(ascending ? order : order.reversed());
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    synchronized boolean editComment(Account editor, long id, String content) {
        Comment comment = comments.get(id);
        if (comment == null || comment.author.id != editor.id) {
            return false;
        }
        comment.content = content;
        comment.edited = true;
        return true;
    }

    /** The comment's author, the post's author or an admin may delete it; its replies go with it. */
    synchronized boolean deleteComment(Account deleter, long id) {
        Comment comment = comments.get(id);
        if (comment == null) {
            return false;
        }
        Post post = "posts".equals(comment.type) ? posts.get(comment.postId) : null;
        boolean allowed = comment.author.id == deleter.id
                || (post != null && post.author.id == deleter.id)
                || isAdmin(deleter);
        if (!allowed) {
            return false;
        }
        comments.remove(id);
        comments.values().removeIf(c -> c.replyToId != null && c.replyToId == id);
        return true;
    }

    /** ImageDto {id, versions} of each URL: one version, of the size that the app's image views ask for. */
    private static JsonArray imagesJson(long ownerId, List<String> urls) {
        JsonArray images = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject version = new JsonObject();
            version.addProperty("base_url", urls.get(i));
            version.addProperty("width", 800);
            version.addProperty("height", 800);
            JsonObject versions = new JsonObject();
            versions.add("original", version);
            JsonObject image = new JsonObject();
            image.addProperty("id", ownerId + "-" + i);
            image.add("versions", versions);
            images.add(image);
        }
        return images;
    }

    /** CommentDto for the viewer. */
    synchronized JsonObject commentJson(Comment comment, Account viewer) {
        int replies = 0;
        for (Comment other : comments.values()) {
            if (other.replyToId != null && other.replyToId == comment.id) {
                replies++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(comment.id));
        json.add("sticker", comment.sticker == null ? JsonNull.INSTANCE : comment.sticker);
        json.addProperty("replies_count", replies);
        json.add("author", friendJson(comment.author, viewer));
        json.addProperty("content", comment.content);
        json.addProperty("published_at", format(comment.publishedAt));
        json.addProperty("edited", comment.edited);
        json.addProperty("likes_count", comment.likerIds.size());
        json.add("images", imagesJson(comment.id, comment.imageUrls));
        json.add("videos", new JsonArray());
        json.add("gifs", comment.gifs);
        json.addProperty("media_type", comment.imageUrls.isEmpty() ? "none" : "image");
        json.add("aspect_ratio", JsonNull.INSTANCE);
        json.add("mentions", new JsonArray());
        json.add("hashtags", new JsonArray());
        json.add("external_links", new JsonArray());
        json.addProperty("reply_to_id", comment.replyToId == null ? null : String.valueOf(comment.replyToId));
        json.addProperty("liked", comment.likerIds.contains(viewer.id));
        json.add("badges", new JsonArray());
        return json;
    }

    // Activities

    /** Adds an unseen activity for the account and counts it as new. */
    synchronized Activity addActivity(Account account, String text, String action) {
        Activity activity = new Activity(nextActivityId++, account.id, text, action, nextTime());
        activities.put(activity.id, activity);
        accounts.update(account.email, a -> a.newActivitiesTotalCount++);
        return activity;
    }

    /** The account's activities, newest first. */
    synchronized List<Activity> activities(Account account) {
        List<Activity> result = new ArrayList<>();
        for (Activity activity : activities.values()) {
            if (activity.accountId == account.id) {
                result.add(activity);
            }
        }
        result.sort(Comparator.comparing((Activity a) -> a.happenedAt).reversed());
        return result;
    }

    synchronized boolean markActivitySeen(Account account, long id) {
        Activity activity = activities.get(id);
        if (activity == null || activity.accountId != account.id) {
            return false;
        }
        activity.seen = true;
        return true;
    }

    synchronized void markAllActivitiesSeen(Account account, boolean seen) {
        for (Activity activity : activities.values()) {
            if (activity.accountId != account.id) {
                continue;
            }
            if (seen && !activity.seen) {
                activity.seen = true;
                activity.seenByMarkAll = true;
            } else if (!seen && activity.seenByMarkAll) {
                activity.seen = false;
                activity.seenByMarkAll = false;
            }
        }
    }

    synchronized JsonObject activityJson(Activity activity) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(activity.id));
        json.addProperty("seen", activity.seen);
        json.addProperty("text", activity.text);
        json.addProperty("happened_at", format(activity.happenedAt));
        json.addProperty("action", activity.action);
        json.addProperty("action_v2", activity.action);
        json.add("image_url", JsonNull.INSTANCE);
        return json;
    }

    // Conversations

    /** Starts a conversation between the accounts, with a first message from the first of them. */
    synchronized Conversation addConversation(List<Account> members, String firstMessage) {
        Conversation conversation = new Conversation(nextConversationId++);
        conversation.members.addAll(members);
        if (firstMessage != null) {
            conversation.messages.add(new Message(nextMessageId++, members.get(0), firstMessage, nextTime()));
        }
        conversations.put(conversation.id, conversation);
        return conversation;
    }

    /** The account's conversations, the one with the latest message first. */
    synchronized List<Conversation> conversations(Account account) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            for (Account member : conversation.members) {
                if (member.id == account.id) {
                    result.add(conversation);
                    break;
                }
            }
        }
        result.sort(Comparator.comparing((Conversation c) ->
                c.messages.isEmpty() ? Instant.EPOCH : c.messages.get(c.messages.size() - 1).sentAt).reversed());
        return result;
    }

    synchronized JsonObject conversationJson(Conversation conversation, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(conversation.id));
        json.addProperty("locked", false);
        JsonArray memberships = new JsonArray();
        for (Account member : conversation.members) {
            JsonObject membership = new JsonObject();
            Long lastRead = conversation.lastRead.get(member.id);
            membership.addProperty("last_read_message_id", lastRead == null ? null : String.valueOf(lastRead));
            membership.add("user", friendJson(member, viewer));
            memberships.add(membership);
        }
        json.add("memberships", memberships);
        if (conversation.messages.isEmpty()) {
            json.add("last_message", JsonNull.INSTANCE);
        } else {
            json.add("last_message", messageJson(conversation,
                    conversation.messages.get(conversation.messages.size() - 1), viewer));
        }
        return json;
    }

    synchronized JsonObject messageJson(Conversation conversation, Message message, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(message.id));
        json.addProperty("conversation_id", String.valueOf(conversation.id));
        json.addProperty("content", message.content);
        json.addProperty("sent_at", format(message.sentAt));
        json.add("author", friendJson(message.author, viewer));
        return json;
    }

    /** Adds a message by the author to the conversation. */
    synchronized Message addMessage(Conversation conversation, Account author, String content) {
        Message message = new Message(nextMessageId++, author, content, nextTime());
        conversation.messages.add(message);
        return message;
    }
}
