// Passes the hosted Global-E checkout page's signals (events on window) to the app's bridge (GlobalECheckoutFragment's "Android"):
// the order to place, a failed order, the placed order's tracking data and the shopper's return to the shop.
(function () {
    window.addEventListener('globale:order', function (e) { Android.createOrder(e.detail.basketId); });
    window.addEventListener('globale:failed', function () { Android.onOrderFailed(); });
    window.addEventListener('globale:tracking', function (e) { Android.trackOrder(JSON.stringify(e.detail)); });
    window.addEventListener('globale:return', function () { Android.returnToShop(); });
})();
