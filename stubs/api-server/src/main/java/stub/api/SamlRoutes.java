// Stand-in for a SAML identity provider and the API server's end of it, used by tests and the start command.
package stub.api;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Single sign-on through a SAML provider's web page, as SamlWebViewAuthFlowActivity's web view
 * walks it. The provider's sign-in page (GET /saml/embed, the configuration's saml.embed_url) posts
 * e-mail and password to POST /saml/sso; on success the provider sends the browser on to the
 * server's assertion consumer, GET /saml/acs, with a one-time assertion. That page opens a session
 * and hands it to the app as window.pwaToken (PwaToken: {authentication_token}). No signing or
 * XML: the assertion is an opaque code that the server itself issued.
 */
final class SamlRoutes {

    private final ApiServer server;
    private final AccountStore accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> assertions = new HashMap<>();

    SamlRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/saml/embed", this::getEmbed);
        server.route("POST", "/saml/sso", this::postSso);
        server.route("GET", "/saml/acs", this::getAcs);
    }

    private void getEmbed(HttpExchange exchange) throws IOException {
        sendHtml(exchange, 200, signInPage(""));
    }

    /** Form e-mail and password; a wrong pair shows the page again with its message. */
    private void postSso(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String email = form.get("email");
        String password = form.get("password");
        Account account = accounts.find(email);
        if (account == null || password == null || !accounts.read(account, a -> a.password.equals(password))) {
            sendHtml(exchange, 200, signInPage("<p id=\"error\">Invalid email or password</p>"));
            return;
        }
        String code = Long.toHexString(random.nextLong());
        synchronized (this) {
            assertions.put(code, account.email);
        }
        exchange.getResponseHeaders().set("Location", server.baseUrl() + "saml/acs?assertion=" + code);
        exchange.sendResponseHeaders(302, -1);
    }

    /** Each assertion signs in once; the page carries the new session for the app to read. */
    private void getAcs(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String code = query == null ? null : parseForm(query).get("assertion");
        String email;
        synchronized (this) {
            email = code == null ? null : assertions.remove(code);
        }
        Account account = accounts.find(email);
        if (account == null) {
            sendHtml(exchange, 400, "<html><body><script>window.pwaToken = null;</script><p>Invalid assertion</p></body></html>");
            return;
        }
        String token = server.sessionBody(accounts.openSession(account)).toString();
        sendHtml(exchange, 200, "<html><body><script>window.pwaToken = " + token + ";</script><p>Signed in</p></body></html>");
    }

    private static String signInPage(String message) {
        return "<html><body><h1>Sign in</h1>" + message
                + "<form method=\"post\" action=\"/saml/sso\">"
                + "<input name=\"email\" type=\"email\" placeholder=\"E-mail\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        return parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        ApiServer.send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
