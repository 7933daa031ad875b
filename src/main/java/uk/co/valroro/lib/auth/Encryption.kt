package uk.co.valroro.lib.auth

import android.annotation.SuppressLint
import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import timber.log.Timber

/**
 * Encrypts and decrypts data with a DES cipher and Base64, using a fixed key and a salt
 * appended to the plain text.
 */
@SuppressLint("GetInstance")
internal class Encryption(private val key: String, private val salt: String) {

  private val CHARSET = "UTF8"
  private val ALGORITHM = "DES"
  private var base64Flags = 0

  /**
   * Decrypt data using Base64 + DES Cipher
   */
  private fun decrypt(key: String?, data: String?): String? {
    if (key != null && data != null) {
      try {
        val dataStr = Base64.decode(data, base64Flags)
        val desKeySpec = DESKeySpec(key.toByteArray(Charset.forName(CHARSET)))
        val factory = SecretKeyFactory.getInstance(ALGORITHM)
        val secretKey = factory.generateSecret(desKeySpec)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val decrypted = cipher.doFinal(dataStr)
        return String(decrypted)
      } catch (e: Exception) {
        Timber.e(e, "decrypt failed")
      }
    }
    return null
  }

  /**
   * Encrypt data using Base64 + DES Cipher
   */
  private fun encrypt(key: String?, data: String?): String? {
    if (key != null && data != null) {
      try {
        val desKeySpec = DESKeySpec(key.toByteArray(Charset.forName(CHARSET)))
        val factory = SecretKeyFactory.getInstance(ALGORITHM)
        val secretKey = factory.generateSecret(desKeySpec)
        val dataStr = data.toByteArray(Charset.forName(CHARSET))
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted: ByteArray = cipher.doFinal(dataStr)
        return Base64.encodeToString(encrypted, base64Flags)
      } catch (e: Exception) {
        Timber.e(e, "encrypt failed")
      }
    }
    return null
  }

  /**
   * Decrypt Token
   * @return String Decrypted Token
   */
  fun decryptToken(token: String?): String {
    val annexedToken = decrypt(key, token)
    return annexedToken?.substring(0, annexedToken.indexOf(salt)) ?: ""
  }

  /**
   * Encrypt data with the salt appended.
   * @return String
   */
  fun encryptWithSalt(userData: String): String? {
    return encrypt(key, userData + salt)
  }
}
