/*
 * Declares checkout basket operations: creating, fetching, refreshing and deleting the basket, and
 * editing items, coupons and gift cards. It also covers setting customer, addresses, shipment,
 * shipping and payment methods, and applying Google Pay or PayPal results. Most calls return a K_2
 * and getBasketLiveData returns a P_2, while setBasketOutdated and hasBasket act directly. The
 * static bridges let callers omit optional arguments: each fills only the slots its mask bits name
 * and passes the rest through unchanged.
 */
package checkout;

import androidx.lifecycle.K_2;
import androidx.lifecycle.P_2;

import basket.ShipmentSelection;

import com.brisadex.repositories.network.dralelor.dto.BasketAddress;
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto;
import com.brisadex.repositories.network.dralelor.dto.GiftMessage;
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo;
import com.brisadex.repositories.repository.basket.PaymentMethod;
import com.brisadex.repositories.repository.customer.CheckoutParams;
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult;
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface BasketService {

    // Kotlin default-argument bridges: each set bit in the mask selects the default value
    static K_2 updateBasketWithPaypalOrder$default(BasketService service, PaypalOrderResponse response, Function0 function, DeviceInfoDto deviceInfo, int mask, Object handler) {
        // A non-null handler is rejected, so only the mask decides which defaults apply.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBasketWithPaypalOrder");
        }
        // Only bit 2, the function, can take a default here; response and deviceInfo are always
        // passed as given, so mask 2 forwards (response, null, deviceInfo).
        return service.updateBasketWithPaypalOrder(response, (mask & 2) != 0 ? null : function, deviceInfo);
    }

    static K_2 getBasket$default(BasketService service, boolean force, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBasket");
        }
        // Bit 1 is the sole parameter, so mask 1 calls getBasket(false) whatever force holds.
        return service.getBasket((mask & 1) != 0 ? false : force);
    }

    static K_2 updateBasketWithGooglePayResult$default(BasketService service, GooglePayResult result, Function0 function, DeviceInfoDto deviceInfo, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBasketWithGooglePayResult");
        }
        // Same shape as the PayPal bridge: bit 2 replaces the function with null, and result and
        // deviceInfo pass through.
        return service.updateBasketWithGooglePayResult(result, (mask & 2) != 0 ? null : function, deviceInfo);
    }

    static K_2 updateBasketShipmentAddress$default(BasketService service, BasketAddress address, boolean flag, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBasketShipmentAddress");
        }
        // The flag is the second parameter, hence bit 2; mask 2 with flag true still forwards
        // false.
        return service.updateBasketShipmentAddress(address, (mask & 2) != 0 ? false : flag);
    }

    static K_2 addBasketBillingAddress$default(BasketService service, BasketAddress address, boolean flag, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBasketBillingAddress");
        }
        // Mirrors the shipment-address bridge: bit 2 resets the flag to false while the address
        // passes through.
        return service.addBasketBillingAddress(address, (mask & 2) != 0 ? false : flag);
    }

    static K_2 addBasketCustomer$default(BasketService service, String first, String second, String third, boolean flag, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addBasketCustomer");
        }
        // The flag is fourth, so its bit is 8: mask 8 forwards (first, second, third, false) even
        // when flag is true.
        return service.addBasketCustomer(first, second, third, (mask & 8) != 0 ? false : flag);
    }

    static K_2 updateBasket$default(BasketService service, CheckoutParams params, Function0 function, DeviceInfoDto deviceInfo, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBasket");
        }
        // Bit 2 nulls the function; params and deviceInfo pass through unchanged.
        return service.updateBasket(params, (mask & 2) != 0 ? null : function, deviceInfo);
    }

    K_2 addCouponCode(String code);

    K_2 addBasketCustomer(String first, String second, String third, boolean flag);

    void setBasketOutdated(boolean outdated);

    K_2 updateBasketShipmentAddress(BasketAddress address, boolean flag);

    K_2 addBasketShipment(String first, String second, String third, String fourth, String fifth, boolean flag);

    K_2 updateBasketItemQuantity(String itemId, int quantity);

    K_2 removeCouponCode(String code);

    P_2 getBasketLiveData();

    K_2 addBasketPaymentInstrument(String first, String second, DeviceInfoDto deviceInfo);

    K_2 addBasketBillingAddress(BasketAddress address, boolean flag);

    K_2 removeBasketItem(String itemId);

    K_2 updateShippingMethod(String shippingMethodId);

    K_2 addGiftCard(String code);

    K_2 updateGiftMessage(GiftMessage giftMessage, String value);

    K_2 getBasket(boolean force);

    K_2 updateBasketPaymentMethod(PaymentMethod paymentMethod, DeviceInfoDto deviceInfo);

    K_2 removeGiftCard(String code);

    K_2 updateBasketShipment(ShipmentSelection selection);

    K_2 updateBasket(CheckoutParams params, Function0 function, DeviceInfoDto deviceInfo);

    K_2 createBasket();

    K_2 getShippingMethods();

    K_2 getPaymentMethods();

    K_2 addBasketItems(String first, String second, List items, String third, String fourth);

    K_2 updateBasketWithGooglePayResult(GooglePayResult result, Function0 function, DeviceInfoDto deviceInfo);

    K_2 deleteBasket();

    K_2 updateBasketWithPaypalOrder(PaypalOrderResponse response, Function0 function, DeviceInfoDto deviceInfo);

    K_2 refreshBasket();

    K_2 getBasketById(String basketId);

    K_2 addProductToBasket(String productId, int quantity, String value, TrackingInfo trackingInfo);

    /**
     * Answers synchronously with a boolean, unlike the K_2-returning operations.
     */
    boolean hasBasket();
}
