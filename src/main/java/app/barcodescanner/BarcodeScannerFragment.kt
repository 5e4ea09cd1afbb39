/*
 * Scans a barcode with the back camera and opens the detail page of the matching product. On
 * creation it requests camera permission if it is missing, then builds a detector limited to one
 * barcode format plus a CameraSource. onResume starts the preview in the bound preview view and
 * onPause stops it. A scanned value stops the preview and asks ProductViewModel for the product:
 * success opens a deep link, and an error shows a dialog whose dismissal restarts the preview. The
 * binding and camera source are shared by these steps and are cleared in onDestroyView.
 */
package app.barcodescanner

import app.analytics4.PageType
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import barcode.OneShotBarcodeHandler
import barcode.ScanHandlerFactory
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.shop.product.Product
import app.ui.binding.CameraPreviewBinding
import de.renrifen.mad.core.resources.DataResource
import deeplink.DeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.product.ProductViewModel
import java.io.IOException
import java.util.Locale

class BarcodeScannerFragment : BaseToolbarFragment() {

    companion object {
        fun create2(): BarcodeScannerFragment = BarcodeScannerFragment()

        private const val javaClassKey = "javaClass"
    }

    //---------- Data handlers ----------//

    private var viewModel: ProductViewModel? = null

    /**
     * The preview stays stopped after this call until an error dialog is dismissed or the fragment
     * resumes again, so a successful lookup leaves the camera off while the detail page opens.
     */
    private fun loadProduct(productId: String) {
        //update UI (show progress bar)
        binging?.overlayLayout?.visibility = View.VISIBLE
        // stop camera preview
        stopCameraPreview()

        // load product
        viewModel?.loadProduct(productId)?.let { liveData ->
            liveData.observe { result -> onProductResource(productId, result) }
        }
    }

    /**
     * A null resource or any status other than SUCCESS or ERROR, such as loading, only shows the
     * overlay.
     */
    private fun onProductResource(productId: String, resource: DataResource<Product>?) {
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                // take product
                val product = resource.data

                // A SUCCESS without data opens nothing but still hides the overlay.
                if (product != null) {
                    // show product details
                    product.productId.let { product.title.let { it1 ->
                        DeepLink(DeepLink.Host.PRODUCTDETAIL)
                            .addQueryParameter("productId", productId)
                            .addQueryParameter("productBrand", product.brand.toString())
                            .addQueryParameter("itemListId", "barcodeScanner")
                            .open(requireContext())
                    } }
                }

                //remove spinner
                binging?.overlayLayout?.visibility = View.GONE
            }

            // The overlay stays visible behind the dialog; only the dismiss listener hides it and
            // restarts scanning.
            DataResource.Status.ERROR -> {
                //if there is an error

                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.barcode_scanner_alert))
                    .setPositiveButton(getString(R.string.default_ok), null)
                    .setOnDismissListener { onErrorDialogDismissed(it) }
                    .show()

            }

            else -> {
                // show that it's in progress
                binging?.overlayLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restarting the preview here lets the user scan another code after a failed lookup.
     */
    private fun onErrorDialogDismissed(dialog: DialogInterface) {
        binging?.overlayLayout?.visibility = View.GONE
        // continue with preview
        startCameraPreview()
    }

    /**
     * Receives the answer from the launcher registered in onCreate; a denial shows the camera
     * access dialog and builds no camera source.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            createCameraSource()
        } else {
            showCameraPermissionDialog()
        }
    }

    /**
     * Returns true when a request was launched, so the source is built later in the callback, and
     * false when permission is already held, so the caller builds it at once.
     */
    private fun requestCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            return true
        }
        return false
    }

    private fun showCameraPermissionDialog() {
        // Denial, a non-operational detector and a preview IOException can all land here, and the
        // flag stops them from stacking dialogs; only the dismiss listener resets it.
        if (!isPermissionDialogShowing) {
            isPermissionDialogShowing = true
            val dialog = AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.barcode_scanner_camera_access))
                .setPositiveButton(getString(R.string.default_ok), null)
                .create()
            dialog.show()
            dialog.setOnDismissListener { onPermissionDialogDismissed(it) }
        }
    }

    private fun onPermissionDialogDismissed(dialog: DialogInterface) {
        isPermissionDialogShowing = false
    }

    private fun startCameraPreview() {
        // Without working Play services the Play services error dialog replaces the preview.
        // Without camera permission nothing starts here, and the permission callback builds the
        // source instead.
        val connectionResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        if (connectionResult != ConnectionResult.SUCCESS) {
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), connectionResult, 9001)
            dialog?.show()
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                try {
                    binging?.previewView?.start(cameraSource)
                } catch (e: IOException) {
                    // A failed start discards the source, and it is rebuilt only by the permission
                    // callback or by a new view in onViewCreated.
                    cameraSource?.release()
                    cameraSource = null
                    showCameraPermissionDialog()
                }
            }
        }
    }

    private fun stopCameraPreview() {
        binging?.previewView?.stop()
    }

    //---------- Overrides ----------//

    private var binging: CameraPreviewBinding? = null
    private var isPermissionDialogShowing = false
    private var cameraSource: CameraSource? = null
    /**
     * Must be assigned in onCreate, because the Activity Result API only allows registration
     * before the fragment is started.
     */
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.navigation_main_barcode_scanner))

        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)

        // register for permission result
        requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            onCameraPermissionResult(result)
        }

        // Builds the source here only when permission is already granted; otherwise the launcher
        // callback does it.
        if (!requestCameraPermission()) {
            createCameraSource()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binging = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_scanner, container, false)

        return binging?.root
    }

    /**
     * Releases the preview view and forgets the source, so a recreated view makes a fresh one in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binging?.previewView?.release()
        cameraSource = null
        binging = null
    }

    /**
     * The camera runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopCameraPreview()
    }

    override fun onResume() {
        super.onResume()
        startCameraPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation onCreate may already have built the source; after onDestroyView it is
        // null and gets rebuilt here.
        if (cameraSource == null) {
            createCameraSource()
        }
    }

    private fun createCameraSource() {
        val context = requireContext().applicationContext
        // the US shop scans UPC-A codes, all other shops EAN-13
        val formats = when (RepositoryLocator.settingsRepository.getMandator().country) {
            Mandator.US.country -> Barcode.UPC_A
            else -> Barcode.EAN_13
        }

        val barcodeDetector = BarcodeDetector.Builder(context).setBarcodeFormats(formats).build()
        // The scan callback posts to the main thread before loadProduct, because that method
        // changes views.
        barcodeDetector.setProcessor(MultiProcessor.Builder(ScanHandlerFactory(object :
            OneShotBarcodeHandler.BarcodeListener {
            override fun onBarcodeScanned(barcode: Barcode) {
                GlobalScope.launch(Dispatchers.Main) {
                    loadProduct(barcode.displayValue)
                } }
            })).build())
        // If the detector is not operational, no camera source is created and the camera access
        // dialog is shown instead.
        if (!barcodeDetector.isOperational) {
            showCameraPermissionDialog()
        } else {
            cameraSource = CameraSource.Builder(requireContext(), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedFps(24.0f)
                .setAutoFocusEnabled(true).build()
        }
    }

    //---------- Analytics ----------//
    override fun getScreenModel(): PageType = PageType.MY_ACCOUNT
    /**
     * The mandator country is lowercased with Locale.ROOT, so "DE" gives
     * "/de/BarcodeScannerFragment" whatever the device locale.
     */
    override fun getScreenName() = "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(
        Locale.ROOT) + "/BarcodeScannerFragment"
    override fun getScreenId() = "BarcodeScannerFragment"

}
