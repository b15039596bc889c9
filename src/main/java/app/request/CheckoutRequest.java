/*
 * Bundles the inputs of one checkout attempt: auth mode, contact details, password, verification
 * code, marketing consent and the chosen card with its installment count. The two constructors
 * fill different subsets; identityNumber and birthDate are set by neither, and any field a
 * constructor skips stays null.
 */
package app.request;

import app.common.AuthMode;

public class CheckoutRequest {

    /**
     * Boxed types let callers pass null for no index.
     */
    public Integer cardIndex;
    public Integer installmentCount;
    public String verificationCode;
    public String cardToken;
    public String phone; // Phone
    public String email; // Email
    public String password; // Password
    public String identityNumber;
    public String birthDate;
    public Boolean acceptsMarketing;
    public AuthMode authMode;

    public CheckoutRequest(AuthMode authMode,
                           String email,
                           String password,
                           Boolean acceptsMarketing,
                           String phone,
                           String verificationCode,
                           String cardId,
                           Integer cardIndex,
                           Integer installmentCount) {
        this.authMode = authMode;
        this.email = email;
        this.password = password;
        this.acceptsMarketing = acceptsMarketing;
        this.phone = phone;
        this.verificationCode = verificationCode;
        // The cardId argument is stored as cardToken.
        this.cardToken = cardId;
        this.cardIndex = cardIndex;
        this.installmentCount = installmentCount;
    }

    public CheckoutRequest(AuthMode mode,
                           String identifier,
                           String phone,
                           Integer cardIndex,
                           Integer installmentCount) {
        this.authMode = mode;
        // The identifier argument is stored in email; password, verificationCode, cardToken and
        // acceptsMarketing stay null here.
        this.email = identifier;
        this.phone = phone;
        this.cardIndex = cardIndex;
        this.installmentCount = installmentCount;
    }
}
