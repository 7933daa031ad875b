/*
 * Drives the courses feature under Robolectric against an ApiServer started and stopped around
 * each test. Most tests seed a course with two lessons, enroll ann and call openCourse(). That
 * method sets a single server navigation entry that links to /courses/my, launches the app, opens
 * the entry from the menu tab and taps the course. The tests then act on the course details
 * toolbar, tabs and lesson rows and check the enrollment state and requests the server records.
 * Unlike the row() helper in the livestream tests, this one scrolls through every adapter
 * position, so rows below the first screen are found too.
 */
package uk.co.valroro.feature.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.AppConfig;
import uk.co.valroro.host.AndroidKeyStoreStandIn;
import uk.co.valroro.host.AppStart;

/**
 * Courses, from the program's start through a menu entry that links to the account's courses:
 * the list, a course with its lessons, unenrolling and enrolling, the course's members, and a
 * lesson marked complete.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    static {
        AndroidKeyStoreStandIn.install();
    }

    private Context context;
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = AppStart.startServer(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCoursesEntryListsTheCourseWhoseDetailsShowLessonsEnrollmentAndMembers() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // The returned id identifies the course; the lessons keep the given order, and the first
        // lesson's id is later expected to be this id followed by "-1".
        String id = server.addCourse("Bread baking", "Flour, water and time", List.of("Starter", "Kneading"));
        server.enrollInCourse("ann@example.com", id);
        // Four more enrolled accounts make five members with ann, and the full members screen is
        // checked for both ann and eve.
        for (String name : List.of("bob", "cat", "dan", "eve")) {
            server.addAccount(name + "@example.com", "secret", name);
            server.enrollInCourse(name + "@example.com", id);
        }
        openCourse("Bread baking");
        List<String> details = texts(screen().requireView());
        assertTrue(details.toString(), details.contains("Starter") && details.contains("Kneading"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Bread baking", "Starter", "Kneading");

        Toolbar toolbar = (Toolbar) find("toolbar");
        // ann is enrolled at this point, so the toolbar's unenroll action must be visible before
        // it is triggered.
        assertTrue(toolbar.getMenu().findItem(id("action_unenroll")).isVisible());
        // performIdentifierAction with flags 0 runs the item's action the way a tap on it would.
        toolbar.getMenu().performIdentifierAction(id("action_unenroll"), 0);
        AppStart.settle();
        // Null from courseEnrollment means the server holds no enrollment of ann in the course.
        assertNull(server.courseEnrollment("ann@example.com", id));

        find("primaryAction").performClick();
        AppStart.settle();
        // Tapping the primary action re-enrolls ann, back to the same state string as before.
        assertEquals("enrolled", server.courseEnrollment("ann@example.com", id));

        uk.co.valroro.lib.design.tabs.TabLayout tabs = (uk.co.valroro.lib.design.tabs.TabLayout) find("courseTabs");
        // The loop relies on getTabAt returning null past the last tab. It selects the tab whose
        // id resolves from "tab_members", whatever its position.
        for (int i = 0; tabs.getTabAt(i) != null; i++) {
            if (tabs.getTabAt(i).getId() == id("tab_members")) {
                tabs.getTabAt(i).select();
            }
        }
        AppStart.settle();
        View students = find("studentsPreview");
        assertTrue(texts(students).toString(), texts(students).contains("ann"));
        students.findViewById(id("J")).performClick();
        AppStart.settle();
        // The full members list must be its own navigation destination, not a part of the course
        // details.
        assertEquals(id("courseMembersFragment"), nav().getCurrentDestination().getId());
        List<String> members = texts(screen().requireView());
        assertTrue(members.toString(), members.contains("ann") && members.contains("eve"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "ann", "eve");
    }

    @Test
    public void aLessonMarkedCompleteGoesOnToTheNextAndTheLastCompletesTheCourse() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        String id = server.addCourse("Bread baking", "Flour, water and time", List.of("Starter", "Kneading"));
        server.enrollInCourse("ann@example.com", id);
        openCourse("Bread baking");
        // courseList() picks the details screen's visible, populated list, and row() scrolls it
        // until the lesson named Starter is attached.
        row(courseList(), "Starter").performClick();
        AppStart.settle();
        assertEquals(id("lessonDetailsFragment"), nav().getCurrentDestination().getId());
        List<String> lesson = texts(screen().requireView());
        assertTrue(lesson.toString(), lesson.contains("Starter") && lesson.contains("Next: Kneading"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), "Starter", "Next: Kneading");

        find("lessonButton").performClick();
        AppStart.settle();
        // With a course id of "12", for example, the expected request is "POST
        // /api/v2/courses/12/lessons/12-1/complete".
        assertTrue(server.requests().contains("POST /api/v2/courses/" + id + "/lessons/" + id + "-1/complete"));
        // A second settle after the request is seen lets the screen move to the next lesson before
        // its texts are read.
        AppStart.settle();
        lesson = texts(screen().requireView());
        assertTrue(lesson.toString(), lesson.contains("Kneading") && lesson.contains("The last lesson of the course"));
        // Completing only the first of two lessons must leave the enrollment as it was.
        assertEquals("enrolled", server.courseEnrollment("ann@example.com", id));

        find("lessonButton").performClick();
        AppStart.settle();
        // Completing the last lesson is expected to mark the whole course completed on the server.
        assertEquals("completed", server.courseEnrollment("ann@example.com", id));
    }

    @Test
    public void anOpenLessonsRowShowsItsDividerInFull() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        String id = server.addCourse("Bread baking", "Flour, water and time", List.of("Starter", "Kneading"));
        server.enrollInCourse("ann@example.com", id);
        openCourse("Bread baking");
        // A delta of 0 makes this an exact check for full opacity.
        assertEquals(1f, row(courseList(), "Starter").findViewById(id("divider")).getAlpha(), 0f);
    }

    @Test
    public void theCoursesPageOpenedOnTheCompletedTypeShowsTheCompletedTab() throws Exception {
        AppStart.signIn(context, server, "ann@example.com", "secret");
        // This test skips openCourse() and sets no navigation entry; it navigates the menu tab's
        // NavController directly with a deep link.
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView bar = activity.findViewById(id("nav_view"));
        bar.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        nav().navigate(Uri.parse("deeplink://courses/COMPLETED"));
        AppStart.settle();
        // The COMPLETED type is expected to open the pager's second page, index 1.
        assertEquals(1, ((ViewPager2) find("pager")).getCurrentItem());
    }

    /** The menu entry that links to the account's courses, then the course of that name. */
    private void openCourse(String name) throws Exception {
        // Set on the server before launch so the menu built at start holds exactly this one entry,
        // titled Courses, with url "/courses/my".
        AppConfig.NavItem entry = new AppConfig.NavItem("deeplink", "Courses");
        entry.url = "/courses/my";
        server.config().setNavigation(List.of(entry));
        activity = (FragmentActivity) AppStart.launch(context);
        BottomNavigationView bar = activity.findViewById(id("nav_view"));
        bar.setSelectedItemId(id("m_menu_menu"));
        AppStart.settle();
        row((RecyclerView) find("recyclerView"), "Courses").performClick();
        AppStart.settle();
        assertEquals(id("courseListFragment"), nav().getCurrentDestination().getId());

        List<String> list = texts(screen().requireView());
        // Both the course and the "Enrolled (1)" label must show, the count matching ann's single
        // enrolled course.
        assertTrue(list.toString(), list.contains(name) && list.contains("Enrolled (1)"));
        AppStart.assertReadable(activity.getWindow().getDecorView(), name, "Enrolled (1)");
        row(courseList(), name).findViewById(id("constraint_layout")).performClick();
        AppStart.settle();
        assertEquals(id("courseDetailsFragment"), nav().getCurrentDestination().getId());
    }

    /**
     * Gathers every RecyclerView under the current screen, in tree order. Returns the first one
     * that is itself VISIBLE and has rows laid out, so empty or hidden lists, such as those of
     * tabs not on show, are passed over. Only the list's own visibility is checked, not its
     * parents'. Throws AssertionError if none qualifies.
     */
    private RecyclerView courseList() {
        List<RecyclerView> lists = new ArrayList<>();
        collect(screen().requireView(), RecyclerView.class, lists);
        for (RecyclerView list : lists) {
            if (list.getVisibility() == View.VISIBLE && list.getChildCount() > 0) {
                return list;
            }
        }
        throw new AssertionError("No course list");
    }

    /**
     * Pre-order walk that adds every view of the given type, the starting view included, in the
     * order met.
     */
    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private NavController nav() {
        return ((NavHostFragment) host()).getNavController();
    }

    private Fragment host() {
        BottomNavigationView bar = activity.findViewById(id("nav_view"));
        // Same tag lookup as in the livestream tests: "bottomNavigation#" followed by the selected
        // item's id. Returns null if no fragment carries that tag.
        return activity.getSupportFragmentManager().findFragmentByTag("bottomNavigation#" + bar.getSelectedItemId());
    }

    private Fragment screen() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View find(String name) {
        return screen().requireView().findViewById(id(name));
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The row showing the title, scrolling the list down to it. */
    private static View row(RecyclerView list, String title) {
        // Scrolls to each adapter position in turn and, after each scroll, searches the attached
        // children, so a row far down the list is still reached. For example, with a title at
        // position 5 of 8 the row is found by the time position 5 is scrolled to, or earlier if it
        // was already attached. The failure message lists the texts the list shows at the end.
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            // Idles the main looper so the scroll is laid out and the new children are attached
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(title)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("No row " + title + " in " + texts(list));
    }

    /**
     * Same walk as the livestream tests' texts(): hidden subtrees are skipped and non-empty
     * TextView texts are kept, parents before children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
