/*
 * Shows the fixed libraries list as rows of a RecyclerView inside a full-screen, untitled dialog
 * with a close button. onCreate builds the adapter from the list once; onCreateView inflates the
 * data-binding layout, and onViewCreated sets the title, attaches the adapter with a vertical
 * LinearLayoutManager and wires the close button to dismiss. Each Library is handed to a
 * LibraryViewHolder, which sets it as the binding's item so the row layout reads its fields. The
 * binding lives only between onCreateView and onDestroyView, while the adapter lasts for the whole
 * fragment.
 */
package licenses

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.AppDialogFragment
import com.brisadex.brisadex.R
import app.ui.binding.LicensesDialogBinding
import app.ui.binding.QuadTextBinding
import de.renrifen.mad.core.extensions.fromResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

/**
 * A dialog that shows the open-source licenses of the third party libraries the application depends
 * on.
 */
class LicensesDialog : AppDialogFragment() {
    private var binding: LicensesDialogBinding? = null
    /**
     * Created in onCreate rather than with the view, so it outlives onDestroyView and is
     * reattached to the new RecyclerView each time onViewCreated runs.
     */
    private var adapter: LibrariesAdapter? = null

    /**
     * Fixed display order of the rows; each entry is bound as-is to one list item, so adding a
     * library here is enough to show it.
     */
    private val libraries = listOf(
        Library(
            "Android Jetpack",
            "https://developer.android.com/jetpack/",
            "Copyright (C) 2017 The Android Open Source Project",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "Fresco",
            "http://frescolib.org",
            "Copyright (c) 2015-present, Facebook, Inc. All rights reserved.",
            License.BSD3ClauseLicense
        ),
        Library(
            "FlexboxLayout",
            "https://github.com/google/flexbox-layout",
            "Copyright (c) 2017",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "Google Maps Android API utility library",
            "https://github.com/googlemaps/android-maps-utils",
            "Copyright (C) 2017",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "Gson",
            "https://github.com/google/gson",
            "Copyright 2008 Google Inc.",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "Kotlin",
            "https://kotlinlang.org",
            "Copyright 2010-2017 JetBrains",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "Retrofit",
            "http://square.github.io/retrofit/",
            "Copyright 2013 Square, Inc.",
            License.ApacheSoftwareLicense20
        ),
        Library(
            "ZXing",
            "https://github.com/zxing/zxing",
            "Copyright (c) 2017",
            License.ApacheSoftwareLicense20
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LibrariesAdapter().apply { viewModels = libraries }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, which is why this runs here,
        // right after the dialog is created and before the fragment's view is set on it.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_license_dialog, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view hierarchy so the destroyed views are not kept
        // reachable from the fragment; later binding?. calls become no-ops.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, when the dialog window exists, to stretch it to the full
        // screen instead of the default wrapped dialog size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleText?.text = context?.getString(R.string.third_party_licenses)
        binding?.libraryList?.adapter = adapter
        binding?.libraryList?.layoutManager = LinearLayoutManager(context)
        // The method reference fits View.OnClickListener's single View parameter, which
        // dismissOnClick ignores.
        binding?.closeButton?.setOnClickListener(this::dismissOnClick)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /** Identifiers and links of popular open-source licenses. */
    enum class License(
        private val licenseName: String,
        private val url: String,
        @StringRes private val licenseTextRes: Int
    ) {
        ApacheSoftwareLicense20(
            "Apache Software License 2.0",
            "https://www.apache.org/licenses/LICENSE-2.0.txt",
            R.string.apache_software_license_20
        ),
        BSD3ClauseLicense(
            "BSD 3-Clause License",
            "https://opensource.org/licenses/BSD-3-Clause",
            R.string.bsd_3_clause_license
        ),
        MITLicense("MIT License", "https://opensource.org/licenses/MIT", R.string.mit_license);

        /**
         * Resolves the full license text from string resources, so it needs a Context and follows
         * the current locale's resources.
         */
        fun getLicenseText(context: Context) =
            context.getString(licenseTextRes)
    }

    /** A third party library the application depends on. */
    data class Library(
        val name: String,
        val uri: String,
        val copyright: String,
        val license: License
    ) : RecyclerViewViewModel(name, 0)

    companion object {
        /**
         * Creates a new [LicensesDialog] instance.
         */
        fun newInstance() = LicensesDialog()
    }

    private class LibraryViewHolder(viewBinding: QuadTextBinding) :
        RecyclerViewViewHolder<QuadTextBinding, RecyclerViewViewModel>(viewBinding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            // The cast assumes every item in the adapter is a Library; any other
            // RecyclerViewViewModel would throw ClassCastException here.
            bind(viewModel as Library)
        }

        fun bind(viewModel: Library) {
            viewBinding.setItem(viewModel)
        }
    }

    private class LibrariesAdapter : RecyclerViewAdapter() {
        /**
         * Every view type gets the same layout and holder, so viewType is ignored; the row layout
         * reads the Library through the binding's item variable.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
            val viewBinding = DataBindingUtil.inflate<QuadTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.view_license_entry,
                parent,
                false
            )
            return LibraryViewHolder(viewBinding)
        }
    }
}
