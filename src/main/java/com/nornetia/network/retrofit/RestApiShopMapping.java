package com.nornetia.network.retrofit;

import com.google.gson.JsonObject;
import com.nornetia.model.shop.ShopClubsList;
import com.nornetia.model.shop.ShopItemPreview;
import com.nornetia.model.shop.ShopItemsList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Call management of the shop API through retrofit.
 */
/* package */ interface RestApiShopMapping {

    @GET("users/me/shops/clubs")
    Call<ShopClubsList> getShopClubs();

    @GET
    Call<ShopItemsList> getShopItems(@Url String url);

    // A cart belongs to one of the user's shop clubs (getShopClubs).
    @POST("users/me/shops/clubs/{club_id}/cart/items")
    Call<Void> addCartItem(@Path("club_id") String clubId, @Body ShopItemPreview item);

    @DELETE("users/me/shops/clubs/{club_id}/cart/items/{id}")
    Call<Void> deleteCartItem(@Path("club_id") String clubId, @Path("id") String itemId);

    // The cart's items list carries their total, which is the count.
    @GET("users/me/shops/clubs/{club_id}/cart/items?per_page=1")
    Call<JsonObject> getCartItemsCount(@Path("club_id") String clubId);

}
