// Stand-in for an OpenID Connect sign-in provider and the API server's end of it, used by tests.
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Single sign-on through an OpenID Connect provider, as the app's AppAuth flow walks it, at the
 * provider's own https host (HttpsStandIns): the discovery document, the authorization endpoint (a
 * sign-in page whose form, on the server's e-mail and password, sends the browser on to the app's
 * redirect URI with a one-time code, or with error=access_denied when the person cancels) and the
 * token endpoint (the code, its PKCE verifier and the client's secret for an access token). The API
 * server's callback (POST, {access_token}) opens a session for the account that the token was
 * issued to, as a server would after asking the provider whose token it is, and answers it as
 * LoginResponseDto. Tokens are opaque; no ID token is signed or sent.
 */
public final class OpenIdProviderStandIn {

    /** The provider's host, which the configuration's openid_connect.host names. */
    public static final String HOST = "openid.example.com";
    /** The app's redirect URI: the app's package as its scheme, which the manifest's RedirectUriReceiverActivity takes. */
    public static final String REDIRECT_URI = "uk.co.valroro.disciple:/oauth2redirect";
    static final String CLIENT_ID = "disciple-app";
    static final String CLIENT_SECRET = "stand-in-secret";
    private static final String CALLBACK_PATH = "/api/v1/openid_connect/callback";

    private final ApiServer server;
    private final AccountStore accounts;
    private final SecureRandom random = new SecureRandom();
    /** Each code's account, redirect URI and PKCE challenge. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private boolean serving;

    OpenIdProviderStandIn(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("POST", CALLBACK_PATH, this::postCallback);
    }

    /** Serves the provider at its host and names it, with the button's label, in the server's configuration. */
    public void serve(String buttonLabel) {
        HttpsStandIns.serve(HOST, this::handle);
        serving = true;
        JsonObject section = new JsonObject();
        section.addProperty("enabled", true);
        section.addProperty("host", HOST);
        section.addProperty("client_id", CLIENT_ID);
        section.addProperty("client_secret", CLIENT_SECRET);
        section.addProperty("mobile_redirect_uri", REDIRECT_URI);
        section.addProperty("callback_uri", server.baseUrl() + CALLBACK_PATH.substring(1));
        section.addProperty("button_label", buttonLabel);
        JsonArray scopes = new JsonArray();
        scopes.add("openid");
        scopes.add("email");
        section.add("scopes", scopes);
        server.config().setOpenIdConnect(section);
    }

    void stop() {
        if (serving) {
            HttpsStandIns.stop(HOST);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/.well-known/openid-configuration")) {
            sendJson(exchange, 200, discovery());
        } else if (path.equals("/authorize")) {
            authorize(exchange, parseForm(exchange.getRequestURI().getRawQuery()),
                    method.equals("POST") ? parseForm(readBody(exchange)) : null);
        } else if (method.equals("POST") && path.equals("/token")) {
            token(exchange, parseForm(readBody(exchange)));
        } else {
            sendJson(exchange, 404, error("not_found"));
        }
    }

    /** AuthorizationServiceDiscovery's required fields and the endpoints. */
    private static JsonObject discovery() {
        String issuer = "https://" + HOST;
        JsonObject body = new JsonObject();
        body.addProperty("issuer", issuer);
        body.addProperty("authorization_endpoint", issuer + "/authorize");
        body.addProperty("token_endpoint", issuer + "/token");
        body.addProperty("jwks_uri", issuer + "/jwks");
        body.add("response_types_supported", array("code"));
        body.add("subject_types_supported", array("public"));
        body.add("id_token_signing_alg_values_supported", array("RS256"));
        body.add("code_challenge_methods_supported", array("S256"));
        return body;
    }

    /**
     * GET shows the sign-in page for a known client and its registered redirect URI; its form posts
     * back to the same address. A wrong e-mail or password shows the page again with its message.
     */
    private void authorize(HttpExchange exchange, Map<String, String> query, Map<String, String> form) throws IOException {
        String redirectUri = query.get("redirect_uri");
        if (!CLIENT_ID.equals(query.get("client_id")) || !REDIRECT_URI.equals(redirectUri)
                || !"code".equals(query.get("response_type")) || query.get("code_challenge") == null) {
            sendHtml(exchange, 400, "<html><body><p id=\"error\">Invalid authorization request</p></body></html>");
            return;
        }
        String state = query.get("state") == null ? "" : "&state=" + encode(query.get("state"));
        if (form != null && form.containsKey("cancel")) {
            redirect(exchange, redirectUri + "?error=access_denied" + state);
            return;
        }
        String message = "";
        if (form != null) {
            Account account = accounts.find(form.get("email"));
            String password = form.get("password");
            if (account != null && password != null && accounts.read(account, a -> a.password.equals(password))) {
                String code = Long.toHexString(random.nextLong());
                synchronized (this) {
                    codes.put(code, new String[] {account.email, redirectUri, query.get("code_challenge")});
                }
                redirect(exchange, redirectUri + "?code=" + code + state);
                return;
            }
            message = "<p id=\"error\">Invalid email or password</p>";
        }
        sendHtml(exchange, 200, "<html><body><h1>Sign in</h1>" + message
                + "<form method=\"post\" action=\"/authorize?" + exchange.getRequestURI().getRawQuery() + "\">"
                + "<input name=\"email\" type=\"email\" placeholder=\"E-mail\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button>"
                + "<button type=\"submit\" name=\"cancel\" value=\"1\">Cancel</button></form></body></html>");
    }

    /** An authorization code, once, for the client that presents its secret, redirect URI and PKCE verifier. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            sendJson(exchange, 401, error("invalid_client"));
            return;
        }
        String[] grant;
        synchronized (this) {
            grant = "authorization_code".equals(form.get("grant_type")) ? codes.remove(form.get("code")) : null;
        }
        if (grant == null || !grant[1].equals(form.get("redirect_uri")) || !grant[2].equals(challenge(form.get("code_verifier")))) {
            sendJson(exchange, 400, error("invalid_grant"));
            return;
        }
        String accessToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        synchronized (this) {
            accessTokens.put(accessToken, grant[0]);
        }
        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", 3600);
        sendJson(exchange, 200, body);
    }

    /** The server's end: an access token that the provider issued opens a session for its account. */
    private void postCallback(HttpExchange exchange) throws IOException {
        JsonObject params = server.readJsonObject(exchange);
        String accessToken = params == null ? null : ApiServer.stringOrNull(params, "access_token");
        String email;
        synchronized (this) {
            email = accessToken == null ? null : accessTokens.get(accessToken);
        }
        Account account = accounts.find(email);
        if (account == null) {
            server.sendError(exchange, 401, "access_token", "is invalid");
            return;
        }
        server.send(exchange, 200, server.sessionBody(accounts.openSession(account)));
    }

    /** The S256 code challenge of a PKCE verifier. */
    private static String challenge(String verifier) {
        if (verifier == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static JsonObject error(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code);
        return body;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        ApiServer.send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange exchange, int status, String html) throws IOException {
        ApiServer.send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
