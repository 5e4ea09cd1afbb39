package app.network.api

import Rq.a_2
import Rq.b_2
import Rq.f_2
import Rq.i_2
import Rq.k_2
import Rq.n_2
import Rq.o_2
import Rq.s_2
import Rq.t_2
import Rq.u_2
import com.google.gson.j_2
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.BasketListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CCStoreDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CategoryDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CommunicationSettingsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CouponDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomOcapiSitePreferencesDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerAddressDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CustomerPushTokenUpdateDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.GiftWrapOptionResultDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.MoreContentModelNetworkDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkCustomerDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.NetworkLamParticipationResponseLoyalty2
import com.brisadex.repositories.network.dralelor.dto.NetworkLamPromotionGroupDraleLorLoyalty2DTO
import com.brisadex.repositories.network.dralelor.dto.NetworkStoresDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.OrderDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.OrderListNetworkDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PasswordResetDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentSaveDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentsDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.PaymentMethodDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductListGroupDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductListItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductSearchDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductSearchRefinementDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductSearchSortingOptionDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductSearchSuggestionDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductShopDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductShopListDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodsDraleLorDTO
import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Deferred

/**
 * Every path here starts with the fixed prefix dw/shop/v22_10, so moving to another version means
 * editing each annotation. Several members share one path and differ only in a fixed or header
 * value, as noted on each.
 */
interface DraleLorApi {

    /**
     * Authorization is nullable here only, so a first sign-in can go out without it. Like
     * getCustomer, this returns a Deferred that callers must await, rather than suspending.
     */
    @o_2("dw/shop/v22_10/customers/auth")
    fun authenticateCustomer(@a_2 body: HashMap<String, String>,
                             @i_2("Authorization") authorization: String?): Deferred<ApiResponse<NetworkCustomerDraleLorDTO>>

    /**
     * Returns a Deferred, not a suspended result. Callers must await it, and an unawaited call
     * yields no customer.
     */
    @f_2("dw/shop/v22_10/customers/{customerId}")
    fun getCustomer(@i_2("Authorization") authorization: String,
                    @s_2("customerId") customerId: String): Deferred<ApiResponse<NetworkCustomerDraleLorDTO>>

    /**
     * start and count page through the orders. For example, start 20 with count 10 requests the
     * third block of ten.
     */
    @f_2("dw/shop/v22_10/customers/{customerId}/orders")
    suspend fun getCustomerOrders(@i_2("Authorization") authorization: String,
                                  @s_2("customerId") customerId: String,
                                  @t_2("start") start: Int,
                                  @t_2("count") count: Int) : ApiResponse<OrderListNetworkDraleLorDTO>

    /**
     * Uses the same path and annotation as getCustomer. The fixed line
     * "x-dw-crm-integration-action: GetCRMCustomerCommunicationSettings" is what separates the
     * two. Unlike getCustomer, this member suspends instead of returning a Deferred.
     */
    @k_2("x-dw-crm-integration-action: GetCRMCustomerCommunicationSettings")
    @f_2("dw/shop/v22_10/customers/{customerId}")
    suspend fun getCrmCustomerCommunicationSettings(@i_2("Authorization") authorization: String,
                                                    @s_2("customerId") customerId: String): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * The fixed integration-action line selects the communication-settings update on the shared
     * customer path. updateCustomerPushToken uses the same path with a different action value.
     */
    @k_2("x-dw-crm-integration-action: UpdateCRMCustomerCommunicationSettings")
    @n_2("dw/shop/v22_10/customers/{customerId}")
    suspend fun updateCrmCustomerCommunicationSettings(@i_2("Authorization") authorization: String,
                                                       @s_2("customerId") customerId: String,
                                                       @a_2 body: CommunicationSettingsDraleLorDTO): ApiResponse<NetworkCustomerDraleLorDTO>

    @f_2("dw/shop/v22_10/customers/{customerId}/addresses")
    suspend fun getCustomerAddresses(@i_2("Authorization") authorization: String,
                                     @s_2("customerId") customerId:String): ApiResponse<CustomerAddressDraleLorDTO>

    @f_2("dw/shop/v22_10/customers/{customerId}/product_lists")
    suspend fun getProductListGroups(@i_2("Authorization") authorization: String,
                                     @s_2("customerId") customerId: String): ApiResponse<ProductListGroupDraleLorDTO>

    @o_2("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}/items")
    suspend fun addItemToProductList(@i_2("Authorization") authorization: String,
                                     @s_2("customerId") customerId: String,
                                     @s_2("listId") listId: String,
                                     @a_2 body: ProductListItemDraleLorDTO): ApiResponse<ProductListItemDraleLorDTO>

    @f_2("dw/shop/v22_10/customers/{customerId}/baskets")
    suspend fun getCustomerBaskets(@i_2("Authorization") authorization: String,
                                   @s_2("customerId") customerId: String): ApiResponse<BasketListDraleLorDTO>

    @o_2("dw/shop/v22_10/baskets")
    suspend fun createBasket(@i_2("Authorization") authorization: String,
                             @a_2 basket: BasketDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    @o_2("dw/shop/v22_10/baskets/{basketId}/items")
    suspend fun addItemsToBasket(@i_2("Authorization") authorization: String,
                                 @s_2("basketId") basketId: String,
                                 @a_2 items: List<ProductItemDraleLorDTO>): ApiResponse<BasketDraleLorDTO>

    @b_2("dw/shop/v22_10/baskets/{basketId}/items/{itemId}")
    suspend fun removeBasketItem(@i_2("Authorization") authorization: String,
                                 @s_2("basketId") basketId: String,
                                 @s_2("itemId") itemId: String): ApiResponse<BasketDraleLorDTO>

    @n_2("dw/shop/v22_10/baskets/{basketId}/items/{itemId}")
    suspend fun updateBasketItem(@i_2("Authorization") authorization: String,
                                 @s_2("basketId") basketId: String,
                                 @s_2("itemId") itemId: String,
                                 @a_2 item: ProductItemDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    @f_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun getBasket(@i_2("Authorization") authorization: String,
                          @s_2("basketId") basketId: String): ApiResponse<BasketDraleLorDTO>

    /**
     * Four members share this basket path and annotation: this one, updateBasketWithGleToken,
     * updateBasketGiftMessage and addGiftWrapping. They differ only in the x-dw header they add.
     * This one adds none, so it is the plain basket update.
     */
    @n_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasket(@i_2("Authorization") authorization: String,
                             @s_2("basketId") basketId: String,
                             @a_2 body: j_2): ApiResponse<BasketDraleLorDTO>

    /**
     * Same request as updateBasket plus the fixed line "x-dw-get-gle-token: true". Without that
     * line it is the same call as updateBasket.
     */
    @k_2("x-dw-get-gle-token: true")
    @n_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasketWithGleToken(@i_2("Authorization") authorization: String,
                                         @s_2("basketId") basketId: String,
                                         @a_2 body: j_2): ApiResponse<BasketDraleLorDTO>

    /**
     * The gift-message flag travels as the x-dw-basketaction-giftmessage header rather than in the
     * body. It is a non-null Boolean, so every call sends either true or false.
     */
    @n_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasketGiftMessage(@i_2("Authorization") authorization: String,
                                        @i_2("x-dw-basketaction-giftmessage") hasGiftMessage: Boolean,
                                        @s_2("basketId") basketId: String,
                                        @a_2 body: j_2): ApiResponse<BasketDraleLorDTO>

    /**
     * "method=PUT" is part of the fixed path string, so every call carries it. Callers cannot
     * change or omit it.
     */
    @o_2("dw/shop/v22_10/baskets/{basketId}/customer?method=PUT")
    suspend fun updateBasketCustomer(@i_2("Authorization") authorization: String,
                                     @s_2("basketId") basketId: String,
                                     @a_2 customer: BasketCustomerDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    @o_2("dw/shop/v22_10/baskets/{basketId}/coupons")
    suspend fun addCouponToBasket(@i_2("Authorization") authorization: String,
                                  @s_2("basketId") basketId: String,
                                  @a_2 coupon: CouponDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    @b_2("dw/shop/v22_10/baskets/{basketId}/coupons/{couponId}")
    suspend fun removeCouponFromBasket(@i_2("Authorization") authorization: String,
                                       @s_2("basketId") basketId: String,
                                       @s_2("couponId") couponId: String): ApiResponse<BasketDraleLorDTO>

    /**
     * The three optional filters default to null, so callers may leave them out.
     */
    @f_2("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_methods")
    suspend fun getShippingMethods(@i_2("Authorization") authorization: String,
                                   @s_2("basketId") basketId: String,
                                   @s_2("shippingId") shippingId: String,
                                   @t_2("deliveryType") deliveryType: String? = null,
                                   @t_2("orderchannel") orderChannel: String? = null,
                                   @t_2("includeEDD") includeEDD: Boolean? = null): ApiResponse<ShippingMethodsDraleLorDTO>

    /**
     * Like updateBasketCustomer, the "method=PUT" query is fixed in the path rather than passed as
     * a parameter.
     */
    @o_2("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_method?method=PUT")
    suspend fun updateShippingMethod(@i_2("Authorization") authorization: String,
                                     @s_2("basketId") basketId: String,
                                     @s_2("shippingId") shippingId: String,
                                     @a_2 body: j_2): ApiResponse<BasketDraleLorDTO>

    /**
     * orderchannel=app is fixed in the path, so callers cannot send another channel.
     */
    @n_2("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}?orderchannel=app")
    suspend fun updateShipment(@i_2("Authorization") authorization: String,
                               @s_2("basketId") basketId: String,
                               @s_2("shippingId") shippingId: String,
                               @a_2 body: j_2): ApiResponse<BasketDraleLorDTO>

    /**
     * orderchannel=app is fixed in the path. ordertype and riskcheckresultcode have no defaults,
     * so every caller must pass them, even as null.
     */
    @f_2("dw/shop/v22_10/baskets/{basketId}/payment_methods?orderchannel=app")
    suspend fun getPaymentMethods(@i_2("Authorization") authorization: String,
                                  @s_2("basketId") basketId: String,
                                  @t_2("ordertype") orderType: String?,
                                  @t_2("riskcheckresultcode") riskCheckResultCode: String?): ApiResponse<PaymentMethodDraleLorDTO>

    @b_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun deleteBasket(@i_2("Authorization") authorization: String,
                             @s_2("basketId") basketId: String): ApiResponse<Unit>

    @o_2("dw/shop/v22_10/baskets/{basketId}/payment_instruments")
    suspend fun addPaymentInstrumentToBasket(@i_2("Authorization") authorization: String,
                                             @s_2("basketId") basketId: String,
                                             @a_2 paymentInstrument: PaymentInstrumentDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    @b_2("dw/shop/v22_10/baskets/{basketId}/payment_instruments/{paymentInstrumentID}")
    suspend fun removeBasketPaymentInstrument(@i_2("Authorization") authorization: String,
                                              @s_2("basketId") basketId: String,
                                              @s_2("paymentInstrumentID") paymentInstrumentID: String): ApiResponse<BasketDraleLorDTO>

    /**
     * The gift wrap id goes in the x-dw-basketaction-giftwrap header, not the body. The body
     * defaults to a freshly built j_2, so callers pass only the id and the basket.
     */
    @n_2("dw/shop/v22_10/baskets/{basketId}")
    suspend fun addGiftWrapping(@i_2("Authorization") authorization: String,
                                @i_2("x-dw-basketaction-giftwrap") giftWrapId: String,
                                @s_2("basketId") basketId: String,
                                @a_2 body: j_2 = j_2()): ApiResponse<BasketDraleLorDTO>

    @o_2("dw/shop/v22_10/orders")
    suspend fun createOrder(@i_2("Authorization") authorization: String,
                            @a_2 orderCreateBody: j_2): ApiResponse<OrderDraleLorDTO>

    /**
     * Three members share this order path: this one, getOrderReturnQrCode and sendOrderReturnMail.
     * This one adds no x-dw-return-label-action header, which sets it apart from the other two.
     */
    @n_2("dw/shop/v22_10/orders/{orderId}")
    suspend fun updateOrder(@i_2("Authorization") authorization: String,
                            @s_2("orderId") orderId: String,
                            @a_2 orderUpdateBody: j_2): ApiResponse<OrderDraleLorDTO>

    /**
     * The transaction id and the risk integration action both travel as x-dw headers. The action
     * defaults to "StoreOrder" unless the caller passes another value.
     */
    @n_2("dw/shop/v22_10/orders/{orderId}/payment_instruments/{paymentInstrumentID}")
    suspend fun submitOrder(@i_2("Authorization") authorization: String,
                            @i_2("x-dw-payment-transaction-id") transactionId: String,
                            @s_2("orderId") orderId: String,
                            @s_2("paymentInstrumentID") paymentInstrumentID: String,
                            @a_2 orderSubmitBody: j_2,
                            @i_2("x-dw-risk-integration-action") integrationAction : String = "StoreOrder"): ApiResponse<OrderDraleLorDTO>

    @f_2("dw/shop/v22_10/orders/{orderId}")
    suspend fun getOrder(@i_2("Authorization") authorization: String,
                         @s_2("orderId") orderId: String): ApiResponse<OrderDraleLorDTO>

    /**
     * Only the x-dw-return-label-action value separates this from sendOrderReturnMail: "Get" here,
     * "SendMail" there. Passing "SendMail" explicitly makes this call identical to
     * sendOrderReturnMail. The body defaults to a new j_2, so callers supply just the order.
     */
    @n_2("dw/shop/v22_10/orders/{orderId}")
    suspend fun getOrderReturnQrCode(@i_2("Authorization") authorization: String,
                                     @s_2("orderId") orderId: String,
                                     @i_2("x-dw-return-label-action") action: String = "Get",
                                     @a_2 body: j_2 = j_2()): ApiResponse<OrderDraleLorDTO>

    /**
     * Same shape as getOrderReturnQrCode, with the default action "SendMail". Overriding the
     * action turns it into the other call.
     */
    @n_2("dw/shop/v22_10/orders/{orderId}")
    suspend fun sendOrderReturnMail(@i_2("Authorization") authorization: String,
                                    @s_2("orderId") orderId: String,
                                    @i_2("x-dw-return-label-action") action: String = "SendMail",
                                    @a_2 body: j_2 = j_2()): ApiResponse<OrderDraleLorDTO>

    @b_2("dw/shop/v22_10/customers/{customerId}/payment_instruments/{paymentInstrumentId}")
    suspend fun deletePaymentInstrument(@i_2("Authorization") authorization: String,
                                        @s_2("customerId") customerId: String,
                                        @s_2("paymentInstrumentId") paymentInstrumentID: String): ApiResponse<Unit>

    @f_2("dw/shop/v22_10/custom_objects/Ocapi/Preferences")
    suspend fun getCustomOcapiPreferences(): ApiResponse<CustomOcapiSitePreferencesDraleLorDTO>

    @f_2("dw/shop/v22_10/custom_objects/Ocapi/state-codes-mapping")
    suspend fun getStateCodesMapping(): ApiResponse<CustomOcapiSitePreferencesDraleLorDTO>

    /**
     * getContent, getContentPage and getValleVan share the content/{x} template and differ
     * only in the result type they map to.
     */
    @f_2("dw/shop/v22_10/content/{streamName}")
    suspend fun getContent(@s_2("streamName") streamName: String): ApiResponse<CustomDraleLorDTO>

    /**
     * The id is appended after the literal "giftwrap-". For example, id "box" requests
     * content/giftwrap-box.
     */
    @f_2("dw/shop/v22_10/content/giftwrap-{id}")
    suspend fun getGiftWrapOption(@s_2("id") path: String): ApiResponse<GiftWrapOptionResultDraleLorDTO>

    @f_2("dw/shop/v22_10/content/giftwrap-infotext-app")
    suspend fun getGiftWrapInfoText(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_vouchers")
    suspend fun getLamVouchers(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_howItWorks_json")
    suspend fun getLamHowItWorks(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_active_promotion")
    suspend fun getLamActivePromotion(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_faq_json")
    suspend fun getLamFaq(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_campaignOver_json")
    suspend fun getLamCampaignOver(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/lam_no_active_promotion")
    suspend fun getLamNoActivePromotion(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/{path}")
    suspend fun getContentPage(@s_2("path") path: String): ApiResponse<MoreContentModelNetworkDraleLorDTO>

    @f_2("dw/shop/v22_10/content/{storyId}")
    suspend fun getValleVan(@s_2("storyId") storyId: String): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/app-configuration")
    suspend fun getAppConfiguration(): ApiResponse<CustomDraleLorDTO>

    @f_2("dw/shop/v22_10/content/service-options-sk")
    suspend fun getServiceOptions() : ApiResponse<CustomDraleLorDTO>

    /**
     * count defaults to 200 and max_distance to the string "1000.0". The distance is typed as a
     * String, so a caller passing another value must format it the same way, e.g. "500.0".
     */
    @f_2("dw/shop/v22_10/stores")
    suspend fun getVelraLixStores(@t_2("longitude") longitude: Double,
                                         @t_2("latitude") latitude: Double,
                                         @t_2("filterShipToStore") shipToStore: Boolean,
                                         @t_2("country_code") country: String,
                                         @t_2("count") count: Int = 200,
                                         @t_2("max_distance") maxDistance: String = "1000.0") : ApiResponse<NetworkStoresDraleLorDTO>

    @f_2("dw/shop/v22_10/stores")
    suspend fun getStores(@t_2("start") start: Int,
                          @t_2("count") count: Int,
                          @t_2("longitude") longitude: Double,
                          @t_2("latitude") latitude: Double) : ApiResponse<NetworkStoresDraleLorDTO>

    /**
     * getTryonAppointmentDates=true is fixed in the path, so every details request includes it.
     */
    @f_2("dw/shop/v22_10/stores/{storeId}?getTryonAppointmentDates=true")
    suspend fun getStoreDetails(@s_2("storeId") storeId: String,
                                @t_2("isExpressShippingAvailable") expressAvailable: Boolean): ApiResponse<CCStoreDraleLorDTO>

    @f_2("dw/shop/v22_10/stores/{storeId}")
    suspend fun getStoreForAppointment(@s_2("storeId") storeId: String,
                                       @t_2("appointmentDate") date: String): ApiResponse<CCStoreDraleLorDTO>

    @o_2("dw/shop/v22_10/customers/password_reset")
    suspend fun resetPassword(@a_2 request: PasswordResetDraleLorDTO): ApiResponse<Unit>


    /**
     * The select and expand values are fixed in the path, so every page returns count, total,
     * start and full hits with images and prices. The refinements map adds further query entries.
     * For example, start 40 with count 20 asks for the third page of twenty.
     */
    @f_2("dw/shop/v22_10/product_search?select=(count,total,start,hits.(**))&expand=images,prices")
    suspend fun searchProducts(@t_2("start") start: Int,
                               @t_2("count") count: Int,
                               @u_2 refinements : Map<String, String>,
                               @t_2("sort") sort: String?,
                               @t_2("customerLoggedIn") loggedIn: Boolean): ApiResponse<ProductSearchDraleLorDTO>


    /**
     * Same product_search call as searchProducts, but the fixed select keeps only total and
     * refinements, so no hits come back.
     */
    @f_2("dw/shop/v22_10/product_search?select=(total,refinements.(**))")
    suspend fun searchProductRefinements(@u_2 refinements : Map<String, String>): ApiResponse<ProductSearchRefinementDraleLorDTO>

    /**
     * A third projection of product_search. The same refinements map here yields only
     * sorting_options.
     */
    @f_2("dw/shop/v22_10/product_search?select=(sorting_options)")
    suspend fun getSortingOptions(@u_2 refinements: Map<String, String>): ApiResponse<ProductSearchSortingOptionDraleLorDTO>

    @f_2("dw/shop/v22_10/search_suggestion")
    suspend fun getSearchSuggestions(@t_2("q") query: String,
                                     @t_2("count")count: Int): ApiResponse<ProductSearchSuggestionDraleLorDTO>

    /**
     * productIds is substituted inside the literal parentheses, so callers pass all ids as one
     * pre-joined string. select defaults to null and all_images to false.
     */
    @f_2("dw/shop/v22_10/products/({productIds})")
    suspend fun getProducts(@s_2("productIds") productIds: String,
                            @t_2("expand") expandParamValue: String,
                            @t_2("select") selectParamValue: String? = null,
                            @t_2("all_images") allImages: Boolean = false,
                            @t_2("customerLoggedIn") loggedIn : Boolean): ApiResponse<ProductShopListDraleLorDTO>

    @f_2("dw/shop/v22_10/products/{variantId}/availability")
    suspend fun getProductAvailability(@s_2("variantId") variantId: String,
                                       @t_2("longitude") longitude: Double,
                                       @t_2("latitude") latitude: Double): ApiResponse<ProductShopDraleLorDTO>

    /**
     * Like getProducts, the ids go inside literal parentheses as one pre-joined string. levels
     * controls how deep the category tree is read.
     */
    @f_2("dw/shop/v22_10/categories/({categorieIds})")
    suspend fun getCategories(@s_2("categorieIds") categorieIds: String,
                              @t_2("levels") levels: Int): ApiResponse<CategoryDraleLorDTO>

    /**
     * The expand list is fixed in the path, so every list comes back with product, images,
     * availability and prices.
     */
    @f_2("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}?expand=product,images,availability,prices")
    suspend fun getProductList(@i_2("Authorization") authorization: String,
                               @s_2("customerId") customerId: String,
                               @s_2("listId") listId: String): ApiResponse<ProductListDraleLorDTO>

    @o_2("dw/shop/v22_10/customers/{customerId}/product_lists")
    suspend fun createProductList(@i_2("Authorization") authorization: String,
                                  @s_2("customerId") customerId: String,
                                  @a_2 body: ProductListDraleLorDTO): ApiResponse<ProductListDraleLorDTO>

    @b_2("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}/items/{itemId}")
    suspend fun deleteProductListItem(@i_2("Authorization") authorization: String,
                                      @s_2("customerId") customerId: String,
                                      @s_2("listId") listId: String,
                                      @s_2("itemId") itemId: String) : ApiResponse<ProductListItemDraleLorDTO>

    @f_2("dw/shop/v22_10/custom_objects/Ocapi/lam-available-promotion")
    suspend fun getLamAvailablePromotions(@i_2("Authorization") authorization: String): ApiResponse<NetworkLamPromotionGroupDraleLorLoyalty2DTO>

    /**
     * participateLamPromotion and withdrawLamPromotion take the same arguments and differ only in
     * the custom-object path.
     */
    @f_2("dw/shop/v22_10/custom_objects/Ocapi/lam-promotion-participate")
    suspend fun participateLamPromotion(@i_2("Authorization") authorization: String,
                                        @t_2("promotionId") promotionId: String): ApiResponse<NetworkLamParticipationResponseLoyalty2>

    @f_2("dw/shop/v22_10/custom_objects/Ocapi/lam-promotion-withdraw")
    suspend fun withdrawLamPromotion(@i_2("Authorization") authorization: String,
                                     @t_2("promotionId") promotionId: String): ApiResponse<NetworkLamParticipationResponseLoyalty2>

    @f_2("dw/shop/v22_10/customers/{customerId}/payment_instruments")
    suspend fun getCustomerPaymentInstruments(@i_2("Authorization") authorization: String,
                                              @s_2("customerId") customerId: String): ApiResponse<PaymentInstrumentsDraleLorDTO>

    @o_2("dw/shop/v22_10/customers/{customerId}/payment_instruments")
    suspend fun addCustomerPaymentInstrument(@i_2("Authorization") authorization: String,
                                             @s_2("customerId") customerId: String,
                                             @a_2 body: j_2): ApiResponse<PaymentInstrumentSaveDraleLorDTO>

    /**
     * Carries two fixed lines on the customer path: the push-notification flag and the
     * UpdateExperiencedCRMCustomer action. Dropping either changes which update this sends.
     */
    @k_2("x-dw-crm-hasPushNotification: true", "x-dw-crm-integration-action: UpdateExperiencedCRMCustomer")
    @n_2("dw/shop/v22_10/customers/{customerId}")
    suspend fun updateCustomerPushToken(@i_2("Authorization") authorization: String,
                                        @s_2("customerId") customerId: String,
                                        @a_2 body: CustomerPushTokenUpdateDraleLorDTO): ApiResponse<NetworkCustomerDraleLorDTO>


}
