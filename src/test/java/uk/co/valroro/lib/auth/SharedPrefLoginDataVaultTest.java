/*
 * Checks SharedPrefLoginDataVault over the encrypted preferences: a saved token comes back through
 * a fresh vault and factory, is gone after clear, and stored text that lacks a secret id, or isn't
 * JSON, reads as no token. A plain Application runs, so none of the app's own start-up does.
 */
package uk.co.valroro.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.valroro.host.AndroidKeyStoreStandIn;

/** Login data: kept in the encrypted preferences across vaults, gone after clear, unreadable data reads as none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefLoginDataVaultTest {
    @BeforeClass
    public static void keystore() {
        // In place before any vault of the class opens the encrypted preferences.
        AndroidKeyStoreStandIn.install();
    }

    private final Application application = RuntimeEnvironment.getApplication();

    private SharedPrefLoginDataVault newVault() {
        // A new vault and factory each time, so a token can only come back through the stored
        // preferences.
        return new SharedPrefLoginDataVault(new EncryptedSharedPrefFactory(application));
    }

    @Test
    public void savedTokenIsReadBackByAnotherVaultUntilCleared() {
        AuthenticationToken token = new AuthenticationToken("id-1", "2030-01-01T00:00:00Z", "secret-1", "refresh-1");
        newVault().saveToken(token);

        assertEquals(token, newVault().getToken());
        newVault().clear();
        assertNull(newVault().getToken());
    }

    @Test
    public void storedDataWithoutSecretIdReadsAsSignedOut() {
        EncryptedSharedPrefFactory prefs = new EncryptedSharedPrefFactory(application);
        // Writes under the key the test expects the vault to read; commit stores it before the new
        // vault reads.
        prefs.getPreferences().edit().putString("authToken", "{\"secret\":\"only-a-secret\"}").commit();
        assertNull(new SharedPrefLoginDataVault(prefs).getToken());
        prefs.getPreferences().edit().putString("authToken", "not json").commit();
        assertNull(new SharedPrefLoginDataVault(prefs).getToken());
    }
}
