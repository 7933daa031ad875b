/*
 * Drives the messages tab end to end under Robolectric, against a stub API server where Ann is
 * signed in and Bob has an account. Each test seeds the server with conversations, friends or
 * requests, launches the app, opens screens through the bottom navigation and taps views found by
 * id name or text. It then checks the server's recorded request lines, such as "POST
 * /api/v1/conversations", along with the texts shown. Live updates are driven by posting as Bob
 * over plain HTTP or by publishing straight to the server's PubNub routes. The static view helpers
 * walk the window's view tree depth first, skip anything not shown, and are package-visible so
 * other tests can use them.
 */
package uk.co.valroro.feature.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.PubNubRoutes;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/** The messages tab, from the program's start, with a conversation that another account began. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    static {
        // Runs once, when the class loads, before any Before method or test.
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;

    @Before
    public void startSignedIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // Bob's account is added after Ann signs in; the conversations in these tests are seeded
        // as started by Bob.
        server.addAccount("bob@example.com", "secret", "Bob");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSecondTabListsEachConversationWithItsOtherMemberAndLastMessage() throws Exception {
        server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        Activity activity = AppStart.launch(context);

        List<String> texts = openTab(activity, 1);

        // The server records each request as a "METHOD path" string, and the test compares against
        // those strings.
        assertTrue(server.requests().contains("GET /api/v1/conversations"));
        assertTrue(texts.toString(), texts.contains("Bob"));
        assertTrue(texts.toString(), texts.contains("Hello Ann"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Bob", "Hello Ann");
    }

    @Test
    public void openingAConversationShowsItsMessagesAndSendingOneKeepsItOnTheServer() throws Exception {
        long conversation = server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        Activity activity = AppStart.launch(context);
        openFirstChat(activity);
        // The seeded first message must be on screen before sending, so the later order check has
        // both messages.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Hello Ann"));

        View root = activity.getWindow().getDecorView();
        ((EditText) shown(root, id(activity, "messageInput"))).setText("Hi Bob");
        shown(root, id(activity, "sendContainer")).performClick();
        AppStart.settle();

        assertTrue(server.requests().contains("POST /api/v1/conversations/" + conversation + "/messages"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hi Bob"));
        AppStart.assertReadable(root, "Bob", "Hello Ann", "Hi Bob", "Send");
        // getLocationInWindow fills x at index 0 and y at index 1; a larger y is drawn lower. For
        // example, with the older message at y 300 and the newer at y 360, the check passes.
        int[] older = new int[2];
        int[] newer = new int[2];
        withText(root, "Hello Ann").getLocationInWindow(older);
        withText(root, "Hi Bob").getLocationInWindow(newer);
        assertTrue("the sent message is drawn below the one before it", newer[1] > older[1]);
    }

    @Test
    public void aSecondTapOnSendWhileTheMessageIsSendingDoesNotSendItTwice() throws Exception {
        long conversation = server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        Activity activity = AppStart.launch(context);
        openFirstChat(activity);

        View root = activity.getWindow().getDecorView();
        ((EditText) shown(root, id(activity, "messageInput"))).setText("Hi Bob");
        View send = shown(root, id(activity, "sendContainer"));
        send.performClick();
        // The user taps send again while its spinner shows, before the server has answered; a tap
        // clicks only an enabled view.
        if (send.isEnabled()) {
            send.performClick();
        }
        AppStart.settle();

        String post = "POST /api/v1/conversations/" + conversation + "/messages";
        // Exactly one matching POST must be recorded, whether or not the second click happened.
        assertEquals(1, server.requests().stream().filter(post::equals).count());
    }

    @Test
    public void aMessageThatTheOtherMemberSendsArrivesLiveInTheOpenChat() throws Exception {
        long conversation = server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        Activity activity = AppStart.launch(context);
        openFirstChat(activity);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Hello Ann"));

        sendAsBob(conversation, "Are you there?");
        AppStart.settle();
        AppStart.settle();

        List<String> texts = texts(activity.getWindow().getDecorView());
        // The failure message lists every recorded request; the check needs at least one PubNub
        // subscribe path, which shows the app listened on its channel.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /v2/subscribe/")));
        assertTrue(texts.toString(), texts.contains("Are you there?"));
    }

    @Test
    public void anUpdateWithoutATypeLeavesTheOpenChatReceivingMessages() throws Exception {
        long conversation = server.addConversation("bob@example.com", "ann@example.com", "Hello Ann");
        Activity activity = AppStart.launch(context);
        openFirstChat(activity);

        // Another kind of update on Ann's channel, with no type, comes before Bob's message.
        JsonObject update = new JsonObject();
        // The update carries unread_count but no type property.
        update.addProperty("unread_count", 1);
        // The channel is PubNubRoutes.PREFIX, then "updates.", then Ann's account id as read from
        // the server.
        server.pubNub().publish(PubNubRoutes.PREFIX + "updates." + server.account("ann@example.com").get("id").getAsLong(),
                null, update);
        AppStart.settle();
        sendAsBob(conversation, "Are you there?");
        AppStart.settle();
        AppStart.settle();

        List<String> texts = texts(activity.getWindow().getDecorView());
        // Bob's later message still appears, which shows the untyped update did not stop the chat
        // from receiving.
        assertTrue(texts.toString(), texts.contains("Are you there?"));
    }

    @Test
    public void theNewConversationButtonStartsAConversationWithAChosenFriendAndOpensIt() throws Exception {
        server.befriend("ann@example.com", "bob@example.com");
        Activity activity = AppStart.launch(context);
        View root = openNewConversation(activity);
        // The first page of friends can come back before the screen subscribes to it; a search
        // loads them again.
        ((EditText) shown(root, id(activity, "edit_text"))).setText("Bo");
        AppStart.settle();
        AppStart.assertReadable(root, "Next", "Bob");
        View bob = withText(root, "Bob");
        // Walks up from the matched text view to the list row, the ancestor whose parent is the
        // RecyclerView, and clicks that row.
        while (!(bob.getParent() instanceof RecyclerView)) {
            bob = (View) bob.getParent();
        }
        bob.performClick();
        Toolbar toolbar = (Toolbar) shown(root, id(activity, "toolbar"));
        // Triggers the toolbar menu item whose id is named b0.
        toolbar.getMenu().performIdentifierAction(id(activity, "b0"), 0);
        AppStart.settle();

        assertTrue(server.requests().contains("POST /api/v1/conversations"));
        // The new conversation is expected to get id 1 on this server, because none were seeded
        // before it.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/v1/conversations/1/messages"));
    }

    @Test
    public void aFriendSearchThatFailsWhileOnlineEndsItsSpinnerWithAMessage() throws Exception {
        server.befriend("ann@example.com", "bob@example.com");
        Activity activity = AppStart.launch(context);
        View root = openNewConversation(activity);

        // The device stays online; the server no longer answers.
        server.stop();
        ((EditText) shown(root, id(activity, "edit_text"))).setText("Bo");
        // Looks while the snackbar is up, before its time runs out.
        for (int i = 0; i < 100 && shown(root, id(activity, "snackbar_text")) == null; i++) {
            // Each pass advances the main looper's clock by 50 ms and runs any tasks that are due,
            // then sleeps so work on other threads can finish. At most 100 passes are made, about
            // five seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        // shown returns null for anything not on screen, so the snackbar must be up and the
        // progress bar hidden.
        assertNotNull(shown(root, id(activity, "snackbar_text")));
        assertNull(shown(root, id(activity, "progress_bar")));
    }

    @Test
    public void aGroupChatsMenuOpensItsMembers() throws Exception {
        server.addAccount("cy@example.com", "secret", "Cy");
        server.addGroupConversation("Hello all", "bob@example.com", "ann@example.com", "cy@example.com");
        Activity activity = AppStart.launch(context);
        openFirstChat(activity);

        View root = activity.getWindow().getDecorView();
        ((Toolbar) shown(root, id(activity, "toolbar"))).getMenu()
                .performIdentifierAction(id(activity, "menuGroupConversationMembers"), 0);
        AppStart.settle();

        List<String> texts = texts(root);
        // The group's members are listed, and the chat's message is no longer on screen.
        assertTrue(texts.toString(), texts.contains("Bob") && texts.contains("Cy") && !texts.contains("Hello all"));
        AppStart.assertReadable(root, "Members", "Bob", "Cy");
    }

    @Test
    public void aFriendRequestAboveTheConversationsIsAcceptedWithItsButton() throws Exception {
        server.addAccount("cat@example.com", "secret", "Cat Reed");
        long fromCat = server.sendFriendRequest("cat@example.com", "ann@example.com");
        Activity activity = AppStart.launch(context);
        View root = activity.getWindow().getDecorView();

        openTab(activity, 1);
        AppStart.assertReadable(root, "Cat Reed", "Accept", "Ignore");
        withText(root, "Accept").performClick();
        AppStart.settle();

        // The server reports the request as accepted, and Cat's row is gone from the screen.
        assertEquals("accepted", server.friendRequestState(fromCat));
        assertFalse(texts(root).toString(), texts(root).contains("Cat Reed"));
    }

    /** Opens the messages tab's first conversation. */
    static void openFirstChat(Activity activity) throws Exception {
        openTab(activity, 1);
        // The first child is the topmost row the list has bound.
        RecyclerView list = (RecyclerView) shown(activity.getWindow().getDecorView(), id(activity, "recycler_view"));
        list.getChildAt(0).performClick();
        AppStart.settle();
    }

    /** Opens the new conversation screen from the messages tab and returns the window's root view. */
    static View openNewConversation(Activity activity) throws Exception {
        openTab(activity, 1);
        shown(activity.getWindow().getDecorView(), id(activity, "floating_button")).performClick();
        AppStart.settle();
        return activity.getWindow().getDecorView();
    }

    /** Bob sends content to the conversation from his own session; the server tells Ann's updates channel through PubNub. */
    private void sendAsBob(long conversation, String content) throws Exception {
        // Builds a JSON body of the form {"content": ...} by inserting the text between quotes.
        java.net.http.HttpRequest.Builder send = java.net.http.HttpRequest.newBuilder(java.net.URI.create(
                server.baseUrl() + "api/v1/conversations/" + conversation + "/messages"))
                .header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"content\":\"" + content + "\"}"));
        // Bob's login headers go on the request, so the server treats the message as sent by Bob.
        AppStart.login(server, "bob@example.com", "secret").toHeaders().forEach(send::header);
        // The call blocks until the server answers; the response body is read as a string and not
        // checked.
        java.net.http.HttpClient.newHttpClient().send(send.build(), java.net.http.HttpResponse.BodyHandlers.ofString());
    }

    static int id(Activity activity, String name) {
        // getIdentifier returns 0 when no id resource has that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The shown view with the id, under view. */
    static View shown(View view, int id) {
        // isShown is false when the view or any ancestor is not visible or not attached, so the
        // whole subtree is skipped. The first match in child order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Selects the bottom navigation's item at index and returns the texts shown then. */
    static List<String> openTab(Activity activity, int index) throws Exception {
        BottomNavigationView navigation = activity.findViewById(
                activity.getResources().getIdentifier("nav_view", "id", activity.getPackageName()));
        // The index selects by menu position, so 1 is the second tab, whatever its id.
        navigation.setSelectedItemId(navigation.getMenu().getItem(index).getItemId());
        AppStart.settle();
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown text view with the text, under view. */
    static View withText(View view, String text) {
        // The text must match exactly, including case, and the first shown match in depth-first
        // order is returned.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike a check on the view's own visibility alone, isShown also drops texts under a
        // hidden ancestor; empty texts are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
