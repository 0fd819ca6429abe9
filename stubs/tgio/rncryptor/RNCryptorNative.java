package tgio.rncryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

/**
 * Stand-in for tgio.rncryptor.RNCryptorNative (com.github.tgio:rncryptor-native), whose native
 * library cannot load here; works on JNCryptor, which reads the same RNCryptor v3 format.
 */
public class RNCryptorNative {

    /** Decrypts base64 RNCryptor v3 data with the password; the plain text as UTF-8, or "" when it does not decrypt. */
    public String decrypt(String encrypted, String password) {
        try {
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] plain = new AES256JNCryptor().decryptData(data, password.toCharArray());
            return new String(plain, StandardCharsets.UTF_8);
        } catch (CryptorException | IllegalArgumentException e) {
            return "";
        }
    }
}
