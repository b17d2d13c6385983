package com.nornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.nornetia.model.product.ProductPreview;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericActivity.GenericType;
import com.nornetia.ui.partner.PartnerOffersListFragment;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.product.ProductForm;
import com.nornetia.ui.shop.ShopCartConfirmationFragment;
import com.nornetia.ui.shop.ShopItemForm;
import com.nornetia.ui.shop.ShopTabFragment;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shop and purchase jobs: a club's shop and its cart, a product's order page, and the premium offers. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /** True once the user's cart in the club's shop holds that many items. */
    private static BooleanSupplier cartHolds(TestUser user, String club, int count) {
        return () -> {
            try {
                return user.get("users/me/shops/clubs/" + club + "/cart/items").get("total_count").getAsInt() == count;
            } catch (IOException e) {
                return false;
            }
        };
    }

    /** L6, L7: the club's shop counts the cart; a tapped item opens its page, whose button puts it in the cart, which the shop then counts; an item out of stock has no such button. */
    @Test
    public void shopItemGoesIntoTheCartFromItsPageAndTheShopCountsIt() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("clubs", "{\"id\":8,\"name\":\"Dock Gym\"}");
        user.post("users/me/shops/clubs", "{\"id\":8}");
        user.post("clubs/8/shop", "{\"name\":\"Water bottle\",\"type\":\"product\",\"available\":true,\"description\":\"Keeps it cold\",\"author\":{\"id\":8,\"name\":\"Dock Gym\"},"
                + "\"quantity\":{\"value\":0,\"min\":0,\"max\":5}}");
        Activity shop = AppHost.follow(GenericActivity.newInstance(GenericType.SHOP_TABS, ShopTabFragment.createBundle("8")));
        String cart = shop.getString(R.string.see_cart);
        TestUser.settle(() -> TestUser.shows(shop, "Water bottle") && TestUser.shows(shop, cart + " (0)"));

        TestUser.tap(shop, "Water bottle");
        Activity item = TestUser.next("Keeps it cold");
        TestUser.tap(item.findViewById(R.id.bottom_bar_add_cart_button));
        TestUser.settle(item::isFinishing);
        TestUser.settle(cartHolds(user, "8", 1));
        TestUser.settle(() -> TestUser.shows(shop, cart + " (1)"));

        // an item out of stock shows its page with no button to put it in the cart
        String towel = user.post("clubs/8/shop", "{\"name\":\"Gym towel\",\"type\":\"product\",\"available\":false,"
                + "\"description\":\"Back next week\"}").get("id").getAsString();
        Activity unavailable = AppHost.follow(GenericActivity.newInstance(GenericType.SHOP_ITEM,
                ShopItemForm.createBundle(NetworkUtils.getBaseServerUrl("clubs", "8", "shop"), towel)));
        TestUser.settle(() -> TestUser.shows(unavailable, "Back next week"));
        assertNull(unavailable.findViewById(R.id.bottom_bar_add_cart_button));
    }

    /** L8: the cart confirmation offers to see the cart or to go on shopping, and either button closes it. */
    @Test
    public void cartConfirmationClosesOnEitherButton() throws Exception {
        TestUser.signUp();
        for (int button : new int[]{R.id.go_cart, R.id.continue_shopping}) {
            Activity confirmation = AppHost.follow(GenericActivity.newInstance(GenericType.SHOP_CART_CONFIRMATION,
                    ShopCartConfirmationFragment.createBundle()));
            assertTrue(TestUser.shows(confirmation, confirmation.getString(R.string.see_cart)));
            assertTrue(TestUser.shows(confirmation, confirmation.getString(R.string.continue_shopping)));
            TestUser.tap(confirmation.findViewById(button).findViewById(R.id.bottom_bar_generic_button));
            TestUser.settle(confirmation::isFinishing);
        }
    }

    /** L9: a product's page shows it, and its button opens the product's order page. */
    @Test
    public void productPageOpensItsOrderPage() throws Exception {
        TestUser user = TestUser.signUp();
        JsonObject product = user.post("products", "{\"object\":\"product_simplified\",\"name\":\"Meal plan\",\"description\":\"Four weeks of meals\","
                + "\"url\":\"http://example.com/buy\",\"url_title\":\"Order now\",\"author\":{\"id\":1,\"firstname\":\"Alex\"}}");
        Activity page = AppHost.follow(GenericActivity.newInstance(GenericType.PRODUCT,
                ProductForm.createBundle(GsonUtils.createGsonBuilder(true).fromJson(product, ProductPreview.class))));
        TestUser.settle(() -> TestUser.shows(page, "Four weeks of meals") && TestUser.shows(page, "Order now"));

        TestUser.tap(page.findViewById(R.id.bottom_bar_generic_button));
        Intent order = TestUser.nextStarted();
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        assertEquals("http://example.com/buy", String.valueOf(order.getData()));
    }

    /** The contrast of the view's most distinct drawn pixel with the pixel at its corner, as the screen shows them. */
    private static double contrast(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int behind = screen.getPixel(at[0], at[1]);
        double most = 1;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                most = Math.max(most, ColorUtils.calculateContrast(screen.getPixel(x, y), behind));
            }
        }
        return most;
    }

    /** L1: the premium page offers the server's subscriptions; without Play billing in this build the purchase answers not available. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void premiumPageOffersTheSubscriptionsButCannotSellThem() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("subscriptions_types/v2", "{\"subscriptions\":[{\"sku\":\"premium_month\",\"name\":\"One month\",\"months_count\":1,\"price\":\"9.99\"}]}");
        Activity premium = AppHost.follow(GenericActivity.newInstance(GenericType.PREMIUM, PremiumFragment.createBundle(-1L)));
        String subscribe = premium.getString(R.string.premium_subscribe, "9.99");
        TestUser.settle(() -> TestUser.shows(premium, subscribe));
        assertTrue(TestUser.shows(premium, premium.getResources().getQuantityString(R.plurals.nb_months, 1)));
        // the Back button reads on the page's picture
        assertTrue(contrast(TestUser.find(premium.findViewById(R.id.toolbar_actionbar), ImageButton.class)) >= 3);

        assertFalse(TestUser.shows(premium, premium.getString(R.string.not_available)));
        TestUser.tap(premium, subscribe);
        TestUser.settle(() -> TestUser.shows(premium, premium.getString(R.string.not_available))
                || premium.getString(R.string.not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(premium.isFinishing());
    }

    /** L4: the user's active subscription is listed under my subscriptions; cancelled from there, it reads when it expires and offers renewal, and renewed it is listed again. */
    @Test
    public void activeSubscriptionIsCancelledFromTheList() throws Exception {
        TestUser user = TestUser.signUp();
        user.put("users/me", "{\"subscription\":{\"id\":1,\"name\":\"Premium month\",\"status\":1,\"price\":\"9.99\"}}");
        FragmentActivity mine = (FragmentActivity) AppHost.follow(GenericActivity.newInstance(GenericType.MY_SUBSCRIPTIONS_ITEMS, (Bundle) null));
        TestUser.tap(mine, "Premium month");
        TestUser.tapInDialogs(mine, mine.getString(R.string.subscription_cancel));

        String expires = mine.getString(R.string.subscription_expires);
        TestUser.settle(() -> TestUser.shows(mine, expires));
        assertTrue(user.get("users/me").getAsJsonObject("subscription").has("cancel_at"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestUser.tap(mine, "Premium month");
        TestUser.settle(() -> TestUser.inDialogs(mine, mine.getString(R.string.subscription_renew)) != null);
        // renewed, the subscription is listed again without its expiry
        TestUser.tapInDialogs(mine, mine.getString(R.string.subscription_renew));
        TestUser.settle(() -> TestUser.shows(mine, "Premium month") && !TestUser.shows(mine, expires));
        assertFalse(user.get("users/me").getAsJsonObject("subscription").has("cancel_at"));
    }

    /** L10: the partner offers list the global offers, or a club's own; a tapped offer opens its page with its code. */
    @Test
    public void partnerOffersListTheirOffersAndOpenOne() throws Exception {
        TestUser user = TestUser.signUp();
        user.post("partners/offers", "{\"name\":\"Ten percent off shoes\",\"description\":\"At the harbour store\",\"code\":\"RUN10\"}");
        user.post("clubs", "{\"id\":9,\"name\":\"Quay Gym\"}");
        user.post("clubs/9/partners/offers", "{\"name\":\"Free smoothie\",\"description\":\"At the club bar\"}");

        Activity club = AppHost.follow(GenericActivity.newInstance(GenericType.PARTNERS_OFFERS, PartnerOffersListFragment.createBundle(9L)));
        TestUser.settle(() -> TestUser.shows(club, "Free smoothie"));
        assertFalse(TestUser.shows(club, "Ten percent off shoes"));

        Activity offers = AppHost.follow(GenericActivity.newInstance(GenericType.PARTNERS_OFFERS, PartnerOffersListFragment.createBundle()));
        TestUser.settle(() -> TestUser.shows(offers, "Ten percent off shoes"));
        TestUser.tap(offers, "Ten percent off shoes");
        Activity offer = TestUser.next("At the harbour store");
        assertTrue(TestUser.shows(offer, "RUN10"));
        // B11: a partner offers section's See all opens the offers of the section's url
        user.post("partners/offers", "{\"name\":\"Swim cap half price\",\"category\":\"swim\"}");
        long section = user.post("dashboard", "{\"type\":\"partner_offers\",\"name\":\"Offers for swimmers\",\"url\":\""
                + NetworkUtils.getServerUrl() + "/partners/offers?category=swim\",\"items\":[]}").get("id").getAsLong();
        try {
            DashboardJobsTest.tapInCard(DashboardJobsTest.dashboardText(AppHost.launch(), "Offers for swimmers"), R.id.button);
            Activity swim = AppHost.follow(TestUser.awaitStarted(intent -> intent.getIntExtra("generic_type", -1) == GenericType.PARTNERS_OFFERS.ordinal()));
            TestUser.settle(() -> TestUser.shows(swim, "Swim cap half price"));
            assertFalse(TestUser.shows(swim, "Ten percent off shoes"));
        } finally {
            user.delete("dashboard/" + section);
        }
    }
}
