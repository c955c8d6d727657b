// Stand-in for Amazon In-App Purchasing (v1 API): the answer to an item data request, which the game makes none of.
package com.amazon.inapp.purchasing;

public class ItemDataResponse {
}
