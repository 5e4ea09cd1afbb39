/*
 * Converts model values to and from the text Room keeps in columns. Most values go through the
 * shared gsonInstance as JSON. Status, brand, gender, auth and payment types are stored instead as
 * one string property and looked up again by a companion function. Writers wrapped in ?.let keep a
 * null value as SQL NULL, while the others hand null straight to toJson. Readers either let a NULL
 * column pass through as null or end in ?: emptyList() / emptyMap(), so they return an empty
 * collection whenever safeFromJson gives null. A value only survives a round trip when its writer
 * and reader agree on the same property or JSON shape.
 */
package com.brisadex.repositories.database

import androidx.room.TypeConverter
import app.aem.mapper.ModuleType
import app.model.Gender
import app.product.flags.ProductFlags
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.config.PaypalCountryConfiguration
import com.brisadex.repositories.network.dralelor.dto.ApplicableGreetingCardResponse
import com.brisadex.repositories.network.dralelor.dto.BasketCoupon
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessage
import com.brisadex.repositories.network.dralelor.dto.BasketPriceAdjustment
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.BasketProductItemImage
import com.brisadex.repositories.network.dralelor.dto.EstimatedDeliveryDateInformationResponse
import com.brisadex.repositories.network.dralelor.dto.Flash
import com.brisadex.repositories.network.dralelor.dto.GiftWrapDetails
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.SizeSeparationCategory
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.OrderMergedStatus
import com.brisadex.repositories.repository.basket.order.OrderShippingStatus
import com.brisadex.repositories.repository.basket.order.OrderStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelStatusDTO
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import com.brisadex.repositories.repository.basket.shipping.AdditionalMethodConfiguration
import com.brisadex.repositories.repository.basket.shipping.ApplicableGreetingCard
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType
import com.brisadex.repositories.repository.config.BrandOrderItem
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.config.Translation
import com.brisadex.repositories.repository.config.contact.ContactAsterisks
import com.brisadex.repositories.repository.config.contact.ContactElement
import com.brisadex.repositories.repository.content.instagram.Instastory
import com.brisadex.repositories.repository.content.stories.ContentElement
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.LamCampaignOver
import com.brisadex.repositories.repository.loyalty2.models.LamFaq
import com.brisadex.repositories.repository.loyalty2.models.LamHowItWorks
import com.brisadex.repositories.repository.loyalty2.models.LamNoActivePromotion
import com.brisadex.repositories.repository.loyalty2.models.LamPromotionThreshold
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers
import com.brisadex.repositories.repository.loyalty3.models.BenefitsIconEntity
import com.brisadex.repositories.repository.loyalty3.models.TalreTorEntity
import com.brisadex.repositories.repository.loyalty3.models.ExceptionMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.FaqPropertyEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelBenefitsTeaserEntity
import com.brisadex.repositories.repository.loyalty3.models.MelteNixEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelProgressEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelVisualEntity
import com.brisadex.repositories.repository.loyalty3.models.NavigationBarEntity
import com.brisadex.repositories.repository.loyalty3.models.OnboardingEntity
import com.brisadex.repositories.repository.loyalty3.models.PageResultEntity
import com.brisadex.repositories.repository.loyalty3.models.PropertyTokenEntity
import com.brisadex.repositories.repository.loyalty3.models.QrCodeEntity
import com.brisadex.repositories.repository.loyalty3.models.StoreCheckInsEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenListEntityt
import com.brisadex.repositories.repository.order.StoreDate
import com.brisadex.repositories.repository.order.StoreTime
import com.brisadex.repositories.repository.shop.aem.modules.AEMFullBleedGridTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubSlider
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalLinkItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalTextField
import com.brisadex.repositories.repository.shop.aem.modules.AEMModule
import com.brisadex.repositories.repository.shop.aem.modules.AEMProductChoice
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import com.brisadex.repositories.repository.shop.categories.CategoryTreeItem
import com.brisadex.repositories.repository.shop.categories.ImplicitSearchConfig
import com.brisadex.repositories.repository.shop.product.Availability
import com.brisadex.repositories.repository.shop.product.CareInstruction
import com.brisadex.repositories.repository.shop.product.MaterialCode
import com.brisadex.repositories.repository.shop.product.ModelFitInfo
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.Recommendation
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.SearchProductVariationGroup
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson

class DatabaseConverters {

    /**
     * A null map is not turned into a SQL NULL here but handed on to toJson. mapToJsonPublic and
     * mapToJsonPublicAlt expose this, while toJsonMapOrNull is the variant that keeps null as
     * null.
     */
    private fun mapToJson(map: Map<*, *>?): String? {
        return gsonInstance.toJson(map)
    }
    // Falls back to an empty map when the JSON can't be parsed
    private fun <V> fromJsonMap(token: TypeToken<Map<String, V>>, json: String?): Map<String, V> {
        // The TypeToken carries the full generic type, for example Map<String, Double>, so values
        // are read as V rather than as an untyped map. A null from safeFromJson becomes
        // emptyMap(), so callers of fromJsonMap never get null.
        return gsonInstance.safeFromJson<Map<String, V>>(json, token.type) ?: emptyMap()
    }

	/**
	 * There is no null check, so a null prediction is still passed to toJson. The column then gets
	 * toJson's text for null (the word null with Gson) rather than SQL NULL.
	 * parseEstimatedDeliveryDatePrediction reads it back through safeFromJson.
	 */
	@TypeConverter
	fun toJsonEstimatedDeliveryDatePrediction(prediction: EstimatedDeliveryDatePrediction?): String {
		return gsonInstance.toJson(prediction)
	}

	/**
	 * A null entity stays SQL NULL. The matching reader parseStoreCheckIns also skips parsing for
	 * a NULL column, so null round-trips as null.
	 */
	@TypeConverter
	fun toJsonStoreCheckIns(entity: StoreCheckInsEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}

    /**
     * A NULL column gives null. Stored text that safeFromJson returns null for gives an empty
     * list, so "never stored" and "stored but unreadable" stay apart. For example, [] gives an
     * empty list and NULL gives null.
     */
    @TypeConverter
    fun parseModelFitInfos(json: String?): List<ModelFitInfo>? {
        return json?.let { gsonInstance.safeFromJson<Array<ModelFitInfo>>(it)?.asList() ?: emptyList() }
    }
	/**
	 * Read back by parseExceptionMessage, which also lets a NULL column through as null.
	 */
	@TypeConverter
	fun toJsonExceptionMessage(entity: ExceptionMessageEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	/**
	 * The null-keeping counterpart of mapToJsonPublic and mapToJsonPublicAlt, which send null on
	 * to toJson through mapToJson. parseMap reads either form back.
	 */
	@TypeConverter fun toJsonMapOrNull(map: Map<*, *>?): String? = map?.let { gsonInstance.toJson(it) }
	@TypeConverter
	fun parseMoreContentType(json: String?): MoreContentType? {
		// The stored text is the value property written by moreContentTypeValue; an unknown
		// value gives null.
		return MoreContentType.fromValue(json)
	}
	/**
	 * Paired with parseFaqProperty. A null entity is stored as SQL NULL.
	 */
	@TypeConverter
	fun toJsonFaqProperty(entity: FaqPropertyEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	/**
	 * One of many List writers that differ only in nullability. The List<*>? ones under ?.let
	 * store null as SQL NULL, and the List<*> ones take only non-null lists. No element class is
	 * named here, so each element's JSON shape comes from the objects in the list. The typed
	 * reader, such as parseCoupons or parseParcels, decides what they become again.
	 */
	@TypeConverter
	fun listToJsonVariant1(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	/**
	 * The target type is inferred from the declared return type NavigationBarEntity?. A NULL
	 * column skips parsing entirely. The writer is toJsonNavigationBar.
	 */
	@TypeConverter
	fun parseNavigationBar(json: String?): NavigationBarEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * The parameter is non-null, so a null list fails Kotlin's parameter check with an exception
	 * before anything is written.
	 */
	@TypeConverter
	fun listToJsonVariant2(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
    /**
     * There is no ?.let, so a NULL column is also given to safeFromJson. Any null result becomes
     * an empty list, so this reader never returns null and cannot tell NULL from empty.
     */
    @TypeConverter fun parseAemLegalLinkItems(json: String?): List<AEMLegalLinkItem> {
        return gsonInstance.safeFromJson<Array<AEMLegalLinkItem>>(json)?.asList() ?: emptyList()
    }
	/**
	 * Paired with toJsonOnboarding. Null round-trips as SQL NULL.
	 */
	@TypeConverter
	fun parseOnboarding(json: String?): OnboardingEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * Nullable variant: a null list is stored as SQL NULL instead of being serialized.
	 */
	@TypeConverter
	fun listToJsonVariant3(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
    @TypeConverter fun parseAemLegalTextFields(json: String?): List<AEMLegalTextField> {
        return gsonInstance.safeFromJson<Array<AEMLegalTextField>>(json)?.asList() ?: emptyList()
    }
	/**
	 * Reads the text written by orderConfirmationStatusType, which is the status's type property.
	 * findByType decides what a NULL or unknown text maps to.
	 */
	@TypeConverter
	fun parseOrderConfirmationStatus(json: String?): OrderConfirmationStatus? {
		return OrderConfirmationStatus.findByType(json)
	}
    /**
     * Stores the title, which parseLibraryEnum maps back through Gender.fromTitle. A null gender
     * becomes SQL NULL.
     */
    @TypeConverter
    fun primitiveToString(gender: Gender?): String? {
        return gender?.title
    }
	// Each element is deserialized into the module class matching its moduleName; unknown modules are skipped
	@TypeConverter
	fun parseAemModules(json: String?): List<AEMModule> {
		// The column is first read as a generic JsonArray, since its elements belong to different
		// module classes and no single element type fits them all.
		val result = gsonInstance.safeFromJson<JsonArray>(json)
		// If the whole column can't be read as an array, safeFromJson gives null and the result is
		// listOf(), so callers still get a list.
		return result?.mapNotNull {
			// The element's moduleName string is the only thing used to choose its class. It is
			// compared with the id of five ModuleType entries.
			val moduleName = it.asJsonObject.get("moduleName").asString
			val module = when {
				// The element is written back to text with toJson and parsed again as the chosen
				// subclass. A null from that parse is dropped by mapNotNull just like an unknown
				// module.
				moduleName == ModuleType.HEADTEASER.id -> gsonInstance.safeFromJson<AEMHeadTeaser>(gsonInstance.toJson(it))
				moduleName == ModuleType.HOME_HUB_SLIDER.id -> gsonInstance.safeFromJson<AEMHomeHubSlider>(gsonInstance.toJson(it))
				moduleName == ModuleType.FULL_BLEED_GRID_TEASER.id -> gsonInstance.safeFromJson<AEMFullBleedGridTeaser>(gsonInstance.toJson(it))
				moduleName == ModuleType.STORIES_TEASER_ROW.id -> gsonInstance.safeFromJson<AEMStoriesTeaserRow>(gsonInstance.toJson(it))
				moduleName == ModuleType.PRODUCT_CHOICE.id -> gsonInstance.safeFromJson<AEMProductChoice>(gsonInstance.toJson(it))
				else -> null
			}
			// Example: elements whose moduleNames are HEADTEASER's id, an unlisted name, and
			// PRODUCT_CHOICE's id give a two-item list [AEMHeadTeaser, AEMProductChoice], keeping
			// their order.
			return@mapNotNull module
		} ?: listOf()
	}
	/**
	 * orderMergedStatusName writes toString(), so findByName must accept that text for a status to
	 * survive a round trip.
	 */
	@TypeConverter
	fun parseOrderMergedStatus(json: String?): OrderMergedStatus? {
		return OrderMergedStatus.findByName(json)
	}
	@TypeConverter
	fun listToJsonVariant4(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	/**
	 * Both a NULL column and unreadable text go straight to safeFromJson, and its null is returned
	 * as is. The writer, toJsonAdditionalMethodConfiguration, does not keep null as SQL NULL.
	 */
	@TypeConverter
	fun parseAdditionalMethodConfiguration(json: String?): AdditionalMethodConfiguration? {
		return gsonInstance.safeFromJson<AdditionalMethodConfiguration>(json)
	}
	/**
	 * Reads the type property written by orderShippingStatusType through findByType.
	 */
	@TypeConverter
	fun parseOrderShippingStatus(json: String?): OrderShippingStatus? {
		return OrderShippingStatus.findByType(json)
	}
	@TypeConverter
	fun listToJsonVariant5(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	/**
	 * Declared nullable but never null, because of the ?: emptyList().
	 */
	@TypeConverter
	fun parseApplicableGreetingCards(json: String?): List<ApplicableGreetingCard>? {
		return gsonInstance.safeFromJson<Array<ApplicableGreetingCard>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Counterpart of orderStatusType, which stores the status's type property.
	 */
	@TypeConverter
	fun parseOrderStatus(json: String?): OrderStatus? {
		return OrderStatus.findByType(json)
	}
	@TypeConverter
	fun listToJsonVariant6(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun parseApplicableGreetingCardResponses(json: String?): List<ApplicableGreetingCardResponse>? {
		return gsonInstance.safeFromJson<Array<ApplicableGreetingCardResponse>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Paired with toJsonPageResult. A NULL column stays null without parsing.
	 */
	@TypeConverter
	fun parsePageResult(json: String?): PageResultEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * Read back by parseImplicitSearchConfig, which also passes a NULL column through as null.
	 */
	@TypeConverter
	fun toJsonImplicitSearchConfig(config: ImplicitSearchConfig?): String? {
		return config?.let { gsonInstance.toJson(config) }
	}
	/**
	 * Entries keep their stored order, since asList wraps the array that safeFromJson built. A
	 * NULL column or unreadable text gives an empty list.
	 */
	@TypeConverter
	fun parseAppointmentDates(json: String?): List<StoreDate>? {
		return gsonInstance.safeFromJson<Array<StoreDate>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun parseParcelStatuses(json: String?): List<ParcelStatusDTO>? {
		return gsonInstance.safeFromJson<Array<ParcelStatusDTO>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter fun listToJsonVariant7(value: List<*>): String = gsonInstance.toJson(value)

	@TypeConverter
	fun parseAppointmentTimes(json: String?): List<StoreTime>? {
		return gsonInstance.safeFromJson<Array<StoreTime>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Same empty-list rule as the other array readers: the result is never null even though the
	 * type allows it.
	 */
	@TypeConverter
	fun parseParcels(json: String?): List<Parcel>? {
		return gsonInstance.safeFromJson<Array<Parcel>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Paired with parseAvailability. A null availability is stored as SQL NULL.
	 */
	@TypeConverter
	fun toJsonAvailability(availability: Availability?): String? {
		return availability?.let { gsonInstance.toJson(availability) }
	}
	@TypeConverter
	fun parseAsterisks(json: String?): List<ContactAsterisks>? {
		return gsonInstance.safeFromJson<Array<ContactAsterisks>>(json)?.asList() ?: emptyList()
	}
	/**
	 * The return type is non-null. An empty list comes back both for a NULL column and for text
	 * safeFromJson returns null for, so the two can't be told apart after reading.
	 */
	@TypeConverter
	fun parseParentCategoryTree(json: String?): List<CategoryTreeItem> {
		return gsonInstance.safeFromJson<Array<CategoryTreeItem>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Read back by parseLamActivePromotion.
	 */
	@TypeConverter
	fun toJsonLamActivePromotion(promotion: LamActivePromotion?): String? {
		return promotion?.let { gsonInstance.toJson(promotion) }
	}
	/**
	 * The return type is non-null, so whatever AuthType.fromType gives for a NULL or unknown
	 * column is what the entity gets. authTypeValue writes the type property this reads.
	 */
	@TypeConverter
	fun parseAuthType(json: String?): AuthType {
		return AuthType.fromType(json)
	}
	@TypeConverter
	fun parsePaymentInstruments(json: String?): List<PaymentInstrumentDraleLorDTO>? {
		return gsonInstance.safeFromJson<Array<PaymentInstrumentDraleLorDTO>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun toJsonLamCampaignOver(over: LamCampaignOver?): String? {
		return over?.let { gsonInstance.toJson(over) }
	}
	@TypeConverter
	fun parseBasketPriceAdjustments(json: String?): List<BasketPriceAdjustment>? {
		return gsonInstance.safeFromJson<Array<BasketPriceAdjustment>>(json)?.asList() ?: emptyList()
	}
	/**
	 * Looks the status up by the key property that paymentStatusKey writes.
	 */
	@TypeConverter
	fun parsePaymentStatus(json: String?): PaymentStatus? {
		return PaymentStatus.findByKey(json)
	}
	@TypeConverter
	fun toJsonLamFaq(faq: LamFaq?): String? {
		return faq?.let { gsonInstance.toJson(faq) }
	}
	/**
	 * Written by toJsonBasketProductItemImage. A NULL column is passed to safeFromJson rather than
	 * skipped.
	 */
	@TypeConverter
	fun parseBasketProductItemImage(json: String?): BasketProductItemImage? {
		return gsonInstance.safeFromJson<BasketProductItemImage>(json)
	}
	/**
	 * Reads through fromValue while paymentMethodTypeName writes the name. The non-null return
	 * means fromValue decides the result for NULL or unknown text.
	 */
	@TypeConverter
	fun parsePaymentMethodType(json: String?): PaymentMethodType {
		return PaymentMethodType.fromValue(json)
	}
	@TypeConverter
	fun toJsonLamHowItWorks(works: LamHowItWorks?): String? {
		return works?.let { gsonInstance.toJson(works) }
	}
	/**
	 * Paired with toJsonBenefitsIcon.
	 */
	@TypeConverter
	fun parseBenefitsIcon(json: String?): BenefitsIconEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun parsePaypalEnvironments(json: String?): List<PaypalCountryConfiguration.Enviroment>? {
		return gsonInstance.safeFromJson<Array<PaypalCountryConfiguration.Enviroment>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun toJsonLamNoActivePromotion(promotion: LamNoActivePromotion?): String? {
		return promotion?.let { gsonInstance.toJson(promotion) }
	}
	/**
	 * productBrandString writes brand.toString(), and fromName maps it back. The non-null return
	 * means a NULL column still yields whatever fromName gives.
	 */
	@TypeConverter
	fun parseProductBrand(json: String?): ProductBrand {
		return ProductBrand.fromName(json)
	}
	/**
	 * The parameter is a non-null String, so a NULL column fails Kotlin's parameter check. The
	 * anonymous TypeToken subclass keeps Map<String, Double> at runtime, so {"x":2.5} becomes a
	 * map with x → 2.5. Text that safeFromJson returns null for gives an empty map through
	 * fromJsonMap.
	 */
	@TypeConverter
	fun parsePrices(prices: String): Map<String, Double> =
		fromJsonMap(object : TypeToken<Map<String, Double>>() {}, prices)
	@TypeConverter
	fun listToJsonVariant38(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun parseBrandGroupingOrder(json: String?): List<BrandOrderItem> {
		return gsonInstance.safeFromJson<Array<BrandOrderItem>>(json)?.asList() ?: emptyList()
	}
    /**
     * Reads ProductFlags written by toJsonWrapped. The result is whatever safeFromJson gives, null
     * included.
     */
    @TypeConverter
    fun parseWrappedJson(json: String?): ProductFlags? {
        return gsonInstance.safeFromJson<ProductFlags>(json)
    }
	/**
	 * Writes the Status name, which parseLamVoucherStatus reads back with findByName. The
	 * parameter is non-null, so a null status throws before writing.
	 */
	@TypeConverter
	fun statusName(value: LamVoucherLoyalty2.Status): String {
		return value.name
	}
	/**
	 * Paired with toJsonTalreTor. A NULL column stays null.
	 */
	@TypeConverter
	fun parseTalreTor(json: String?): TalreTorEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun parseProductItems(json: String?): List<BasketProductItem>? {
		return gsonInstance.safeFromJson<Array<BasketProductItem>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun toJsonLamVouchers(vouchers: LamVouchers?): String? {
		return vouchers?.let { gsonInstance.toJson(vouchers) }
	}
	@TypeConverter
	fun parseCareInstructions(json: String?): List<CareInstruction> {
		return gsonInstance.safeFromJson<Array<CareInstruction>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun parseProductRefinementValues(json: String?): List<ProductSearchRefinementValue> {
		return gsonInstance.safeFromJson<Array<ProductSearchRefinementValue>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun toJsonLevelBenefitsTeaser(entity: LevelBenefitsTeaserEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
    /**
     * The return type is non-null: any null from safeFromJson becomes an empty list.
     */
    @TypeConverter fun parseCheckoutList(json: String?): List<OCAPIMessage.Checkout> {
        return gsonInstance.safeFromJson<Array<OCAPIMessage.Checkout>>(json)?.asList() ?: emptyList()
    }
	/**
	 * Keeps NULL and empty apart: a NULL column gives null, and stored text that parses to null
	 * gives an empty list.
	 */
	@TypeConverter
	fun parseProductVariants(json: String?): List<ProductVariant>? {
		return json?.let { gsonInstance.safeFromJson<Array<ProductVariant>>(it)?.asList() ?: emptyList() }
	}
	@TypeConverter
	fun toJsonMelteNix(entity: MelteNixEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun parseContentElements(json: String?): List<ContentElement>? {
		return json?.let { gsonInstance.safeFromJson<Array<ContentElement>>(it)?.asList() ?: emptyList() }
	}
	@TypeConverter
	fun parsePropertyToken(json: String?): PropertyTokenEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun toJsonLevelProgress(entity: LevelProgressEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	/**
	 * Never returns null because of the ?: emptyList(), even for a NULL column.
	 */
	@TypeConverter
	fun parseCoupons(json: String?): List<BasketCoupon>? {
		return gsonInstance.safeFromJson<Array<BasketCoupon>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun parseQrCode(json: String?): QrCodeEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun toJsonLevelVisual(entity: LevelVisualEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
    @TypeConverter fun parseContactElements(json: String?): List<ContactElement> {
        return gsonInstance.safeFromJson<Array<ContactElement>>(json)?.asList() ?: emptyList()
    }
	@TypeConverter
	fun parseRecommendations(json: String?): List<Recommendation>? {
		return json?.let { gsonInstance.safeFromJson<Array<Recommendation>>(it)?.asList() ?: emptyList() }
	}
	/**
	 * Written by toJsonEstimatedDeliveryDateInformation, which passes null on to toJson instead of
	 * storing SQL NULL.
	 */
	@TypeConverter
	fun parseEstimatedDeliveryDateInformation(json: String?): EstimatedDeliveryDateInformationResponse? {
		return gsonInstance.safeFromJson<EstimatedDeliveryDateInformationResponse>(json)
	}
	/**
	 * Written by toJsonReturnLabel, which also sends a null label on to toJson.
	 */
	@TypeConverter
	fun parseReturnLabel(json: String?): ReturnLabel? {
		return gsonInstance.safeFromJson<ReturnLabel>(json)
	}
	@TypeConverter
	fun listToJsonVariant9(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun parseEstimatedDeliveryDatePrediction(json: String?): EstimatedDeliveryDatePrediction? {
		return gsonInstance.safeFromJson<EstimatedDeliveryDatePrediction>(json)
	}
	/**
	 * A NULL column stays null. Text that safeFromJson can't give an array for becomes an empty
	 * list.
	 */
	@TypeConverter
	fun parseSearchProductVariationGroups(json: String?): List<SearchProductVariationGroup>? {
		return json?.let { gsonInstance.safeFromJson<Array<SearchProductVariationGroup>>(it)?.asList() ?: emptyList() }
	}
	@TypeConverter fun listToJsonVariant10(value: List<*>): String = gsonInstance.toJson(value)

	/**
	 * A null array is passed on to toJson rather than stored as SQL NULL. parseMaterialComposition
	 * and parseStringList read this array shape back.
	 */
	@TypeConverter
	fun toJsonStringArray(value: Array<String>?): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun parseExceptionMessage(json: String?): ExceptionMessageEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * The map values are lists, so the TypeToken spells out Map<String,
	 * List<SizeSeparationCategory>>. For example, {"k":[]} gives k → empty list. The return is
	 * declared nullable, but fromJsonMap returns emptyMap() instead of null.
	 */
	@TypeConverter
	fun parseSizeSeparation(json: String?): Map<String, List<SizeSeparationCategory>>? =
		fromJsonMap(object : TypeToken<Map<String, List<SizeSeparationCategory>>>() {}, json)
	@TypeConverter
	fun listToJsonVariant11(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun listToJsonVariant12(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	@TypeConverter
	fun parseFaqProperty(json: String?): FaqPropertyEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * Maps the method property written by paymentMethodValue back through fromValue. The return
	 * type is non-null.
	 */
	@TypeConverter
	fun parsePaymentMethod(json: String?): PaymentMethod {
		return PaymentMethod.fromValue(json)
	}
	@TypeConverter
	fun listToJsonVariant13(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun moreContentTypeValue(type: MoreContentType?): String? {
		return type?.value
	}
	/**
	 * A NULL column stays null. Otherwise a null parse result becomes an empty list.
	 */
	@TypeConverter fun parseFlashes(json: String?): List<Flash>? {
        return json?.let { gsonInstance.safeFromJson<Array<Flash>>(it)?.asList() ?: emptyList() }
    }
	@TypeConverter
	fun parseStoreCheckIns(json: String?): StoreCheckInsEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
    @TypeConverter
    fun listToJsonVariant14(value: List<*>): String {
        return gsonInstance.toJson(value)
    }
    @TypeConverter
	fun toJsonNavigationBar(entity: NavigationBarEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun parseFlashMessages(json: String?): List<BasketFlashMessage>? {
		return json?.let { gsonInstance.safeFromJson<Array<BasketFlashMessage>>(it)?.asList() ?: emptyList() }
	}
	/**
	 * The target type is inferred as Map<*, *>, so no key or value types are given to the parser.
	 * This reads what toJsonMapOrNull, mapToJsonPublic and mapToJsonPublicAlt write.
	 */
	@TypeConverter
	fun parseMap(json: String?): Map<*, *>? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * With no null check, a null configuration is written as toJson's text for null, which
	 * parseAdditionalMethodConfiguration turns back into null through safeFromJson.
	 */
	@TypeConverter
	fun toJsonAdditionalMethodConfiguration(configuration: AdditionalMethodConfiguration?): String {
		return gsonInstance.toJson(configuration)
	}
	@TypeConverter
	fun toJsonOnboarding(entity: OnboardingEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	/**
	 * The return type is non-null, so Gender.fromTitle decides the value for a NULL or unknown
	 * title. primitiveToString writes that title.
	 */
	@TypeConverter
	fun parseLibraryEnum(json:String?) : Gender {
		return Gender.fromTitle(json)
	}
	/**
	 * A JSON array of strings becomes a List<String>. The result is never null, because of the ?:
	 * emptyList().
	 */
	@TypeConverter
	fun parseStringList(json: String?): List<String>? {
		return gsonInstance.safeFromJson<Array<String>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun listToJsonVariant15(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun orderConfirmationStatusType(status: OrderConfirmationStatus?): String? {
		return status?.type
	}
	@TypeConverter fun parseGiftWrapOptions(json: String?): List<GiftWrapDetails> {
        return gsonInstance.safeFromJson<Array<GiftWrapDetails>>(json)?.asList() ?: emptyList()
    }
	@TypeConverter
	fun parseTokenList(json: String?): TokenListEntityt? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant16(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	/**
	 * Writes toString() rather than a named property. parseOrderMergedStatus looks it up again by
	 * name.
	 */
	@TypeConverter
	fun orderMergedStatusName(status: OrderMergedStatus?): String? {
		return status?.toString()
	}
	@TypeConverter
	fun parseHumanizedImages(json: String?): List<HumanizedImageItem>? {
		return json?.let { gsonInstance.safeFromJson<Array<HumanizedImageItem>>(it)?.asList() ?: emptyList() }
	}
	/**
	 * Paired with toJsonTrackingInfo, which stores null as SQL NULL. A NULL column still goes to
	 * safeFromJson here.
	 */
	@TypeConverter
	fun parseTrackingInfo(json: String?): TrackingInfo? {
		return gsonInstance.safeFromJson<TrackingInfo>(json)
	}
	@TypeConverter
	fun listToJsonVariant17(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun orderShippingStatusType(status: OrderShippingStatus?): String? {
		return status?.type
	}
	@TypeConverter
	fun parseImages(json: String?): List<ProductImage>? {
		return gsonInstance.safeFromJson<Array<ProductImage>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun parseTranslations(json: String?): List<Translation>? {
		return gsonInstance.safeFromJson<Array<Translation>>(json)?.asList() ?: emptyList()
	}
	/**
	 * The parameter is nullable but there is no ?.let, so a null list is written as toJson's text
	 * for null instead of SQL NULL.
	 */
	@TypeConverter
	fun listToJsonVariant18(list: List<*>?): String {
		return gsonInstance.toJson(list)
	}
	@TypeConverter
	fun orderStatusType(status: OrderStatus?): String? {
		return status?.type
	}
	@TypeConverter
	fun parseImplicitSearchConfig(json: String?): ImplicitSearchConfig? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun toJsonTokenList(entityt: TokenListEntityt?): String? {
		return entityt?.let { gsonInstance.toJson(entityt) }
	}
	@TypeConverter
	fun listToJsonVariant19(list: List<*>?): String {
		return gsonInstance.toJson(list)
	}
	@TypeConverter
	fun toJsonPageResult(entity: PageResultEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun parseInstastories(json: String?): List<Instastory>? {
		return gsonInstance.safeFromJson<Array<Instastory>>(json)?.asList() ?: emptyList()
	}
	@TypeConverter
	fun toJsonTrackingInfo(info: TrackingInfo?): String? {
		return info?.let { gsonInstance.toJson(info) }
	}
	@TypeConverter
	fun listToJsonVariant20(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter fun listToJsonVariant21(value: List<*>): String = gsonInstance.toJson(value)

	@TypeConverter
	fun parseAvailability(json: String?): Availability? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant22(list: List<*>?): String {
		return gsonInstance.toJson(list)
	}
	@TypeConverter
	fun listToJsonVariant23(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun listToJsonVariant24(list: List<*>?): String {
		return gsonInstance.toJson(list)
	}
	@TypeConverter
	fun parseLamActivePromotion(json: String?): LamActivePromotion? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant25(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun paymentStatusKey(status: PaymentStatus?): String? {
		return status?.key
	}
	@TypeConverter
	fun parseLamCampaignOver(json: String?): LamCampaignOver? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun authTypeValue(type: AuthType?): String? {
		return type?.type
	}
	/**
	 * Writes name, while parsePaymentMethodType reads with fromValue.
	 */
	@TypeConverter
	fun paymentMethodTypeName(type: PaymentMethodType?): String? {
		return type?.name
	}
	@TypeConverter
	fun parseLamFaq(json: String?): LamFaq? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant26(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
    /**
     * Exposes the private mapToJson to Room. mapToJsonPublicAlt further down does the same, and
     * toJsonMapOrNull differs only in keeping null as SQL NULL.
     */
    @TypeConverter fun mapToJsonPublic(map: Map<*, *>?): String? = mapToJson(map)
    @TypeConverter
	fun parseLamHowItWorks(json: String?): LamHowItWorks? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun toJsonBasketProductItemImage(image: BasketProductItemImage?): String? {
		return image?.let { gsonInstance.toJson(image) }
	}
	/**
	 * A null ProductFlags is passed on to toJson, so the column holds toJson's text for null
	 * rather than SQL NULL.
	 */
	@TypeConverter
	fun toJsonWrapped(flags: ProductFlags?): String {
		return gsonInstance.toJson(flags)
	}
	@TypeConverter
	fun parseLamNoActivePromotion(json: String?): LamNoActivePromotion? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun toJsonBenefitsIcon(entity: BenefitsIconEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun listToJsonVariant27(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun parseLamPromotionThresholds(json: String?): List<LamPromotionThreshold>? {
		return json?.let { gsonInstance.safeFromJson<Array<LamPromotionThreshold>>(it)?.asList() ?: emptyList() }
	}
	@TypeConverter
	fun listToJsonVariant28(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun listToJsonVariant29(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	/**
	 * Reads back the name written by statusName. findByName decides what a NULL or unknown name
	 * gives.
	 */
	@TypeConverter
	fun parseLamVoucherStatus(json: String?): LamVoucherLoyalty2.Status? {
		return LamVoucherLoyalty2.Status.findByName(json)
	}
	@TypeConverter
	fun toJsonTalreTor(entity: TalreTorEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun listToJsonVariant30(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	@TypeConverter
	fun parseLamVouchers(json: String?): LamVouchers? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	/**
	 * The text is toString(), which parseProductBrand hands to ProductBrand.fromName.
	 */
	@TypeConverter
	fun productBrandString(brand: ProductBrand?): String? {
		return brand?.toString()
	}
	@TypeConverter
	fun toJsonPropertyToken(entity: PropertyTokenEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun parseLevelBenefitsTeaser(json: String?): LevelBenefitsTeaserEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant31(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun toJsonQrCode(entity: QrCodeEntity?): String? {
		return entity?.let { gsonInstance.toJson(entity) }
	}
	@TypeConverter
	fun parseMelteNix(json: String?): MelteNixEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant32(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun listToJsonVariant33(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	@TypeConverter
	fun parseLevelProgress(json: String?): LevelProgressEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter fun listToJsonVariant34(value: List<*>): String = gsonInstance.toJson(value)

	/**
	 * The parameter is nullable but unchecked, so a null label is serialized rather than stored as
	 * SQL NULL. parseReturnLabel reads it back.
	 */
	@TypeConverter
	fun toJsonReturnLabel(label: ReturnLabel?): String {
		return gsonInstance.toJson(label)
	}
	@TypeConverter
	fun parseLevelVisual(json: String?): LevelVisualEntity? {
		return json?.let { gsonInstance.safeFromJson(json) }
	}
	@TypeConverter
	fun listToJsonVariant35(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	@TypeConverter
	fun listToJsonVariant36(list: List<*>?): String? {
		return list?.let { gsonInstance.toJson(list) }
	}
	@TypeConverter
	fun listToJsonVariant37(value: List<*>): String {
		return gsonInstance.toJson(value)
	}
	/**
	 * Same as mapToJsonPublic: a null map goes on to toJson instead of becoming SQL NULL.
	 */
	@TypeConverter fun mapToJsonPublicAlt(map: Map<*, *>?): String? = mapToJson(map)
    @TypeConverter
	fun parseMaterialCodes(json: String?): List<MaterialCode>? {
		return gsonInstance.safeFromJson<Array<MaterialCode>>(json)?.asList() ?: emptyList()
	}
	/**
	 * No null check here, unlike the ?.let writers.
	 */
	@TypeConverter
	fun toJsonEstimatedDeliveryDateInformation(response: EstimatedDeliveryDateInformationResponse?): String {
		return gsonInstance.toJson(response)
	}
	/**
	 * Stores the method property, which parsePaymentMethod passes to PaymentMethod.fromValue.
	 */
	@TypeConverter
	fun paymentMethodValue(method: PaymentMethod?): String? {
		return method?.method
	}
    /**
     * A NULL column stays null, like the other ?.let readers, but the list is turned back into an
     * Array<String>. For example, ["a","b"] gives an array of two, and text that safeFromJson
     * returns null for gives an empty array.
     */
    @TypeConverter
    fun parseMaterialComposition(json: String?): Array<String>? {
        return json?.let { (gsonInstance.safeFromJson<Array<String>>(it)?.asList() ?: emptyList()).toTypedArray() }
    }
}
