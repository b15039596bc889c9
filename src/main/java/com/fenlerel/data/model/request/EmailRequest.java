/*
 * Request body holding one e-mail address, set through setEmail.
 */
package com.fenlerel.data.model.request;

public class EmailRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
