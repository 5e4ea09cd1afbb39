/*
 * Declares the Retrofit interface for a versioned shop REST API, covering customer login and
 * profile, baskets and checkout, orders, saved payment instruments, product search, stores,
 * content assets and loyalty promotions. Retrofit turns each annotated method into an HTTP
 * request: @Path arguments fill URL segments, @Query and @QueryMap arguments add query parameters,
 * and @Header and @Headers set request headers. Calls tied to a specific customer, basket or order
 * take the Authorization value as an argument, so callers pass it on every call and the interface
 * keeps no state between requests. Several methods share one URL and differ only in a header or in
 * the type the response is parsed into.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.google.gson.JsonObject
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
 * Every path starts without a leading slash, so Retrofit resolves it against the base URL
 * configured on the Retrofit instance that builds this interface. Kotlin default values on
 * parameters are filled in at the call site, so Retrofit always receives a concrete value for
 * those arguments.
 */
interface DraleLorApi {

    /**
     * The credentials go in a string-to-string map body. Authorization is nullable here, and
     * Retrofit leaves out a header whose value is null, so a call without credentials sends no
     * Authorization header. This method and getCustomer return Deferred instead of being suspend
     * functions, so the Retrofit instance needs a call adapter that produces Deferred, and callers
     * must await the result.
     */
    @POST("dw/shop/v22_10/customers/auth")
    fun authenticateCustomer(@Body body: HashMap<String, String>,
                             @Header("Authorization") authorization: String?): Deferred<ApiResponse<NetworkCustomerDraleLorDTO>>

    /**
     * Hits the same URL as getCrmCustomerCommunicationSettings but sends no CRM action header, and
     * it returns a Deferred that the caller must await.
     */
    @GET("dw/shop/v22_10/customers/{customerId}")
    fun getCustomer(@Header("Authorization") authorization: String,
                    @Path("customerId") customerId: String): Deferred<ApiResponse<NetworkCustomerDraleLorDTO>>

    /**
     * start and count page through the order history as an offset and a page size. For example,
     * start=20 and count=10 asks for the third page of ten orders.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/orders")
    suspend fun getCustomerOrders(@Header("Authorization") authorization: String,
                                  @Path("customerId") customerId: String,
                                  @Query("start") start: Int,
                                  @Query("count") count: Int) : ApiResponse<OrderListNetworkDraleLorDTO>

    /**
     * Same GET as getCustomer. The only difference is the static x-dw-crm-integration-action
     * header, which selects the communication-settings variant of the customer response.
     */
    @Headers("x-dw-crm-integration-action: GetCRMCustomerCommunicationSettings")
    @GET("dw/shop/v22_10/customers/{customerId}")
    suspend fun getCrmCustomerCommunicationSettings(@Header("Authorization") authorization: String,
                                                    @Path("customerId") customerId: String): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * PATCHes the customer resource with a communication-settings body. The static header names
     * the CRM update action, and the response is parsed as the full customer DTO.
     */
    @Headers("x-dw-crm-integration-action: UpdateCRMCustomerCommunicationSettings")
    @PATCH("dw/shop/v22_10/customers/{customerId}")
    suspend fun updateCrmCustomerCommunicationSettings(@Header("Authorization") authorization: String,
                                                       @Path("customerId") customerId: String,
                                                       @Body body: CommunicationSettingsDraleLorDTO): ApiResponse<NetworkCustomerDraleLorDTO>

    /**
     * Returns all addresses of the customer in a single wrapper DTO, with no paging parameters.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/addresses")
    suspend fun getCustomerAddresses(@Header("Authorization") authorization: String,
                                     @Path("customerId") customerId:String): ApiResponse<CustomerAddressDraleLorDTO>

    /**
     * Lists the customer's product lists. The list ids found here are the listId values that
     * addItemToProductList, getProductList and deleteProductListItem expect.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/product_lists")
    suspend fun getProductListGroups(@Header("Authorization") authorization: String,
                                     @Path("customerId") customerId: String): ApiResponse<ProductListGroupDraleLorDTO>

    /**
     * Adds one item to the product list named by listId, and returns only the created item, not
     * the whole list.
     */
    @POST("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}/items")
    suspend fun addItemToProductList(@Header("Authorization") authorization: String,
                                     @Path("customerId") customerId: String,
                                     @Path("listId") listId: String,
                                     @Body body: ProductListItemDraleLorDTO): ApiResponse<ProductListItemDraleLorDTO>

    /**
     * Reads the baskets that already belong to the customer. A caller can use this to reuse an
     * existing basket id before falling back to createBasket.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/baskets")
    suspend fun getCustomerBaskets(@Header("Authorization") authorization: String,
                                   @Path("customerId") customerId: String): ApiResponse<BasketListDraleLorDTO>

    /**
     * The response carries the basket id the server assigned. Every basketId path argument below
     * must come from this response or from getCustomerBaskets.
     */
    @POST("dw/shop/v22_10/baskets")
    suspend fun createBasket(@Header("Authorization") authorization: String,
                             @Body basket: BasketDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    /**
     * Accepts a list, so several products go into the basket in one request, and the updated
     * basket comes back.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/items")
    suspend fun addItemsToBasket(@Header("Authorization") authorization: String,
                                 @Path("basketId") basketId: String,
                                 @Body items: List<ProductItemDraleLorDTO>): ApiResponse<BasketDraleLorDTO>

    /**
     * itemId is the id of a line inside the basket, taken from a basket response, not a product
     * id.
     */
    @DELETE("dw/shop/v22_10/baskets/{basketId}/items/{itemId}")
    suspend fun removeBasketItem(@Header("Authorization") authorization: String,
                                 @Path("basketId") basketId: String,
                                 @Path("itemId") itemId: String): ApiResponse<BasketDraleLorDTO>

    /**
     * Changes one basket line, for example its quantity, and returns the whole updated basket.
     */
    @PATCH("dw/shop/v22_10/baskets/{basketId}/items/{itemId}")
    suspend fun updateBasketItem(@Header("Authorization") authorization: String,
                                 @Path("basketId") basketId: String,
                                 @Path("itemId") itemId: String,
                                 @Body item: ProductItemDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    /**
     * Fetches the current state of one basket without changing it.
     */
    @GET("dw/shop/v22_10/baskets/{basketId}")
    suspend fun getBasket(@Header("Authorization") authorization: String,
                          @Path("basketId") basketId: String): ApiResponse<BasketDraleLorDTO>

    /**
     * Generic basket PATCH whose body is a raw JsonObject, so the caller decides which fields
     * change. The same URL is also used by updateBasketWithGleToken, updateBasketGiftMessage and
     * addGiftWrapping, which differ only in their headers.
     */
    @PATCH("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasket(@Header("Authorization") authorization: String,
                             @Path("basketId") basketId: String,
                             @Body body: JsonObject): ApiResponse<BasketDraleLorDTO>

    /**
     * Identical to updateBasket apart from the static x-dw-get-gle-token: true header.
     */
    @Headers("x-dw-get-gle-token: true")
    @PATCH("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasketWithGleToken(@Header("Authorization") authorization: String,
                                         @Path("basketId") basketId: String,
                                         @Body body: JsonObject): ApiResponse<BasketDraleLorDTO>

    /**
     * The Boolean header is sent as its text form, so true becomes the value "true" and false
     * becomes "false". Either way the header is always present on this call.
     */
    @PATCH("dw/shop/v22_10/baskets/{basketId}")
    suspend fun updateBasketGiftMessage(@Header("Authorization") authorization: String,
                                        @Header("x-dw-basketaction-giftmessage") hasGiftMessage: Boolean,
                                        @Path("basketId") basketId: String,
                                        @Body body: JsonObject): ApiResponse<BasketDraleLorDTO>

    /**
     * Sent as an HTTP POST. The template fixes a method=PUT query parameter, so every call carries
     * it. The body sets the customer data attached to the basket.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/customer?method=PUT")
    suspend fun updateBasketCustomer(@Header("Authorization") authorization: String,
                                     @Path("basketId") basketId: String,
                                     @Body customer: BasketCustomerDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    /**
     * The coupon travels in the body. The response is the basket, which the caller can check to
     * see how the coupon affected it.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/coupons")
    suspend fun addCouponToBasket(@Header("Authorization") authorization: String,
                                  @Path("basketId") basketId: String,
                                  @Body coupon: CouponDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    /**
     * couponId identifies the coupon entry within this basket, taken from a basket response.
     */
    @DELETE("dw/shop/v22_10/baskets/{basketId}/coupons/{couponId}")
    suspend fun removeCouponFromBasket(@Header("Authorization") authorization: String,
                                       @Path("basketId") basketId: String,
                                       @Path("couponId") couponId: String): ApiResponse<BasketDraleLorDTO>

    @GET("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_methods")
    suspend fun getShippingMethods(@Header("Authorization") authorization: String,
                                   @Path("basketId") basketId: String,
                                   @Path("shippingId") shippingId: String,
                                   @Query("deliveryType") deliveryType: String? = null,
                                   @Query("orderchannel") orderChannel: String? = null,
                                   @Query("includeEDD") includeEDD: Boolean? = null): ApiResponse<ShippingMethodsDraleLorDTO>

    /**
     * Uses the same POST plus fixed method=PUT pattern as updateBasketCustomer. The chosen
     * shipping method is described by the JsonObject body.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}/shipping_method?method=PUT")
    suspend fun updateShippingMethod(@Header("Authorization") authorization: String,
                                     @Path("basketId") basketId: String,
                                     @Path("shippingId") shippingId: String,
                                     @Body body: JsonObject): ApiResponse<BasketDraleLorDTO>

    /**
     * The orderchannel=app parameter is fixed in the template, so every shipment update carries it
     * on top of the JSON body.
     */
    @PATCH("dw/shop/v22_10/baskets/{basketId}/shipments/{shippingId}?orderchannel=app")
    suspend fun updateShipment(@Header("Authorization") authorization: String,
                               @Path("basketId") basketId: String,
                               @Path("shippingId") shippingId: String,
                               @Body body: JsonObject): ApiResponse<BasketDraleLorDTO>

    /**
     * orderchannel=app is fixed in the template. ordertype and riskcheckresultcode are nullable
     * and are left out of the URL when null, so the same call works whether or not the caller has
     * a risk-check result.
     */
    @GET("dw/shop/v22_10/baskets/{basketId}/payment_methods?orderchannel=app")
    suspend fun getPaymentMethods(@Header("Authorization") authorization: String,
                                  @Path("basketId") basketId: String,
                                  @Query("ordertype") orderType: String?,
                                  @Query("riskcheckresultcode") riskCheckResultCode: String?): ApiResponse<PaymentMethodDraleLorDTO>

    /**
     * The response type is Unit, so no basket data is parsed from a successful delete.
     */
    @DELETE("dw/shop/v22_10/baskets/{basketId}")
    suspend fun deleteBasket(@Header("Authorization") authorization: String,
                             @Path("basketId") basketId: String): ApiResponse<Unit>

    /**
     * Attaches a payment instrument to the basket. The returned basket carries the instrument ids
     * that removeBasketPaymentInstrument needs.
     */
    @POST("dw/shop/v22_10/baskets/{basketId}/payment_instruments")
    suspend fun addPaymentInstrumentToBasket(@Header("Authorization") authorization: String,
                                             @Path("basketId") basketId: String,
                                             @Body paymentInstrument: PaymentInstrumentDraleLorDTO): ApiResponse<BasketDraleLorDTO>

    /**
     * The path placeholder and the parameter are both named paymentInstrumentID, and the id must
     * come from a basket response.
     */
    @DELETE("dw/shop/v22_10/baskets/{basketId}/payment_instruments/{paymentInstrumentID}")
    suspend fun removeBasketPaymentInstrument(@Header("Authorization") authorization: String,
                                              @Path("basketId") basketId: String,
                                              @Path("paymentInstrumentID") paymentInstrumentID: String): ApiResponse<BasketDraleLorDTO>

    /**
     * The gift wrap id goes in the x-dw-basketaction-giftwrap header, not the body. The body
     * defaults to a freshly built JsonObject, so callers pass only the id and the basket.
     */
    @PATCH("dw/shop/v22_10/baskets/{basketId}")
    suspend fun addGiftWrapping(@Header("Authorization") authorization: String,
                                @Header("x-dw-basketaction-giftwrap") giftWrapId: String,
                                @Path("basketId") basketId: String,
                                @Body body: JsonObject = JsonObject()): ApiResponse<BasketDraleLorDTO>

    /**
     * Creates an order from a JSON body built by the caller. The returned order id is the orderId
     * used by updateOrder, submitOrder, getOrder and the return-label calls.
     */
    @POST("dw/shop/v22_10/orders")
    suspend fun createOrder(@Header("Authorization") authorization: String,
                            @Body orderCreateBody: JsonObject): ApiResponse<OrderDraleLorDTO>

    /**
     * Generic order PATCH with a caller-built JsonObject body. The return-label methods below use
     * the same URL but add their own action header.
     */
    @PATCH("dw/shop/v22_10/orders/{orderId}")
    suspend fun updateOrder(@Header("Authorization") authorization: String,
                            @Path("orderId") orderId: String,
                            @Body orderUpdateBody: JsonObject): ApiResponse<OrderDraleLorDTO>

    /**
     * Needs the order id, the id of the order's payment instrument and a transaction id header.
     * integrationAction comes after the body and defaults to "StoreOrder", so a caller who leaves
     * it out still sends x-dw-risk-integration-action: StoreOrder.
     */
    @PATCH("dw/shop/v22_10/orders/{orderId}/payment_instruments/{paymentInstrumentID}")
    suspend fun submitOrder(@Header("Authorization") authorization: String,
                            @Header("x-dw-payment-transaction-id") transactionId: String,
                            @Path("orderId") orderId: String,
                            @Path("paymentInstrumentID") paymentInstrumentID: String,
                            @Body orderSubmitBody: JsonObject,
                            @Header("x-dw-risk-integration-action") integrationAction : String = "StoreOrder"): ApiResponse<OrderDraleLorDTO>

    /**
     * Reads the order as stored on the server, for example after submitOrder, to see its latest
     * state.
     */
    @GET("dw/shop/v22_10/orders/{orderId}")
    suspend fun getOrder(@Header("Authorization") authorization: String,
                         @Path("orderId") orderId: String): ApiResponse<OrderDraleLorDTO>

    /**
     * Only the x-dw-return-label-action value separates this from sendOrderReturnMail: "Get" here,
     * "SendMail" there. Passing "SendMail" explicitly makes this call identical to
     * sendOrderReturnMail. The body defaults to a new JsonObject, so callers supply just the order.
     */
    @PATCH("dw/shop/v22_10/orders/{orderId}")
    suspend fun getOrderReturnQrCode(@Header("Authorization") authorization: String,
                                     @Path("orderId") orderId: String,
                                     @Header("x-dw-return-label-action") action: String = "Get",
                                     @Body body: JsonObject = JsonObject()): ApiResponse<OrderDraleLorDTO>

    /**
     * Same PATCH and default empty body as getOrderReturnQrCode, only with "SendMail" as the
     * default action value.
     */
    @PATCH("dw/shop/v22_10/orders/{orderId}")
    suspend fun sendOrderReturnMail(@Header("Authorization") authorization: String,
                                    @Path("orderId") orderId: String,
                                    @Header("x-dw-return-label-action") action: String = "SendMail",
                                    @Body body: JsonObject = JsonObject()): ApiResponse<OrderDraleLorDTO>

    /**
     * Deletes a saved instrument from the customer profile rather than from a basket. Note the
     * path placeholder is paymentInstrumentId, with a lower-case d, unlike the basket routes.
     */
    @DELETE("dw/shop/v22_10/customers/{customerId}/payment_instruments/{paymentInstrumentId}")
    suspend fun deletePaymentInstrument(@Header("Authorization") authorization: String,
                                        @Path("customerId") customerId: String,
                                        @Path("paymentInstrumentId") paymentInstrumentID: String): ApiResponse<Unit>

    /**
     * Sends no Authorization header. It shares its DTO type with getStateCodesMapping, so both
     * custom objects are parsed into the same structure.
     */
    @GET("dw/shop/v22_10/custom_objects/Ocapi/Preferences")
    suspend fun getCustomOcapiPreferences(): ApiResponse<CustomOcapiSitePreferencesDraleLorDTO>

    /**
     * Reads the state-codes custom object into the same preferences DTO as
     * getCustomOcapiPreferences.
     */
    @GET("dw/shop/v22_10/custom_objects/Ocapi/state-codes-mapping")
    suspend fun getStateCodesMapping(): ApiResponse<CustomOcapiSitePreferencesDraleLorDTO>

    /**
     * getContent, getContentPage and getValleVan share the content/{x} template and differ
     * only in the result type they map to.
     */
    @GET("dw/shop/v22_10/content/{streamName}")
    suspend fun getContent(@Path("streamName") streamName: String): ApiResponse<CustomDraleLorDTO>

    /**
     * The placeholder fills only part of the last segment. An id of "abc" requests
     * content/giftwrap-abc. The Kotlin parameter is called path, but it binds to {id}.
     */
    @GET("dw/shop/v22_10/content/giftwrap-{id}")
    suspend fun getGiftWrapOption(@Path("id") path: String): ApiResponse<GiftWrapOptionResultDraleLorDTO>

    /**
     * Fixed content id with no arguments. The response is parsed into the generic
     * CustomDraleLorDTO.
     */
    @GET("dw/shop/v22_10/content/giftwrap-infotext-app")
    suspend fun getGiftWrapInfoText(): ApiResponse<CustomDraleLorDTO>

    /**
     * The lam_* content getters differ only in their fixed content id. Each is parsed into the
     * same CustomDraleLorDTO.
     */
    @GET("dw/shop/v22_10/content/lam_vouchers")
    suspend fun getLamVouchers(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed lam_howItWorks_json content asset, with no Authorization header.
     */
    @GET("dw/shop/v22_10/content/lam_howItWorks_json")
    suspend fun getLamHowItWorks(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed content id for the active promotion. getLamNoActivePromotion reads its counterpart.
     */
    @GET("dw/shop/v22_10/content/lam_active_promotion")
    suspend fun getLamActivePromotion(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed lam_faq_json content asset, parsed into the generic content DTO.
     */
    @GET("dw/shop/v22_10/content/lam_faq_json")
    suspend fun getLamFaq(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed lam_campaignOver_json content asset, with no arguments.
     */
    @GET("dw/shop/v22_10/content/lam_campaignOver_json")
    suspend fun getLamCampaignOver(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed content id for the case with no active promotion, the counterpart of
     * getLamActivePromotion.
     */
    @GET("dw/shop/v22_10/content/lam_no_active_promotion")
    suspend fun getLamNoActivePromotion(): ApiResponse<CustomDraleLorDTO>

    @GET("dw/shop/v22_10/content/{path}")
    suspend fun getContentPage(@Path("path") path: String): ApiResponse<MoreContentModelNetworkDraleLorDTO>

    /**
     * Returns the same DTO type as getContent for the same template, so the two calls differ only
     * in their name.
     */
    @GET("dw/shop/v22_10/content/{storyId}")
    suspend fun getValleVan(@Path("storyId") storyId: String): ApiResponse<CustomDraleLorDTO>

    /**
     * App configuration is read as an ordinary content asset and sends no Authorization header.
     */
    @GET("dw/shop/v22_10/content/app-configuration")
    suspend fun getAppConfiguration(): ApiResponse<CustomDraleLorDTO>

    /**
     * Fixed content id for service options, parsed into the generic content DTO.
     */
    @GET("dw/shop/v22_10/content/service-options-sk")
    suspend fun getServiceOptions() : ApiResponse<CustomDraleLorDTO>

    /**
     * Searches stores around a coordinate. count defaults to 200, and max_distance defaults to the
     * string "1000.0", so it is sent exactly as written. filterShipToStore and country_code are
     * always sent because their parameters are non-null.
     */
    @GET("dw/shop/v22_10/stores")
    suspend fun getVelraLixStores(@Query("longitude") longitude: Double,
                                         @Query("latitude") latitude: Double,
                                         @Query("filterShipToStore") shipToStore: Boolean,
                                         @Query("country_code") country: String,
                                         @Query("count") count: Int = 200,
                                         @Query("max_distance") maxDistance: String = "1000.0") : ApiResponse<NetworkStoresDraleLorDTO>

    /**
     * Pages through stores near a coordinate with start as an offset and count as a page size. For
     * example, start=0 and count=20 returns the first twenty.
     */
    @GET("dw/shop/v22_10/stores")
    suspend fun getStores(@Query("start") start: Int,
                          @Query("count") count: Int,
                          @Query("longitude") longitude: Double,
                          @Query("latitude") latitude: Double) : ApiResponse<NetworkStoresDraleLorDTO>

    /**
     * getTryonAppointmentDates=true is fixed in the template. The express-shipping flag is always
     * added as a second query parameter.
     */
    @GET("dw/shop/v22_10/stores/{storeId}?getTryonAppointmentDates=true")
    suspend fun getStoreDetails(@Path("storeId") storeId: String,
                                @Query("isExpressShippingAvailable") expressAvailable: Boolean): ApiResponse<CCStoreDraleLorDTO>

    /**
     * Same store resource as getStoreDetails, but without the fixed try-on parameter and with an
     * appointmentDate query whose format the caller supplies.
     */
    @GET("dw/shop/v22_10/stores/{storeId}")
    suspend fun getStoreForAppointment(@Path("storeId") storeId: String,
                                       @Query("appointmentDate") date: String): ApiResponse<CCStoreDraleLorDTO>

    /**
     * Needs no Authorization header. The Unit response means no body is parsed on success.
     */
    @POST("dw/shop/v22_10/customers/password_reset")
    suspend fun resetPassword(@Body request: PasswordResetDraleLorDTO): ApiResponse<Unit>


    /**
     * The template already fixes select and expand. Retrofit adds start, count, every refinements
     * entry, sort (only when it is non-null) and customerLoggedIn. start is an offset, so count=24
     * with start=48 asks for the third page. If the map repeats a key such as start, both values
     * are sent.
     */
    @GET("dw/shop/v22_10/product_search?select=(count,total,start,hits.(**))&expand=images,prices")
    suspend fun searchProducts(@Query("start") start: Int,
                               @Query("count") count: Int,
                               @QueryMap refinements : Map<String, String>,
                               @Query("sort") sort: String?,
                               @Query("customerLoggedIn") loggedIn: Boolean): ApiResponse<ProductSearchDraleLorDTO>


    /**
     * Uses the same search endpoint with a select limited to total and refinements, so no hits are
     * requested. The map supplies the current query and filters.
     */
    @GET("dw/shop/v22_10/product_search?select=(total,refinements.(**))")
    suspend fun searchProductRefinements(@QueryMap refinements : Map<String, String>): ApiResponse<ProductSearchRefinementDraleLorDTO>

    /**
     * Same search endpoint again, selecting only sorting_options for the refinements passed in.
     */
    @GET("dw/shop/v22_10/product_search?select=(sorting_options)")
    suspend fun getSortingOptions(@QueryMap refinements: Map<String, String>): ApiResponse<ProductSearchSortingOptionDraleLorDTO>

    /**
     * q is the partial text typed by the user, and count caps how many suggestions are returned.
     */
    @GET("dw/shop/v22_10/search_suggestion")
    suspend fun getSearchSuggestions(@Query("q") query: String,
                                     @Query("count")count: Int): ApiResponse<ProductSearchSuggestionDraleLorDTO>

    /**
     * The template wraps the ids in parentheses, so the caller passes the already joined id
     * string. select defaults to null and is then omitted. all_images defaults to false. Because
     * loggedIn comes after these defaults and has none, callers must pass it by name to use them.
     */
    @GET("dw/shop/v22_10/products/({productIds})")
    suspend fun getProducts(@Path("productIds") productIds: String,
                            @Query("expand") expandParamValue: String,
                            @Query("select") selectParamValue: String? = null,
                            @Query("all_images") allImages: Boolean = false,
                            @Query("customerLoggedIn") loggedIn : Boolean): ApiResponse<ProductShopListDraleLorDTO>

    /**
     * Availability is checked per variant id near the given coordinate.
     */
    @GET("dw/shop/v22_10/products/{variantId}/availability")
    suspend fun getProductAvailability(@Path("variantId") variantId: String,
                                       @Query("longitude") longitude: Double,
                                       @Query("latitude") latitude: Double): ApiResponse<ProductShopDraleLorDTO>

    /**
     * The category ids go inside the parentheses like getProducts, and levels sets how many levels
     * of subcategories are returned.
     */
    @GET("dw/shop/v22_10/categories/({categorieIds})")
    suspend fun getCategories(@Path("categorieIds") categorieIds: String,
                              @Query("levels") levels: Int): ApiResponse<CategoryDraleLorDTO>

    /**
     * The expand list is fixed in the template, so every fetch of a product list also returns
     * product, image, availability and price data for its items.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}?expand=product,images,availability,prices")
    suspend fun getProductList(@Header("Authorization") authorization: String,
                               @Path("customerId") customerId: String,
                               @Path("listId") listId: String): ApiResponse<ProductListDraleLorDTO>

    /**
     * Creates a list from the body, and the new list's id is returned for later item calls.
     */
    @POST("dw/shop/v22_10/customers/{customerId}/product_lists")
    suspend fun createProductList(@Header("Authorization") authorization: String,
                                  @Path("customerId") customerId: String,
                                  @Body body: ProductListDraleLorDTO): ApiResponse<ProductListDraleLorDTO>

    /**
     * Removes one item from a product list. The response is parsed as a product list item DTO, not
     * as the updated list.
     */
    @DELETE("dw/shop/v22_10/customers/{customerId}/product_lists/{listId}/items/{itemId}")
    suspend fun deleteProductListItem(@Header("Authorization") authorization: String,
                                      @Path("customerId") customerId: String,
                                      @Path("listId") listId: String,
                                      @Path("itemId") itemId: String) : ApiResponse<ProductListItemDraleLorDTO>

    /**
     * Loyalty promotions are read from a custom object. Unlike the lam content assets, these calls
     * send an Authorization header.
     */
    @GET("dw/shop/v22_10/custom_objects/Ocapi/lam-available-promotion")
    suspend fun getLamAvailablePromotions(@Header("Authorization") authorization: String): ApiResponse<NetworkLamPromotionGroupDraleLorLoyalty2DTO>

    /**
     * Joining a promotion is a GET with the promotion id as a query parameter. Its response type
     * matches withdrawLamPromotion.
     */
    @GET("dw/shop/v22_10/custom_objects/Ocapi/lam-promotion-participate")
    suspend fun participateLamPromotion(@Header("Authorization") authorization: String,
                                        @Query("promotionId") promotionId: String): ApiResponse<NetworkLamParticipationResponseLoyalty2>

    /**
     * Mirror of participateLamPromotion: the same GET style and response type, with a different
     * custom object path.
     */
    @GET("dw/shop/v22_10/custom_objects/Ocapi/lam-promotion-withdraw")
    suspend fun withdrawLamPromotion(@Header("Authorization") authorization: String,
                                     @Query("promotionId") promotionId: String): ApiResponse<NetworkLamParticipationResponseLoyalty2>

    /**
     * Lists the instruments saved on the customer profile. These ids are the ones
     * deletePaymentInstrument expects.
     */
    @GET("dw/shop/v22_10/customers/{customerId}/payment_instruments")
    suspend fun getCustomerPaymentInstruments(@Header("Authorization") authorization: String,
                                              @Path("customerId") customerId: String): ApiResponse<PaymentInstrumentsDraleLorDTO>

    /**
     * The instrument is sent as a raw JsonObject, and the response is parsed into a save-specific
     * DTO rather than the list DTO.
     */
    @POST("dw/shop/v22_10/customers/{customerId}/payment_instruments")
    suspend fun addCustomerPaymentInstrument(@Header("Authorization") authorization: String,
                                             @Path("customerId") customerId: String,
                                             @Body body: JsonObject): ApiResponse<PaymentInstrumentSaveDraleLorDTO>

    /**
     * Both static headers are sent on every call, one flagging push notifications and one naming
     * the CRM update action. The body carries the push token, and the response is the full
     * customer DTO.
     */
    @Headers("x-dw-crm-hasPushNotification: true", "x-dw-crm-integration-action: UpdateExperiencedCRMCustomer")
    @PATCH("dw/shop/v22_10/customers/{customerId}")
    suspend fun updateCustomerPushToken(@Header("Authorization") authorization: String,
                                        @Path("customerId") customerId: String,
                                        @Body body: CustomerPushTokenUpdateDraleLorDTO): ApiResponse<NetworkCustomerDraleLorDTO>


}
