// Stand-in for the app's API server, used by tests and the start command.
package stub.api;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Accounts and their sessions, all in memory. Every method locks the store, so the server threads
 * and a test thread see the same state.
 */
final class AccountStore {

    /** A signed-in session, named after the fields of AuthenticationTokenDto. */
    static final class Session {
        final String secretId;
        final String secret;
        final String refreshToken;
        final Instant expires;
        final long accountId;

        Session(String secretId, String secret, String refreshToken, Instant expires, long accountId) {
            this.secretId = secretId;
            this.secret = secret;
            this.refreshToken = refreshToken;
            this.expires = expires;
            this.accountId = accountId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    private final Map<String, Session> sessionsBySecretId = new HashMap<>();
    /** The secret id of every session opened here, live or ended (revoked, refreshed, logged out, deleted). */
    private final Set<String> openedSecretIds = new HashSet<>();
    private long nextId = 1;
    private Duration sessionLifetime = Duration.ofDays(30);

    synchronized Account add(String email, String password, String displayName) {
        String key = normalize(email);
        if (accountsByEmail.containsKey(key)) {
            throw new IllegalArgumentException("Account already exists: " + email);
        }
        Account account = new Account(nextId++, email, password, displayName);
        accountsByEmail.put(key, account);
        return account;
    }

    synchronized void update(String email, Consumer<Account> change) {
        Account account = accountsByEmail.get(normalize(email));
        if (account == null) {
            throw new IllegalArgumentException("No such account: " + email);
        }
        change.accept(account);
    }

    synchronized java.util.List<Account> all() {
        return new java.util.ArrayList<>(accountsByEmail.values());
    }

    synchronized Account find(String email) {
        return email == null ? null : accountsByEmail.get(normalize(email));
    }

    synchronized void setSessionLifetime(Duration lifetime) {
        sessionLifetime = lifetime;
    }

    synchronized Session openSession(Account account) {
        Session session = new Session(
                randomHex(16), randomHex(32), randomHex(32),
                Instant.now().plus(sessionLifetime), account.id);
        sessionsBySecretId.put(session.secretId, session);
        openedSecretIds.add(session.secretId);
        return session;
    }

    /** Returns the account the headers belong to, or null when they match no live session. */
    synchronized Account authenticate(String secretId, String secret) {
        if (secretId == null) {
            return null;
        }
        Session session = sessionsBySecretId.get(secretId);
        if (session == null || !session.secret.equals(secret)) {
            return null;
        }
        // An expired session stays, so that its refresh token can renew it.
        if (Instant.now().isAfter(session.expires)) {
            return null;
        }
        return byId(session.accountId);
    }

    /**
     * Replaces the session named by secretId with a new one when refreshToken is that session's;
     * returns null for an unknown (revoked) session or another refresh token.
     */
    synchronized Session refreshSession(String secretId, String refreshToken) {
        Session old = secretId == null ? null : sessionsBySecretId.get(secretId);
        if (old == null || !old.refreshToken.equals(refreshToken)) {
            return null;
        }
        Account account = byId(old.accountId);
        if (account == null) {
            return null;
        }
        sessionsBySecretId.remove(secretId);
        return openSession(account);
    }

    /** The secret ids of every session opened here, the ended ones too. */
    synchronized Set<String> secretIds() {
        return new HashSet<>(openedSecretIds);
    }

    synchronized Account findById(long id) {
        return byId(id);
    }

    private Account byId(long id) {
        for (Account account : accountsByEmail.values()) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    synchronized int revokeSessions(String email) {
        Account account = accountsByEmail.get(normalize(email));
        if (account == null) {
            return 0;
        }
        int removed = 0;
        Iterator<Session> it = sessionsBySecretId.values().iterator();
        while (it.hasNext()) {
            if (it.next().accountId == account.id) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** Ends one session, as a log out does. */
    synchronized void closeSession(String secretId) {
        sessionsBySecretId.remove(secretId);
    }

    synchronized int sessionCount() {
        return sessionsBySecretId.size();
    }

    /** Gives the account another address; false when another account has it. */
    synchronized boolean changeEmail(Account account, String email) {
        if (accountsByEmail.containsKey(normalize(email))) {
            return false;
        }
        accountsByEmail.remove(normalize(account.email));
        account.email = email;
        accountsByEmail.put(normalize(email), account);
        return true;
    }

    /** Deletes the account and ends its sessions. */
    synchronized void remove(Account account) {
        revokeSessions(account.email);
        accountsByEmail.remove(normalize(account.email));
    }

    /** Runs a read of one account's fields under the store lock. */
    synchronized <T> T read(Account account, Function<Account, T> reader) {
        return reader.apply(account);
    }

    private static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder out = new StringBuilder(bytes * 2);
        for (byte b : buffer) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
