/*
 * Adds a recipient's first and last name to the base address request, plus a flag saying whether
 * the same address should also serve billing. Construction copies all base fields from an existing
 * AddressSaveRequest before setting these three, so callers build the shared part first and then
 * wrap it. The flag is a Boolean and may be left null.
 */
package com.fenlerel.data.model.request.address;

public class DeliveryAddressSaveRequest extends AddressSaveRequest {

    private String firstName;
    private String lastName;
    private Boolean useSameAddressAsBilling;

    public DeliveryAddressSaveRequest(AddressSaveRequest addressSaveRequest,
                                      String firstName,
                                      String lastName,
                                      Boolean useSameAddressAsBilling) {
        super(addressSaveRequest);
        this.firstName = firstName;
        this.lastName = lastName;
        this.useSameAddressAsBilling = useSameAddressAsBilling;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getUseSameAddressAsBilling() {
        return useSameAddressAsBilling;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUseSameAddressAsBilling(Boolean useSameAddressAsBilling) {
        this.useSameAddressAsBilling = useSameAddressAsBilling;
    }
}
