/*
 * Plain holder for a parsed deep link: its type, plus a hex-derived id or a reset request, or
 * neither for the cart.
 */
package app.deeplink;

import com.fenlerel.data.model.request.ResetPasswordRequest;

public class DeepLinkTarget {

    public DeepLinkType type;
    public Long id;
    public ResetPasswordRequest resetRequest;

    public DeepLinkTarget(DeepLinkType type, Long id, ResetPasswordRequest request) {
        this.type = type;
        this.id = id;
        this.resetRequest = request;
    }

}
