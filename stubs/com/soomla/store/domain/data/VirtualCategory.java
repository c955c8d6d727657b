// Stand-in for the store library's category of virtual goods.
package com.soomla.store.domain.data;

public class VirtualCategory {
    public VirtualCategory(String name, int id) {
    }
}
