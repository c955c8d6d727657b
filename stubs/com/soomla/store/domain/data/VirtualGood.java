// Stand-in for the store library's virtual good; the game sells none.
package com.soomla.store.domain.data;

public class VirtualGood {
}
