/*
 * Singleton hostname verifier that passes each check to the platform default verifier, which it
 * looks up at call time.
 */
package app.network2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostnameCheck implements HostnameVerifier {

    public static final HostnameCheck INSTANCE;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    static {
        INSTANCE = new HostnameCheck();
    }
}
