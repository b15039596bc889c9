/*
 * Holds one token string given to its constructor.
 */
package app.request;

public class TokenRequest {

    public String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}
