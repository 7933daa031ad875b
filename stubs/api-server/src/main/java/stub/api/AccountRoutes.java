// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-in and account calls of AccountServiceRetrofit and ReportLegalDocuments: sign-up, log
 * out, password reset, magic links and the accepted legal document versions. Instead of sending
 * e-mail, the server keeps what it would send, for a test to read.
 */
final class AccountRoutes {

    private final ApiServer server;
    private final AccountStore accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> magicCodes = new HashMap<>();
    private final List<String> passwordResets = new ArrayList<>();

    AccountRoutes(ApiServer server, AccountStore accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    void register() {
        server.route("PATCH", "/api/v2/account/legal_document_agreement", this::patchLegalDocuments);
        server.route("POST", "/api/v1/accounts", this::postAccounts);
        server.route("DELETE", "/api/v1/session", this::deleteSession);
        server.route("POST", "/api/v1/passwords", this::postPasswords);
        server.route("POST", "/api/v2/magic_links", this::postMagicLinks);
        server.route("POST", "/api/v2/magic_sessions", this::postMagicSessions);
        server.route("PUT", "/api/v1/account", this::putAccount);
        server.route("POST", "/api/v1/account/avatar", this::postAvatar);
        server.route("PATCH", "/api/v2/account/custom_user_values", this::patchCustomUserValues);
        server.route("POST", "/api/v2/account/complete_onboarding", this::postCompleteOnboarding);
        server.route("POST", "/api/v1/account/confirmations/resend", this::postConfirmationResend);
        server.route("POST", "/api/v2/walkthrough_steps/{stepId}/mark_seen", this::postWalkthroughStepSeen);
    }

    /** The e-mails that asked for a password reset, in order. */
    synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    /** The code of the last magic link mailed to the address, or null. */
    synchronized String magicCode(String email) {
        for (Map.Entry<String, String> entry : magicCodes.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(email)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Body {accepted_privacy_policy_version, accepted_terms_and_conditions_version}, as text. The
     * terms screen reports before sign-in too; with no session there is no account to record it on.
     */
    private void patchLegalDocuments(HttpExchange exchange) throws IOException {
        if (exchange.getRequestHeaders().getFirst(ApiServer.SECRET_ID_HEADER) == null) {
            server.sendNoContent(exchange);
            return;
        }
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        Integer privacy = params == null ? null : parseVersion(ApiServer.stringOrNull(params, "accepted_privacy_policy_version"));
        Integer terms = params == null ? null : parseVersion(ApiServer.stringOrNull(params, "accepted_terms_and_conditions_version"));
        accounts.update(account.email, a -> {
            if (privacy != null) {
                a.agreedPrivacyPolicyVersion = privacy;
            }
            if (terms != null) {
                a.agreedTermsConditionsVersion = terms;
            }
        });
        server.sendNoContent(exchange);
    }

    /** RegisterParamDto in, RegisterResponseDto {user} out; a used e-mail is "not_available". */
    private void postAccounts(HttpExchange exchange) throws IOException {
        JsonObject params = server.readJsonObject(exchange);
        String email = params == null ? null : ApiServer.stringOrNull(params, "email");
        String password = params == null ? null : ApiServer.stringOrNull(params, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            server.sendError(exchange, 422, "email", "invalid");
            return;
        }
        if (password == null || password.isEmpty()) {
            server.sendError(exchange, 422, "password", "blank");
            return;
        }
        Account account;
        synchronized (accounts) {
            if (accounts.find(email) != null) {
                server.sendError(exchange, 422, "email", "not_available");
                return;
            }
            account = accounts.add(email, password, email.substring(0, email.indexOf('@')));
        }
        accounts.update(email, a -> {
            a.agreedPrivacyPolicyVersion = parseVersion(ApiServer.stringOrNull(params, "accepted_privacy_policy_version"));
            a.agreedTermsConditionsVersion = parseVersion(ApiServer.stringOrNull(params, "accepted_terms_and_conditions_version"));
            a.onboardingCompleted = false;
            a.walkthroughCompleted = false;
        });
        JsonObject body = new JsonObject();
        body.add("user", accounts.read(account, Account::toAccountJson));
        server.send(exchange, 201, body);
    }

    private void deleteSession(HttpExchange exchange) throws IOException {
        if (server.requireAccount(exchange) == null) {
            return;
        }
        accounts.closeSession(exchange.getRequestHeaders().getFirst(ApiServer.SECRET_ID_HEADER));
        server.sendNoContent(exchange);
    }

    /** PasswordResetParamDto {email}; an unknown address is answered as a known one. */
    private void postPasswords(HttpExchange exchange) throws IOException {
        JsonObject params = server.readJsonObject(exchange);
        String email = params == null ? null : ApiServer.stringOrNull(params, "email");
        if (email == null || email.isBlank()) {
            server.sendError(exchange, 422, "email", "blank");
            return;
        }
        if (accounts.find(email) != null) {
            synchronized (this) {
                passwordResets.add(email);
            }
        }
        server.sendNoContent(exchange);
    }

    /** EmailParamDto {email}: mails a new sign-in code to a known address. */
    private void postMagicLinks(HttpExchange exchange) throws IOException {
        JsonObject params = server.readJsonObject(exchange);
        String email = params == null ? null : ApiServer.stringOrNull(params, "email");
        Account account = accounts.find(email);
        if (account == null) {
            server.sendError(exchange, 404, "email", "not_found");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (this) {
            magicCodes.values().removeIf(account.email::equals);
            magicCodes.put(code, account.email);
        }
        server.sendNoContent(exchange);
    }

    /** MagicLinkParamDto {code}: a session for the code's account; each code signs in once. */
    private void postMagicSessions(HttpExchange exchange) throws IOException {
        JsonObject params = server.readJsonObject(exchange);
        String code = params == null ? null : ApiServer.stringOrNull(params, "code");
        String email;
        synchronized (this) {
            email = code == null ? null : magicCodes.remove(code);
        }
        Account account = accounts.find(email);
        if (account == null) {
            server.sendError(exchange, 400, "magic_link", "invalid");
            return;
        }
        server.sendSession(exchange, accounts.openSession(account));
    }

    /** UpdateAccountRequestDto {display_name, onboarding_completed} in, {user} out; a used name is "taken". */
    private void putAccount(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String name = params == null ? null : ApiServer.stringOrNull(params, "display_name");
        for (Account other : accounts.all()) {
            if (other.id != account.id && name != null && name.equalsIgnoreCase(accounts.read(other, a -> a.displayName))) {
                server.sendError(exchange, 422, "display_name", "taken");
                return;
            }
        }
        accounts.update(account.email, a -> {
            if (name != null) {
                a.displayName = name;
            }
            if (params != null && params.has("onboarding_completed") && !params.get("onboarding_completed").isJsonNull()) {
                a.onboardingCompleted = params.get("onboarding_completed").getAsBoolean();
            }
        });
        JsonObject body = new JsonObject();
        body.add("user", accounts.read(account, Account::toAccountJson));
        server.send(exchange, 200, body);
    }

    /**
     * {file_url}: an image that the app put in the storage (S3StandIn) becomes the account's avatar.
     * As the real service processes it after answering, the processed avatar ({avatar: ImageDto}) is
     * published on the account's users.{id} channel once the app listens there (OnAvatarUpload).
     */
    private void postAvatar(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        String url = params == null ? null : ApiServer.stringOrNull(params, "file_url");
        if (url == null || !url.startsWith("https://")) {
            server.sendError(exchange, 400, "file_url", "invalid_url");
            return;
        }
        S3StandIn.StoredObject file = S3StandIn.find(url);
        if (file == null) {
            server.sendError(exchange, 400, "file_url", "does_not_exist");
            return;
        }
        JsonObject avatar = S3StandIn.imageJson(file);
        if (avatar == null) {
            server.sendError(exchange, 400, "file_url", "invalid_content_type");
            return;
        }
        accounts.update(account.email, a -> a.avatar = avatar);
        JsonObject processed = new JsonObject();
        processed.add("avatar", avatar.deepCopy());
        server.pubNub().publishOnceListened(PubNubRoutes.PREFIX + "users." + account.id, processed);
        server.sendNoContent(exchange);
    }

    /** {values: {field id: value or null}}: a null clears the field's value. */
    private void patchCustomUserValues(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        JsonObject params = server.readJsonObject(exchange);
        JsonObject values = params == null || !params.has("values") ? new JsonObject() : params.getAsJsonObject("values");
        accounts.update(account.email, a -> {
            for (String key : values.keySet()) {
                if (values.get(key).isJsonNull()) {
                    a.customUserValues.remove(key);
                } else {
                    a.customUserValues.put(key, values.get(key).getAsString());
                }
            }
        });
        server.sendNoContent(exchange);
    }

    private void postCompleteOnboarding(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        accounts.update(account.email, a -> a.onboardingCompleted = true);
        server.sendNoContent(exchange);
    }

    /** Would mail the confirmation link again; an address that is confirmed already needs none. */
    private void postConfirmationResend(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        if (accounts.read(account, a -> a.emailConfirmed)) {
            server.sendError(exchange, 422, "email", "already_confirmed");
            return;
        }
        server.sendNoContent(exchange);
    }

    /** Marks a configured walkthrough step seen; seeing the last one completes the walkthrough. */
    private void postWalkthroughStepSeen(HttpExchange exchange) throws IOException {
        Account account = server.requireAccount(exchange);
        if (account == null) {
            return;
        }
        String id = ApiServer.pathParam(exchange, "stepId");
        JsonObject step = server.config().walkthroughStep(id);
        if (step == null) {
            server.sendError(exchange, 404, "walkthrough_step", "not_found");
            return;
        }
        boolean last = server.config().isLastWalkthroughStep(id);
        accounts.update(account.email, a -> {
            a.lastWalkthroughStep = step;
            a.walkthroughCompleted |= last;
        });
        server.sendNoContent(exchange);
    }

    private static Integer parseVersion(String text) {
        try {
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
