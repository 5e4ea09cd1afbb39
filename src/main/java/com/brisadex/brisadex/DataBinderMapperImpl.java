/*
 * Builds Android data-binding objects for this module's layouts. A static SparseIntArray turns
 * each R.layout id into a code from 1 to 299. getDataBinder looks up that code and requires a tag
 * on the view passed in. It then picks one of six helper methods by the code's block of 50, and
 * that helper checks the tag against the exact string "layout/<resource>_0" before constructing
 * the layout's binding class. getLayoutId works in the other direction, from tag string to
 * R.layout id, using a HashMap held in a nested class that is built only on first use.
 * collectDependencies returns two further mappers.
 */
package com.brisadex.brisadex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ToolbarCoordinatorBinding;
import app.ui.binding.ActivityCheckoutBinding;
import app.ui.binding.CoordinatorToolbarBindingImpl;
import app.ui.binding.ToolbarLayoutBindingImpl;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.CoordinatorBinding;
import app.ui.binding.FrameToolbarBinding;
import app.ui.binding.ToolbarContentBinding;
import app.ui.binding.ActivityStoreLocatorBinding;
import app.ui.binding.DialogAddToBasketBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.ImageButtonTextBinding;
import app.ui.binding.ScreenContentBinding;
import app.ui.binding.FragmentAccountAddressesBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ListTitleBindingImpl;
import app.ui.binding.FragmentAccountCreditCardInfoBinding;
import app.ui.binding.FragmentAccountCreditCardInformationBinding;
import app.ui.binding.ProductDetailBinding3;
import app.ui.binding.LinearContainerBinding;
import app.ui.binding.TabPagerBindingImpl2;
import app.ui.binding.ListLoadingBindingImpl;
import app.ui.binding.FormFragmentBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.FragmentAdyenCheckoutBinding;
import app.ui.binding.AbsoluteLayoutBinding;
import app.ui.binding.AdyenComponentBinding;
import app.ui.binding.FragmentAdyenRedirectCheckoutBinding;
import app.ui.binding.RecyclerSingleBindingImpl;
import app.ui.binding.CameraPreviewBindingImpl;
import app.ui.binding.FragmentBaseSearchBinding;
import app.ui.binding.ProductListBinding2;
import app.ui.binding.LoginFormBinding2;
import app.ui.binding.RegisterFormBindingImpl;
import app.ui.binding.FragmentCcDateSelectionBinding;
import app.ui.binding.FragmentCcDeliverySelectionBinding;
import app.ui.binding.MapButtonBinding;
import app.ui.binding.ToggleButtonBinding;
import app.ui.binding.FragmentChooseNewPasswordBinding;
import app.ui.binding.FragmentChooseNewPasswordConfirmationBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.FragmentContentStreamPageBinding;
import app.ui.binding.CustomerSupportBinding;
import app.ui.binding.ViewPagerLayoutBinding;
import app.ui.binding.RecyclerBinding3;
import app.ui.binding.ShippingFormBindingImpl;
import app.ui.binding.WebViewLayoutBinding;
import app.ui.binding.FabListBindingImpl;
import app.ui.binding.FragmentLicenseDialogBinding;
import app.ui.binding.ProgressDetailBinding;
import app.ui.binding.RecyclerLoadingBinding;
import app.ui.binding.ListWithLoadingBinding;
import app.ui.binding.FragmentEvlaBexBinding;
import app.ui.binding.RecyclerPanelBindingImpl;
import app.ui.binding.WebProgressBindingImpl;
import app.ui.binding.FragmentMyBrisaDexBinding;
import app.ui.binding.CategoryListBinding;
import app.ui.binding.RecyclerSectionBinding;
import app.ui.binding.ContactFormBindingImpl;
import app.ui.binding.FragmentOnboardingBinding;
import app.ui.binding.FragmentOnboardingBrandSelectionBinding;
import app.ui.binding.OverlayBinding;
import app.ui.binding.LoginTeaserBinding;
import app.ui.binding.FragmentOrderCreditCardSelectionBinding;
import app.ui.binding.FragmentOrderCreditCardSelectionPrimaryBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.FragmentPaypalCheckoutBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.ArrowIndicatorPagerBinding;
import app.ui.binding.ProductDetailBinding4;
import app.ui.binding.ZoomImageBindingImpl;
import app.ui.binding.ProductListBinding;
import app.ui.binding.ScrollFormBindingImpl;
import app.ui.binding.FragmentProductSearchBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.ImageCardBinding2;
import app.ui.binding.FragmentResetPasswordBinding;
import app.ui.binding.ButtonPairBindingImpl;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.FragmentServerSelectionHmmhBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.AddressFormBinding2;
import app.ui.binding.ListSectionBindingImpl;
import app.ui.binding.FragmentSimilarProductListBinding;
import app.ui.binding.FrameImageBinding;
import app.ui.binding.DetailsBinding;
import app.ui.binding.MapListBinding2;
import app.ui.binding.FragmentWebviewBinding;
import app.ui.binding.FragmentWirecardCreditCardBinding;
import app.ui.binding.LoadingRecyclerBinding;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.ProductDetailSizeSelectionItemBinding;
import app.ui.binding.ProductTileBinding2;
import app.ui.binding.DraweeImageBinding;
import app.ui.binding.FooterBindingImpl;
import app.ui.binding.ThreeTextBinding2;
import app.ui.binding.SwitchTextRowBindingImpl;
import app.ui.binding.ButtonsFormLayoutBinding;
import app.ui.binding.ViewAccountDataItemBinding;
import app.ui.binding.ConstraintRowBinding;
import app.ui.binding.ViewAccountDataSalutationItemBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.ProductDetailsBinding;
import app.ui.binding.ViewAccountOrderItemParcelBinding;
import app.ui.binding.ImageCardBindingImpl;
import app.ui.binding.ProductInfoBindingImpl;
import app.ui.binding.ViewAemContentAreaBinding;
import app.ui.binding.AemContentBinding;
import app.ui.binding.FrameButtonBinding;
import app.ui.binding.CartItemsBindingImpl;
import app.ui.binding.ViewAemStoryRowTeaserBinding;
import app.ui.binding.ContentPlayerBinding;
import app.ui.binding.FrameButtonBinding2;
import app.ui.binding.LoadingTextBinding3;
import app.ui.binding.ViewBasketErrorMessageBinding;
import app.ui.binding.ViewBasketFlashMessageBinding;
import app.ui.binding.ProductTileBinding;
import app.ui.binding.ButtonCardBindingImpl;
import app.ui.binding.ViewBasketNoProductWishlistBinding;
import app.ui.binding.ProductDetailBinding2;
import app.ui.binding.ImageTextBinding3;
import binding.ViewBasketShareBinding;
import app.ui.binding.StoreDetailBindingImpl;
import app.ui.binding.TextLayoutBinding;
import app.ui.binding.ViewBasketSummaryPriceBinding;
import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.ViewCareInstructionBinding;
import app.ui.binding.RadioItemBinding;
import app.ui.binding.RadioOptionBinding;
import app.ui.binding.ViewCcAppointmentTimeHeaderBinding;
import app.ui.binding.DraweeFrameBindingImpl;
import app.ui.binding.DraweeImageBindingImpl;
import app.ui.binding.ViewContactBinding;
import app.ui.binding.TextBinding3;
import app.ui.binding.ImageCardBinding5;
import app.ui.binding.VideoBannerBindingImpl;
import app.ui.binding.ViewValleVanFooterCrosssaleBinding;
import app.ui.binding.ArticleInfoBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.PhotoBinding;
import app.ui.binding.ViewValleVanHeaderVideoBinding;
import app.ui.binding.ViewValleVanHubEditorialTeaserBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.LinearTextBindingImpl;
import app.ui.binding.ViewValleVanHubRelatedItemBinding;
import app.ui.binding.TabPagerBinding2;
import app.ui.binding.PagerIndicatorBinding;
import app.ui.binding.DraweeImageBinding2;
import app.ui.binding.TitleBannerBinding;
import app.ui.binding.ViewPagerLayoutBinding2;
import app.ui.binding.ViewValleVanTeaserImagePageItemBinding;
import app.ui.binding.TwoTextRowBinding;
import app.ui.binding.ViewValleVanTextSublineBinding;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.VideoBannerBinding;
import app.ui.binding.ViewCreditCardInfoButtonBinding;
import app.ui.binding.ConstraintTextsBindingImpl;
import app.ui.binding.ButtonPanelBindingImpl;
import app.ui.binding.ViewDashboardPageMainTeaserBinding;
import app.ui.binding.VideoBinding;
import app.ui.binding.PromoCardBinding;
import app.ui.binding.VideoTeaserBindingImpl;
import app.ui.binding.ViewDialogOptionItemBinding;
import app.ui.binding.ExpandableHeaderBinding;
import app.ui.binding.ImageCardBinding6;
import app.ui.binding.VideoBinding4;
import app.ui.binding.ViewLicenseEntryBinding;
import app.ui.binding.ViewLoadingFallbackBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ViewLoginDialogBinding;
import app.ui.binding.ViewLoginRegistrationTeaserBinding;
import app.ui.binding.SimpleLinearBinding;
import app.ui.binding.LinearTextBinding2;
import app.ui.binding.ProductDetailBinding5;
import app.ui.binding.ButtonImageTextBinding2;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ViewLoyaltyActivePromotionParticipatingBinding;
import app.ui.binding.PhotoItemBinding;
import app.ui.binding.ViewLoyaltyDividerBinding;
import app.ui.binding.ImageTextCardBinding;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ViewLoyaltyNoVouchersListItemBinding;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.TextPairBindingImpl;
import app.ui.binding.ViewLoyaltyRequestParticipationBinding;
import app.ui.binding.ProductDetailBinding6;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.ImageTextBindingImpl3;
import app.ui.binding.ViewLoyaltyVouchersGroupBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.TextBinding5;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.ViewEvlaBexHeaderItemBinding;
import app.ui.binding.ViewEvlaBexItemBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ViewMyBrisaDexHeaderItemBinding;
import app.ui.binding.ViewMyBrisaDexHeaderLoggedInItemBinding;
import app.ui.binding.ButtonListBinding;
import app.ui.binding.ButtonBarBinding2;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.ButtonBarBinding3;
import app.ui.binding.FormButtonsBindingImpl;
import app.ui.binding.ViewMyOrdersHeaderBinding;
import app.ui.binding.CheckoutSummaryBinding;
import app.ui.binding.ViewMyOrdersSummaryEntryBinding;
import app.ui.binding.ExpandableItemBinding;
import app.ui.binding.LabelPairBinding;
import app.ui.binding.ViewNativeGiftCardLandingpageImageBinding;
import app.ui.binding.ButtonTextsBindingImpl;
import app.ui.binding.ExpandableLayoutHeaderBindingImpl;
import app.ui.binding.NoProductsBinding;
import app.ui.binding.ViewNoProductsBannerBinding;
import app.ui.binding.FlexTagsBinding;
import app.ui.binding.ButtonBindingImpl;
import app.ui.binding.ViewOrderCreditCardSelectionItemBinding;
import app.ui.binding.GuidelineTextBinding;
import app.ui.binding.ContainerBinding2;
import app.ui.binding.GuidedContentBinding;
import app.ui.binding.ViewOrderDetailParcelInformationReturnedBinding;
import app.ui.binding.ProductDetailBinding;
import app.ui.binding.OrderProductsHeaderBindingImpl;
import app.ui.binding.ViewOrderDetailProductsExpandableHeaderBinding;
import app.ui.binding.ViewOrderDetailReturnLabelBinding;
import app.ui.binding.OrderSummaryBinding;
import app.ui.binding.SingleLayoutBinding;
import app.ui.binding.SupportModuleBinding;
import app.ui.binding.SingleTextBinding;
import app.ui.binding.ImageLabelBindingImpl;
import app.ui.binding.ViewPaymentGiftcardAddBinding;
import app.ui.binding.CheckBoxRowBinding;
import app.ui.binding.ViewPaymentGiftcardInfoBinding;
import app.ui.binding.RadioGroupFormBinding;
import app.ui.binding.SupportModuleBinding3;
import app.ui.binding.ViewPaymentTitleBinding;
import app.ui.binding.LinearLayoutBindingImpl;
import app.ui.binding.TextBindingImpl;
import app.ui.binding.ViewProductDetailAccordionTextBinding;
import app.ui.binding.ExpandableBinding;
import app.ui.binding.ExpandableTabsLayoutBinding;
import app.ui.binding.LabelBindingImpl;
import app.ui.binding.ViewProductDetailEddBinding;
import app.ui.binding.TextTripletBinding;
import app.ui.binding.EddRangeBinding;
import app.ui.binding.MaterialButtonBinding;
import app.ui.binding.ViewProductDetailInfoItemBinding;
import app.ui.binding.SeparatorBinding;
import app.ui.binding.ProductCardBindingImpl;
import app.ui.binding.ViewProductDetailRecommendedProductsBinding;
import app.ui.binding.ViewProductDetailsAccordionBinding;
import app.ui.binding.InfoBannerBinding;
import app.ui.binding.ImageTextRowBinding;
import binding.ViewProductListFilterGroupBinding;
import app.ui.binding.TwoPanelBinding;
import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.ViewProductListFilterGroupItemBinding;
import app.ui.binding.CheckBoxBinding;
import app.ui.binding.ViewProductListFilterOverviewItemBinding;
import app.ui.binding.ImageGridBinding;
import app.ui.binding.LoadingTextBinding2;
import app.ui.binding.ViewProductListProductBinding;
import app.ui.binding.FlexboxFabBindingImpl;
import app.ui.binding.RadioBindingImpl;
import app.ui.binding.ViewProductSearchHeaderItemBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.PriceListBinding;
import app.ui.binding.ViewProductSearchResultProductBinding;
import app.ui.binding.ViewProductTagBinding;
import app.ui.binding.ButtonCardBinding2;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.EditTextBinding2;
import app.ui.binding.ViewServerSelectionListItemBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.FilterScrollBinding;
import app.ui.binding.ViewShopCategoryBackToMainBinding;
import app.ui.binding.ViewShopCategoryItemBinding;
import app.ui.binding.TwoTextLayoutBinding;
import app.ui.binding.ExpandableContentBinding;
import app.ui.binding.ImageTextBindingImpl2;
import app.ui.binding.ButtonPairLayoutBinding;
import app.ui.binding.ViewSnackbarPdpBinding;
import app.ui.binding.AutoCompleteFieldBinding;
import app.ui.binding.ViewStepIndicatorBinding;
import app.ui.binding.OrderSummaryLayoutBinding;
import app.ui.binding.ViewStoreDetailOpeningHoursEntryBinding;
import app.ui.binding.RelativeTextsBindingImpl;
import app.ui.binding.SupportModuleBindingImpl;
import app.ui.binding.ViewTextInputLayoutTemplateBinding;
import app.ui.binding.SectionBinding2;
import app.ui.binding.SingleViewBinding;
import app.ui.binding.SingleButtonContentBinding;
import app.ui.binding.ViewWishlistEmptyItemBinding;
import app.ui.binding.ViewWishlistInfoItemBinding;
import app.ui.binding.ImageTextFrameBinding;
import app.ui.binding.ProfileMenuBinding;

/**
 * Holds two separate tables that must stay in step: the code map filled in the static block, and
 * the tag-to-id HashMap in InnerLayoutIdLookup. Adding a layout takes four changes: a new LAYOUT_
 * constant, a put in each table, and a case in the helper whose block covers the new code. A put
 * without a case makes getDataBinder return null for that layout. A case without a put is never
 * reached, because no id would ever look up to its code.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 upward with no gaps, because getDataBinder routes by (code - 1) / 50 and each
   * helper's switch lists the codes of its block. Code 0 is left unused: SparseIntArray.get
   * returns 0 for an absent key, and the caller reads 0 as "not listed". These values are
   * compile-time constants, which Java requires for them to act as case labels. Codes 1 to 297
   * follow resource-name order. If a new code is inserted instead of appended, every later code
   * and its case must move together.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTREGISTRATION = 1;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 2;

  /**
   * The constant says CONSENTMANAGER, but the resource it pairs with is spelled
   * activity_constent_manager. The put, the tag literal and the tag-table key all use that
   * resource spelling, and the tag comparison is exact, so renaming only one of them would stop
   * this layout from binding.
   */
  private static final int LAYOUT_ACTIVITYCONSENTMANAGER = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYONBOARDING = 6;

  private static final int LAYOUT_ACTIVITYPAYMENTPROVIDER = 7;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYSTORELOCATOR = 9;

  /**
   * Codes 10 to 13 are the dialog_ layouts. Like the activity_ codes 1 to 9, they all fall in the
   * first block, since (13 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGADDTOBASKET = 10;

  private static final int LAYOUT_DIALOGCONTACT = 11;

  private static final int LAYOUT_DIALOGGIFTOPTIONSINFO = 12;

  private static final int LAYOUT_DIALOGPRODUCTVARIANTSELECTION = 13;

  /**
   * Codes 14 to 93 are the fragment_ layouts. This run crosses the first block boundary: codes up
   * to 50 are handled in bindLayouts1To50 and codes 51 to 93 in bindLayouts51To100. A fragment
   * layout's case is therefore not always in the same helper as its neighbours in this list.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTADDRESSES = 14;

  private static final int LAYOUT_FRAGMENTACCOUNTCOMMUNICATIONSETTINGS = 15;

  private static final int LAYOUT_FRAGMENTACCOUNTCREDITCARDDETAILS = 16;

  private static final int LAYOUT_FRAGMENTACCOUNTCREDITCARDINFO = 17;

  private static final int LAYOUT_FRAGMENTACCOUNTCREDITCARDINFORMATION = 18;

  private static final int LAYOUT_FRAGMENTACCOUNTDATA = 19;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTACCOUNTLOYALTY = 21;

  private static final int LAYOUT_FRAGMENTACCOUNTORDERS = 22;

  private static final int LAYOUT_FRAGMENTACCOUNTREGISTRATION = 23;

  private static final int LAYOUT_FRAGMENTACCOUNTREGISTRATIONSUCCESS = 24;

  private static final int LAYOUT_FRAGMENTADYENCHECKOUT = 25;

  private static final int LAYOUT_FRAGMENTADYENDIALOG = 26;

  private static final int LAYOUT_FRAGMENTADYENGOOGLEPAYCHECKOUT = 27;

  private static final int LAYOUT_FRAGMENTADYENREDIRECTCHECKOUT = 28;

  private static final int LAYOUT_FRAGMENTAEMPAGE = 29;

  private static final int LAYOUT_FRAGMENTBARCODESCANNER = 30;

  private static final int LAYOUT_FRAGMENTBASESEARCH = 31;

  private static final int LAYOUT_FRAGMENTBASKETOVERVIEW = 32;

  private static final int LAYOUT_FRAGMENTBILLINGADDRESS = 33;

  private static final int LAYOUT_FRAGMENTCCAPPOINTMENTDETAILS = 34;

  private static final int LAYOUT_FRAGMENTCCDATESELECTION = 35;

  private static final int LAYOUT_FRAGMENTCCDELIVERYSELECTION = 36;

  private static final int LAYOUT_FRAGMENTCCSTORELOCATOR = 37;

  private static final int LAYOUT_FRAGMENTCCTIMESELECTION = 38;

  private static final int LAYOUT_FRAGMENTCHOOSENEWPASSWORD = 39;

  private static final int LAYOUT_FRAGMENTCHOOSENEWPASSWORDCONFIRMATION = 40;

  private static final int LAYOUT_FRAGMENTCONTENTSTORY = 41;

  private static final int LAYOUT_FRAGMENTCONTENTSTREAM = 42;

  private static final int LAYOUT_FRAGMENTCONTENTSTREAMPAGE = 43;

  private static final int LAYOUT_FRAGMENTCREDITCARDOVERVIEW = 44;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 45;

  private static final int LAYOUT_FRAGMENTDASHBOARDPAGE = 46;

  private static final int LAYOUT_FRAGMENTDELIVERYMETHODS = 47;

  private static final int LAYOUT_FRAGMENTGLOBALECHECKOUT = 48;

  private static final int LAYOUT_FRAGMENTINSTAGRAMSTREAM = 49;

  /**
   * Code 50 is the last one routed to bindLayouts1To50: (50 - 1) / 50 = 0, whereas code 51 gives
   * 50 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTLICENSEDIALOG = 50;

  /**
   * First code of the second block; its case opens bindLayouts51To100. If it were renumbered to 50
   * or below without moving its case, getDataBinder would call a helper that has no case for it,
   * and that helper would return null.
   */
  private static final int LAYOUT_FRAGMENTLOADING = 51;

  private static final int LAYOUT_FRAGMENTLOYALTYMYSTATUS = 52;

  private static final int LAYOUT_FRAGMENTLOYALTYVOUCHERS = 53;

  private static final int LAYOUT_FRAGMENTMANDATORSELECTION = 54;

  private static final int LAYOUT_FRAGMENTMANDATORSELECTIONNOTOOLBAR = 55;

  private static final int LAYOUT_FRAGMENTMORECONTENT = 56;

  private static final int LAYOUT_FRAGMENTMYHUGOBOSS = 57;

  private static final int LAYOUT_FRAGMENTMYORDERDETAIL = 58;

  private static final int LAYOUT_FRAGMENTNATIVEGIFTCARDLANDINGPAGE = 59;

  private static final int LAYOUT_FRAGMENTNEWCREDITCARD = 60;

  private static final int LAYOUT_FRAGMENTONBOARDING = 61;

  private static final int LAYOUT_FRAGMENTONBOARDINGBRANDSELECTION = 62;

  private static final int LAYOUT_FRAGMENTONBOARDINGOVERLAY = 63;

  private static final int LAYOUT_FRAGMENTORDERCONFIRMATION = 64;

  private static final int LAYOUT_FRAGMENTORDERCREDITCARDSELECTION = 65;

  private static final int LAYOUT_FRAGMENTORDERCREDITCARDSELECTIONPRIMARY = 66;

  private static final int LAYOUT_FRAGMENTORDERSUMMARY = 67;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHOD = 68;

  private static final int LAYOUT_FRAGMENTPAYPALCHECKOUT = 69;

  /**
   * Code 70's constant name differs from its resource. The put pairs it with
   * fragment_product_detail_obbera, and its case checks the tag
   * layout/fragment_product_detail_obbera_0. Searching the resources for the constant's wording
   * will not find the layout; search by the resource name instead.
   */
  private static final int LAYOUT_FRAGMENTPRODUCTDETAILFITANALYTICS = 70;

  /**
   * Code 71 follows 70 here, but in the tag-to-id table the two entries appear in the opposite
   * order. That table is a HashMap, so its put order has no effect on lookups.
   */
  private static final int LAYOUT_FRAGMENTPRODUCTDETAILIMAGE = 71;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILREDESIGN = 72;

  private static final int LAYOUT_FRAGMENTPRODUCTIMAGEZOOM = 73;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 74;

  private static final int LAYOUT_FRAGMENTPRODUCTLISTFILTERDRAWER = 75;

  private static final int LAYOUT_FRAGMENTPRODUCTSEARCH = 76;

  private static final int LAYOUT_FRAGMENTPRODUCTSORTORDERDRAWER = 77;

  private static final int LAYOUT_FRAGMENTQRCODEDIALOGFRAGMENT = 78;

  private static final int LAYOUT_FRAGMENTREMOTEALERT = 79;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 80;

  private static final int LAYOUT_FRAGMENTRESETPASSWORDCONFIRMATION = 81;

  private static final int LAYOUT_FRAGMENTSERVERSELECTION = 82;

  private static final int LAYOUT_FRAGMENTSERVERSELECTIONHMMH = 83;

  private static final int LAYOUT_FRAGMENTSETTINGS = 84;

  private static final int LAYOUT_FRAGMENTSHIPPINGADDRESS = 85;

  private static final int LAYOUT_FRAGMENTSHOP = 86;

  private static final int LAYOUT_FRAGMENTSIMILARPRODUCTLIST = 87;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 88;

  private static final int LAYOUT_FRAGMENTSTOREDETAIL = 89;

  private static final int LAYOUT_FRAGMENTSTORELOCATOR = 90;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 91;

  private static final int LAYOUT_FRAGMENTWIRECARDCREDITCARD = 92;

  /**
   * Last fragment_ code. Codes 94 to 97 below belong to product_detail_ item layouts and still
   * route to bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTWISHLIST = 93;

  private static final int LAYOUT_PRODUCTDETAILCOLORVARIANTITEM = 94;

  private static final int LAYOUT_PRODUCTDETAILSIZESELECTIONITEM = 95;

  private static final int LAYOUT_PRODUCTDETAILVARIANTSELECTIONITEM = 96;

  private static final int LAYOUT_PRODUCTDETAILVIEWPAGERIMAGE = 97;

  /**
   * Code 98's resource name has two underscores after view: view__snackbar_add_to_basket_pdp. Its
   * tag literal and tag-table key repeat that form. It is a separate layout from code 282
   * (view_snackbar_add_to_basket) and code 283 (view_snackbar_pdp), and each of the three has its
   * own binding class.
   */
  private static final int LAYOUT_VIEWSNACKBARADDTOBASKETPDP = 98;

  /**
   * Codes 99 to 297 are the view_ layouts, in resource-name order. bindLayouts51To100 takes 99 and
   * 100, and the last four helpers cover the rest.
   */
  private static final int LAYOUT_VIEWACCOUNTADDRESSITEM = 99;

  /**
   * Code 100 closes the second block: (100 - 1) / 50 = 1. The next code, 101, gives 100 / 50 = 2
   * and goes to bindLayouts101To150.
   */
  private static final int LAYOUT_VIEWACCOUNTCOMMUNICATIONSETTINGSITEM = 100;

  /**
   * First code of the third block; bindLayouts101To150 opens with its case.
   */
  private static final int LAYOUT_VIEWACCOUNTCREDITCARDITEM = 101;

  private static final int LAYOUT_VIEWACCOUNTDATAITEM = 102;

  private static final int LAYOUT_VIEWACCOUNTDATAMAILUSERITEM = 103;

  private static final int LAYOUT_VIEWACCOUNTDATASALUTATIONITEM = 104;

  private static final int LAYOUT_VIEWACCOUNTEMPTYCREDITCARD = 105;

  private static final int LAYOUT_VIEWACCOUNTORDERITEM = 106;

  private static final int LAYOUT_VIEWACCOUNTORDERITEMPARCEL = 107;

  private static final int LAYOUT_VIEWACCOUNTORDERITEMPRODUCT = 108;

  private static final int LAYOUT_VIEWACCOUNTORDERITEMRETURNED = 109;

  private static final int LAYOUT_VIEWAEMCONTENTAREA = 110;

  private static final int LAYOUT_VIEWAEMHEADTEASER = 111;

  private static final int LAYOUT_VIEWAEMHOMEHUBSLIDER = 112;

  /**
   * Code 112's binding class is the one the helper names by its full package,
   * app.ui.binding.ProgressListBinding2, rather than through an import.
   */
  private static final int LAYOUT_VIEWAEMPRODUCTCHOICE = 113;

  private static final int LAYOUT_VIEWAEMSTORYROWTEASER = 114;

  private static final int LAYOUT_VIEWAEMVIDEOTEASER = 115;

  private static final int LAYOUT_VIEWBASKETCHECKOUT = 116;

  private static final int LAYOUT_VIEWBASKETCOUPON = 117;

  private static final int LAYOUT_VIEWBASKETERRORMESSAGE = 118;

  private static final int LAYOUT_VIEWBASKETFLASHMESSAGE = 119;

  private static final int LAYOUT_VIEWBASKETGIFTPRODUCT = 120;

  private static final int LAYOUT_VIEWBASKETNOPRODUCT = 121;

  private static final int LAYOUT_VIEWBASKETNOPRODUCTWISHLIST = 122;

  private static final int LAYOUT_VIEWBASKETPRODUCT = 123;

  private static final int LAYOUT_VIEWBASKETPRODUCTDISCOUNT = 124;

  /**
   * Code 125's binding class is imported from the package binding, not from app.ui.binding like
   * most imports.
   */
  private static final int LAYOUT_VIEWBASKETSHARE = 125;

  private static final int LAYOUT_VIEWBASKETSUMMARY = 126;

  private static final int LAYOUT_VIEWBASKETSUMMARYEDD = 127;

  private static final int LAYOUT_VIEWBASKETSUMMARYPRICE = 128;

  private static final int LAYOUT_VIEWBRANDSELECTOR = 129;

  private static final int LAYOUT_VIEWCAREINSTRUCTION = 130;

  private static final int LAYOUT_VIEWCCAPPOINTMENTDATE = 131;

  private static final int LAYOUT_VIEWCCAPPOINTMENTTIME = 132;

  private static final int LAYOUT_VIEWCCAPPOINTMENTTIMEHEADER = 133;

  private static final int LAYOUT_VIEWCOLORSELECTOR = 134;

  private static final int LAYOUT_VIEWCOMPLETEYOURLOOKIMAGE = 135;

  private static final int LAYOUT_VIEWCONTACT = 136;

  private static final int LAYOUT_VIEWCONTENTSTORYCATEGORYSELECTORITEM = 137;

  private static final int LAYOUT_VIEWCONTENTSTORYCHAPTERTITLE = 138;

  private static final int LAYOUT_VIEWCONTENTSTORYCONTENTVIDEO = 139;

  private static final int LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALE = 140;

  private static final int LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALEITEM = 141;

  private static final int LAYOUT_VIEWCONTENTSTORYFOOTERSLIDESHOW = 142;

  private static final int LAYOUT_VIEWCONTENTSTORYHEADERIMAGE = 143;

  private static final int LAYOUT_VIEWCONTENTSTORYHEADERVIDEO = 144;

  private static final int LAYOUT_VIEWCONTENTSTORYHUBEDITORIALTEASER = 145;

  private static final int LAYOUT_VIEWCONTENTSTORYHUBQUOTE = 146;

  private static final int LAYOUT_VIEWCONTENTSTORYHUBRELATED = 147;

  private static final int LAYOUT_VIEWCONTENTSTORYHUBRELATEDITEM = 148;

  private static final int LAYOUT_VIEWCONTENTSTORYHUBTEXTSECTION = 149;

  /**
   * Code 150 is the last code of bindLayouts101To150, since (150 - 1) / 50 = 2 and (151 - 1) / 50
   * = 3.
   */
  private static final int LAYOUT_VIEWCONTENTSTORYIMAGE = 150;

  /**
   * First code handled by bindLayouts151To200.
   */
  private static final int LAYOUT_VIEWCONTENTSTORYIMAGEPAGEITEM = 151;

  private static final int LAYOUT_VIEWCONTENTSTORYPAGECOUNTERITEM = 152;

  private static final int LAYOUT_VIEWCONTENTSTORYTEASERIMAGE = 153;

  private static final int LAYOUT_VIEWCONTENTSTORYTEASERIMAGEPAGEITEM = 154;

  private static final int LAYOUT_VIEWCONTENTSTORYTEXTHEADLINE = 155;

  private static final int LAYOUT_VIEWCONTENTSTORYTEXTSUBLINE = 156;

  private static final int LAYOUT_VIEWCONTENTSTREAMIMAGETILE = 157;

  private static final int LAYOUT_VIEWCONTENTSTREAMVIDEOTILE = 158;

  private static final int LAYOUT_VIEWCREDITCARDINFOBUTTON = 159;

  private static final int LAYOUT_VIEWCREDITCARDINFOITEM = 160;

  private static final int LAYOUT_VIEWCUSTOMERSUPPORTHINT = 161;

  private static final int LAYOUT_VIEWDASHBOARDPAGEMAINTEASER = 162;

  private static final int LAYOUT_VIEWDASHBOARDPAGEMAINVIDEOTEASER = 163;

  private static final int LAYOUT_VIEWDASHBOARDPAGETEASER = 164;

  private static final int LAYOUT_VIEWDASHBOARDPAGEVIDEOTEASER = 165;

  private static final int LAYOUT_VIEWDIALOGOPTIONITEM = 166;

  private static final int LAYOUT_VIEWGIFTMESSAGEEXPANDABLEHEADER = 167;

  private static final int LAYOUT_VIEWINSTAGRAMSTREAMTEASERITEM = 168;

  private static final int LAYOUT_VIEWINSTAGRAMSTREAMVIDEOTEASERITEM = 169;

  private static final int LAYOUT_VIEWLICENSEENTRY = 170;

  private static final int LAYOUT_VIEWLOADINGFALLBACK = 171;

  private static final int LAYOUT_VIEWLOADINGSPINNEROVERLAY = 172;

  private static final int LAYOUT_VIEWLOGINDIALOG = 173;

  private static final int LAYOUT_VIEWLOGINREGISTRATIONTEASER = 174;

  private static final int LAYOUT_VIEWLOYALTYACCORDION = 175;

  private static final int LAYOUT_VIEWLOYALTYACCORDIONITEM = 176;

  private static final int LAYOUT_VIEWLOYALTYACTIVEPROMOTION = 177;

  private static final int LAYOUT_VIEWLOYALTYACTIVEPROMOTIONALLTHRESHOLDSREACHED = 178;

  private static final int LAYOUT_VIEWLOYALTYACTIVEPROMOTIONNOTPARTICIPATING = 179;

  private static final int LAYOUT_VIEWLOYALTYACTIVEPROMOTIONPARTICIPATING = 180;

  private static final int LAYOUT_VIEWLOYALTYCAMPAIGNOVER = 181;

  private static final int LAYOUT_VIEWLOYALTYDIVIDER = 182;

  private static final int LAYOUT_VIEWLOYALTYICONWITHTEXT = 183;

  private static final int LAYOUT_VIEWLOYALTYNOACTIVEPROMOTION = 184;

  private static final int LAYOUT_VIEWLOYALTYNOVOUCHERSLISTITEM = 185;

  private static final int LAYOUT_VIEWLOYALTYPAGEHEADER = 186;

  private static final int LAYOUT_VIEWLOYALTYPROGRESSITEM = 187;

  private static final int LAYOUT_VIEWLOYALTYREQUESTPARTICIPATION = 188;

  private static final int LAYOUT_VIEWLOYALTYTERMSANDCONDITIONS = 189;

  private static final int LAYOUT_VIEWLOYALTYVOUCHERDETAIL = 190;

  private static final int LAYOUT_VIEWLOYALTYVOUCHERLISTITEM = 191;

  private static final int LAYOUT_VIEWLOYALTYVOUCHERSGROUP = 192;

  private static final int LAYOUT_VIEWLOYALTYVOUCHERSWELCOME = 193;

  private static final int LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATION = 194;

  private static final int LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATIONCONFIRMATION = 195;

  private static final int LAYOUT_VIEWMANDATORSELECTIONHEADERITEM = 196;

  private static final int LAYOUT_VIEWMANDATORSELECTIONITEM = 197;

  private static final int LAYOUT_VIEWMARKERDIALOG = 198;

  private static final int LAYOUT_VIEWMYHUGOBOSSHEADERITEM = 199;

  /**
   * Code 200 is the last in bindLayouts151To200: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_VIEWMYHUGOBOSSHEADERLOGGEDINITEM = 200;

  /**
   * Code 201 gives (201 - 1) / 50 = 4 and starts bindLayouts201To250.
   */
  private static final int LAYOUT_VIEWMYHUGOBOSSINFOLEGAL = 201;

  private static final int LAYOUT_VIEWMYHUGOBOSSINFOLEGALITEM = 202;

  private static final int LAYOUT_VIEWMYHUGOBOSSLOGINITEM = 203;

  private static final int LAYOUT_VIEWMYHUGOBOSSMYDATAITEM = 204;

  private static final int LAYOUT_VIEWMYHUGOBOSSSERVICESITEM = 205;

  private static final int LAYOUT_VIEWMYORDERSHEADER = 206;

  private static final int LAYOUT_VIEWMYORDERSSUMMARY = 207;

  private static final int LAYOUT_VIEWMYORDERSSUMMARYENTRY = 208;

  private static final int LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEFAQACCORDION = 209;

  private static final int LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEHEADERTEXT = 210;

  private static final int LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEIMAGE = 211;

  private static final int LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGETEXT = 212;

  private static final int LAYOUT_VIEWNEWEXPANDABLELAYOUTHEADER = 213;

  private static final int LAYOUT_VIEWNOPRODUCTS = 214;

  private static final int LAYOUT_VIEWNOPRODUCTSBANNER = 215;

  private static final int LAYOUT_VIEWNOPRODUCTSLINK = 216;

  private static final int LAYOUT_VIEWORDERBUTTONMORE = 217;

  private static final int LAYOUT_VIEWORDERCREDITCARDSELECTIONITEM = 218;

  private static final int LAYOUT_VIEWORDERDETAILBASEINFORMATION = 219;

  private static final int LAYOUT_VIEWORDERDETAILDIVIDER = 220;

  private static final int LAYOUT_VIEWORDERDETAILPARCELINFORMATION = 221;

  private static final int LAYOUT_VIEWORDERDETAILPARCELINFORMATIONRETURNED = 222;

  private static final int LAYOUT_VIEWORDERDETAILPRODUCT = 223;

  private static final int LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLE = 224;

  private static final int LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLEHEADER = 225;

  private static final int LAYOUT_VIEWORDERDETAILRETURNLABEL = 226;

  private static final int LAYOUT_VIEWORDERDETAILSUMMARY = 227;

  private static final int LAYOUT_VIEWORDEREMPTY = 228;

  private static final int LAYOUT_VIEWORDERSUMMARYACTION = 229;

  private static final int LAYOUT_VIEWORDERSUMMARYHEADER = 230;

  private static final int LAYOUT_VIEWPAYMENTADDFURTHERGIFTCARD = 231;

  private static final int LAYOUT_VIEWPAYMENTGIFTCARDADD = 232;

  private static final int LAYOUT_VIEWPAYMENTGIFTCARDHEADER = 233;

  private static final int LAYOUT_VIEWPAYMENTGIFTCARDINFO = 234;

  private static final int LAYOUT_VIEWPAYMENTMETHODS = 235;

  private static final int LAYOUT_VIEWPAYMENTSUPPORT = 236;

  private static final int LAYOUT_VIEWPAYMENTTITLE = 237;

  private static final int LAYOUT_VIEWPRODUCTDETAILACCORDIONLINEARLAYOUT = 238;

  private static final int LAYOUT_VIEWPRODUCTDETAILACCORDIONSUBLINE = 239;

  private static final int LAYOUT_VIEWPRODUCTDETAILACCORDIONTEXT = 240;

  private static final int LAYOUT_VIEWPRODUCTDETAILBOTTOMSHEET = 241;

  private static final int LAYOUT_VIEWPRODUCTDETAILBTHEADER = 242;

  private static final int LAYOUT_VIEWPRODUCTDETAILBTHEADERTAGRED = 243;

  private static final int LAYOUT_VIEWPRODUCTDETAILEDD = 244;

  private static final int LAYOUT_VIEWPRODUCTDETAILEDDINFOEXACT = 245;

  private static final int LAYOUT_VIEWPRODUCTDETAILEDDINFOTIMEFRAME = 246;

  private static final int LAYOUT_VIEWPRODUCTDETAILFINDANDCONTACT = 247;

  private static final int LAYOUT_VIEWPRODUCTDETAILINFOITEM = 248;

  private static final int LAYOUT_VIEWPRODUCTDETAILPAGERDOTS = 249;

  /**
   * Code 250 is the last in bindLayouts201To250: (250 - 1) / 50 = 4.
   */
  private static final int LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTITEM = 250;

  /**
   * Code 251 gives 250 / 50 = 5, the last case in getDataBinder's switch. Every code from here to
   * 299 lands in bindLayouts251To297, whatever that method's name says about its upper end.
   */
  private static final int LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTS = 251;

  private static final int LAYOUT_VIEWPRODUCTDETAILSACCORDION = 252;

  private static final int LAYOUT_VIEWPRODUCTLISTBRANDFILTERITEM = 253;

  private static final int LAYOUT_VIEWPRODUCTLISTCATEGORY = 254;

  /**
   * Code 255's binding class is the second one imported from the package binding rather than from
   * app.ui.binding.
   */
  private static final int LAYOUT_VIEWPRODUCTLISTFILTERGROUP = 255;

  private static final int LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLOR = 256;

  private static final int LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLORITEM = 257;

  private static final int LAYOUT_VIEWPRODUCTLISTFILTERGROUPITEM = 258;

  private static final int LAYOUT_VIEWPRODUCTLISTFILTERGROUPSIZEITEM = 259;

  private static final int LAYOUT_VIEWPRODUCTLISTFILTEROVERVIEWITEM = 260;

  private static final int LAYOUT_VIEWPRODUCTLISTIMAGEPAGE = 261;

  private static final int LAYOUT_VIEWPRODUCTLISTMORE = 262;

  private static final int LAYOUT_VIEWPRODUCTLISTPRODUCT = 263;

  private static final int LAYOUT_VIEWPRODUCTLISTPRODUCTPLACEHOLDER = 264;

  private static final int LAYOUT_VIEWPRODUCTLISTSORTORDERITEM = 265;

  private static final int LAYOUT_VIEWPRODUCTSEARCHHEADERITEM = 266;

  private static final int LAYOUT_VIEWPRODUCTSEARCHITEM = 267;

  private static final int LAYOUT_VIEWPRODUCTSEARCHRESULTNOPRODUCTS = 268;

  private static final int LAYOUT_VIEWPRODUCTSEARCHRESULTPRODUCT = 269;

  private static final int LAYOUT_VIEWPRODUCTTAG = 270;

  private static final int LAYOUT_VIEWRETURNLABELEMAILDIALOG = 271;

  private static final int LAYOUT_VIEWRETURNLABELQRDIALOG = 272;

  private static final int LAYOUT_VIEWSEARCH = 273;

  private static final int LAYOUT_VIEWSERVERSELECTIONLISTITEM = 274;

  private static final int LAYOUT_VIEWSHOPACTIONITEM = 275;

  private static final int LAYOUT_VIEWSHOPCATEGORIESLIST = 276;

  private static final int LAYOUT_VIEWSHOPCATEGORYBACKTOMAIN = 277;

  private static final int LAYOUT_VIEWSHOPCATEGORYITEM = 278;

  private static final int LAYOUT_VIEWSHOPCATEGORYITEMCHILDCATEGORY = 279;

  /**
   * The resource for code 280 is spelled view_shop_category_item_expandlable. The constant, the
   * put, the tag literal and the tag-table key all carry that spelling, so they must change
   * together.
   */
  private static final int LAYOUT_VIEWSHOPCATEGORYITEMEXPANDLABLE = 280;

  private static final int LAYOUT_VIEWSHOPMAINCATEGORYITEM = 281;

  private static final int LAYOUT_VIEWSNACKBARADDTOBASKET = 282;

  private static final int LAYOUT_VIEWSNACKBARPDP = 283;

  private static final int LAYOUT_VIEWSTATESPINNERTEMPLATE = 284;

  private static final int LAYOUT_VIEWSTEPINDICATOR = 285;

  private static final int LAYOUT_VIEWSTEPINDICATORITEM = 286;

  private static final int LAYOUT_VIEWSTOREDETAILOPENINGHOURSENTRY = 287;

  private static final int LAYOUT_VIEWSTORELISTITEM = 288;

  private static final int LAYOUT_VIEWSUPPORTMODULE = 289;

  private static final int LAYOUT_VIEWTEXTINPUTLAYOUTTEMPLATE = 290;

  private static final int LAYOUT_VIEWVERTICALDIVIDERTEXT = 291;

  private static final int LAYOUT_VIEWWISHLISTDIVIDER = 292;

  private static final int LAYOUT_VIEWWISHLISTEDITITEM = 293;

  private static final int LAYOUT_VIEWWISHLISTEMPTYITEM = 294;

  private static final int LAYOUT_VIEWWISHLISTINFOITEM = 295;

  private static final int LAYOUT_VIEWWISHLISTLOGINITEM = 296;

  /**
   * Code 297 is the last code of the run in resource-name order; the two codes after it sit
   * outside that order.
   */
  private static final int LAYOUT_VIEWWISHLISTPRODUCTITEM = 297;

  /**
   * Code 298 pairs with delivery_info, which has neither the activity_ nor the view_ prefix.
   * Because it is placed at the end rather than in name order, codes 1 to 297 keep their values.
   * It routes by (298 - 1) / 50 = 5 to bindLayouts251To297.
   */
  private static final int LAYOUT_DELIVERYINFO = 298;

  /**
   * Code 299 is the highest code and equals the capacity given to layoutIdToCode below. Its block
   * index is (299 - 1) / 50 = 5. Code 300 would still reach case 5, but 301 would give 6, which
   * getDataBinder has no case for. Such a code would return null until a seventh helper and case
   * are added.
   */
  private static final int LAYOUT_ACCORDIONSIZEFIT = 299;

  /**
   * The capacity of 299 equals the number of puts below, so the array is sized once. Keys are
   * R.layout resource ids and values are the codes above. The map is filled once in the static
   * block and only read after that.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(299);

  static {
    // Each put stores an R.layout id with its code. The ids belong to distinct layout resources,
    // so no put overwrites another. SparseIntArray keeps keys sorted and finds them by binary
    // search, so the order of these calls affects only the insertion work, not the lookups.
    layoutIdToCode.put(R.layout.activity_account_registration, LAYOUT_ACTIVITYACCOUNTREGISTRATION);
    layoutIdToCode.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    // Keyed by the resource as spelled, activity_constent_manager; the value is code 3.
    layoutIdToCode.put(R.layout.activity_constent_manager, LAYOUT_ACTIVITYCONSENTMANAGER);
    layoutIdToCode.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdToCode.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdToCode.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    layoutIdToCode.put(R.layout.activity_payment_provider, LAYOUT_ACTIVITYPAYMENTPROVIDER);
    layoutIdToCode.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    layoutIdToCode.put(R.layout.activity_store_locator, LAYOUT_ACTIVITYSTORELOCATOR);
    layoutIdToCode.put(R.layout.dialog_add_to_basket, LAYOUT_DIALOGADDTOBASKET);
    layoutIdToCode.put(R.layout.dialog_contact, LAYOUT_DIALOGCONTACT);
    layoutIdToCode.put(R.layout.dialog_gift_options_info, LAYOUT_DIALOGGIFTOPTIONSINFO);
    layoutIdToCode.put(R.layout.dialog_product_variant_selection, LAYOUT_DIALOGPRODUCTVARIANTSELECTION);
    layoutIdToCode.put(R.layout.fragment_account_addresses, LAYOUT_FRAGMENTACCOUNTADDRESSES);
    layoutIdToCode.put(R.layout.fragment_account_communication_settings, LAYOUT_FRAGMENTACCOUNTCOMMUNICATIONSETTINGS);
    layoutIdToCode.put(R.layout.fragment_account_credit_card_details, LAYOUT_FRAGMENTACCOUNTCREDITCARDDETAILS);
    layoutIdToCode.put(R.layout.fragment_account_credit_card_info, LAYOUT_FRAGMENTACCOUNTCREDITCARDINFO);
    layoutIdToCode.put(R.layout.fragment_account_credit_card_information, LAYOUT_FRAGMENTACCOUNTCREDITCARDINFORMATION);
    layoutIdToCode.put(R.layout.fragment_account_data, LAYOUT_FRAGMENTACCOUNTDATA);
    layoutIdToCode.put(R.layout.fragment_account_login, LAYOUT_FRAGMENTACCOUNTLOGIN);
    layoutIdToCode.put(R.layout.fragment_account_loyalty, LAYOUT_FRAGMENTACCOUNTLOYALTY);
    layoutIdToCode.put(R.layout.fragment_account_orders, LAYOUT_FRAGMENTACCOUNTORDERS);
    layoutIdToCode.put(R.layout.fragment_account_registration, LAYOUT_FRAGMENTACCOUNTREGISTRATION);
    layoutIdToCode.put(R.layout.fragment_account_registration_success, LAYOUT_FRAGMENTACCOUNTREGISTRATIONSUCCESS);
    layoutIdToCode.put(R.layout.fragment_adyen_checkout, LAYOUT_FRAGMENTADYENCHECKOUT);
    layoutIdToCode.put(R.layout.fragment_adyen_dialog, LAYOUT_FRAGMENTADYENDIALOG);
    layoutIdToCode.put(R.layout.fragment_adyen_google_pay_checkout, LAYOUT_FRAGMENTADYENGOOGLEPAYCHECKOUT);
    layoutIdToCode.put(R.layout.fragment_adyen_redirect_checkout, LAYOUT_FRAGMENTADYENREDIRECTCHECKOUT);
    layoutIdToCode.put(R.layout.fragment_aem_page, LAYOUT_FRAGMENTAEMPAGE);
    layoutIdToCode.put(R.layout.fragment_barcode_scanner, LAYOUT_FRAGMENTBARCODESCANNER);
    layoutIdToCode.put(R.layout.fragment_base_search, LAYOUT_FRAGMENTBASESEARCH);
    layoutIdToCode.put(R.layout.fragment_basket_overview, LAYOUT_FRAGMENTBASKETOVERVIEW);
    layoutIdToCode.put(R.layout.fragment_billing_address, LAYOUT_FRAGMENTBILLINGADDRESS);
    layoutIdToCode.put(R.layout.fragment_cc_appointment_details, LAYOUT_FRAGMENTCCAPPOINTMENTDETAILS);
    layoutIdToCode.put(R.layout.fragment_cc_date_selection, LAYOUT_FRAGMENTCCDATESELECTION);
    layoutIdToCode.put(R.layout.fragment_cc_delivery_selection, LAYOUT_FRAGMENTCCDELIVERYSELECTION);
    layoutIdToCode.put(R.layout.fragment_cc_store_locator, LAYOUT_FRAGMENTCCSTORELOCATOR);
    layoutIdToCode.put(R.layout.fragment_cc_time_selection, LAYOUT_FRAGMENTCCTIMESELECTION);
    layoutIdToCode.put(R.layout.fragment_choose_new_password, LAYOUT_FRAGMENTCHOOSENEWPASSWORD);
    layoutIdToCode.put(R.layout.fragment_choose_new_password_confirmation, LAYOUT_FRAGMENTCHOOSENEWPASSWORDCONFIRMATION);
    layoutIdToCode.put(R.layout.fragment_content_story, LAYOUT_FRAGMENTCONTENTSTORY);
    layoutIdToCode.put(R.layout.fragment_content_stream, LAYOUT_FRAGMENTCONTENTSTREAM);
    layoutIdToCode.put(R.layout.fragment_content_stream_page, LAYOUT_FRAGMENTCONTENTSTREAMPAGE);
    layoutIdToCode.put(R.layout.fragment_credit_card_overview, LAYOUT_FRAGMENTCREDITCARDOVERVIEW);
    layoutIdToCode.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    layoutIdToCode.put(R.layout.fragment_dashboard_page, LAYOUT_FRAGMENTDASHBOARDPAGE);
    layoutIdToCode.put(R.layout.fragment_delivery_methods, LAYOUT_FRAGMENTDELIVERYMETHODS);
    layoutIdToCode.put(R.layout.fragment_global_e_checkout, LAYOUT_FRAGMENTGLOBALECHECKOUT);
    layoutIdToCode.put(R.layout.fragment_instagram_stream, LAYOUT_FRAGMENTINSTAGRAMSTREAM);
    layoutIdToCode.put(R.layout.fragment_license_dialog, LAYOUT_FRAGMENTLICENSEDIALOG);
    // Code 51 is the first put whose code belongs to the second block; the boundary does not show
    // in this table, only in the routing.
    layoutIdToCode.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    layoutIdToCode.put(R.layout.fragment_loyalty_my_status, LAYOUT_FRAGMENTLOYALTYMYSTATUS);
    layoutIdToCode.put(R.layout.fragment_loyalty_vouchers, LAYOUT_FRAGMENTLOYALTYVOUCHERS);
    layoutIdToCode.put(R.layout.fragment_mandator_selection, LAYOUT_FRAGMENTMANDATORSELECTION);
    layoutIdToCode.put(R.layout.fragment_mandator_selection_no_toolbar, LAYOUT_FRAGMENTMANDATORSELECTIONNOTOOLBAR);
    layoutIdToCode.put(R.layout.fragment_more_content, LAYOUT_FRAGMENTMORECONTENT);
    layoutIdToCode.put(R.layout.fragment_my_hugo_boss, LAYOUT_FRAGMENTMYHUGOBOSS);
    layoutIdToCode.put(R.layout.fragment_my_order_detail, LAYOUT_FRAGMENTMYORDERDETAIL);
    layoutIdToCode.put(R.layout.fragment_native_gift_card_landingpage, LAYOUT_FRAGMENTNATIVEGIFTCARDLANDINGPAGE);
    layoutIdToCode.put(R.layout.fragment_new_credit_card, LAYOUT_FRAGMENTNEWCREDITCARD);
    layoutIdToCode.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIdToCode.put(R.layout.fragment_onboarding_brand_selection, LAYOUT_FRAGMENTONBOARDINGBRANDSELECTION);
    layoutIdToCode.put(R.layout.fragment_onboarding_overlay, LAYOUT_FRAGMENTONBOARDINGOVERLAY);
    layoutIdToCode.put(R.layout.fragment_order_confirmation, LAYOUT_FRAGMENTORDERCONFIRMATION);
    layoutIdToCode.put(R.layout.fragment_order_credit_card_selection, LAYOUT_FRAGMENTORDERCREDITCARDSELECTION);
    layoutIdToCode.put(R.layout.fragment_order_credit_card_selection_primary, LAYOUT_FRAGMENTORDERCREDITCARDSELECTIONPRIMARY);
    layoutIdToCode.put(R.layout.fragment_order_summary, LAYOUT_FRAGMENTORDERSUMMARY);
    layoutIdToCode.put(R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    layoutIdToCode.put(R.layout.fragment_paypal_checkout, LAYOUT_FRAGMENTPAYPALCHECKOUT);
    // The resource fragment_product_detail_obbera maps to code 70, under a constant named for
    // something else. This put is the only line that ties that resource id to code 70; the case
    // matches by tag string.
    layoutIdToCode.put(R.layout.fragment_product_detail_obbera, LAYOUT_FRAGMENTPRODUCTDETAILFITANALYTICS);
    layoutIdToCode.put(R.layout.fragment_product_detail_image, LAYOUT_FRAGMENTPRODUCTDETAILIMAGE);
    layoutIdToCode.put(R.layout.fragment_product_detail_redesign, LAYOUT_FRAGMENTPRODUCTDETAILREDESIGN);
    layoutIdToCode.put(R.layout.fragment_product_image_zoom, LAYOUT_FRAGMENTPRODUCTIMAGEZOOM);
    layoutIdToCode.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    layoutIdToCode.put(R.layout.fragment_product_list_filter_drawer, LAYOUT_FRAGMENTPRODUCTLISTFILTERDRAWER);
    layoutIdToCode.put(R.layout.fragment_product_search, LAYOUT_FRAGMENTPRODUCTSEARCH);
    layoutIdToCode.put(R.layout.fragment_product_sort_order_drawer, LAYOUT_FRAGMENTPRODUCTSORTORDERDRAWER);
    layoutIdToCode.put(R.layout.fragment_qrcode_dialog_fragment, LAYOUT_FRAGMENTQRCODEDIALOGFRAGMENT);
    layoutIdToCode.put(R.layout.fragment_remote_alert, LAYOUT_FRAGMENTREMOTEALERT);
    layoutIdToCode.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    layoutIdToCode.put(R.layout.fragment_reset_password_confirmation, LAYOUT_FRAGMENTRESETPASSWORDCONFIRMATION);
    layoutIdToCode.put(R.layout.fragment_server_selection, LAYOUT_FRAGMENTSERVERSELECTION);
    layoutIdToCode.put(R.layout.fragment_server_selection_hmmh, LAYOUT_FRAGMENTSERVERSELECTIONHMMH);
    layoutIdToCode.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdToCode.put(R.layout.fragment_shipping_address, LAYOUT_FRAGMENTSHIPPINGADDRESS);
    layoutIdToCode.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    layoutIdToCode.put(R.layout.fragment_similar_product_list, LAYOUT_FRAGMENTSIMILARPRODUCTLIST);
    layoutIdToCode.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    layoutIdToCode.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
    layoutIdToCode.put(R.layout.fragment_store_locator, LAYOUT_FRAGMENTSTORELOCATOR);
    layoutIdToCode.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutIdToCode.put(R.layout.fragment_wirecard_credit_card, LAYOUT_FRAGMENTWIRECARDCREDITCARD);
    layoutIdToCode.put(R.layout.fragment_wishlist, LAYOUT_FRAGMENTWISHLIST);
    layoutIdToCode.put(R.layout.product_detail_color_variant_item, LAYOUT_PRODUCTDETAILCOLORVARIANTITEM);
    layoutIdToCode.put(R.layout.product_detail_size_selection_item, LAYOUT_PRODUCTDETAILSIZESELECTIONITEM);
    layoutIdToCode.put(R.layout.product_detail_variant_selection_item, LAYOUT_PRODUCTDETAILVARIANTSELECTIONITEM);
    layoutIdToCode.put(R.layout.product_detail_view_pager_image, LAYOUT_PRODUCTDETAILVIEWPAGERIMAGE);
    // Double underscore after view in the resource name; code 98.
    layoutIdToCode.put(R.layout.view__snackbar_add_to_basket_pdp, LAYOUT_VIEWSNACKBARADDTOBASKETPDP);
    layoutIdToCode.put(R.layout.view_account_address_item, LAYOUT_VIEWACCOUNTADDRESSITEM);
    layoutIdToCode.put(R.layout.view_account_communication_settings_item, LAYOUT_VIEWACCOUNTCOMMUNICATIONSETTINGSITEM);
    layoutIdToCode.put(R.layout.view_account_credit_card_item, LAYOUT_VIEWACCOUNTCREDITCARDITEM);
    layoutIdToCode.put(R.layout.view_account_data_item, LAYOUT_VIEWACCOUNTDATAITEM);
    layoutIdToCode.put(R.layout.view_account_data_mail_user_item, LAYOUT_VIEWACCOUNTDATAMAILUSERITEM);
    layoutIdToCode.put(R.layout.view_account_data_salutation_item, LAYOUT_VIEWACCOUNTDATASALUTATIONITEM);
    layoutIdToCode.put(R.layout.view_account_empty_credit_card, LAYOUT_VIEWACCOUNTEMPTYCREDITCARD);
    layoutIdToCode.put(R.layout.view_account_order_item, LAYOUT_VIEWACCOUNTORDERITEM);
    layoutIdToCode.put(R.layout.view_account_order_item_parcel, LAYOUT_VIEWACCOUNTORDERITEMPARCEL);
    layoutIdToCode.put(R.layout.view_account_order_item_product, LAYOUT_VIEWACCOUNTORDERITEMPRODUCT);
    layoutIdToCode.put(R.layout.view_account_order_item_returned, LAYOUT_VIEWACCOUNTORDERITEMRETURNED);
    layoutIdToCode.put(R.layout.view_aem_content_area, LAYOUT_VIEWAEMCONTENTAREA);
    layoutIdToCode.put(R.layout.view_aem_headteaser, LAYOUT_VIEWAEMHEADTEASER);
    layoutIdToCode.put(R.layout.view_aem_home_hub_slider, LAYOUT_VIEWAEMHOMEHUBSLIDER);
    layoutIdToCode.put(R.layout.view_aem_product_choice, LAYOUT_VIEWAEMPRODUCTCHOICE);
    layoutIdToCode.put(R.layout.view_aem_story_row_teaser, LAYOUT_VIEWAEMSTORYROWTEASER);
    layoutIdToCode.put(R.layout.view_aem_videoteaser, LAYOUT_VIEWAEMVIDEOTEASER);
    layoutIdToCode.put(R.layout.view_basket_checkout, LAYOUT_VIEWBASKETCHECKOUT);
    layoutIdToCode.put(R.layout.view_basket_coupon, LAYOUT_VIEWBASKETCOUPON);
    layoutIdToCode.put(R.layout.view_basket_error_message, LAYOUT_VIEWBASKETERRORMESSAGE);
    layoutIdToCode.put(R.layout.view_basket_flash_message, LAYOUT_VIEWBASKETFLASHMESSAGE);
    layoutIdToCode.put(R.layout.view_basket_gift_product, LAYOUT_VIEWBASKETGIFTPRODUCT);
    layoutIdToCode.put(R.layout.view_basket_no_product, LAYOUT_VIEWBASKETNOPRODUCT);
    layoutIdToCode.put(R.layout.view_basket_no_product_wishlist, LAYOUT_VIEWBASKETNOPRODUCTWISHLIST);
    layoutIdToCode.put(R.layout.view_basket_product, LAYOUT_VIEWBASKETPRODUCT);
    layoutIdToCode.put(R.layout.view_basket_product_discount, LAYOUT_VIEWBASKETPRODUCTDISCOUNT);
    layoutIdToCode.put(R.layout.view_basket_share, LAYOUT_VIEWBASKETSHARE);
    layoutIdToCode.put(R.layout.view_basket_summary, LAYOUT_VIEWBASKETSUMMARY);
    layoutIdToCode.put(R.layout.view_basket_summary_edd, LAYOUT_VIEWBASKETSUMMARYEDD);
    layoutIdToCode.put(R.layout.view_basket_summary_price, LAYOUT_VIEWBASKETSUMMARYPRICE);
    layoutIdToCode.put(R.layout.view_brand_selector, LAYOUT_VIEWBRANDSELECTOR);
    layoutIdToCode.put(R.layout.view_care_instruction, LAYOUT_VIEWCAREINSTRUCTION);
    layoutIdToCode.put(R.layout.view_cc_appointment_date, LAYOUT_VIEWCCAPPOINTMENTDATE);
    layoutIdToCode.put(R.layout.view_cc_appointment_time, LAYOUT_VIEWCCAPPOINTMENTTIME);
    layoutIdToCode.put(R.layout.view_cc_appointment_time_header, LAYOUT_VIEWCCAPPOINTMENTTIMEHEADER);
    layoutIdToCode.put(R.layout.view_color_selector, LAYOUT_VIEWCOLORSELECTOR);
    layoutIdToCode.put(R.layout.view_complete_your_look_image, LAYOUT_VIEWCOMPLETEYOURLOOKIMAGE);
    layoutIdToCode.put(R.layout.view_contact, LAYOUT_VIEWCONTACT);
    layoutIdToCode.put(R.layout.view_content_story_category_selector_item, LAYOUT_VIEWCONTENTSTORYCATEGORYSELECTORITEM);
    layoutIdToCode.put(R.layout.view_content_story_chapter_title, LAYOUT_VIEWCONTENTSTORYCHAPTERTITLE);
    layoutIdToCode.put(R.layout.view_content_story_content_video, LAYOUT_VIEWCONTENTSTORYCONTENTVIDEO);
    layoutIdToCode.put(R.layout.view_content_story_footer_crosssale, LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALE);
    layoutIdToCode.put(R.layout.view_content_story_footer_crosssale_item, LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALEITEM);
    layoutIdToCode.put(R.layout.view_content_story_footer_slideshow, LAYOUT_VIEWCONTENTSTORYFOOTERSLIDESHOW);
    layoutIdToCode.put(R.layout.view_content_story_header_image, LAYOUT_VIEWCONTENTSTORYHEADERIMAGE);
    layoutIdToCode.put(R.layout.view_content_story_header_video, LAYOUT_VIEWCONTENTSTORYHEADERVIDEO);
    layoutIdToCode.put(R.layout.view_content_story_hub_editorial_teaser, LAYOUT_VIEWCONTENTSTORYHUBEDITORIALTEASER);
    layoutIdToCode.put(R.layout.view_content_story_hub_quote, LAYOUT_VIEWCONTENTSTORYHUBQUOTE);
    layoutIdToCode.put(R.layout.view_content_story_hub_related, LAYOUT_VIEWCONTENTSTORYHUBRELATED);
    layoutIdToCode.put(R.layout.view_content_story_hub_related_item, LAYOUT_VIEWCONTENTSTORYHUBRELATEDITEM);
    layoutIdToCode.put(R.layout.view_content_story_hub_text_section, LAYOUT_VIEWCONTENTSTORYHUBTEXTSECTION);
    layoutIdToCode.put(R.layout.view_content_story_image, LAYOUT_VIEWCONTENTSTORYIMAGE);
    layoutIdToCode.put(R.layout.view_content_story_image_page_item, LAYOUT_VIEWCONTENTSTORYIMAGEPAGEITEM);
    layoutIdToCode.put(R.layout.view_content_story_page_counter_item, LAYOUT_VIEWCONTENTSTORYPAGECOUNTERITEM);
    layoutIdToCode.put(R.layout.view_content_story_teaser_image, LAYOUT_VIEWCONTENTSTORYTEASERIMAGE);
    layoutIdToCode.put(R.layout.view_content_story_teaser_image_page_item, LAYOUT_VIEWCONTENTSTORYTEASERIMAGEPAGEITEM);
    layoutIdToCode.put(R.layout.view_content_story_text_headline, LAYOUT_VIEWCONTENTSTORYTEXTHEADLINE);
    layoutIdToCode.put(R.layout.view_content_story_text_subline, LAYOUT_VIEWCONTENTSTORYTEXTSUBLINE);
    layoutIdToCode.put(R.layout.view_content_stream_image_tile, LAYOUT_VIEWCONTENTSTREAMIMAGETILE);
    layoutIdToCode.put(R.layout.view_content_stream_video_tile, LAYOUT_VIEWCONTENTSTREAMVIDEOTILE);
    layoutIdToCode.put(R.layout.view_credit_card_info_button, LAYOUT_VIEWCREDITCARDINFOBUTTON);
    layoutIdToCode.put(R.layout.view_credit_card_info_item, LAYOUT_VIEWCREDITCARDINFOITEM);
    layoutIdToCode.put(R.layout.view_customer_support_hint, LAYOUT_VIEWCUSTOMERSUPPORTHINT);
    layoutIdToCode.put(R.layout.view_dashboard_page_main_teaser, LAYOUT_VIEWDASHBOARDPAGEMAINTEASER);
    layoutIdToCode.put(R.layout.view_dashboard_page_main_video_teaser, LAYOUT_VIEWDASHBOARDPAGEMAINVIDEOTEASER);
    layoutIdToCode.put(R.layout.view_dashboard_page_teaser, LAYOUT_VIEWDASHBOARDPAGETEASER);
    layoutIdToCode.put(R.layout.view_dashboard_page_video_teaser, LAYOUT_VIEWDASHBOARDPAGEVIDEOTEASER);
    layoutIdToCode.put(R.layout.view_dialog_option_item, LAYOUT_VIEWDIALOGOPTIONITEM);
    layoutIdToCode.put(R.layout.view_gift_message_expandable_header, LAYOUT_VIEWGIFTMESSAGEEXPANDABLEHEADER);
    layoutIdToCode.put(R.layout.view_instagram_stream_teaser_item, LAYOUT_VIEWINSTAGRAMSTREAMTEASERITEM);
    layoutIdToCode.put(R.layout.view_instagram_stream_video_teaser_item, LAYOUT_VIEWINSTAGRAMSTREAMVIDEOTEASERITEM);
    layoutIdToCode.put(R.layout.view_license_entry, LAYOUT_VIEWLICENSEENTRY);
    layoutIdToCode.put(R.layout.view_loading_fallback, LAYOUT_VIEWLOADINGFALLBACK);
    layoutIdToCode.put(R.layout.view_loading_spinner_overlay, LAYOUT_VIEWLOADINGSPINNEROVERLAY);
    layoutIdToCode.put(R.layout.view_login_dialog, LAYOUT_VIEWLOGINDIALOG);
    layoutIdToCode.put(R.layout.view_login_registration_teaser, LAYOUT_VIEWLOGINREGISTRATIONTEASER);
    layoutIdToCode.put(R.layout.view_loyalty_accordion, LAYOUT_VIEWLOYALTYACCORDION);
    layoutIdToCode.put(R.layout.view_loyalty_accordion_item, LAYOUT_VIEWLOYALTYACCORDIONITEM);
    layoutIdToCode.put(R.layout.view_loyalty_active_promotion, LAYOUT_VIEWLOYALTYACTIVEPROMOTION);
    layoutIdToCode.put(R.layout.view_loyalty_active_promotion_all_thresholds_reached, LAYOUT_VIEWLOYALTYACTIVEPROMOTIONALLTHRESHOLDSREACHED);
    layoutIdToCode.put(R.layout.view_loyalty_active_promotion_not_participating, LAYOUT_VIEWLOYALTYACTIVEPROMOTIONNOTPARTICIPATING);
    layoutIdToCode.put(R.layout.view_loyalty_active_promotion_participating, LAYOUT_VIEWLOYALTYACTIVEPROMOTIONPARTICIPATING);
    layoutIdToCode.put(R.layout.view_loyalty_campaign_over, LAYOUT_VIEWLOYALTYCAMPAIGNOVER);
    layoutIdToCode.put(R.layout.view_loyalty_divider, LAYOUT_VIEWLOYALTYDIVIDER);
    layoutIdToCode.put(R.layout.view_loyalty_icon_with_text, LAYOUT_VIEWLOYALTYICONWITHTEXT);
    layoutIdToCode.put(R.layout.view_loyalty_no_active_promotion, LAYOUT_VIEWLOYALTYNOACTIVEPROMOTION);
    layoutIdToCode.put(R.layout.view_loyalty_no_vouchers_list_item, LAYOUT_VIEWLOYALTYNOVOUCHERSLISTITEM);
    layoutIdToCode.put(R.layout.view_loyalty_page_header, LAYOUT_VIEWLOYALTYPAGEHEADER);
    layoutIdToCode.put(R.layout.view_loyalty_progress_item, LAYOUT_VIEWLOYALTYPROGRESSITEM);
    layoutIdToCode.put(R.layout.view_loyalty_request_participation, LAYOUT_VIEWLOYALTYREQUESTPARTICIPATION);
    layoutIdToCode.put(R.layout.view_loyalty_terms_and_conditions, LAYOUT_VIEWLOYALTYTERMSANDCONDITIONS);
    layoutIdToCode.put(R.layout.view_loyalty_voucher_detail, LAYOUT_VIEWLOYALTYVOUCHERDETAIL);
    layoutIdToCode.put(R.layout.view_loyalty_voucher_list_item, LAYOUT_VIEWLOYALTYVOUCHERLISTITEM);
    layoutIdToCode.put(R.layout.view_loyalty_vouchers_group, LAYOUT_VIEWLOYALTYVOUCHERSGROUP);
    layoutIdToCode.put(R.layout.view_loyalty_vouchers_welcome, LAYOUT_VIEWLOYALTYVOUCHERSWELCOME);
    layoutIdToCode.put(R.layout.view_loyalty_withdraw_participation, LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATION);
    layoutIdToCode.put(R.layout.view_loyalty_withdraw_participation_confirmation, LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATIONCONFIRMATION);
    layoutIdToCode.put(R.layout.view_mandator_selection_header_item, LAYOUT_VIEWMANDATORSELECTIONHEADERITEM);
    layoutIdToCode.put(R.layout.view_mandator_selection_item, LAYOUT_VIEWMANDATORSELECTIONITEM);
    layoutIdToCode.put(R.layout.view_marker_dialog, LAYOUT_VIEWMARKERDIALOG);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_header_item, LAYOUT_VIEWMYHUGOBOSSHEADERITEM);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_header_logged_in_item, LAYOUT_VIEWMYHUGOBOSSHEADERLOGGEDINITEM);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_info_legal, LAYOUT_VIEWMYHUGOBOSSINFOLEGAL);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_info_legal_item, LAYOUT_VIEWMYHUGOBOSSINFOLEGALITEM);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_login_item, LAYOUT_VIEWMYHUGOBOSSLOGINITEM);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_my_data_item, LAYOUT_VIEWMYHUGOBOSSMYDATAITEM);
    layoutIdToCode.put(R.layout.view_my_hugo_boss_services_item, LAYOUT_VIEWMYHUGOBOSSSERVICESITEM);
    layoutIdToCode.put(R.layout.view_my_orders_header, LAYOUT_VIEWMYORDERSHEADER);
    layoutIdToCode.put(R.layout.view_my_orders_summary, LAYOUT_VIEWMYORDERSSUMMARY);
    layoutIdToCode.put(R.layout.view_my_orders_summary_entry, LAYOUT_VIEWMYORDERSSUMMARYENTRY);
    layoutIdToCode.put(R.layout.view_native_gift_card_landingpage_faq_accordion, LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEFAQACCORDION);
    layoutIdToCode.put(R.layout.view_native_gift_card_landingpage_header_text, LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEHEADERTEXT);
    layoutIdToCode.put(R.layout.view_native_gift_card_landingpage_image, LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEIMAGE);
    layoutIdToCode.put(R.layout.view_native_gift_card_landingpage_text, LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGETEXT);
    layoutIdToCode.put(R.layout.view_new_expandable_layout_header, LAYOUT_VIEWNEWEXPANDABLELAYOUTHEADER);
    layoutIdToCode.put(R.layout.view_no_products, LAYOUT_VIEWNOPRODUCTS);
    layoutIdToCode.put(R.layout.view_no_products_banner, LAYOUT_VIEWNOPRODUCTSBANNER);
    layoutIdToCode.put(R.layout.view_no_products_link, LAYOUT_VIEWNOPRODUCTSLINK);
    layoutIdToCode.put(R.layout.view_order_button_more, LAYOUT_VIEWORDERBUTTONMORE);
    layoutIdToCode.put(R.layout.view_order_credit_card_selection_item, LAYOUT_VIEWORDERCREDITCARDSELECTIONITEM);
    layoutIdToCode.put(R.layout.view_order_detail_base_information, LAYOUT_VIEWORDERDETAILBASEINFORMATION);
    layoutIdToCode.put(R.layout.view_order_detail_divider, LAYOUT_VIEWORDERDETAILDIVIDER);
    layoutIdToCode.put(R.layout.view_order_detail_parcel_information, LAYOUT_VIEWORDERDETAILPARCELINFORMATION);
    layoutIdToCode.put(R.layout.view_order_detail_parcel_information_returned, LAYOUT_VIEWORDERDETAILPARCELINFORMATIONRETURNED);
    layoutIdToCode.put(R.layout.view_order_detail_product, LAYOUT_VIEWORDERDETAILPRODUCT);
    layoutIdToCode.put(R.layout.view_order_detail_products_expandable, LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLE);
    layoutIdToCode.put(R.layout.view_order_detail_products_expandable_header, LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLEHEADER);
    layoutIdToCode.put(R.layout.view_order_detail_return_label, LAYOUT_VIEWORDERDETAILRETURNLABEL);
    layoutIdToCode.put(R.layout.view_order_detail_summary, LAYOUT_VIEWORDERDETAILSUMMARY);
    layoutIdToCode.put(R.layout.view_order_empty, LAYOUT_VIEWORDEREMPTY);
    layoutIdToCode.put(R.layout.view_order_summary_action, LAYOUT_VIEWORDERSUMMARYACTION);
    layoutIdToCode.put(R.layout.view_order_summary_header, LAYOUT_VIEWORDERSUMMARYHEADER);
    layoutIdToCode.put(R.layout.view_payment_add_further_giftcard, LAYOUT_VIEWPAYMENTADDFURTHERGIFTCARD);
    layoutIdToCode.put(R.layout.view_payment_giftcard_add, LAYOUT_VIEWPAYMENTGIFTCARDADD);
    layoutIdToCode.put(R.layout.view_payment_giftcard_header, LAYOUT_VIEWPAYMENTGIFTCARDHEADER);
    layoutIdToCode.put(R.layout.view_payment_giftcard_info, LAYOUT_VIEWPAYMENTGIFTCARDINFO);
    layoutIdToCode.put(R.layout.view_payment_methods, LAYOUT_VIEWPAYMENTMETHODS);
    layoutIdToCode.put(R.layout.view_payment_support, LAYOUT_VIEWPAYMENTSUPPORT);
    layoutIdToCode.put(R.layout.view_payment_title, LAYOUT_VIEWPAYMENTTITLE);
    layoutIdToCode.put(R.layout.view_product_detail_accordion_linear_layout, LAYOUT_VIEWPRODUCTDETAILACCORDIONLINEARLAYOUT);
    layoutIdToCode.put(R.layout.view_product_detail_accordion_subline, LAYOUT_VIEWPRODUCTDETAILACCORDIONSUBLINE);
    layoutIdToCode.put(R.layout.view_product_detail_accordion_text, LAYOUT_VIEWPRODUCTDETAILACCORDIONTEXT);
    layoutIdToCode.put(R.layout.view_product_detail_bottom_sheet, LAYOUT_VIEWPRODUCTDETAILBOTTOMSHEET);
    layoutIdToCode.put(R.layout.view_product_detail_bt_header, LAYOUT_VIEWPRODUCTDETAILBTHEADER);
    layoutIdToCode.put(R.layout.view_product_detail_bt_header_tag_red, LAYOUT_VIEWPRODUCTDETAILBTHEADERTAGRED);
    layoutIdToCode.put(R.layout.view_product_detail_edd, LAYOUT_VIEWPRODUCTDETAILEDD);
    layoutIdToCode.put(R.layout.view_product_detail_edd_info_exact, LAYOUT_VIEWPRODUCTDETAILEDDINFOEXACT);
    layoutIdToCode.put(R.layout.view_product_detail_edd_info_timeframe, LAYOUT_VIEWPRODUCTDETAILEDDINFOTIMEFRAME);
    layoutIdToCode.put(R.layout.view_product_detail_find_and_contact, LAYOUT_VIEWPRODUCTDETAILFINDANDCONTACT);
    layoutIdToCode.put(R.layout.view_product_detail_info_item, LAYOUT_VIEWPRODUCTDETAILINFOITEM);
    layoutIdToCode.put(R.layout.view_product_detail_pager_dots, LAYOUT_VIEWPRODUCTDETAILPAGERDOTS);
    layoutIdToCode.put(R.layout.view_product_detail_recommended_product_item, LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTITEM);
    layoutIdToCode.put(R.layout.view_product_detail_recommended_products, LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTS);
    layoutIdToCode.put(R.layout.view_product_details_accordion, LAYOUT_VIEWPRODUCTDETAILSACCORDION);
    layoutIdToCode.put(R.layout.view_product_list_brand_filter_item, LAYOUT_VIEWPRODUCTLISTBRANDFILTERITEM);
    layoutIdToCode.put(R.layout.view_product_list_category, LAYOUT_VIEWPRODUCTLISTCATEGORY);
    layoutIdToCode.put(R.layout.view_product_list_filter_group, LAYOUT_VIEWPRODUCTLISTFILTERGROUP);
    layoutIdToCode.put(R.layout.view_product_list_filter_group_color, LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLOR);
    layoutIdToCode.put(R.layout.view_product_list_filter_group_color_item, LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLORITEM);
    layoutIdToCode.put(R.layout.view_product_list_filter_group_item, LAYOUT_VIEWPRODUCTLISTFILTERGROUPITEM);
    layoutIdToCode.put(R.layout.view_product_list_filter_group_size_item, LAYOUT_VIEWPRODUCTLISTFILTERGROUPSIZEITEM);
    layoutIdToCode.put(R.layout.view_product_list_filter_overview_item, LAYOUT_VIEWPRODUCTLISTFILTEROVERVIEWITEM);
    layoutIdToCode.put(R.layout.view_product_list_image_page, LAYOUT_VIEWPRODUCTLISTIMAGEPAGE);
    layoutIdToCode.put(R.layout.view_product_list_more, LAYOUT_VIEWPRODUCTLISTMORE);
    layoutIdToCode.put(R.layout.view_product_list_product, LAYOUT_VIEWPRODUCTLISTPRODUCT);
    layoutIdToCode.put(R.layout.view_product_list_product_placeholder, LAYOUT_VIEWPRODUCTLISTPRODUCTPLACEHOLDER);
    layoutIdToCode.put(R.layout.view_product_list_sort_order_item, LAYOUT_VIEWPRODUCTLISTSORTORDERITEM);
    layoutIdToCode.put(R.layout.view_product_search_header_item, LAYOUT_VIEWPRODUCTSEARCHHEADERITEM);
    layoutIdToCode.put(R.layout.view_product_search_item, LAYOUT_VIEWPRODUCTSEARCHITEM);
    layoutIdToCode.put(R.layout.view_product_search_result_no_products, LAYOUT_VIEWPRODUCTSEARCHRESULTNOPRODUCTS);
    layoutIdToCode.put(R.layout.view_product_search_result_product, LAYOUT_VIEWPRODUCTSEARCHRESULTPRODUCT);
    layoutIdToCode.put(R.layout.view_product_tag, LAYOUT_VIEWPRODUCTTAG);
    layoutIdToCode.put(R.layout.view_return_label_email_dialog, LAYOUT_VIEWRETURNLABELEMAILDIALOG);
    layoutIdToCode.put(R.layout.view_return_label_qr_dialog, LAYOUT_VIEWRETURNLABELQRDIALOG);
    layoutIdToCode.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
    layoutIdToCode.put(R.layout.view_server_selection_list_item, LAYOUT_VIEWSERVERSELECTIONLISTITEM);
    layoutIdToCode.put(R.layout.view_shop_action_item, LAYOUT_VIEWSHOPACTIONITEM);
    layoutIdToCode.put(R.layout.view_shop_categories_list, LAYOUT_VIEWSHOPCATEGORIESLIST);
    layoutIdToCode.put(R.layout.view_shop_category_back_to_main, LAYOUT_VIEWSHOPCATEGORYBACKTOMAIN);
    layoutIdToCode.put(R.layout.view_shop_category_item, LAYOUT_VIEWSHOPCATEGORYITEM);
    layoutIdToCode.put(R.layout.view_shop_category_item_child_category, LAYOUT_VIEWSHOPCATEGORYITEMCHILDCATEGORY);
    // The expandlable spelling matches the resource, and it must stay in step with the tag literal
    // in bindLayouts251To297.
    layoutIdToCode.put(R.layout.view_shop_category_item_expandlable, LAYOUT_VIEWSHOPCATEGORYITEMEXPANDLABLE);
    layoutIdToCode.put(R.layout.view_shop_main_category_item, LAYOUT_VIEWSHOPMAINCATEGORYITEM);
    layoutIdToCode.put(R.layout.view_snackbar_add_to_basket, LAYOUT_VIEWSNACKBARADDTOBASKET);
    layoutIdToCode.put(R.layout.view_snackbar_pdp, LAYOUT_VIEWSNACKBARPDP);
    layoutIdToCode.put(R.layout.view_state_spinner_template, LAYOUT_VIEWSTATESPINNERTEMPLATE);
    layoutIdToCode.put(R.layout.view_step_indicator, LAYOUT_VIEWSTEPINDICATOR);
    layoutIdToCode.put(R.layout.view_step_indicator_item, LAYOUT_VIEWSTEPINDICATORITEM);
    layoutIdToCode.put(R.layout.view_store_detail_opening_hours_entry, LAYOUT_VIEWSTOREDETAILOPENINGHOURSENTRY);
    layoutIdToCode.put(R.layout.view_store_list_item, LAYOUT_VIEWSTORELISTITEM);
    layoutIdToCode.put(R.layout.view_support_module, LAYOUT_VIEWSUPPORTMODULE);
    layoutIdToCode.put(R.layout.view_text_input_layout_template, LAYOUT_VIEWTEXTINPUTLAYOUTTEMPLATE);
    layoutIdToCode.put(R.layout.view_vertical_divider_text, LAYOUT_VIEWVERTICALDIVIDERTEXT);
    layoutIdToCode.put(R.layout.view_wishlist_divider, LAYOUT_VIEWWISHLISTDIVIDER);
    layoutIdToCode.put(R.layout.view_wishlist_edit_item, LAYOUT_VIEWWISHLISTEDITITEM);
    layoutIdToCode.put(R.layout.view_wishlist_empty_item, LAYOUT_VIEWWISHLISTEMPTYITEM);
    layoutIdToCode.put(R.layout.view_wishlist_info_item, LAYOUT_VIEWWISHLISTINFOITEM);
    layoutIdToCode.put(R.layout.view_wishlist_login_item, LAYOUT_VIEWWISHLISTLOGINITEM);
    layoutIdToCode.put(R.layout.view_wishlist_product_item, LAYOUT_VIEWWISHLISTPRODUCTITEM);
    // These two layouts are put last to match their codes 298 and 299. Each also has an entry at
    // the end of the tag-to-id table.
    layoutIdToCode.put(R.layout.delivery_info, LAYOUT_DELIVERYINFO);
    layoutIdToCode.put(R.layout.accordion_size_fit, LAYOUT_ACCORDIONSIZEFIT);
  }

  /**
   * Turns a layout id into a binding for the given inflated view. It maps the id to a code and
   * returns null for an id that is not in the map. It throws for a view without a tag, then hands
   * the code and tag to the helper for the code's block of 50. That helper checks the tag and
   * constructs the binding, throws when the tag names another layout, and returns null only when
   * the code has no case. Example: code 120 gives (120 - 1) / 50 = 2, so bindLayouts101To150
   * handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id that was never put in the static
    // block comes back as 0 rather than throwing.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // Codes start at 1, so this test separates listed layouts from absent ones. For an absent id
    // no tag check happens, and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed on, so each helper compares the same object that was
      // null-checked just below.
      Object tag = view.getTag();
      // A listed layout whose view carries no tag cannot be checked against its expected string.
      // This fails with a plain RuntimeException, not the IllegalArgumentException the helpers
      // throw for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are split across helper methods in blocks of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50: with code 1 the index is 0 / 50 = 0, and with code 50 it is 49 / 50 = 0,
        // since integer division drops the remainder.
        case 0: {
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100; for example, code 70 gives 69 / 50 = 1.
        case 1: {
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        }
        // Codes 101 to 150; for example, 101 gives 100 / 50 = 2 and 150 gives 149 / 50 = 2.
        case 2: {
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        }
        // Codes 151 to 200; for example, 173 gives 172 / 50 = 3.
        case 3: {
          return bindLayouts151To200(component, view, localizedLayoutId, tag);
        }
        // Codes 201 to 250; for example, 244 gives 243 / 50 = 4.
        case 4: {
          return bindLayouts201To250(component, view, localizedLayoutId, tag);
        }
        // Every code from 251 to 300 gives 5. The map holds codes only up to 299, so 298 and 299
        // (297 / 50 and 298 / 50, both 5) arrive here along with 251 to 297.
        case 5: {
          return bindLayouts251To297(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an id whose code is 0, and for a positive code whose block index has no case.
    // The null result means this mapper produced no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It looks up the code the same way and, for a
   * listed layout, requires the first view to have a tag. It constructs no binding, so every path
   * that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so the method returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-code lookup as the single-view overload; 0 means the id was not put in the static
    // block.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload, so a missing tag reads the
        // same whichever overload was called.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for an unlisted id and for a listed one whose first view has a tag.
    return null;
  }

  /**
   * Handles codes 1 to 50: the activity_ layouts, the dialog_ layouts and the first fragment_
   * layouts. Every case has the same shape. The expected tag is a literal "layout/<resource>_0".
   * The literal is the receiver of equals, so a tag that is not a String simply compares false. A
   * match constructs the binding class tied to that resource from the component and view. A
   * mismatch throws an IllegalArgumentException whose message names the resource and appends the
   * received tag by string concatenation.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the code, not the layout id, and the case labels are the LAYOUT_ constants. A
    // code that moves to another block must have its case moved into the matching helper as well.
    switch(localizedLayoutId) {
      // Code 1 pairs activity_account_registration with a binding class whose name does not follow
      // the resource name. Many binding classes in these helpers are named this way, so a layout's
      // case must be found by its constant or its tag, not by guessing the class name.
      case  LAYOUT_ACTIVITYACCOUNTREGISTRATION: {
        if ("layout/activity_account_registration_0".equals(tag)) {
          return new ToolbarCoordinatorBinding(component, view);
        }
        // The message reports the received tag. Comparing it with the expected literal shows when
        // the view came from a different resource than the layout id passed in.
        throw new IllegalArgumentException("The tag for activity_account_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUT: {
        if ("layout/activity_checkout_0".equals(tag)) {
          return new ActivityCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      }
      // The tag literal keeps the resource spelling activity_constent_manager; a tag written with
      // the constant's spelling would fail this check.
      case  LAYOUT_ACTIVITYCONSENTMANAGER: {
        if ("layout/activity_constent_manager_0".equals(tag)) {
          return new CoordinatorToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constent_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new CoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTPROVIDER: {
        if ("layout/activity_payment_provider_0".equals(tag)) {
          return new FrameToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_provider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
        if ("layout/activity_product_detail_0".equals(tag)) {
          return new ToolbarContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORELOCATOR: {
        if ("layout/activity_store_locator_0".equals(tag)) {
          return new ActivityStoreLocatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_locator is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDTOBASKET: {
        if ("layout/dialog_add_to_basket_0".equals(tag)) {
          return new DialogAddToBasketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_to_basket is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONTACT: {
        if ("layout/dialog_contact_0".equals(tag)) {
          return new RecyclerFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGIFTOPTIONSINFO: {
        if ("layout/dialog_gift_options_info_0".equals(tag)) {
          return new ImageButtonTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_options_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRODUCTVARIANTSELECTION: {
        if ("layout/dialog_product_variant_selection_0".equals(tag)) {
          return new ScreenContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_product_variant_selection is invalid. Received: " + tag);
      }
      // Code 14 starts the fragment_ layouts. Those up to code 50 are in this helper, and the rest
      // continue in bindLayouts51To100.
      case  LAYOUT_FRAGMENTACCOUNTADDRESSES: {
        if ("layout/fragment_account_addresses_0".equals(tag)) {
          return new FragmentAccountAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTCOMMUNICATIONSETTINGS: {
        if ("layout/fragment_account_communication_settings_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_communication_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTCREDITCARDDETAILS: {
        if ("layout/fragment_account_credit_card_details_0".equals(tag)) {
          return new ListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_credit_card_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTCREDITCARDINFO: {
        if ("layout/fragment_account_credit_card_info_0".equals(tag)) {
          return new FragmentAccountCreditCardInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_credit_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTCREDITCARDINFORMATION: {
        if ("layout/fragment_account_credit_card_information_0".equals(tag)) {
          return new FragmentAccountCreditCardInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_credit_card_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTDATA: {
        if ("layout/fragment_account_data_0".equals(tag)) {
          return new ProductDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTLOGIN: {
        if ("layout/fragment_account_login_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTLOYALTY: {
        if ("layout/fragment_account_loyalty_0".equals(tag)) {
          return new TabPagerBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTORDERS: {
        if ("layout/fragment_account_orders_0".equals(tag)) {
          return new ListLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTREGISTRATION: {
        if ("layout/fragment_account_registration_0".equals(tag)) {
          return new FormFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTREGISTRATIONSUCCESS: {
        if ("layout/fragment_account_registration_success_0".equals(tag)) {
          return new ButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_registration_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADYENCHECKOUT: {
        if ("layout/fragment_adyen_checkout_0".equals(tag)) {
          return new FragmentAdyenCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adyen_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADYENDIALOG: {
        if ("layout/fragment_adyen_dialog_0".equals(tag)) {
          return new AbsoluteLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adyen_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADYENGOOGLEPAYCHECKOUT: {
        if ("layout/fragment_adyen_google_pay_checkout_0".equals(tag)) {
          return new AdyenComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adyen_google_pay_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADYENREDIRECTCHECKOUT: {
        if ("layout/fragment_adyen_redirect_checkout_0".equals(tag)) {
          return new FragmentAdyenRedirectCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adyen_redirect_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAEMPAGE: {
        if ("layout/fragment_aem_page_0".equals(tag)) {
          return new RecyclerSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aem_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBARCODESCANNER: {
        if ("layout/fragment_barcode_scanner_0".equals(tag)) {
          return new CameraPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_barcode_scanner is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASESEARCH: {
        if ("layout/fragment_base_search_0".equals(tag)) {
          return new FragmentBaseSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASKETOVERVIEW: {
        if ("layout/fragment_basket_overview_0".equals(tag)) {
          return new ProductListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basket_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLINGADDRESS: {
        if ("layout/fragment_billing_address_0".equals(tag)) {
          return new LoginFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCAPPOINTMENTDETAILS: {
        if ("layout/fragment_cc_appointment_details_0".equals(tag)) {
          return new RegisterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_appointment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCDATESELECTION: {
        if ("layout/fragment_cc_date_selection_0".equals(tag)) {
          return new FragmentCcDateSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_date_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCDELIVERYSELECTION: {
        if ("layout/fragment_cc_delivery_selection_0".equals(tag)) {
          return new FragmentCcDeliverySelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_delivery_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCSTORELOCATOR: {
        if ("layout/fragment_cc_store_locator_0".equals(tag)) {
          return new MapButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_store_locator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCTIMESELECTION: {
        if ("layout/fragment_cc_time_selection_0".equals(tag)) {
          return new ToggleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_time_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSENEWPASSWORD: {
        if ("layout/fragment_choose_new_password_0".equals(tag)) {
          return new FragmentChooseNewPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSENEWPASSWORDCONFIRMATION: {
        if ("layout/fragment_choose_new_password_confirmation_0".equals(tag)) {
          return new FragmentChooseNewPasswordConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_new_password_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTSTORY: {
        if ("layout/fragment_content_story_0".equals(tag)) {
          return new RecyclerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_story is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTSTREAM: {
        if ("layout/fragment_content_stream_0".equals(tag)) {
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_stream is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTSTREAMPAGE: {
        if ("layout/fragment_content_stream_page_0".equals(tag)) {
          return new FragmentContentStreamPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_stream_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREDITCARDOVERVIEW: {
        if ("layout/fragment_credit_card_overview_0".equals(tag)) {
          return new CustomerSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_card_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new ViewPagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDPAGE: {
        if ("layout/fragment_dashboard_page_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELIVERYMETHODS: {
        if ("layout/fragment_delivery_methods_0".equals(tag)) {
          return new ShippingFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delivery_methods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGLOBALECHECKOUT: {
        if ("layout/fragment_global_e_checkout_0".equals(tag)) {
          return new WebViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_e_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTAGRAMSTREAM: {
        if ("layout/fragment_instagram_stream_0".equals(tag)) {
          return new FabListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instagram_stream is invalid. Received: " + tag);
      }
      // Code 50, last case of this block. Any code from 1 to 50 that reaches this switch has a
      // case, so the return after the switch is only a fallback for a code left out of the list.
      case  LAYOUT_FRAGMENTLICENSEDIALOG: {
        if ("layout/fragment_license_dialog_0".equals(tag)) {
          return new FragmentLicenseDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_license_dialog is invalid. Received: " + tag);
      }
    }
    // Fallback when the code matches no case; getDataBinder passes this null on to its caller.
    return null;
  }

  /**
   * Handles codes 51 to 100: the remaining fragment_ layouts (51 to 93), the four product_detail_
   * item layouts (94 to 97), code 98, and the first two view_ layouts (99 and 100). Its cases
   * follow the same check-tag, construct-or-throw pattern as bindLayouts1To50.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51 is the first case here, matching (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_FRAGMENTLOADING: {
        if ("layout/fragment_loading_0".equals(tag)) {
          return new ProgressDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTYMYSTATUS: {
        if ("layout/fragment_loyalty_my_status_0".equals(tag)) {
          return new RecyclerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_my_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOYALTYVOUCHERS: {
        if ("layout/fragment_loyalty_vouchers_0".equals(tag)) {
          return new ListWithLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_vouchers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANDATORSELECTION: {
        if ("layout/fragment_mandator_selection_0".equals(tag)) {
          return new FragmentEvlaBexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mandator_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANDATORSELECTIONNOTOOLBAR: {
        if ("layout/fragment_mandator_selection_no_toolbar_0".equals(tag)) {
          return new RecyclerPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mandator_selection_no_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORECONTENT: {
        if ("layout/fragment_more_content_0".equals(tag)) {
          return new WebProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYHUGOBOSS: {
        if ("layout/fragment_my_hugo_boss_0".equals(tag)) {
          return new FragmentMyBrisaDexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_hugo_boss is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYORDERDETAIL: {
        if ("layout/fragment_my_order_detail_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNATIVEGIFTCARDLANDINGPAGE: {
        if ("layout/fragment_native_gift_card_landingpage_0".equals(tag)) {
          return new RecyclerSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_native_gift_card_landingpage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWCREDITCARD: {
        if ("layout/fragment_new_credit_card_0".equals(tag)) {
          return new ContactFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGBRANDSELECTION: {
        if ("layout/fragment_onboarding_brand_selection_0".equals(tag)) {
          return new FragmentOnboardingBrandSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_brand_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGOVERLAY: {
        if ("layout/fragment_onboarding_overlay_0".equals(tag)) {
          return new OverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCONFIRMATION: {
        if ("layout/fragment_order_confirmation_0".equals(tag)) {
          return new LoginTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCREDITCARDSELECTION: {
        if ("layout/fragment_order_credit_card_selection_0".equals(tag)) {
          return new FragmentOrderCreditCardSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_credit_card_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCREDITCARDSELECTIONPRIMARY: {
        if ("layout/fragment_order_credit_card_selection_primary_0".equals(tag)) {
          return new FragmentOrderCreditCardSelectionPrimaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_credit_card_selection_primary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSUMMARY: {
        if ("layout/fragment_order_summary_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
        if ("layout/fragment_payment_method_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYPALCHECKOUT: {
        if ("layout/fragment_paypal_checkout_0".equals(tag)) {
          return new FragmentPaypalCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paypal_checkout is invalid. Received: " + tag);
      }
      // Code 70: the constant name and the resource name differ. The resource name,
      // fragment_product_detail_obbera, is what appears in both the expected tag and the error
      // message.
      case  LAYOUT_FRAGMENTPRODUCTDETAILFITANALYTICS: {
        if ("layout/fragment_product_detail_obbera_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_obbera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILIMAGE: {
        if ("layout/fragment_product_detail_image_0".equals(tag)) {
          return new ArrowIndicatorPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILREDESIGN: {
        if ("layout/fragment_product_detail_redesign_0".equals(tag)) {
          return new ProductDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_detail_redesign is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTIMAGEZOOM: {
        if ("layout/fragment_product_image_zoom_0".equals(tag)) {
          return new ZoomImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_image_zoom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLIST: {
        if ("layout/fragment_product_list_0".equals(tag)) {
          return new ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTLISTFILTERDRAWER: {
        if ("layout/fragment_product_list_filter_drawer_0".equals(tag)) {
          return new ScrollFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_list_filter_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSEARCH: {
        if ("layout/fragment_product_search_0".equals(tag)) {
          return new FragmentProductSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSORTORDERDRAWER: {
        if ("layout/fragment_product_sort_order_drawer_0".equals(tag)) {
          return new ScrollDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_sort_order_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODEDIALOGFRAGMENT: {
        if ("layout/fragment_qrcode_dialog_fragment_0".equals(tag)) {
          return new ContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qrcode_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMOTEALERT: {
        if ("layout/fragment_remote_alert_0".equals(tag)) {
          return new ImageCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORDCONFIRMATION: {
        if ("layout/fragment_reset_password_confirmation_0".equals(tag)) {
          return new ButtonPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVERSELECTION: {
        if ("layout/fragment_server_selection_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVERSELECTIONHMMH: {
        if ("layout/fragment_server_selection_hmmh_0".equals(tag)) {
          return new FragmentServerSelectionHmmhBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_selection_hmmh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIPPINGADDRESS: {
        if ("layout/fragment_shipping_address_0".equals(tag)) {
          return new AddressFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shipping_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOP: {
        if ("layout/fragment_shop_0".equals(tag)) {
          return new ListSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMILARPRODUCTLIST: {
        if ("layout/fragment_similar_product_list_0".equals(tag)) {
          return new FragmentSimilarProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_similar_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASHSCREEN: {
        if ("layout/fragment_splash_screen_0".equals(tag)) {
          return new FrameImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREDETAIL: {
        if ("layout/fragment_store_detail_0".equals(tag)) {
          return new DetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORELOCATOR: {
        if ("layout/fragment_store_locator_0".equals(tag)) {
          return new MapListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_locator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIRECARDCREDITCARD: {
        if ("layout/fragment_wirecard_credit_card_0".equals(tag)) {
          return new FragmentWirecardCreditCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wirecard_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISHLIST: {
        if ("layout/fragment_wishlist_0".equals(tag)) {
          return new LoadingRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
      }
      // Codes 94 to 97 are item layouts under product_detail_ rather than fragment_ or view_. They
      // still route here because they fall within 51 to 100.
      case  LAYOUT_PRODUCTDETAILCOLORVARIANTITEM: {
        if ("layout/product_detail_color_variant_item_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_color_variant_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILSIZESELECTIONITEM: {
        if ("layout/product_detail_size_selection_item_0".equals(tag)) {
          return new ProductDetailSizeSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_size_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILVARIANTSELECTIONITEM: {
        if ("layout/product_detail_variant_selection_item_0".equals(tag)) {
          return new ProductTileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_variant_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTDETAILVIEWPAGERIMAGE: {
        if ("layout/product_detail_view_pager_image_0".equals(tag)) {
          return new DraweeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_view_pager_image is invalid. Received: " + tag);
      }
      // Code 98's tag has the double underscore of its resource name. A view tagged
      // layout/view_snackbar_add_to_basket_0 belongs to code 282 and would throw here if passed
      // with code 98's layout id.
      case  LAYOUT_VIEWSNACKBARADDTOBASKETPDP: {
        if ("layout/view__snackbar_add_to_basket_pdp_0".equals(tag)) {
          return new FooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view__snackbar_add_to_basket_pdp is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTADDRESSITEM: {
        if ("layout/view_account_address_item_0".equals(tag)) {
          return new ThreeTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_address_item is invalid. Received: " + tag);
      }
      // Code 100, last case of this helper.
      case  LAYOUT_VIEWACCOUNTCOMMUNICATIONSETTINGSITEM: {
        if ("layout/view_account_communication_settings_item_0".equals(tag)) {
          return new SwitchTextRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_communication_settings_item is invalid. Received: " + tag);
      }
    }
    // Fallback for a code with no case in this block.
    return null;
  }

  /**
   * Handles codes 101 to 150, the view_ layouts from view_account_credit_card_item through
   * view_content_story_image. Two of its bindings come from outside the app.ui.binding imports.
   * The code-112 case names its class by full package, and the code-125 class is imported from the
   * package binding.
   */
  private final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 101, first case of the block, from (101 - 1) / 50 = 2.
      case  LAYOUT_VIEWACCOUNTCREDITCARDITEM: {
        if ("layout/view_account_credit_card_item_0".equals(tag)) {
          return new ButtonsFormLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_credit_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTDATAITEM: {
        if ("layout/view_account_data_item_0".equals(tag)) {
          return new ViewAccountDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTDATAMAILUSERITEM: {
        if ("layout/view_account_data_mail_user_item_0".equals(tag)) {
          return new ConstraintRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_data_mail_user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTDATASALUTATIONITEM: {
        if ("layout/view_account_data_salutation_item_0".equals(tag)) {
          return new ViewAccountDataSalutationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_data_salutation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTEMPTYCREDITCARD: {
        if ("layout/view_account_empty_credit_card_0".equals(tag)) {
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_empty_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTORDERITEM: {
        if ("layout/view_account_order_item_0".equals(tag)) {
          return new ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTORDERITEMPARCEL: {
        if ("layout/view_account_order_item_parcel_0".equals(tag)) {
          return new ViewAccountOrderItemParcelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_order_item_parcel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTORDERITEMPRODUCT: {
        if ("layout/view_account_order_item_product_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_order_item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTORDERITEMRETURNED: {
        if ("layout/view_account_order_item_returned_0".equals(tag)) {
          return new ProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_order_item_returned is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAEMCONTENTAREA: {
        if ("layout/view_aem_content_area_0".equals(tag)) {
          return new ViewAemContentAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_content_area is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAEMHEADTEASER: {
        if ("layout/view_aem_headteaser_0".equals(tag)) {
          return new AemContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_headteaser is invalid. Received: " + tag);
      }
      // Code 112 names its binding class by its full package instead of through an import. The
      // class sits in the same package as the imported ones, so both forms refer to it.
      case  LAYOUT_VIEWAEMHOMEHUBSLIDER: {
        if ("layout/view_aem_home_hub_slider_0".equals(tag)) {
          return new app.ui.binding.ProgressListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_home_hub_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAEMPRODUCTCHOICE: {
        if ("layout/view_aem_product_choice_0".equals(tag)) {
          return new CartItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_product_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAEMSTORYROWTEASER: {
        if ("layout/view_aem_story_row_teaser_0".equals(tag)) {
          return new ViewAemStoryRowTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_story_row_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAEMVIDEOTEASER: {
        if ("layout/view_aem_videoteaser_0".equals(tag)) {
          return new ContentPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_aem_videoteaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETCHECKOUT: {
        if ("layout/view_basket_checkout_0".equals(tag)) {
          return new FrameButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETCOUPON: {
        if ("layout/view_basket_coupon_0".equals(tag)) {
          return new LoadingTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETERRORMESSAGE: {
        if ("layout/view_basket_error_message_0".equals(tag)) {
          return new ViewBasketErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_error_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETFLASHMESSAGE: {
        if ("layout/view_basket_flash_message_0".equals(tag)) {
          return new ViewBasketFlashMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_flash_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETGIFTPRODUCT: {
        if ("layout/view_basket_gift_product_0".equals(tag)) {
          return new ProductTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_gift_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETNOPRODUCT: {
        if ("layout/view_basket_no_product_0".equals(tag)) {
          return new ButtonCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_no_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETNOPRODUCTWISHLIST: {
        if ("layout/view_basket_no_product_wishlist_0".equals(tag)) {
          return new ViewBasketNoProductWishlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_no_product_wishlist is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETPRODUCT: {
        if ("layout/view_basket_product_0".equals(tag)) {
          return new ProductDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETPRODUCTDISCOUNT: {
        if ("layout/view_basket_product_discount_0".equals(tag)) {
          return new ImageTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_product_discount is invalid. Received: " + tag);
      }
      // Code 125's binding class comes from the import in the package binding. A class with the
      // same simple name in app.ui.binding would not be the one constructed here.
      case  LAYOUT_VIEWBASKETSHARE: {
        if ("layout/view_basket_share_0".equals(tag)) {
          return new ViewBasketShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_share is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETSUMMARY: {
        if ("layout/view_basket_summary_0".equals(tag)) {
          return new StoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETSUMMARYEDD: {
        if ("layout/view_basket_summary_edd_0".equals(tag)) {
          return new TextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_summary_edd is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASKETSUMMARYPRICE: {
        if ("layout/view_basket_summary_price_0".equals(tag)) {
          return new ViewBasketSummaryPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_basket_summary_price is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBRANDSELECTOR: {
        if ("layout/view_brand_selector_0".equals(tag)) {
          return new ButtonGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_brand_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCAREINSTRUCTION: {
        if ("layout/view_care_instruction_0".equals(tag)) {
          return new ViewCareInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_care_instruction is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCCAPPOINTMENTDATE: {
        if ("layout/view_cc_appointment_date_0".equals(tag)) {
          return new RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cc_appointment_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCCAPPOINTMENTTIME: {
        if ("layout/view_cc_appointment_time_0".equals(tag)) {
          return new RadioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cc_appointment_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCCAPPOINTMENTTIMEHEADER: {
        if ("layout/view_cc_appointment_time_header_0".equals(tag)) {
          return new ViewCcAppointmentTimeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cc_appointment_time_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLORSELECTOR: {
        if ("layout/view_color_selector_0".equals(tag)) {
          return new DraweeFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_color_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMPLETEYOURLOOKIMAGE: {
        if ("layout/view_complete_your_look_image_0".equals(tag)) {
          return new DraweeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_complete_your_look_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACT: {
        if ("layout/view_contact_0".equals(tag)) {
          return new ViewContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYCATEGORYSELECTORITEM: {
        if ("layout/view_content_story_category_selector_item_0".equals(tag)) {
          return new TextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_category_selector_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYCHAPTERTITLE: {
        if ("layout/view_content_story_chapter_title_0".equals(tag)) {
          return new ImageCardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_chapter_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYCONTENTVIDEO: {
        if ("layout/view_content_story_content_video_0".equals(tag)) {
          return new VideoBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_content_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALE: {
        if ("layout/view_content_story_footer_crosssale_0".equals(tag)) {
          return new ViewValleVanFooterCrosssaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_footer_crosssale is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYFOOTERCROSSSALEITEM: {
        if ("layout/view_content_story_footer_crosssale_item_0".equals(tag)) {
          return new ArticleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_footer_crosssale_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYFOOTERSLIDESHOW: {
        if ("layout/view_content_story_footer_slideshow_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_footer_slideshow is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHEADERIMAGE: {
        if ("layout/view_content_story_header_image_0".equals(tag)) {
          return new PhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_header_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHEADERVIDEO: {
        if ("layout/view_content_story_header_video_0".equals(tag)) {
          return new ViewValleVanHeaderVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_header_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHUBEDITORIALTEASER: {
        if ("layout/view_content_story_hub_editorial_teaser_0".equals(tag)) {
          return new ViewValleVanHubEditorialTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_hub_editorial_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHUBQUOTE: {
        if ("layout/view_content_story_hub_quote_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_hub_quote is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHUBRELATED: {
        if ("layout/view_content_story_hub_related_0".equals(tag)) {
          return new LinearTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_hub_related is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHUBRELATEDITEM: {
        if ("layout/view_content_story_hub_related_item_0".equals(tag)) {
          return new ViewValleVanHubRelatedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_hub_related_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYHUBTEXTSECTION: {
        if ("layout/view_content_story_hub_text_section_0".equals(tag)) {
          return new TabPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_hub_text_section is invalid. Received: " + tag);
      }
      // Code 150, last case of this block.
      case  LAYOUT_VIEWCONTENTSTORYIMAGE: {
        if ("layout/view_content_story_image_0".equals(tag)) {
          return new PagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_image is invalid. Received: " + tag);
      }
    }
    // Fallback for a code with no case in this block.
    return null;
  }

  /**
   * Handles codes 151 to 200, the view_ layouts from view_content_story_image_page_item through
   * code 200. All cases use the same tag check and constructor call as the other helpers.
   */
  private final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 151, first case here: (151 - 1) / 50 = 3.
      case  LAYOUT_VIEWCONTENTSTORYIMAGEPAGEITEM: {
        if ("layout/view_content_story_image_page_item_0".equals(tag)) {
          return new DraweeImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_image_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYPAGECOUNTERITEM: {
        if ("layout/view_content_story_page_counter_item_0".equals(tag)) {
          return new TitleBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_page_counter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYTEASERIMAGE: {
        if ("layout/view_content_story_teaser_image_0".equals(tag)) {
          return new ViewPagerLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_teaser_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYTEASERIMAGEPAGEITEM: {
        if ("layout/view_content_story_teaser_image_page_item_0".equals(tag)) {
          return new ViewValleVanTeaserImagePageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_teaser_image_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYTEXTHEADLINE: {
        if ("layout/view_content_story_text_headline_0".equals(tag)) {
          return new TwoTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_text_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTORYTEXTSUBLINE: {
        if ("layout/view_content_story_text_subline_0".equals(tag)) {
          return new ViewValleVanTextSublineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_story_text_subline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTREAMIMAGETILE: {
        if ("layout/view_content_stream_image_tile_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_stream_image_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTENTSTREAMVIDEOTILE: {
        if ("layout/view_content_stream_video_tile_0".equals(tag)) {
          return new VideoBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_content_stream_video_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREDITCARDINFOBUTTON: {
        if ("layout/view_credit_card_info_button_0".equals(tag)) {
          return new ViewCreditCardInfoButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_credit_card_info_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREDITCARDINFOITEM: {
        if ("layout/view_credit_card_info_item_0".equals(tag)) {
          return new ConstraintTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_credit_card_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMERSUPPORTHINT: {
        if ("layout/view_customer_support_hint_0".equals(tag)) {
          return new ButtonPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_support_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDASHBOARDPAGEMAINTEASER: {
        if ("layout/view_dashboard_page_main_teaser_0".equals(tag)) {
          return new ViewDashboardPageMainTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashboard_page_main_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDASHBOARDPAGEMAINVIDEOTEASER: {
        if ("layout/view_dashboard_page_main_video_teaser_0".equals(tag)) {
          return new VideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashboard_page_main_video_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDASHBOARDPAGETEASER: {
        if ("layout/view_dashboard_page_teaser_0".equals(tag)) {
          return new PromoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashboard_page_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDASHBOARDPAGEVIDEOTEASER: {
        if ("layout/view_dashboard_page_video_teaser_0".equals(tag)) {
          return new VideoTeaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashboard_page_video_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIALOGOPTIONITEM: {
        if ("layout/view_dialog_option_item_0".equals(tag)) {
          return new ViewDialogOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dialog_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGIFTMESSAGEEXPANDABLEHEADER: {
        if ("layout/view_gift_message_expandable_header_0".equals(tag)) {
          return new ExpandableHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_message_expandable_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSTAGRAMSTREAMTEASERITEM: {
        if ("layout/view_instagram_stream_teaser_item_0".equals(tag)) {
          return new ImageCardBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_instagram_stream_teaser_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSTAGRAMSTREAMVIDEOTEASERITEM: {
        if ("layout/view_instagram_stream_video_teaser_item_0".equals(tag)) {
          return new VideoBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for view_instagram_stream_video_teaser_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLICENSEENTRY: {
        if ("layout/view_license_entry_0".equals(tag)) {
          return new ViewLicenseEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_license_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADINGFALLBACK: {
        if ("layout/view_loading_fallback_0".equals(tag)) {
          return new ViewLoadingFallbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading_fallback is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADINGSPINNEROVERLAY: {
        if ("layout/view_loading_spinner_overlay_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading_spinner_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINDIALOG: {
        if ("layout/view_login_dialog_0".equals(tag)) {
          return new ViewLoginDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINREGISTRATIONTEASER: {
        if ("layout/view_login_registration_teaser_0".equals(tag)) {
          return new ViewLoginRegistrationTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_registration_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACCORDION: {
        if ("layout/view_loyalty_accordion_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_accordion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACCORDIONITEM: {
        if ("layout/view_loyalty_accordion_item_0".equals(tag)) {
          return new LinearTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_accordion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACTIVEPROMOTION: {
        if ("layout/view_loyalty_active_promotion_0".equals(tag)) {
          return new ProductDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_active_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACTIVEPROMOTIONALLTHRESHOLDSREACHED: {
        if ("layout/view_loyalty_active_promotion_all_thresholds_reached_0".equals(tag)) {
          return new ButtonImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_active_promotion_all_thresholds_reached is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACTIVEPROMOTIONNOTPARTICIPATING: {
        if ("layout/view_loyalty_active_promotion_not_participating_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_active_promotion_not_participating is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYACTIVEPROMOTIONPARTICIPATING: {
        if ("layout/view_loyalty_active_promotion_participating_0".equals(tag)) {
          return new ViewLoyaltyActivePromotionParticipatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_active_promotion_participating is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYCAMPAIGNOVER: {
        if ("layout/view_loyalty_campaign_over_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_campaign_over is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYDIVIDER: {
        if ("layout/view_loyalty_divider_0".equals(tag)) {
          return new ViewLoyaltyDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYICONWITHTEXT: {
        if ("layout/view_loyalty_icon_with_text_0".equals(tag)) {
          return new ImageTextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_icon_with_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYNOACTIVEPROMOTION: {
        if ("layout/view_loyalty_no_active_promotion_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_no_active_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYNOVOUCHERSLISTITEM: {
        if ("layout/view_loyalty_no_vouchers_list_item_0".equals(tag)) {
          return new ViewLoyaltyNoVouchersListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_no_vouchers_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYPAGEHEADER: {
        if ("layout/view_loyalty_page_header_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_page_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYPROGRESSITEM: {
        if ("layout/view_loyalty_progress_item_0".equals(tag)) {
          return new TextPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_progress_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYREQUESTPARTICIPATION: {
        if ("layout/view_loyalty_request_participation_0".equals(tag)) {
          return new ViewLoyaltyRequestParticipationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_request_participation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYTERMSANDCONDITIONS: {
        if ("layout/view_loyalty_terms_and_conditions_0".equals(tag)) {
          return new ProductDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYVOUCHERDETAIL: {
        if ("layout/view_loyalty_voucher_detail_0".equals(tag)) {
          return new ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_voucher_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYVOUCHERLISTITEM: {
        if ("layout/view_loyalty_voucher_list_item_0".equals(tag)) {
          return new ImageTextBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_voucher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYVOUCHERSGROUP: {
        if ("layout/view_loyalty_vouchers_group_0".equals(tag)) {
          return new ViewLoyaltyVouchersGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_vouchers_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYVOUCHERSWELCOME: {
        if ("layout/view_loyalty_vouchers_welcome_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_vouchers_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATION: {
        if ("layout/view_loyalty_withdraw_participation_0".equals(tag)) {
          return new TextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_withdraw_participation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOYALTYWITHDRAWPARTICIPATIONCONFIRMATION: {
        if ("layout/view_loyalty_withdraw_participation_confirmation_0".equals(tag)) {
          return new DualButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_withdraw_participation_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANDATORSELECTIONHEADERITEM: {
        if ("layout/view_mandator_selection_header_item_0".equals(tag)) {
          return new ViewEvlaBexHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mandator_selection_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMANDATORSELECTIONITEM: {
        if ("layout/view_mandator_selection_item_0".equals(tag)) {
          return new ViewEvlaBexItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mandator_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMARKERDIALOG: {
        if ("layout/view_marker_dialog_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_marker_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYHUGOBOSSHEADERITEM: {
        if ("layout/view_my_hugo_boss_header_item_0".equals(tag)) {
          return new ViewMyBrisaDexHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_header_item is invalid. Received: " + tag);
      }
      // Code 200, last case of this block.
      case  LAYOUT_VIEWMYHUGOBOSSHEADERLOGGEDINITEM: {
        if ("layout/view_my_hugo_boss_header_logged_in_item_0".equals(tag)) {
          return new ViewMyBrisaDexHeaderLoggedInItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_header_logged_in_item is invalid. Received: " + tag);
      }
    }
    // Fallback for a code with no case in this block.
    return null;
  }

  /**
   * Handles codes 201 to 250, the view_ layouts from code 201 through
   * view_product_detail_recommended_product_item. It uses the same case pattern as the other
   * helpers.
   */
  private final ViewDataBinding bindLayouts201To250(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 201 opens the block: (201 - 1) / 50 = 4.
      case  LAYOUT_VIEWMYHUGOBOSSINFOLEGAL: {
        if ("layout/view_my_hugo_boss_info_legal_0".equals(tag)) {
          return new ButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_info_legal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYHUGOBOSSINFOLEGALITEM: {
        if ("layout/view_my_hugo_boss_info_legal_item_0".equals(tag)) {
          return new ButtonBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_info_legal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYHUGOBOSSLOGINITEM: {
        if ("layout/view_my_hugo_boss_login_item_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_login_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYHUGOBOSSMYDATAITEM: {
        if ("layout/view_my_hugo_boss_my_data_item_0".equals(tag)) {
          return new ButtonBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_my_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYHUGOBOSSSERVICESITEM: {
        if ("layout/view_my_hugo_boss_services_item_0".equals(tag)) {
          return new FormButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_hugo_boss_services_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYORDERSHEADER: {
        if ("layout/view_my_orders_header_0".equals(tag)) {
          return new ViewMyOrdersHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_orders_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYORDERSSUMMARY: {
        if ("layout/view_my_orders_summary_0".equals(tag)) {
          return new CheckoutSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_orders_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYORDERSSUMMARYENTRY: {
        if ("layout/view_my_orders_summary_entry_0".equals(tag)) {
          return new ViewMyOrdersSummaryEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_orders_summary_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEFAQACCORDION: {
        if ("layout/view_native_gift_card_landingpage_faq_accordion_0".equals(tag)) {
          return new ExpandableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_native_gift_card_landingpage_faq_accordion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEHEADERTEXT: {
        if ("layout/view_native_gift_card_landingpage_header_text_0".equals(tag)) {
          return new LabelPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_native_gift_card_landingpage_header_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGEIMAGE: {
        if ("layout/view_native_gift_card_landingpage_image_0".equals(tag)) {
          return new ViewNativeGiftCardLandingpageImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_native_gift_card_landingpage_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNATIVEGIFTCARDLANDINGPAGETEXT: {
        if ("layout/view_native_gift_card_landingpage_text_0".equals(tag)) {
          return new ButtonTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_native_gift_card_landingpage_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWEXPANDABLELAYOUTHEADER: {
        if ("layout/view_new_expandable_layout_header_0".equals(tag)) {
          return new ExpandableLayoutHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_expandable_layout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOPRODUCTS: {
        if ("layout/view_no_products_0".equals(tag)) {
          return new NoProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOPRODUCTSBANNER: {
        if ("layout/view_no_products_banner_0".equals(tag)) {
          return new ViewNoProductsBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_products_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOPRODUCTSLINK: {
        if ("layout/view_no_products_link_0".equals(tag)) {
          return new FlexTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_products_link is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERBUTTONMORE: {
        if ("layout/view_order_button_more_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_button_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERCREDITCARDSELECTIONITEM: {
        if ("layout/view_order_credit_card_selection_item_0".equals(tag)) {
          return new ViewOrderCreditCardSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_credit_card_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILBASEINFORMATION: {
        if ("layout/view_order_detail_base_information_0".equals(tag)) {
          return new GuidelineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_base_information is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILDIVIDER: {
        if ("layout/view_order_detail_divider_0".equals(tag)) {
          return new ContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILPARCELINFORMATION: {
        if ("layout/view_order_detail_parcel_information_0".equals(tag)) {
          return new GuidedContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_parcel_information is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILPARCELINFORMATIONRETURNED: {
        if ("layout/view_order_detail_parcel_information_returned_0".equals(tag)) {
          return new ViewOrderDetailParcelInformationReturnedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_parcel_information_returned is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILPRODUCT: {
        if ("layout/view_order_detail_product_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLE: {
        if ("layout/view_order_detail_products_expandable_0".equals(tag)) {
          return new OrderProductsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_products_expandable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILPRODUCTSEXPANDABLEHEADER: {
        if ("layout/view_order_detail_products_expandable_header_0".equals(tag)) {
          return new ViewOrderDetailProductsExpandableHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_products_expandable_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILRETURNLABEL: {
        if ("layout/view_order_detail_return_label_0".equals(tag)) {
          return new ViewOrderDetailReturnLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_return_label is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERDETAILSUMMARY: {
        if ("layout/view_order_detail_summary_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_detail_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDEREMPTY: {
        if ("layout/view_order_empty_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERSUMMARYACTION: {
        if ("layout/view_order_summary_action_0".equals(tag)) {
          return new SupportModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_summary_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWORDERSUMMARYHEADER: {
        if ("layout/view_order_summary_header_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_summary_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTADDFURTHERGIFTCARD: {
        if ("layout/view_payment_add_further_giftcard_0".equals(tag)) {
          return new ImageLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_add_further_giftcard is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTGIFTCARDADD: {
        if ("layout/view_payment_giftcard_add_0".equals(tag)) {
          return new ViewPaymentGiftcardAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_giftcard_add is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTGIFTCARDHEADER: {
        if ("layout/view_payment_giftcard_header_0".equals(tag)) {
          return new CheckBoxRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_giftcard_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTGIFTCARDINFO: {
        if ("layout/view_payment_giftcard_info_0".equals(tag)) {
          return new ViewPaymentGiftcardInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_giftcard_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTMETHODS: {
        if ("layout/view_payment_methods_0".equals(tag)) {
          return new RadioGroupFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_methods is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTSUPPORT: {
        if ("layout/view_payment_support_0".equals(tag)) {
          return new SupportModuleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_support is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTTITLE: {
        if ("layout/view_payment_title_0".equals(tag)) {
          return new ViewPaymentTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILACCORDIONLINEARLAYOUT: {
        if ("layout/view_product_detail_accordion_linear_layout_0".equals(tag)) {
          return new LinearLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_accordion_linear_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILACCORDIONSUBLINE: {
        if ("layout/view_product_detail_accordion_subline_0".equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_accordion_subline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILACCORDIONTEXT: {
        if ("layout/view_product_detail_accordion_text_0".equals(tag)) {
          return new ViewProductDetailAccordionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_accordion_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILBOTTOMSHEET: {
        if ("layout/view_product_detail_bottom_sheet_0".equals(tag)) {
          return new ExpandableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILBTHEADER: {
        if ("layout/view_product_detail_bt_header_0".equals(tag)) {
          return new ExpandableTabsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_bt_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILBTHEADERTAGRED: {
        if ("layout/view_product_detail_bt_header_tag_red_0".equals(tag)) {
          return new LabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_bt_header_tag_red is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILEDD: {
        if ("layout/view_product_detail_edd_0".equals(tag)) {
          return new ViewProductDetailEddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_edd is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILEDDINFOEXACT: {
        if ("layout/view_product_detail_edd_info_exact_0".equals(tag)) {
          return new TextTripletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_edd_info_exact is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILEDDINFOTIMEFRAME: {
        if ("layout/view_product_detail_edd_info_timeframe_0".equals(tag)) {
          return new EddRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_edd_info_timeframe is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILFINDANDCONTACT: {
        if ("layout/view_product_detail_find_and_contact_0".equals(tag)) {
          return new MaterialButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_find_and_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILINFOITEM: {
        if ("layout/view_product_detail_info_item_0".equals(tag)) {
          return new ViewProductDetailInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILPAGERDOTS: {
        if ("layout/view_product_detail_pager_dots_0".equals(tag)) {
          return new SeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_pager_dots is invalid. Received: " + tag);
      }
      // Code 250, last case. The plural recommended_products layout that follows it in name order
      // is code 251, whose case is in the next helper.
      case  LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTITEM: {
        if ("layout/view_product_detail_recommended_product_item_0".equals(tag)) {
          return new ProductCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_recommended_product_item is invalid. Received: " + tag);
      }
    }
    // Fallback for a code with no case in this block.
    return null;
  }

  /**
   * Handles codes 251 to 299 despite the 297 in its name. Codes 298 and 299 also give (code - 1) /
   * 50 = 5, and their cases sit at the end of this switch. One binding here is imported from the
   * package binding, and two are named by full package.
   */
  private final ViewDataBinding bindLayouts251To297(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 251, first case: (251 - 1) / 50 = 5.
      case  LAYOUT_VIEWPRODUCTDETAILRECOMMENDEDPRODUCTS: {
        if ("layout/view_product_detail_recommended_products_0".equals(tag)) {
          return new ViewProductDetailRecommendedProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_recommended_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSACCORDION: {
        if ("layout/view_product_details_accordion_0".equals(tag)) {
          return new ViewProductDetailsAccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_accordion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTBRANDFILTERITEM: {
        if ("layout/view_product_list_brand_filter_item_0".equals(tag)) {
          return new InfoBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_brand_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTCATEGORY: {
        if ("layout/view_product_list_category_0".equals(tag)) {
          return new ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_category is invalid. Received: " + tag);
      }
      // Code 255's binding class is imported from the package binding rather than app.ui.binding.
      case  LAYOUT_VIEWPRODUCTLISTFILTERGROUP: {
        if ("layout/view_product_list_filter_group_0".equals(tag)) {
          return new ViewProductListFilterGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLOR: {
        if ("layout/view_product_list_filter_group_color_0".equals(tag)) {
          return new TwoPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_group_color is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTFILTERGROUPCOLORITEM: {
        if ("layout/view_product_list_filter_group_color_item_0".equals(tag)) {
          return new CheckableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_group_color_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTFILTERGROUPITEM: {
        if ("layout/view_product_list_filter_group_item_0".equals(tag)) {
          return new ViewProductListFilterGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTFILTERGROUPSIZEITEM: {
        if ("layout/view_product_list_filter_group_size_item_0".equals(tag)) {
          return new CheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_group_size_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTFILTEROVERVIEWITEM: {
        if ("layout/view_product_list_filter_overview_item_0".equals(tag)) {
          return new ViewProductListFilterOverviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_filter_overview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTIMAGEPAGE: {
        if ("layout/view_product_list_image_page_0".equals(tag)) {
          return new ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_image_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTMORE: {
        if ("layout/view_product_list_more_0".equals(tag)) {
          return new LoadingTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_more is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTPRODUCT: {
        if ("layout/view_product_list_product_0".equals(tag)) {
          return new ViewProductListProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTPRODUCTPLACEHOLDER: {
        if ("layout/view_product_list_product_placeholder_0".equals(tag)) {
          return new FlexboxFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_product_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTLISTSORTORDERITEM: {
        if ("layout/view_product_list_sort_order_item_0".equals(tag)) {
          return new RadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_list_sort_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSEARCHHEADERITEM: {
        if ("layout/view_product_search_header_item_0".equals(tag)) {
          return new ViewProductSearchHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_search_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSEARCHITEM: {
        if ("layout/view_product_search_item_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSEARCHRESULTNOPRODUCTS: {
        if ("layout/view_product_search_result_no_products_0".equals(tag)) {
          return new PriceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_search_result_no_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSEARCHRESULTPRODUCT: {
        if ("layout/view_product_search_result_product_0".equals(tag)) {
          return new ViewProductSearchResultProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_search_result_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTTAG: {
        if ("layout/view_product_tag_0".equals(tag)) {
          return new ViewProductTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRETURNLABELEMAILDIALOG: {
        if ("layout/view_return_label_email_dialog_0".equals(tag)) {
          return new ButtonCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_return_label_email_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRETURNLABELQRDIALOG: {
        if ("layout/view_return_label_qr_dialog_0".equals(tag)) {
          return new PlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_return_label_qr_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCH: {
        if ("layout/view_search_0".equals(tag)) {
          return new EditTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSERVERSELECTIONLISTITEM: {
        if ("layout/view_server_selection_list_item_0".equals(tag)) {
          return new ViewServerSelectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_server_selection_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPACTIONITEM: {
        if ("layout/view_shop_action_item_0".equals(tag)) {
          return new ButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPCATEGORIESLIST: {
        if ("layout/view_shop_categories_list_0".equals(tag)) {
          return new FilterScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_categories_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPCATEGORYBACKTOMAIN: {
        if ("layout/view_shop_category_back_to_main_0".equals(tag)) {
          return new ViewShopCategoryBackToMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_category_back_to_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPCATEGORYITEM: {
        if ("layout/view_shop_category_item_0".equals(tag)) {
          return new ViewShopCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPCATEGORYITEMCHILDCATEGORY: {
        if ("layout/view_shop_category_item_child_category_0".equals(tag)) {
          return new TwoTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_category_item_child_category is invalid. Received: " + tag);
      }
      // Code 280's tag keeps the resource spelling expandlable; a tag spelled expandable would
      // throw here.
      case  LAYOUT_VIEWSHOPCATEGORYITEMEXPANDLABLE: {
        if ("layout/view_shop_category_item_expandlable_0".equals(tag)) {
          return new ExpandableContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_category_item_expandlable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPMAINCATEGORYITEM: {
        if ("layout/view_shop_main_category_item_0".equals(tag)) {
          return new ImageTextBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_main_category_item is invalid. Received: " + tag);
      }
      // Code 282's resource has a single underscore after view and is not code 98's
      // view__snackbar_add_to_basket_pdp. The two tags differ, and so do the bindings.
      case  LAYOUT_VIEWSNACKBARADDTOBASKET: {
        if ("layout/view_snackbar_add_to_basket_0".equals(tag)) {
          return new ButtonPairLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_snackbar_add_to_basket is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSNACKBARPDP: {
        if ("layout/view_snackbar_pdp_0".equals(tag)) {
          return new ViewSnackbarPdpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_snackbar_pdp is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTATESPINNERTEMPLATE: {
        if ("layout/view_state_spinner_template_0".equals(tag)) {
          return new AutoCompleteFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_state_spinner_template is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEPINDICATOR: {
        if ("layout/view_step_indicator_0".equals(tag)) {
          return new ViewStepIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEPINDICATORITEM: {
        if ("layout/view_step_indicator_item_0".equals(tag)) {
          return new OrderSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_indicator_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTOREDETAILOPENINGHOURSENTRY: {
        if ("layout/view_store_detail_opening_hours_entry_0".equals(tag)) {
          return new ViewStoreDetailOpeningHoursEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_detail_opening_hours_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTORELISTITEM: {
        if ("layout/view_store_list_item_0".equals(tag)) {
          return new RelativeTextsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUPPORTMODULE: {
        if ("layout/view_support_module_0".equals(tag)) {
          return new SupportModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_support_module is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEXTINPUTLAYOUTTEMPLATE: {
        if ("layout/view_text_input_layout_template_0".equals(tag)) {
          return new ViewTextInputLayoutTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_text_input_layout_template is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVERTICALDIVIDERTEXT: {
        if ("layout/view_vertical_divider_text_0".equals(tag)) {
          return new SectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_divider_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTDIVIDER: {
        if ("layout/view_wishlist_divider_0".equals(tag)) {
          return new SingleViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTEDITITEM: {
        if ("layout/view_wishlist_edit_item_0".equals(tag)) {
          return new SingleButtonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_edit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTEMPTYITEM: {
        if ("layout/view_wishlist_empty_item_0".equals(tag)) {
          return new ViewWishlistEmptyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTINFOITEM: {
        if ("layout/view_wishlist_info_item_0".equals(tag)) {
          return new ViewWishlistInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTLOGINITEM: {
        if ("layout/view_wishlist_login_item_0".equals(tag)) {
          return new ImageTextFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_login_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWISHLISTPRODUCTITEM: {
        // Code 297 is the highest code of the first set; delivery_info and accordion_size_fit follow.
        if ("layout/view_wishlist_product_item_0".equals(tag)) {
          return new ProfileMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wishlist_product_item is invalid. Received: " + tag);
      }
      // Code 298 names app.ui.binding.DeliveryInfoBinding by full package instead of an import.
      // Its resource, delivery_info, has no view_ prefix.
      case  LAYOUT_DELIVERYINFO: {
        if ("layout/delivery_info_0".equals(tag)) {
          return new app.ui.binding.DeliveryInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_info is invalid. Received: " + tag);
      }
      // Code 299, the last case and the highest code in layoutIdToCode; its binding class is also
      // named by full package.
      case  LAYOUT_ACCORDIONSIZEFIT: {
        if ("layout/accordion_size_fit_0".equals(tag)) {
          return new app.ui.binding.AccordionSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accordion_size_fit is invalid. Received: " + tag);
      }
    }
    // Fallback for a code with no case in this block.
    return null;
  }

  /**
   * Returns two mappers that the data-binding library can consult alongside this one. A new list
   * is built on each call, and each entry is a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 is the exact number of entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data-binding library's own mapper for its base adapters, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from a second module's package, added after the library's.
    result.add(new de.renrifen.mad.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", as DataBindingUtil.bind reads it from a view;
   * 0 for a tag this mapper does not list.
   */
  @Override
  public int getLayoutId(String tag) {
    // A view without a tag yields 0 here, the same value as an unknown tag, so the result cannot
    // tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer. The 299-entry map is
    // therefore built on the first call with a non-null tag, not when this mapper class loads. A
    // tag of any other form, such as one without the _0 suffix, is not a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id; null means the tag is not a key and maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** No layout of this module declares a variable under a name other modules look up. */
  @Override
  public String convertBrIdToString(int localId) {
    // The argument is not read; every id gives null.
    return null;
  }

  /**
   * Holder class: the JVM initializes a nested class on its first active use, so the tag map is
   * built lazily and only once. Class initialization also makes the filled map visible to every
   * thread that later reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 297 rounds up to a table of 512 buckets. With the default load factor
     * of 0.75 the resize threshold is 384, above the 299 entries put below, so filling the map
     * causes no rehash.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(297);

    static {
      // Keys are the exact tag strings the helpers compare against, and values are R.layout ids,
      // so getLayoutId reverses the tag check. A tag listed here whose id had no put in
      // layoutIdToCode would resolve to an id that getDataBinder then returns null for.
      sKeys.put("layout/activity_account_registration_0", R.layout.activity_account_registration);
      sKeys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      // Keyed with the resource spelling constent, matching the tag literal for code 3.
      sKeys.put("layout/activity_constent_manager_0", R.layout.activity_constent_manager);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_payment_provider_0", R.layout.activity_payment_provider);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_store_locator_0", R.layout.activity_store_locator);
      sKeys.put("layout/dialog_add_to_basket_0", R.layout.dialog_add_to_basket);
      sKeys.put("layout/dialog_contact_0", R.layout.dialog_contact);
      sKeys.put("layout/dialog_gift_options_info_0", R.layout.dialog_gift_options_info);
      sKeys.put("layout/dialog_product_variant_selection_0", R.layout.dialog_product_variant_selection);
      sKeys.put("layout/fragment_account_addresses_0", R.layout.fragment_account_addresses);
      sKeys.put("layout/fragment_account_communication_settings_0", R.layout.fragment_account_communication_settings);
      sKeys.put("layout/fragment_account_credit_card_details_0", R.layout.fragment_account_credit_card_details);
      sKeys.put("layout/fragment_account_credit_card_info_0", R.layout.fragment_account_credit_card_info);
      sKeys.put("layout/fragment_account_credit_card_information_0", R.layout.fragment_account_credit_card_information);
      sKeys.put("layout/fragment_account_data_0", R.layout.fragment_account_data);
      sKeys.put("layout/fragment_account_login_0", R.layout.fragment_account_login);
      sKeys.put("layout/fragment_account_loyalty_0", R.layout.fragment_account_loyalty);
      sKeys.put("layout/fragment_account_orders_0", R.layout.fragment_account_orders);
      sKeys.put("layout/fragment_account_registration_0", R.layout.fragment_account_registration);
      sKeys.put("layout/fragment_account_registration_success_0", R.layout.fragment_account_registration_success);
      sKeys.put("layout/fragment_adyen_checkout_0", R.layout.fragment_adyen_checkout);
      sKeys.put("layout/fragment_adyen_dialog_0", R.layout.fragment_adyen_dialog);
      sKeys.put("layout/fragment_adyen_google_pay_checkout_0", R.layout.fragment_adyen_google_pay_checkout);
      sKeys.put("layout/fragment_adyen_redirect_checkout_0", R.layout.fragment_adyen_redirect_checkout);
      sKeys.put("layout/fragment_aem_page_0", R.layout.fragment_aem_page);
      sKeys.put("layout/fragment_barcode_scanner_0", R.layout.fragment_barcode_scanner);
      sKeys.put("layout/fragment_base_search_0", R.layout.fragment_base_search);
      sKeys.put("layout/fragment_basket_overview_0", R.layout.fragment_basket_overview);
      sKeys.put("layout/fragment_billing_address_0", R.layout.fragment_billing_address);
      sKeys.put("layout/fragment_cc_appointment_details_0", R.layout.fragment_cc_appointment_details);
      sKeys.put("layout/fragment_cc_date_selection_0", R.layout.fragment_cc_date_selection);
      sKeys.put("layout/fragment_cc_delivery_selection_0", R.layout.fragment_cc_delivery_selection);
      sKeys.put("layout/fragment_cc_store_locator_0", R.layout.fragment_cc_store_locator);
      sKeys.put("layout/fragment_cc_time_selection_0", R.layout.fragment_cc_time_selection);
      sKeys.put("layout/fragment_choose_new_password_0", R.layout.fragment_choose_new_password);
      sKeys.put("layout/fragment_choose_new_password_confirmation_0", R.layout.fragment_choose_new_password_confirmation);
      sKeys.put("layout/fragment_content_story_0", R.layout.fragment_content_story);
      sKeys.put("layout/fragment_content_stream_0", R.layout.fragment_content_stream);
      sKeys.put("layout/fragment_content_stream_page_0", R.layout.fragment_content_stream_page);
      sKeys.put("layout/fragment_credit_card_overview_0", R.layout.fragment_credit_card_overview);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_page_0", R.layout.fragment_dashboard_page);
      sKeys.put("layout/fragment_delivery_methods_0", R.layout.fragment_delivery_methods);
      sKeys.put("layout/fragment_global_e_checkout_0", R.layout.fragment_global_e_checkout);
      sKeys.put("layout/fragment_instagram_stream_0", R.layout.fragment_instagram_stream);
      sKeys.put("layout/fragment_license_dialog_0", R.layout.fragment_license_dialog);
      sKeys.put("layout/fragment_loading_0", R.layout.fragment_loading);
      sKeys.put("layout/fragment_loyalty_my_status_0", R.layout.fragment_loyalty_my_status);
      sKeys.put("layout/fragment_loyalty_vouchers_0", R.layout.fragment_loyalty_vouchers);
      sKeys.put("layout/fragment_mandator_selection_0", R.layout.fragment_mandator_selection);
      sKeys.put("layout/fragment_mandator_selection_no_toolbar_0", R.layout.fragment_mandator_selection_no_toolbar);
      sKeys.put("layout/fragment_more_content_0", R.layout.fragment_more_content);
      sKeys.put("layout/fragment_my_hugo_boss_0", R.layout.fragment_my_hugo_boss);
      sKeys.put("layout/fragment_my_order_detail_0", R.layout.fragment_my_order_detail);
      sKeys.put("layout/fragment_native_gift_card_landingpage_0", R.layout.fragment_native_gift_card_landingpage);
      sKeys.put("layout/fragment_new_credit_card_0", R.layout.fragment_new_credit_card);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_onboarding_brand_selection_0", R.layout.fragment_onboarding_brand_selection);
      sKeys.put("layout/fragment_onboarding_overlay_0", R.layout.fragment_onboarding_overlay);
      sKeys.put("layout/fragment_order_confirmation_0", R.layout.fragment_order_confirmation);
      sKeys.put("layout/fragment_order_credit_card_selection_0", R.layout.fragment_order_credit_card_selection);
      sKeys.put("layout/fragment_order_credit_card_selection_primary_0", R.layout.fragment_order_credit_card_selection_primary);
      sKeys.put("layout/fragment_order_summary_0", R.layout.fragment_order_summary);
      sKeys.put("layout/fragment_payment_method_0", R.layout.fragment_payment_method);
      sKeys.put("layout/fragment_paypal_checkout_0", R.layout.fragment_paypal_checkout);
      // Here fragment_product_detail_image comes before fragment_product_detail_obbera, the
      // reverse of their code order (71 after 70). A HashMap ignores insertion order, so this has
      // no effect.
      sKeys.put("layout/fragment_product_detail_image_0", R.layout.fragment_product_detail_image);
      sKeys.put("layout/fragment_product_detail_obbera_0", R.layout.fragment_product_detail_obbera);
      sKeys.put("layout/fragment_product_detail_redesign_0", R.layout.fragment_product_detail_redesign);
      sKeys.put("layout/fragment_product_image_zoom_0", R.layout.fragment_product_image_zoom);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_list_filter_drawer_0", R.layout.fragment_product_list_filter_drawer);
      sKeys.put("layout/fragment_product_search_0", R.layout.fragment_product_search);
      sKeys.put("layout/fragment_product_sort_order_drawer_0", R.layout.fragment_product_sort_order_drawer);
      sKeys.put("layout/fragment_qrcode_dialog_fragment_0", R.layout.fragment_qrcode_dialog_fragment);
      sKeys.put("layout/fragment_remote_alert_0", R.layout.fragment_remote_alert);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_reset_password_confirmation_0", R.layout.fragment_reset_password_confirmation);
      sKeys.put("layout/fragment_server_selection_0", R.layout.fragment_server_selection);
      sKeys.put("layout/fragment_server_selection_hmmh_0", R.layout.fragment_server_selection_hmmh);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_shipping_address_0", R.layout.fragment_shipping_address);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_similar_product_list_0", R.layout.fragment_similar_product_list);
      sKeys.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_store_detail_0", R.layout.fragment_store_detail);
      sKeys.put("layout/fragment_store_locator_0", R.layout.fragment_store_locator);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_wirecard_credit_card_0", R.layout.fragment_wirecard_credit_card);
      sKeys.put("layout/fragment_wishlist_0", R.layout.fragment_wishlist);
      sKeys.put("layout/product_detail_color_variant_item_0", R.layout.product_detail_color_variant_item);
      sKeys.put("layout/product_detail_size_selection_item_0", R.layout.product_detail_size_selection_item);
      sKeys.put("layout/product_detail_variant_selection_item_0", R.layout.product_detail_variant_selection_item);
      sKeys.put("layout/product_detail_view_pager_image_0", R.layout.product_detail_view_pager_image);
      // Double-underscore key for the layout of code 98.
      sKeys.put("layout/view__snackbar_add_to_basket_pdp_0", R.layout.view__snackbar_add_to_basket_pdp);
      sKeys.put("layout/view_account_address_item_0", R.layout.view_account_address_item);
      sKeys.put("layout/view_account_communication_settings_item_0", R.layout.view_account_communication_settings_item);
      sKeys.put("layout/view_account_credit_card_item_0", R.layout.view_account_credit_card_item);
      sKeys.put("layout/view_account_data_item_0", R.layout.view_account_data_item);
      sKeys.put("layout/view_account_data_mail_user_item_0", R.layout.view_account_data_mail_user_item);
      sKeys.put("layout/view_account_data_salutation_item_0", R.layout.view_account_data_salutation_item);
      sKeys.put("layout/view_account_empty_credit_card_0", R.layout.view_account_empty_credit_card);
      sKeys.put("layout/view_account_order_item_0", R.layout.view_account_order_item);
      sKeys.put("layout/view_account_order_item_parcel_0", R.layout.view_account_order_item_parcel);
      sKeys.put("layout/view_account_order_item_product_0", R.layout.view_account_order_item_product);
      sKeys.put("layout/view_account_order_item_returned_0", R.layout.view_account_order_item_returned);
      sKeys.put("layout/view_aem_content_area_0", R.layout.view_aem_content_area);
      sKeys.put("layout/view_aem_headteaser_0", R.layout.view_aem_headteaser);
      sKeys.put("layout/view_aem_home_hub_slider_0", R.layout.view_aem_home_hub_slider);
      sKeys.put("layout/view_aem_product_choice_0", R.layout.view_aem_product_choice);
      sKeys.put("layout/view_aem_story_row_teaser_0", R.layout.view_aem_story_row_teaser);
      sKeys.put("layout/view_aem_videoteaser_0", R.layout.view_aem_videoteaser);
      sKeys.put("layout/view_basket_checkout_0", R.layout.view_basket_checkout);
      sKeys.put("layout/view_basket_coupon_0", R.layout.view_basket_coupon);
      sKeys.put("layout/view_basket_error_message_0", R.layout.view_basket_error_message);
      sKeys.put("layout/view_basket_flash_message_0", R.layout.view_basket_flash_message);
      sKeys.put("layout/view_basket_gift_product_0", R.layout.view_basket_gift_product);
      sKeys.put("layout/view_basket_no_product_0", R.layout.view_basket_no_product);
      sKeys.put("layout/view_basket_no_product_wishlist_0", R.layout.view_basket_no_product_wishlist);
      sKeys.put("layout/view_basket_product_0", R.layout.view_basket_product);
      sKeys.put("layout/view_basket_product_discount_0", R.layout.view_basket_product_discount);
      sKeys.put("layout/view_basket_share_0", R.layout.view_basket_share);
      sKeys.put("layout/view_basket_summary_0", R.layout.view_basket_summary);
      sKeys.put("layout/view_basket_summary_edd_0", R.layout.view_basket_summary_edd);
      sKeys.put("layout/view_basket_summary_price_0", R.layout.view_basket_summary_price);
      sKeys.put("layout/view_brand_selector_0", R.layout.view_brand_selector);
      sKeys.put("layout/view_care_instruction_0", R.layout.view_care_instruction);
      sKeys.put("layout/view_cc_appointment_date_0", R.layout.view_cc_appointment_date);
      sKeys.put("layout/view_cc_appointment_time_0", R.layout.view_cc_appointment_time);
      sKeys.put("layout/view_cc_appointment_time_header_0", R.layout.view_cc_appointment_time_header);
      sKeys.put("layout/view_color_selector_0", R.layout.view_color_selector);
      sKeys.put("layout/view_complete_your_look_image_0", R.layout.view_complete_your_look_image);
      sKeys.put("layout/view_contact_0", R.layout.view_contact);
      sKeys.put("layout/view_content_story_category_selector_item_0", R.layout.view_content_story_category_selector_item);
      sKeys.put("layout/view_content_story_chapter_title_0", R.layout.view_content_story_chapter_title);
      sKeys.put("layout/view_content_story_content_video_0", R.layout.view_content_story_content_video);
      sKeys.put("layout/view_content_story_footer_crosssale_0", R.layout.view_content_story_footer_crosssale);
      sKeys.put("layout/view_content_story_footer_crosssale_item_0", R.layout.view_content_story_footer_crosssale_item);
      sKeys.put("layout/view_content_story_footer_slideshow_0", R.layout.view_content_story_footer_slideshow);
      sKeys.put("layout/view_content_story_header_image_0", R.layout.view_content_story_header_image);
      sKeys.put("layout/view_content_story_header_video_0", R.layout.view_content_story_header_video);
      sKeys.put("layout/view_content_story_hub_editorial_teaser_0", R.layout.view_content_story_hub_editorial_teaser);
      sKeys.put("layout/view_content_story_hub_quote_0", R.layout.view_content_story_hub_quote);
      sKeys.put("layout/view_content_story_hub_related_0", R.layout.view_content_story_hub_related);
      sKeys.put("layout/view_content_story_hub_related_item_0", R.layout.view_content_story_hub_related_item);
      sKeys.put("layout/view_content_story_hub_text_section_0", R.layout.view_content_story_hub_text_section);
      sKeys.put("layout/view_content_story_image_0", R.layout.view_content_story_image);
      sKeys.put("layout/view_content_story_image_page_item_0", R.layout.view_content_story_image_page_item);
      sKeys.put("layout/view_content_story_page_counter_item_0", R.layout.view_content_story_page_counter_item);
      sKeys.put("layout/view_content_story_teaser_image_0", R.layout.view_content_story_teaser_image);
      sKeys.put("layout/view_content_story_teaser_image_page_item_0", R.layout.view_content_story_teaser_image_page_item);
      sKeys.put("layout/view_content_story_text_headline_0", R.layout.view_content_story_text_headline);
      sKeys.put("layout/view_content_story_text_subline_0", R.layout.view_content_story_text_subline);
      sKeys.put("layout/view_content_stream_image_tile_0", R.layout.view_content_stream_image_tile);
      sKeys.put("layout/view_content_stream_video_tile_0", R.layout.view_content_stream_video_tile);
      sKeys.put("layout/view_credit_card_info_button_0", R.layout.view_credit_card_info_button);
      sKeys.put("layout/view_credit_card_info_item_0", R.layout.view_credit_card_info_item);
      sKeys.put("layout/view_customer_support_hint_0", R.layout.view_customer_support_hint);
      sKeys.put("layout/view_dashboard_page_main_teaser_0", R.layout.view_dashboard_page_main_teaser);
      sKeys.put("layout/view_dashboard_page_main_video_teaser_0", R.layout.view_dashboard_page_main_video_teaser);
      sKeys.put("layout/view_dashboard_page_teaser_0", R.layout.view_dashboard_page_teaser);
      sKeys.put("layout/view_dashboard_page_video_teaser_0", R.layout.view_dashboard_page_video_teaser);
      sKeys.put("layout/view_dialog_option_item_0", R.layout.view_dialog_option_item);
      sKeys.put("layout/view_gift_message_expandable_header_0", R.layout.view_gift_message_expandable_header);
      sKeys.put("layout/view_instagram_stream_teaser_item_0", R.layout.view_instagram_stream_teaser_item);
      sKeys.put("layout/view_instagram_stream_video_teaser_item_0", R.layout.view_instagram_stream_video_teaser_item);
      sKeys.put("layout/view_license_entry_0", R.layout.view_license_entry);
      sKeys.put("layout/view_loading_fallback_0", R.layout.view_loading_fallback);
      sKeys.put("layout/view_loading_spinner_overlay_0", R.layout.view_loading_spinner_overlay);
      sKeys.put("layout/view_login_dialog_0", R.layout.view_login_dialog);
      sKeys.put("layout/view_login_registration_teaser_0", R.layout.view_login_registration_teaser);
      sKeys.put("layout/view_loyalty_accordion_0", R.layout.view_loyalty_accordion);
      sKeys.put("layout/view_loyalty_accordion_item_0", R.layout.view_loyalty_accordion_item);
      sKeys.put("layout/view_loyalty_active_promotion_0", R.layout.view_loyalty_active_promotion);
      sKeys.put("layout/view_loyalty_active_promotion_all_thresholds_reached_0", R.layout.view_loyalty_active_promotion_all_thresholds_reached);
      sKeys.put("layout/view_loyalty_active_promotion_not_participating_0", R.layout.view_loyalty_active_promotion_not_participating);
      sKeys.put("layout/view_loyalty_active_promotion_participating_0", R.layout.view_loyalty_active_promotion_participating);
      sKeys.put("layout/view_loyalty_campaign_over_0", R.layout.view_loyalty_campaign_over);
      sKeys.put("layout/view_loyalty_divider_0", R.layout.view_loyalty_divider);
      sKeys.put("layout/view_loyalty_icon_with_text_0", R.layout.view_loyalty_icon_with_text);
      sKeys.put("layout/view_loyalty_no_active_promotion_0", R.layout.view_loyalty_no_active_promotion);
      sKeys.put("layout/view_loyalty_no_vouchers_list_item_0", R.layout.view_loyalty_no_vouchers_list_item);
      sKeys.put("layout/view_loyalty_page_header_0", R.layout.view_loyalty_page_header);
      sKeys.put("layout/view_loyalty_progress_item_0", R.layout.view_loyalty_progress_item);
      sKeys.put("layout/view_loyalty_request_participation_0", R.layout.view_loyalty_request_participation);
      sKeys.put("layout/view_loyalty_terms_and_conditions_0", R.layout.view_loyalty_terms_and_conditions);
      sKeys.put("layout/view_loyalty_voucher_detail_0", R.layout.view_loyalty_voucher_detail);
      sKeys.put("layout/view_loyalty_voucher_list_item_0", R.layout.view_loyalty_voucher_list_item);
      sKeys.put("layout/view_loyalty_vouchers_group_0", R.layout.view_loyalty_vouchers_group);
      sKeys.put("layout/view_loyalty_vouchers_welcome_0", R.layout.view_loyalty_vouchers_welcome);
      sKeys.put("layout/view_loyalty_withdraw_participation_0", R.layout.view_loyalty_withdraw_participation);
      sKeys.put("layout/view_loyalty_withdraw_participation_confirmation_0", R.layout.view_loyalty_withdraw_participation_confirmation);
      sKeys.put("layout/view_mandator_selection_header_item_0", R.layout.view_mandator_selection_header_item);
      sKeys.put("layout/view_mandator_selection_item_0", R.layout.view_mandator_selection_item);
      sKeys.put("layout/view_marker_dialog_0", R.layout.view_marker_dialog);
      sKeys.put("layout/view_my_hugo_boss_header_item_0", R.layout.view_my_hugo_boss_header_item);
      sKeys.put("layout/view_my_hugo_boss_header_logged_in_item_0", R.layout.view_my_hugo_boss_header_logged_in_item);
      sKeys.put("layout/view_my_hugo_boss_info_legal_0", R.layout.view_my_hugo_boss_info_legal);
      sKeys.put("layout/view_my_hugo_boss_info_legal_item_0", R.layout.view_my_hugo_boss_info_legal_item);
      sKeys.put("layout/view_my_hugo_boss_login_item_0", R.layout.view_my_hugo_boss_login_item);
      sKeys.put("layout/view_my_hugo_boss_my_data_item_0", R.layout.view_my_hugo_boss_my_data_item);
      sKeys.put("layout/view_my_hugo_boss_services_item_0", R.layout.view_my_hugo_boss_services_item);
      sKeys.put("layout/view_my_orders_header_0", R.layout.view_my_orders_header);
      sKeys.put("layout/view_my_orders_summary_0", R.layout.view_my_orders_summary);
      sKeys.put("layout/view_my_orders_summary_entry_0", R.layout.view_my_orders_summary_entry);
      sKeys.put("layout/view_native_gift_card_landingpage_faq_accordion_0", R.layout.view_native_gift_card_landingpage_faq_accordion);
      sKeys.put("layout/view_native_gift_card_landingpage_header_text_0", R.layout.view_native_gift_card_landingpage_header_text);
      sKeys.put("layout/view_native_gift_card_landingpage_image_0", R.layout.view_native_gift_card_landingpage_image);
      sKeys.put("layout/view_native_gift_card_landingpage_text_0", R.layout.view_native_gift_card_landingpage_text);
      sKeys.put("layout/view_new_expandable_layout_header_0", R.layout.view_new_expandable_layout_header);
      sKeys.put("layout/view_no_products_0", R.layout.view_no_products);
      sKeys.put("layout/view_no_products_banner_0", R.layout.view_no_products_banner);
      sKeys.put("layout/view_no_products_link_0", R.layout.view_no_products_link);
      sKeys.put("layout/view_order_button_more_0", R.layout.view_order_button_more);
      sKeys.put("layout/view_order_credit_card_selection_item_0", R.layout.view_order_credit_card_selection_item);
      sKeys.put("layout/view_order_detail_base_information_0", R.layout.view_order_detail_base_information);
      sKeys.put("layout/view_order_detail_divider_0", R.layout.view_order_detail_divider);
      sKeys.put("layout/view_order_detail_parcel_information_0", R.layout.view_order_detail_parcel_information);
      sKeys.put("layout/view_order_detail_parcel_information_returned_0", R.layout.view_order_detail_parcel_information_returned);
      sKeys.put("layout/view_order_detail_product_0", R.layout.view_order_detail_product);
      sKeys.put("layout/view_order_detail_products_expandable_0", R.layout.view_order_detail_products_expandable);
      sKeys.put("layout/view_order_detail_products_expandable_header_0", R.layout.view_order_detail_products_expandable_header);
      sKeys.put("layout/view_order_detail_return_label_0", R.layout.view_order_detail_return_label);
      sKeys.put("layout/view_order_detail_summary_0", R.layout.view_order_detail_summary);
      sKeys.put("layout/view_order_empty_0", R.layout.view_order_empty);
      sKeys.put("layout/view_order_summary_action_0", R.layout.view_order_summary_action);
      sKeys.put("layout/view_order_summary_header_0", R.layout.view_order_summary_header);
      sKeys.put("layout/view_payment_add_further_giftcard_0", R.layout.view_payment_add_further_giftcard);
      sKeys.put("layout/view_payment_giftcard_add_0", R.layout.view_payment_giftcard_add);
      sKeys.put("layout/view_payment_giftcard_header_0", R.layout.view_payment_giftcard_header);
      sKeys.put("layout/view_payment_giftcard_info_0", R.layout.view_payment_giftcard_info);
      sKeys.put("layout/view_payment_methods_0", R.layout.view_payment_methods);
      sKeys.put("layout/view_payment_support_0", R.layout.view_payment_support);
      sKeys.put("layout/view_payment_title_0", R.layout.view_payment_title);
      sKeys.put("layout/view_product_detail_accordion_linear_layout_0", R.layout.view_product_detail_accordion_linear_layout);
      sKeys.put("layout/view_product_detail_accordion_subline_0", R.layout.view_product_detail_accordion_subline);
      sKeys.put("layout/view_product_detail_accordion_text_0", R.layout.view_product_detail_accordion_text);
      sKeys.put("layout/view_product_detail_bottom_sheet_0", R.layout.view_product_detail_bottom_sheet);
      sKeys.put("layout/view_product_detail_bt_header_0", R.layout.view_product_detail_bt_header);
      sKeys.put("layout/view_product_detail_bt_header_tag_red_0", R.layout.view_product_detail_bt_header_tag_red);
      sKeys.put("layout/view_product_detail_edd_0", R.layout.view_product_detail_edd);
      sKeys.put("layout/view_product_detail_edd_info_exact_0", R.layout.view_product_detail_edd_info_exact);
      sKeys.put("layout/view_product_detail_edd_info_timeframe_0", R.layout.view_product_detail_edd_info_timeframe);
      sKeys.put("layout/view_product_detail_find_and_contact_0", R.layout.view_product_detail_find_and_contact);
      sKeys.put("layout/view_product_detail_info_item_0", R.layout.view_product_detail_info_item);
      sKeys.put("layout/view_product_detail_pager_dots_0", R.layout.view_product_detail_pager_dots);
      sKeys.put("layout/view_product_detail_recommended_product_item_0", R.layout.view_product_detail_recommended_product_item);
      sKeys.put("layout/view_product_detail_recommended_products_0", R.layout.view_product_detail_recommended_products);
      sKeys.put("layout/view_product_details_accordion_0", R.layout.view_product_details_accordion);
      sKeys.put("layout/view_product_list_brand_filter_item_0", R.layout.view_product_list_brand_filter_item);
      sKeys.put("layout/view_product_list_category_0", R.layout.view_product_list_category);
      sKeys.put("layout/view_product_list_filter_group_0", R.layout.view_product_list_filter_group);
      sKeys.put("layout/view_product_list_filter_group_color_0", R.layout.view_product_list_filter_group_color);
      sKeys.put("layout/view_product_list_filter_group_color_item_0", R.layout.view_product_list_filter_group_color_item);
      sKeys.put("layout/view_product_list_filter_group_item_0", R.layout.view_product_list_filter_group_item);
      sKeys.put("layout/view_product_list_filter_group_size_item_0", R.layout.view_product_list_filter_group_size_item);
      sKeys.put("layout/view_product_list_filter_overview_item_0", R.layout.view_product_list_filter_overview_item);
      sKeys.put("layout/view_product_list_image_page_0", R.layout.view_product_list_image_page);
      sKeys.put("layout/view_product_list_more_0", R.layout.view_product_list_more);
      sKeys.put("layout/view_product_list_product_0", R.layout.view_product_list_product);
      sKeys.put("layout/view_product_list_product_placeholder_0", R.layout.view_product_list_product_placeholder);
      sKeys.put("layout/view_product_list_sort_order_item_0", R.layout.view_product_list_sort_order_item);
      sKeys.put("layout/view_product_search_header_item_0", R.layout.view_product_search_header_item);
      sKeys.put("layout/view_product_search_item_0", R.layout.view_product_search_item);
      sKeys.put("layout/view_product_search_result_no_products_0", R.layout.view_product_search_result_no_products);
      sKeys.put("layout/view_product_search_result_product_0", R.layout.view_product_search_result_product);
      sKeys.put("layout/view_product_tag_0", R.layout.view_product_tag);
      sKeys.put("layout/view_return_label_email_dialog_0", R.layout.view_return_label_email_dialog);
      sKeys.put("layout/view_return_label_qr_dialog_0", R.layout.view_return_label_qr_dialog);
      sKeys.put("layout/view_search_0", R.layout.view_search);
      sKeys.put("layout/view_server_selection_list_item_0", R.layout.view_server_selection_list_item);
      sKeys.put("layout/view_shop_action_item_0", R.layout.view_shop_action_item);
      sKeys.put("layout/view_shop_categories_list_0", R.layout.view_shop_categories_list);
      sKeys.put("layout/view_shop_category_back_to_main_0", R.layout.view_shop_category_back_to_main);
      sKeys.put("layout/view_shop_category_item_0", R.layout.view_shop_category_item);
      sKeys.put("layout/view_shop_category_item_child_category_0", R.layout.view_shop_category_item_child_category);
      // The expandlable spelling, as in the resource name and the tag literal for code 280.
      sKeys.put("layout/view_shop_category_item_expandlable_0", R.layout.view_shop_category_item_expandlable);
      sKeys.put("layout/view_shop_main_category_item_0", R.layout.view_shop_main_category_item);
      sKeys.put("layout/view_snackbar_add_to_basket_0", R.layout.view_snackbar_add_to_basket);
      sKeys.put("layout/view_snackbar_pdp_0", R.layout.view_snackbar_pdp);
      sKeys.put("layout/view_state_spinner_template_0", R.layout.view_state_spinner_template);
      sKeys.put("layout/view_step_indicator_0", R.layout.view_step_indicator);
      sKeys.put("layout/view_step_indicator_item_0", R.layout.view_step_indicator_item);
      sKeys.put("layout/view_store_detail_opening_hours_entry_0", R.layout.view_store_detail_opening_hours_entry);
      sKeys.put("layout/view_store_list_item_0", R.layout.view_store_list_item);
      sKeys.put("layout/view_support_module_0", R.layout.view_support_module);
      sKeys.put("layout/view_text_input_layout_template_0", R.layout.view_text_input_layout_template);
      sKeys.put("layout/view_vertical_divider_text_0", R.layout.view_vertical_divider_text);
      sKeys.put("layout/view_wishlist_divider_0", R.layout.view_wishlist_divider);
      sKeys.put("layout/view_wishlist_edit_item_0", R.layout.view_wishlist_edit_item);
      sKeys.put("layout/view_wishlist_empty_item_0", R.layout.view_wishlist_empty_item);
      sKeys.put("layout/view_wishlist_info_item_0", R.layout.view_wishlist_info_item);
      sKeys.put("layout/view_wishlist_login_item_0", R.layout.view_wishlist_login_item);
      // The run of view_ keys ends here, matching code 297.
      sKeys.put("layout/view_wishlist_product_item_0", R.layout.view_wishlist_product_item);
      // The two layouts with codes 298 and 299 come last in this table as well. As with every
      // entry, each key must equal the literal its case compares against.
      sKeys.put("layout/delivery_info_0", R.layout.delivery_info);
      sKeys.put("layout/accordion_size_fit_0", R.layout.accordion_size_fit);
    }
  }
}
