package com.fenlerel.data.model.response.location;

import java.io.Serializable;

/**
 * The store serving an address; its address gives the store's position on the map.
 */
public class StoreInfo implements Serializable {
    private Address address;
    private Long id;

    public Address getAddress() {
        return this.address;
    }

    public Long getId() {
        return this.id;
    }
}
