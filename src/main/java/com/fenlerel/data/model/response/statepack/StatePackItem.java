package com.fenlerel.data.model.response.statepack;

/**
 * One key/value setting of the state pack; values are text, also for numbers and flags.
 */
public class StatePackItem {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
