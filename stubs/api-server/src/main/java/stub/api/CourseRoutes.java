// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The courses of LmsApi: the signed-in account's enrolled and completed courses, one course, enroll
 * and unenroll, restart, its lessons (each with the account's progress), lesson completion, the
 * current lesson, and the enrolled or completed members. Courses come from addCourse; each
 * account's enrollment and completed lessons are kept per course.
 */
final class CourseRoutes {

    static final class Course {
        final String id;
        final String name;
        final String description;
        final List<String> lessons;
        /** Per account id: "enrolled" or "completed". */
        final Map<Long, String> enrollments = new LinkedHashMap<>();
        final Map<Long, String> currentLessons = new HashMap<>();
        final Map<Long, List<String>> completedLessons = new HashMap<>();

        Course(String id, String name, String description, List<String> lessons) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.lessons = lessons;
        }
    }

    private final ApiServer server;
    private final AccountStore accounts;
    private final List<Course> courses = new ArrayList<>();

    CourseRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/api/v3/courses/{type_or_id}", this::getCoursesOrCourse);
        server.route("POST", "/api/v2/courses/{course_id}/enroll", exchange -> setEnrollment(exchange, "enrolled"));
        server.route("POST", "/api/v2/courses/{course_id}/unenroll", exchange -> setEnrollment(exchange, null));
        server.route("POST", "/api/v2/courses/{course_id}/restart", this::restart);
        server.route("GET", "/api/v2/courses/{course_id}/users/{type}", this::getMembers);
        server.route("GET", "/api/v2/courses/{course_id}/lessons", this::getLessons);
        server.route("GET", "/api/v2/courses/{course_id}/lessons/{lesson_id}", this::getLesson);
        server.route("POST", "/api/v2/courses/{course_id}/lessons/{lesson_id}/complete", exchange -> setLessonDone(exchange, true));
        server.route("POST", "/api/v2/courses/{course_id}/lessons/{lesson_id}/uncomplete", exchange -> setLessonDone(exchange, false));
        server.route("PUT", "/api/v2/courses/{course_id}/current_lesson", this::putCurrentLesson);
    }

    /** Lesson ids are the course id, a dash and the lesson's position from 1. */
    synchronized String add(String name, String description, List<String> lessons) {
        Course course = new Course(String.valueOf(courses.size() + 1), name, description, new ArrayList<>(lessons));
        courses.add(course);
        return course.id;
    }

    synchronized void enroll(long accountId, String courseId) {
        Course course = find(courseId);
        if (course != null) {
            course.enrollments.put(accountId, "enrolled");
        }
    }

    synchronized String enrollment(long accountId, String courseId) {
        Course course = find(courseId);
        return course == null ? null : course.enrollments.get(accountId);
    }

    private synchronized Course find(String id) {
        for (Course course : courses) {
            if (course.id.equals(id)) {
                return course;
            }
        }
        return null;
    }

    /** The account's enrollment in the course, as a course or one of its lessons carries it. */
    private synchronized void addEnrollment(JsonObject json, Course course, long accountId) {
        String state = course.enrollments.get(accountId);
        if (state != null) {
            JsonObject enrollment = new JsonObject();
            enrollment.addProperty("id", course.id + "-" + accountId);
            enrollment.addProperty("state", state);
            enrollment.addProperty("current_lesson_id", course.currentLessons.get(accountId));
            json.add("user_enrollment", enrollment);
        }
    }

    private synchronized JsonObject courseJson(Course course, long accountId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", course.id);
        json.addProperty("name", course.name);
        json.addProperty("description", course.description);
        json.addProperty("state", "published");
        json.addProperty("lesson_order_enforced", false);
        json.addProperty("enrolled_users_visible", true);
        json.addProperty("completed_users_visible", true);
        addEnrollment(json, course, accountId);
        return json;
    }

    private synchronized JsonObject lessonJson(Course course, int index, long accountId) {
        String id = course.id + "-" + (index + 1);
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", course.lessons.get(index));
        json.addProperty("position", index + 1);
        json.addProperty("type", "html");
        json.addProperty("content", "");
        json.addProperty("state", "published");
        boolean done = course.completedLessons.getOrDefault(accountId, List.of()).contains(id);
        json.addProperty("user_state", done ? "completed" : "not_started");
        addEnrollment(json, course, accountId);
        return json;
    }

    /** The type segment is "enrolled" or "completed" for a list; anything else is a course id. */
    private void getCoursesOrCourse(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String key = ApiServer.pathParam(exchange, "type_or_id");
        if (key.equals("enrolled") || key.equals("completed")) {
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (Course course : courses) {
                    if (key.equals(course.enrollments.get(account.id))) {
                        list.add(courseJson(course, account.id));
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.add("courses", list);
            body.add("meta", MessageRoutes.meta(exchange, list.size()));
            server.send(exchange, 200, body);
            return;
        }
        Course course = find(key);
        if (course == null) {
            server.sendError(exchange, 404, "course", "not found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("course", courseJson(course, account.id));
        server.send(exchange, 200, body);
    }

    private void setEnrollment(HttpExchange exchange, String state) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        if (course == null) {
            server.sendError(exchange, 404, "course", "not found");
            return;
        }
        synchronized (this) {
            if (state == null) {
                course.enrollments.remove(account.id);
            } else {
                course.enrollments.put(account.id, state);
            }
        }
        server.sendNoContent(exchange);
    }

    private void restart(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        if (course == null) {
            server.sendError(exchange, 404, "course", "not found");
            return;
        }
        synchronized (this) {
            course.completedLessons.remove(account.id);
            course.currentLessons.remove(account.id);
            course.enrollments.put(account.id, "enrolled");
        }
        server.sendNoContent(exchange);
    }

    private void getLessons(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        if (course == null) {
            server.sendError(exchange, 404, "course", "not found");
            return;
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (int i = 0; i < course.lessons.size(); i++) {
                list.add(lessonJson(course, i, account.id));
            }
        }
        JsonObject body = new JsonObject();
        body.add("lessons", list);
        body.add("meta", MessageRoutes.meta(exchange, list.size()));
        server.send(exchange, 200, body);
    }

    /** The lesson's index in its course, or -1. */
    private static int lessonIndex(Course course, String lessonId) {
        String prefix = course.id + "-";
        if (lessonId == null || !lessonId.startsWith(prefix)) {
            return -1;
        }
        try {
            int index = Integer.parseInt(lessonId.substring(prefix.length())) - 1;
            return index >= 0 && index < course.lessons.size() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void getLesson(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        int index = course == null ? -1 : lessonIndex(course, ApiServer.pathParam(exchange, "lesson_id"));
        if (index < 0) {
            server.sendError(exchange, 404, "lesson", "not found");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("lesson", lessonJson(course, index, account.id));
        JsonObject meta = new JsonObject();
        meta.addProperty("next_lesson_id", index + 1 < course.lessons.size() ? course.id + "-" + (index + 2) : null);
        body.add("meta", meta);
        server.send(exchange, 200, body);
    }

    /** Marks a lesson done or not; the enrollment is completed once every lesson is done. */
    private void setLessonDone(HttpExchange exchange, boolean done) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        String lessonId = ApiServer.pathParam(exchange, "lesson_id");
        if (course == null || lessonIndex(course, lessonId) < 0) {
            server.sendError(exchange, 404, "lesson", "not found");
            return;
        }
        synchronized (this) {
            List<String> completed = course.completedLessons.computeIfAbsent(account.id, k -> new ArrayList<>());
            completed.remove(lessonId);
            if (done) {
                completed.add(lessonId);
            }
            if (course.enrollments.containsKey(account.id)) {
                course.enrollments.put(account.id, completed.size() == course.lessons.size() ? "completed" : "enrolled");
            }
        }
        server.sendNoContent(exchange);
    }

    private void putCurrentLesson(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        JsonObject params = server.readJsonObject(exchange);
        String lessonId = params == null ? null : ApiServer.stringOrNull(params, "lesson_id");
        if (course == null || lessonIndex(course, lessonId) < 0) {
            server.sendError(exchange, 404, "lesson", "not found");
            return;
        }
        synchronized (this) {
            course.currentLessons.put(account.id, lessonId);
        }
        server.sendNoContent(exchange);
    }

    /** The members whose enrollment is in the state the type segment names. */
    private void getMembers(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        Course course = find(ApiServer.pathParam(exchange, "course_id"));
        if (course == null) {
            server.sendError(exchange, 404, "course", "not found");
            return;
        }
        String type = ApiServer.pathParam(exchange, "type");
        List<Long> ids = new ArrayList<>();
        synchronized (this) {
            course.enrollments.forEach((id, state) -> {
                if (state.equals(type)) {
                    ids.add(id);
                }
            });
        }
        JsonArray list = new JsonArray();
        for (long id : ids) {
            Account member = accounts.findById(id);
            if (member == null) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(member.id));
            json.addProperty("display_name", member.displayName);
            json.addProperty("verified", false);
            json.add("badges", new JsonArray());
            list.add(json);
        }
        JsonObject body = new JsonObject();
        body.add("users", list);
        body.add("meta", MessageRoutes.meta(exchange, list.size()));
        server.send(exchange, 200, body);
    }
}
