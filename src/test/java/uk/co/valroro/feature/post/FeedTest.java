/*
 * Runs the bottom-navigation feeds from launch against a server seeded with a second account and
 * posts before each test. showTab selects a tab by position, settles, and returns the primary
 * screen of that tab's host fragment; list and cardView reach the lists and the first matching
 * card view. The tests tap captions, likes, polls, hashtags, authors, images, videos, and home
 * feed widgets. They check the following screen through the tab's fragment manager or started
 * intents, and check server state through counts, votes, the request log, and serverRead.
 */
package uk.co.valroro.feature.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import uk.co.valroro.feature.invite.ui.InviteFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.image.ImageViewActivity;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppHost;
import uk.co.valroro.host.AppStart;
import uk.co.valroro.lib.auth.AuthenticationToken;

/** The feeds of the bottom navigation, from the launcher, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    static {
        // Runs once on class load, before any @Before method.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // A second account lets the feeds mix posts by two authors.
        server.addAccount("bob@example.com", "secret", "Bob");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHomeTabShowsEveryonesPostsNewestFirstAndLoadsTheNextPageAsTheListScrolls() throws Exception {
        // Even numbers go to the signed-in account and odd numbers to the second; post 25 is the
        // newest.
        for (int i = 1; i <= 25; i++) {
            server.addPost(i % 2 == 0 ? "ann@example.com" : "bob@example.com", "Post number " + i);
        }

        Activity activity = AppStart.launch(context);
        RecyclerView list = list(showTab(activity, 0), "recycler_view");

        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Post number 25"));
        assertTrue(texts.contains("Bob") && texts.contains("ann"));
        // With 20 posts a page, newest first, the first page holds posts 25 down to 6, so post 1
        // cannot show yet.
        assertFalse(texts.contains("Post number 1"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Post number 25", "Bob", "ann");

        // The server sends 20 posts a page; the rest come with the next page, which the list
        // fetches ahead of its end.
        for (int i = 0; i < 4 && !AppHost.visibleTexts(list).contains("Post number 1"); i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppStart.settle();
        }
        assertTrue(AppHost.visibleTexts(list).contains("Post number 1"));
    }

    @Test
    public void theHomeFeedsWidgetsShowScheduledPostsNewMembersTheDigestAndTheInviteAndTheirTapsReachTheServer() throws Exception {
        server.config().setFlag("new_members_in_activity_feed", true);
        server.addPost("bob@example.com", "Bob writes");
        // Ann runs a group, so the feed checks for her scheduled posts.
        String walkers = server.addGroup("Walkers", "We walk", false);
        server.addGroupMember(walkers, "ann@example.com", true);
        // A scheduled post in a group the signed-in account runs is what makes the feed show its
        // scheduled posts widget.
        server.addScheduledPost("ann@example.com", walkers, "Later", "2030-01-01T09:00:00Z");
        // The feed may ask Ann about the e-mail digest.
        server.setMarketingPreferences("ann@example.com", true, true, true, false);

        Activity activity = AppStart.launch(context);
        Fragment home = showTab(activity, 0);
        // The tab's fragment manager is captured now because the primary fragment changes after
        // the later taps.
        FragmentManager tab = home.getParentFragmentManager();
        RecyclerView list = list(home, "recycler_view");
        List<String> texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Activity feed", "Scheduled posts", "Bob writes")));
        // The later widgets sit below the posts, so the list is scrolled to its last item to bind
        // them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("E-mail digest", "Turn on", "2 New members", "Invite")));

        PostJobsTest.findText(list, "Turn on").performClick();
        AppStart.settle();
        // Answered, the card leaves the refreshed feed.
        texts = AppHost.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Invite") && !texts.contains("Turn on"));
        // serverRead shows the tap saved the choice: the server now says it can no longer ask.
        assertTrue(serverRead("/api/v2/account/marketing_preferences").contains("\"global_opt_in_can_ask\":false"));

        ((View) PostJobsTest.findText(list, "Invite").getParent()).performClick();
        AppStart.settle();
        assertEquals(InviteFragment.EntryPoint.class, tab.getPrimaryNavigationFragment().getClass());
    }

    @Test
    public void aTappedQuestionOfAPollOnAHomeFeedCardIsVotedOnTheServerAndTheCardShowsTheShares() throws Exception {
        long post = server.addPollPost("bob@example.com", "Where next?", "Hills", "Coast");

        Activity activity = AppStart.launch(context);
        RecyclerView list = list(showTab(activity, 0), "recycler_view");
        View screen = activity.getWindow().getDecorView();
        AppStart.assertReadable(screen, "Where next?", "Hills", "Coast", "View results");
        PostJobsTest.findText(list, "Hills").performClick();
        AppStart.settle();

        // Map equality requires exactly one vote for the tapped answer and none for the other.
        assertEquals(Map.of("Hills", 1, "Coast", 0), server.pollVotes(post));
        // One vote out of one gives the shares 100% and 0%.
        AppStart.assertReadable(screen, "Hills", "100%", "Coast", "0%", "Back to voting");
    }

    /** What the server answers ann for the path, read over HTTP as the app would. */
    private String serverRead(String path) throws Exception {
        // A fresh login gives the token whose headers go on the request.
        AuthenticationToken token = AppStart.login(server, "ann@example.com", "secret");
        // baseUrl ends with a slash, as the file URLs built elsewhere show, so the path's leading
        // slash is dropped.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path.substring(1)));
        token.toHeaders().forEach(request::header);
        // Returns the response body as a string whatever the status code.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void theProfileTabShowsOnlyThePostsOfTheSignedInAccount() throws Exception {
        server.addPost("ann@example.com", "Ann writes");
        server.addPost("bob@example.com", "Bob writes");

        Activity activity = AppStart.launch(context);
        Fragment profile = showTab(activity, 2);

        // Index 2 is the third tab, the signed-in account's own feed.
        assertTrue(profile instanceof AccountFeedFragment);
        List<String> texts = AppHost.visibleTexts(list(profile, "user_recycler_view"));
        assertTrue(texts.toString(), texts.contains("Ann writes"));
        assertFalse(texts.contains("Bob writes"));
        assertTrue(server.requests().contains("GET /api/v2/users/1/recent_posts"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Ann writes", "Posts", "Followers", "Following");
    }

    @Test
    public void theProfileTabOfAnAccountWithNoPostsNamesItInItsEmptyText() throws Exception {
        server.addPost("bob@example.com", "Bob writes");

        Activity activity = AppStart.launch(context);
        List<String> texts = AppHost.visibleTexts(list(showTab(activity, 2), "user_recycler_view"));

        // The list shows only the empty text, and the other account's post is not in it.
        assertEquals(List.of("ann has not posted yet."), texts);
    }

    @Test
    public void theLikeButtonOfACardLikesThePostOnTheServerAndShowsItLiked() throws Exception {
        long post = server.addPost("ann@example.com", "Like me");

        Activity activity = AppStart.launch(context);
        RecyclerView list = list(showTab(activity, 2), "user_recycler_view");
        // cardView returns the view from the first attached card that has it, here the only card.
        cardView(list, "like_button_layout").performClick();
        AppStart.settle();

        assertEquals(1, server.likeCount(post));
        TextView count = (TextView) cardView(list, "like_count_text");
        assertEquals("1", count.getText().toString());
        // The count text is selected, which is how the card shows the like.
        assertTrue(count.isSelected());
    }

    @Test
    public void aCardsTextOpensThePostsDetailsWithItsComments() throws Exception {
        long post = server.addPost("ann@example.com", "Ann writes");
        server.addComment("bob@example.com", post, "Bob answers");
        server.addPost("ann@example.com", "Another post");

        Activity activity = AppStart.launch(context);
        Fragment profile = showTab(activity, 2);
        FragmentManager tab = profile.getParentFragmentManager();
        RecyclerView list = list(profile, "user_recycler_view");
        // The list is scrolled to its end before the rows holding the wanted caption are searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
        View caption = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            caption = PostJobsTest.findText(list.getChildAt(i), "Ann writes");
            if (caption != null) {
                break;
            }
        }
        caption.performClick();
        AppStart.settle();

        // The tab's primary navigation fragment is the details screen opened by the tap.
        Fragment details = tab.getPrimaryNavigationFragment();
        assertEquals(PostDetailsFragment.class, details.getClass());
        List<String> texts = AppHost.visibleTexts(details.requireView());
        assertTrue(texts.toString(), texts.contains("Ann writes") && texts.contains("Bob answers"));
        // The details screen shows only the tapped post and its comment.
        assertFalse(texts.contains("Another post"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Ann writes", "Bob answers");
    }

    @Test
    public void afterTheShownHomeTabIsTappedAgainBackFromAPostReturnsToTheFeed() throws Exception {
        server.addPost("bob@example.com", "Bob writes");

        Activity activity = AppStart.launch(context);
        // Home is shown from the start, so this taps it again.
        Fragment home = showTab(activity, 0);
        FragmentManager tab = home.getParentFragmentManager();
        cardView(list(home, "recycler_view"), "caption_text").performClick();
        AppStart.settle();
        assertEquals(PostDetailsFragment.class, tab.getPrimaryNavigationFragment().getClass());

        activity.onBackPressed();
        AppStart.settle();
        // After back, the tab's primary fragment is the same type of screen as the home feed.
        assertEquals(home.getClass(), tab.getPrimaryNavigationFragment().getClass());
    }

    @Test
    public void aTappedHashtagOpensTheFeedOfThePostsThatCarryIt() throws Exception {
        server.addPost("bob@example.com", "More #hills today");
        server.addPost("bob@example.com", "No tag here");
        server.addPost("ann@example.com", "Out on the #hills");

        Activity activity = AppStart.launch(context);
        Fragment profile = showTab(activity, 2);
        FragmentManager tab = profile.getParentFragmentManager();
        TextView caption = (TextView) cardView(list(profile, "user_recycler_view"), "caption_text");
        // The caption's text is a Spanned; each hashtag is a ClickableSpan, and this caption has
        // one.
        ClickableSpan[] spans = ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span is clicked directly with the caption as its view, as a tap on the tag would be.
        spans[0].onClick(caption);
        AppStart.settle();

        Fragment hashtag = tab.getPrimaryNavigationFragment();
        List<String> texts = AppHost.visibleTexts(list(hashtag, "recycler_view"));
        assertTrue(texts.toString(), texts.contains("Out on the #hills") && texts.contains("More #hills today"));
        // The hashtag feed lists both tagged posts, from either author, and leaves out the
        // untagged one.
        assertFalse(texts.contains("No tag here"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Out on the #hills", "More #hills today");
    }

    @Test
    public void everyHashtagOfACardIsALink() throws Exception {
        server.addPost("ann@example.com", "Out on the #hills with #friends");

        Activity activity = AppStart.launch(context);
        TextView caption = (TextView) cardView(list(showTab(activity, 2), "user_recycler_view"), "caption_text");
        // Two hashtags in one caption give two clickable spans.
        assertEquals(2, ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class).length);
    }

    @Test
    public void theAuthorsNameOnACardOpensTheirProfileWithTheirPostsOnly() throws Exception {
        server.addPost("ann@example.com", "Ann writes");
        server.addPost("bob@example.com", "Bob writes");

        Activity activity = AppStart.launch(context);
        Fragment home = showTab(activity, 0);
        FragmentManager tab = home.getParentFragmentManager();
        RecyclerView feed = list(home, "recycler_view");
        // The list is scrolled to its end before the author's name is tapped on the card found
        // there.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppStart.settle();
        cardView(feed, "name_text").performClick();
        AppStart.settle();

        Fragment friend = tab.getPrimaryNavigationFragment();
        List<String> texts = AppHost.visibleTexts(friend.requireView());
        assertTrue(texts.toString(), texts.contains("Bob") && texts.contains("Bob writes"));
        // The author's profile shows only that author's post.
        assertFalse(texts.contains("Ann writes"));
    }

    @Test
    public void aTappedImageOfACardOpensTheImageViewerOnIt() throws Exception {
        String folder = server.addFolder(null, "Photos", "gallery", null);
        // The image URL is the server's files path plus the id of the stored file.
        String photo = server.baseUrl() + "files/" + server.addFile(folder, "hill.png", "Image", new byte[] {1, 2, 3});
        server.addImagePost("ann@example.com", "Look", photo);

        Activity activity = AppStart.launch(context);
        RecyclerView list = list(showTab(activity, 2), "user_recycler_view");
        // The media pager gets its pages at its next layout pass, which the host runs here.
        ViewPager2 media = (ViewPager2) cardView(list, "media_pager");
        // Both dimensions are measured EXACTLY, using the list's width and the pager's current
        // height, and the pager is then laid out at that size.
        media.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(media.getHeight(), View.MeasureSpec.EXACTLY));
        media.layout(0, 0, list.getWidth(), media.getHeight());
        AppStart.settle();
        ((RecyclerView) media.getChildAt(0)).getChildAt(0).performClick();
        AppStart.settle();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The url extra holds a list with exactly the one photo URL.
        assertEquals(List.of(photo), viewer.getStringArrayListExtra("url"));
        // The viewer activity is built from the captured intent and set up through its lifecycle.
        Activity image = Robolectric.buildActivity(ImageViewActivity.class, viewer).setup().get();
        // The pager is looked up by the resource name a3 as it stands; it must have one page for
        // the one URL.
        ViewPager pages = image.findViewById(image.getResources().getIdentifier("a3", "id", image.getPackageName()));
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void aTappedVideoOfACardOpensThePlayerOnTheVideosFile() throws Exception {
        String folder = server.addFolder(null, "Clips", "list", null);
        String clip = server.baseUrl() + "files/" + server.addFile(folder, "hill.mp4", "Video", new byte[] {1, 2, 3});
        long post = server.addVideoPost("ann@example.com", "Watch", clip);

        Activity activity = AppStart.launch(context);
        Fragment profile = showTab(activity, 2);
        FragmentManager tab = profile.getParentFragmentManager();
        RecyclerView list = list(profile, "user_recycler_view");
        ViewPager2 media = (ViewPager2) cardView(list, "media_pager");
        media.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(media.getHeight(), View.MeasureSpec.EXACTLY));
        media.layout(0, 0, list.getWidth(), media.getHeight());
        AppStart.settle();
        ((RecyclerView) media.getChildAt(0)).getChildAt(0).performClick();
        AppStart.settle();

        // The request log shows that the video's data was fetched for this post.
        assertTrue(server.requests().contains("GET /api/v1/videos/" + post + "-v0"));
        View player = tab.getPrimaryNavigationFragment().requireView();
        PlayerView view = player.findViewById(player.getResources().getIdentifier("player_view", "id", context.getPackageName()));
        // The player's current media item points at the video file's URL.
        assertEquals(Uri.parse(clip), view.getPlayer().getCurrentMediaItem().localConfiguration.uri);
    }

    /** The view of the id in the list's first post card. */
    static View cardView(RecyclerView list, String id) {
        // Cards are searched in child order; the first that holds the id wins. When none does, the
        // error message lists the list's visible texts.
        int res = list.getResources().getIdentifier(id, "id", list.getContext().getPackageName());
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(res);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("No " + id + " in " + AppHost.visibleTexts(list));
    }

    /** Selects the bottom navigation's item at the index; returns the screen it shows. */
    public static Fragment showTab(Activity activity, int index) throws InterruptedException {
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        // Selects by menu position, then settles so the tab's fragments exist before they are
        // looked up.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
        AppStart.settle();
        // The tab's host fragment is found by the tag "bottomNavigation#" plus the selected item's
        // id, and its child manager's primary navigation fragment is returned.
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("bottomNavigation#" + navigation.getSelectedItemId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView list(Fragment screen, String id) {
        // requireView throws when the fragment has no view; an unknown id name gives a null list.
        View view = screen.requireView();
        return view.findViewById(view.getResources().getIdentifier(id, "id", view.getContext().getPackageName()));
    }
}
