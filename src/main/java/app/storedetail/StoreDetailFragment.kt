/*
 * Shows the details of one store, identified by an id passed in through newInstance. In onCreate
 * the fragment configures the host's action bar and writes that id into an activity-scoped
 * SitePrefsViewModel. In onViewCreated it observes that view model's sitePreferences, and each
 * loaded store is passed to bindStore, which fills in the image, contact buttons, weekly and
 * special opening hours, address, phone and categories. The binding exists from onCreateView until
 * onDestroyView, and every render helper returns early when it is null. Contact buttons start
 * external activities, while links in the WhatsApp info text push an InfoFragment.
 */
package app.storedetail

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorActivity
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.store.Store
import com.brisadex.repositories.repository.store.StoreHours
import de.renrifen.mad.core.resources.DataResource
import app.analytics4.PageType
import app.info.InfoFragment
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker
import app.ui.binding.DetailsBindingBase
import app.ui.binding.OrderSummaryBinding2
import androidx.core.content.ContextCompat
import app.ui.util.UrlClickMovementMethod
import app.viewmodel2.SitePrefsViewModel
import view.helpers.loadImage
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class StoreDetailFragment : BaseToolbarFragment() {

    companion object {
        private val TAG = StoreDetailFragment::class.java.name

        /**
         * The id is stored under "storeId", the same key onCreate reads back.
         */
        fun newInstance(storeId: String): StoreDetailFragment {
            val fragment = StoreDetailFragment()
            fragment.arguments = Bundle().apply {
                putString("storeId", storeId)
            }
            return fragment
        }
    }

    private var binding: DetailsBindingBase? = null
    private var viewModel: SitePrefsViewModel? = null

    override fun getScreenModel(): PageType = PageType.STORE_LOCATOR

    override fun getScreenName(): String {
        // The country code is lowercased with the root locale, so "DE" gives "/de/storedetail",
        // and a missing code gives "//storedetail".
        val countryCode = RepositoryLocator.instance.settingsRepository.getCountryCode().orEmpty().lowercase(Locale.ROOT)
        return "/$countryCode/storedetail"
    }

    override fun getScreenId(): String = "storedetail"

    @SuppressLint("SetTextI18n")
    private fun bindStore(store: Store) {
        // Binding can be null once the view is destroyed; the store is then silently not shown.
        val binding = binding ?: return
        // Image
        val image = store.storeImage
        binding.ivStoreImage.loadImage("${image?.replace("http://", "https://")}?${ImageURIBuilder.Size.STOREDETAIL}", this)

        // Buttons
        val sms = store.sms
        // The SMS button needs both the active flag to be exactly true and a non-empty number; a
        // null flag hides it.
        if (store.smsActive == true && sms?.isNotEmpty() == true) {
            binding.btnSms.visibility = View.VISIBLE
            binding.btnSms.setOnClickListener { openSms(store, it) }
        } else {
            binding.btnSms.visibility = View.GONE
        }

        val contactEmail = store.contactEmail
        if (contactEmail?.isNotEmpty() == true) {
            binding.btnEmail.visibility = View.VISIBLE
            binding.btnEmail.setOnClickListener { sendEmail(store, it) }
        } else {
            binding.btnEmail.visibility = View.GONE
        }

        val whatsapp = store.whatsapp
        // The WhatsApp button and its info text share one visibility, and links in the info text
        // open an in-app InfoFragment instead of a browser.
        if (store.whatsappActive == true && whatsapp?.isNotEmpty() == true) {
            binding.btnWhatsapp.visibility = View.VISIBLE
            binding.tvWhatsappInfo.visibility = View.VISIBLE
            binding.btnWhatsapp.setOnClickListener { openWhatsapp(store, it) }
            binding.tvWhatsappInfo.movementMethod = UrlClickMovementMethod {
                openStoreLink(it)
            }
        } else {
            binding.btnWhatsapp.visibility = View.GONE
            binding.tvWhatsappInfo.visibility = View.GONE
        }

        // Opening hours
        if (store.storeHours == null) {
            binding.openingHoursSection.visibility = View.GONE
        } else {
            binding.openingHoursSection.visibility = View.VISIBLE
            // Inside renderOpeningHours, a day with null hours is shown as closed.
            renderOpeningHours(store.storeHours)
        }

        // Special Hours
        renderSpecialHours(store.specialStoreHours)

        // Address
        val address = store.address

        // The text has the form "address, postalCode city", e.g. "Main St 1, 12345 Town".
        binding.tvAddress.text = """$address, ${store.postalCode} ${store.city}"""

        // Phone
        val phone = store.phone
        // A phone string of three characters or fewer hides the row, so "112" is not shown.
        if (phone != null && phone.length > 3) {
            binding.tvPhone.visibility = View.VISIBLE
            binding.tvPhone.text = phone
            binding.tvPhone.setOnClickListener { dialPhone(phone, it) }
        } else {
            binding.tvPhone.visibility = View.GONE
        }

        // Store category
        val storeCategories = store.categories?.joinToString(", ") { capitalizeCategory(it) } ?: ""
        binding.tvCategories.text = getString(R.string.category_summary)
            .replace("%s", storeCategories)

    }

    private fun capitalizeCategory(categorie: String): String {
        return categorie.capitalize()
    }

    private fun renderSpecialHours(specialStoreHours: Map<String, List<String>>?) {
        val binding = binding ?: return

        binding.specialHoursSection.visibility =
                if ((specialStoreHours?.isNotEmpty() == true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        // The container is emptied first so that binding a store again does not duplicate entries.
        binding.specialHoursContainer.removeAllViews()
        specialStoreHours?.forEach {
            // Keys are "yyyy-MM-dd", shown as "dd.MM.yyyy"
            val openingDay = it.key.trim().split('-')
                .takeIf { parts -> parts.size == 3 }?.let { parts ->
                    "${parts[2]}.${parts[1]}.${parts[0]}"
                }
            // Keys that do not split into exactly three dash-separated parts produce no row.
            if (openingDay != null) {

                val dayBinding = DataBindingUtil.inflate<OrderSummaryBinding2>(
                    layoutInflater,
                    R.layout.view_store_detail_opening_hours_entry,
                    binding.specialHoursContainer,
                    false
                )

                dayBinding.tvDate.text = openingDay
                // The hours list is joined with " - ", e.g. ["10:00","14:00"] gives "10:00 -
                // 14:00".
                dayBinding.tvHours.text = it.value.joinToString(" - ")
                binding.specialHoursContainer.addView(dayBinding.root)
            }
        }
    }

    private fun renderOpeningHours(storeHours: StoreHours?) {
        val binding = binding ?: return
        // Weekday names come from the mandator's locale, while the current day comes from the
        // device's default calendar.
        val symbols = DateFormatSymbols(RepositoryLocator.instance.settingsRepository.getMandator().locale)
        val dayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        // Each of the three lists runs from Sunday to Saturday. This matches Calendar.DAY_OF_WEEK,
        // where SUNDAY is 1, and DateFormatSymbols.getWeekdays, where index 0 is empty and index 1
        // is Sunday, which is why the name is read at i + 1.
        val days = listOf(
            binding.tvSunday,
            binding.tvMonday,
            binding.tvTuesday,
            binding.tvWednesday,
            binding.tvThursday,
            binding.tvFriday,
            binding.tvSaturday
        )
        val hours = listOf(
            binding.tvSundayHours,
            binding.tvMondayHours,
            binding.tvTuesdayHours,
            binding.tvWednesdayHours,
            binding.tvThursdayHours,
            binding.tvFridayHours,
            binding.tvSaturdayHours
        )

        val weekDays = symbols.weekdays
        val daysHours = listOf(
            storeHours?.sundayHours,
            storeHours?.mondayHours,
            storeHours?.tuesdayHours,
            storeHours?.wednesdayHours,
            storeHours?.thurdayHours,
            storeHours?.fridayHours,
            storeHours?.saturdayHours
        )

        for (i in 0..6) {
            days[i].text = weekDays[i + 1]

            val dayHours = daysHours[i]

            if (dayHours == null) {
                hours[i].text = getString(R.string.store_closed)
            } else {
                hours[i].text = formatHours(dayHours)
            }
            // This highlights today, e.g. Tuesday has DAY_OF_WEEK 3, so the row at index 2 gets
            // the medium text style.
            if (dayIndex - 1 == i) {
                TextViewCompat.setTextAppearance(days[i], R.style.TextMedium)
                TextViewCompat.setTextAppearance(hours[i], R.style.TextMedium)
            }

        }
    }

    /**
     * The list holds opening and closing times in pairs and needs an even size, e.g.
     * ["09:00","12:00","14:00","18:00"] gives "09:00 - 12:00, 14:00 - 18:00".
     */
    private fun formatHours(dayHours: List<String>): String {
        val result = StringBuilder()
        var i = 0
        while (i < dayHours.size) {
            if (i != 0) {
                result.append(", ")
            }

            val openingStr = dayHours[i]
            val closingStr = dayHours[i + 1]
            result.append("$openingStr - $closingStr")

            i += 2
        }
        return result.toString()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets late callbacks hit the early returns instead of touching
        // views that are gone.
        this.binding = null
    }

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only these two host activities supply an action bar; under any other host the following
        // calls are skipped.
        val actionBar = (activity as? MainActivity)?.supportActionBar
            ?: (activity as? StoreLocatorActivity)?.supportActionBar
        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(true)

        setIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_burger
            )
        )

        // init viewModel
        viewModel = ViewModelProvider(requireActivity())[SitePrefsViewModel::class.java]
        // A missing store id throws IllegalArgumentException while the fragment is being created.
        viewModel?.sitePrefsKey?.setValue(arguments?.getString("storeId")
            ?: throw IllegalArgumentException("Need store id"))

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<DetailsBindingBase>(inflater, R.layout.fragment_store_detail, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view model or its sitePreferences is null, nothing is observed and the layout
        // stays unfilled.
        viewModel?.let { vm ->
            vm.sitePreferences?.let { source ->
                viewObserve(source) {
                    onStoreLoaded(it)
                }
            }
        }

        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
    }

    private fun openSms(store: Store, view: View) {
        val number = store.sms?.trim() ?: ""
        // The trimmed number becomes an sms: URI; a null number gives an empty recipient.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)))
    }

    private fun sendEmail(store: Store, view: View) {
        val email = Uri.parse("mailto:${store.contactEmail}")
                .buildUpon()
                .build()
        // The mailto: intent is wrapped in a chooser titled with the text_mail string.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, email), getString(R.string.text_mail)))
    }

    private fun openWhatsapp(store: Store, view: View) {
        // The trimmed WhatsApp number is passed as the phone query parameter of the send URL.
        val url = "https://api.whatsapp.com/send?phone=${store.whatsapp?.trim()}"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }
    private fun openStoreLink(link: String){
        // The link text must equal the name of an InfoFragment.ContentType constant; otherwise
        // valueOf throws IllegalArgumentException.
        pushFragment(InfoFragment
            .create(InfoFragment.ContentType.valueOf(link)))
    }

    private fun dialPhone(phone: String, view: View) {
        val number = "tel:${phone.trim()}"
        val dial = Intent(Intent.ACTION_DIAL)
        dial.data = Uri.parse(number)
        // When no app can dial, the ActivityNotFoundException is caught, and the tap does nothing.
        try {
            startActivity(dial)
        } catch (e: ActivityNotFoundException) {
            e.message
        }
    }

    private fun onStoreLoaded(resource: DataResource<Store>?) {
        // Resources without data are ignored, so a null or empty resource leaves the last shown
        // store in place.
        resource?.data?.let {
            val store = it
            bindStore(store)
        }
    }
}
