/*
 * Builds a new cipher on every call. The NO_WRAP Base64 that encryptDES returns is exactly what
 * decryptDES takes back for the same key.
 */
package com.quavania.desede_flutter_plugin

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

/** Triple DES (DESede/ECB/PKCS5Padding) keyed by the key's UTF-8 bytes; the ciphertext travels as Base64. */
object DES {
    private fun cipher(mode: Int, key: String): Cipher {
        // DESedeKeySpec reads the first 24 key bytes and throws if there are fewer. Because the
        // key is UTF-8 encoded, a non-ASCII character counts as several bytes.
        val secret = SecretKeyFactory.getInstance("DESede").generateSecret(DESedeKeySpec(key.toByteArray(Charsets.UTF_8)))
        return Cipher.getInstance("DESede/ECB/PKCS5Padding").apply { init(mode, secret) }
    }

    fun encryptDES(content: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun decryptDES(content: String, key: String): String =
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP)), Charsets.UTF_8)
}
