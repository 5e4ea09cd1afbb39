package com.adyen.checkout.upi;

public final class R {
    public static final class drawable {
        public static final int ic_upi_generic_app = 2131231412;

        public static final int ic_upi_manual_input = 2131231413;

        public static final int warning_disclaimer_background = 2131231695;

        private drawable() {
        }
    }

    /**
     * Class containing layout file IDs.
     */
    public static final class layout {
        public static final int upi_app = 2131558936;

        public static final int upi_app_generic = 2131558937;

        public static final int upi_app_manual_address = 2131558938;

        public static final int upi_view = 2131558939;

        private layout() {
        }
    }

    /**
     * Class containing string resource IDs.
     */
    public static final class string {
        public static final int checkout_upi_continue = 2131952904;

        public static final int checkout_upi_app_manual_input = 2131952900;

        public static final int checkout_upi_app_manual_input_hint = 2131952901;

        public static final int checkout_upi_app_other_upi = 2131952902;

        public static final int checkout_upi_app_tab_title = 2131952903;

        public static final int checkout_upi_mode_selection = 2131952905;

        public static final int checkout_upi_no_app_selected = 2131952906;

        public static final int checkout_upi_other_tab_title = 2131952907;

        public static final int checkout_upi_qr_code = 2131952908;

        public static final int checkout_upi_qr_generation = 2131952909;

        public static final int checkout_upi_vpa = 2131952910;

        public static final int checkout_upi_vpa_full = 2131952911;
        public static final int checkout_upi_vpa_validation = 2131952912;

        private string() {
        }
    }

    /**
     * Class containing style IDs.
     */
    public static final class style {
        public static final int AdyenCheckout_UPI = 2132017360;
        public static final int AdyenCheckout_UPI_ButtonToggleGroup = 2132017361;

        public static final int AdyenCheckout_UPI_IntentButton = 2132017371;

        public static final int AdyenCheckout_UPI_Intent = 2132017362;
        public static final int AdyenCheckout_UPI_Intent_AppIdTextView = 2132017363;

        public static final int AdyenCheckout_UPI_Intent_AppIdTextView_Generic = 2132017364;

        public static final int AdyenCheckout_UPI_Intent_AppIdTextView_ManualInput = 2132017365;

        public static final int AdyenCheckout_UPI_Intent_Divider = 2132017366;

        public static final int AdyenCheckout_UPI_Intent_Icon = 2132017367;

        public static final int AdyenCheckout_UPI_Intent_Icon_Generic = 2132017368;

        public static final int AdyenCheckout_UPI_Intent_Icon_ManualInput = 2132017369;
        public static final int AdyenCheckout_UPI_Intent_RadioButton = 2132017370;

        public static final int AdyenCheckout_UPI_ModeSelectionTextView = 2132017373;

        public static final int AdyenCheckout_UPI_NoAppSelectedTextView = 2132017374;

        public static final int AdyenCheckout_UPI_QRButton = 2132017375;

        public static final int AdyenCheckout_UPI_QRGenerationTextView = 2132017376;

        public static final int AdyenCheckout_UPI_VPAButton = 2132017377;

        public static final int AdyenCheckout_UPI_VPAEditText = 2132017378;
        public static final int AdyenCheckout_UPI_ManualEditText = 2132017372;

        private style() {
        }
    }

    private R() {
    }

    /**
     * Class containing IDs of the views used in this library.
     */
    public static final class id {
        public static final int barrier_divider = 2131362005;
        public static final int barrier_manual_address = 2131362008;
        public static final int button_intent = 2131362157;

        public static final int button_qrCode = 2131362163;
        public static final int button_vpa = 2131362170;
        public static final int divider_upi_app = 2131362633;
        public static final int divider_upi_manual_address = 2131362634;
        public static final int editText_manual_address = 2131362688;
        public static final int editText_vpa = 2131362704;
        public static final int imageView_upi_logo = 2131363029;
        public static final int layout_upi_app = 2131363175;
        public static final int layout_upi_manual_address = 2131363176;
        public static final int radioButton_upi_app = 2131363687;
        public static final int radioButton_upi_manual_address = 2131363688;
        public static final int recyclerView_upiIntent = 2131363714;
        public static final int textInputLayout_manual_address = 2131364034;
        public static final int textInputLayout_vpa = 2131364052;
        public static final int textView_modeSelection = 2131364088;

        public static final int textView_noAppSelected = 2131364089;

        public static final int textView_qrCodeDescription = 2131364097;

        public static final int textView_upi_app_name = 2131364104;

        public static final int toggleButton_choice = 2131364170;

        private id() {
        }
    }
}
