/*
 * Holds one phone number string set by its constructor.
 */
package app.request;

public class PhoneVerificationRequest {

    public String phone;

    public PhoneVerificationRequest(String phone) {
            this.phone = phone;
    }
}
