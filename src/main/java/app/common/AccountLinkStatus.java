package app.common;

/**
 * Link status of the user's account.
 * */

public enum AccountLinkStatus {
    /**
     * Enum values serialize by constant name, so renaming a constant changes what is read back.
     */
    EXISTING_LINKED, EXISTING_NOT_LINKED, NOT_EXISTING
}
