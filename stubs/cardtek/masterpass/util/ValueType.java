// Stand-in for the Masterpass Turkey wallet SDK (cardtek.masterpass, not served by the registry):
// the kind of value updateUser binds the account to.
package cardtek.masterpass.util;

public enum ValueType {
    USER_ID
}
