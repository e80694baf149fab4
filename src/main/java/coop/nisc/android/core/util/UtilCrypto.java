/*
 * Base64 text decoding, random salts and password-based AES-GCM encryption. secureEncrypt and
 * secureDecrypt both derive their key through getKey, so decrypting needs the same key password
 * and salt used to encrypt. The stored form is the IV followed by the cipher text and tag, in
 * Base64 without line breaks.
 */
package coop.nisc.android.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding and encryption helpers.
 */
public final class UtilCrypto {

    private static final String CIPHER = "AES/GCM/NoPadding";
    /**
     * IV bytes placed at the front of each encrypted value. secureDecrypt splits at this same
     * offset, so changing it breaks values already stored.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a tag of this size to the cipher text; decryption checks it.
     */
    private static final int TAG_BITS = 128;

    private UtilCrypto() {
    }

    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * @return a new random salt for {@link #secureEncrypt}
     */
    public static String getSalt() {
        final byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }

    /**
     * Encrypts with AES-GCM under a key derived from the key password and the salt.
     *
     * @return the random IV followed by the cipher text, in Base64
     */
    public static String secureEncrypt(String plainText, String keyPassword, String salt) throws GeneralSecurityException {
        final byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        final Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(keyPassword, salt), new GCMParameterSpec(TAG_BITS, iv));
        final byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // For a 5-byte plain text, cipherText is 5 + 16 tag bytes = 21, so this array is 12 + 21 =
        // 33 bytes.
        final byte[] ivAndCipherText = new byte[IV_LENGTH + cipherText.length];
        System.arraycopy(iv, 0, ivAndCipherText, 0, IV_LENGTH);
        System.arraycopy(cipherText, 0, ivAndCipherText, IV_LENGTH, cipherText.length);
        return Base64.encodeToString(ivAndCipherText, Base64.NO_WRAP);
    }

    /**
     * Reverses {@link #secureEncrypt}; a null cipher text gives null.
     */
    public static String secureDecrypt(String cipherText, String keyPassword, String salt) throws GeneralSecurityException {
        if (cipherText == null) {
            return null;
        }
        final byte[] ivAndCipherText = Base64.decode(cipherText, Base64.NO_WRAP);
        final Cipher cipher = Cipher.getInstance(CIPHER);
        // A wrong key, wrong salt or altered bytes makes doFinal throw AEADBadTagException, a
        // GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, getKey(keyPassword, salt), new GCMParameterSpec(TAG_BITS, ivAndCipherText, 0, IV_LENGTH));
        return new String(cipher.doFinal(ivAndCipherText, IV_LENGTH, ivAndCipherText.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec getKey(String keyPassword, String salt) throws GeneralSecurityException {
        // PBKDF2 with 10000 iterations gives a 256-bit AES key. The salt string's UTF-8 bytes are
        // used as they stand, not Base64-decoded.
        final byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(keyPassword.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256))
                .getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
