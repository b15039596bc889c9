/*
 * Extends the shared line data with a mergedTo id, a payment id and the current step, all null
 * until set.
 */
package com.fenlerel.data.model.response.cart;

import com.fenlerel.data.model.response.LineBase;

import java.io.Serializable;

public class Line extends LineBase implements Serializable {

    /**
     * Each constant's value equals its own name, so getValue gives the same string as name(); the
     * declared order runs address, schedule, payment, success.
     */
    public enum StepEnum implements Serializable {
        ADDRESS("ADDRESS"),
        SCHEDULE("SCHEDULE"),
        PAYMENT("PAYMENT"),
        SUCCESS("SUCCESS");

        private String value;

        StepEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Long mergedTo = null;
    private String paymentId = null;
    private StepEnum step = null;

    public Long getMergedTo() {
        return mergedTo;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public StepEnum getStep() {
        return step;
    }

    public void setMergedTo(Long mergedTo) {
        this.mergedTo = mergedTo;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setStep(StepEnum step) {
        this.step = step;
    }
}
