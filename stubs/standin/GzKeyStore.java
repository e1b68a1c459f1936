// Stand-in for the key store of the Guangzhou SDK's native library (libsecurity), which cannot load
// here: RSA keys from settings (Base64) or, where unset, a pair generated once per run.
package standin;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * Two pairs: the client's (signs requests; settings gz.key.client.private / .public) and the
 * server's (signs answers; gz.key.server.private / .public). Keys are Base64 of PKCS#8 (private)
 * and X.509 (public).
 */
public final class GzKeyStore {
    private static String[] client;
    private static String[] server;

    private GzKeyStore() {
    }

    /** Key that signs the SDK's requests. */
    public static String clientPrivateKey() { return pair(true)[0]; }

    /** Key that checks the SDK's requests (held by the server). */
    public static String clientPublicKey() { return pair(true)[1]; }

    /** Key that signs the server's answers (held by the server). */
    public static String serverPrivateKey() { return pair(false)[0]; }

    /** Key that checks the server's answers. */
    public static String serverPublicKey() { return pair(false)[1]; }

    private static synchronized String[] pair(boolean ofClient) {
        String side = ofClient ? "client" : "server";
        String[] keys = ofClient ? client : server;
        if (keys == null) {
            String priv = System.getProperty("gz.key." + side + ".private");
            String pub = System.getProperty("gz.key." + side + ".public");
            if (priv == null || pub == null) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair kp = generator.generateKeyPair();
                    priv = Base64.getEncoder().encodeToString(kp.getPrivate().getEncoded());
                    pub = Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            keys = new String[]{priv, pub};
            if (ofClient) client = keys; else server = keys;
        }
        return keys;
    }
}
