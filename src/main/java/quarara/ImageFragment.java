/*
 * Shows an image file in a child fragment, with a long-press context menu whose items forward
 * share and open requests to the parent fragment. newInstance stores the path in the arguments,
 * onCreate reads it back, and onViewCreated wires the menu and accessibility delegate and starts a
 * Picasso load tagged with TAG. The parent is bound as listener only between onResume and onPause,
 * and visibility changes are reported to it then. onDestroyView detaches the view listeners and
 * cancels tagged loads.
 */
package quarara;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.messaging_ui.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.logging.Logger2;

import java.io.File;

import app.selection.ItemActionListener;

public class ImageFragment extends Fragment implements MenuItem.OnMenuItemClickListener  {

    /**
     * This is the Bundle key under which newInstance stores the path and onCreate reads it back.
     */
    public static String IMAGE_URI_KEY = "imageUri";
    private ImageView imageView;
    private String imageUri;
    private ItemActionListener listener;
    private ParentListener parentListener;
    private Menu menu;
    /**
     * The tag is shared by every instance, so cancelTag in onDestroyView also cancels pending
     * loads started by other ImageFragment objects.
     */
    public static final String TAG = "I";

    public static ImageFragment newInstance(String imgUriString ) {
        Bundle arguments = new Bundle();
        arguments.putString(IMAGE_URI_KEY,imgUriString);
        ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(arguments);
        return imageFragment;
    }

    /**
     * Each interface is bound only if the parent fragment implements it. When the fragment is
     * hosted directly by an activity, both fields stay null.
     */
    private void bindParentFragment() {
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof ItemActionListener) {
            listener = (ItemActionListener) getParentFragment();
        }
        if(parentFragment instanceof ParentListener) {
            parentListener = (ParentListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUri stays null, and the context menu then skips its item setup.
        if(getArguments() != null){
            imageUri = getArguments().getString(IMAGE_URI_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.D, container, false);
    }

    @Override
    public void onDestroy() {
        parentListener = null;
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (imageView != null) {
            if (menu != null) {
                // Menu items hold this fragment as their click listener, so each item is detached
                // before the menu reference is dropped.
                int nItems = menu.size();
                for (int i = 0; i < nItems; i++) {
                    MenuItem item = menu.getItem(i);
                    Logger2.INSTANCE.verbose(TAG, "Nullify item " + item);
                    if (item != null) {
                        item.setOnMenuItemClickListener(null);
                    }
                }
                this.menu = null;
            }
            // Removing the lambda and the delegate drops the view's references back to this
            // fragment.
            imageView.setOnCreateContextMenuListener(null);
            ViewCompat.setAccessibilityDelegate(imageView, null);
            imageView = null;
        }
        // This runs even when imageView is null, so a load still in flight is cancelled and its
        // callback cannot fire into a dead view.
        Picasso.get().cancelTag(TAG);

        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The listener is set only while the fragment is resumed, so clicks at other times are not
        // consumed.
        if(listener == null) {
            return false;
        }

        if(item.getItemId() ==  R.id.o){
            listener.shareFile(imageUri, ItemActionListener.ShareAction.SHARE);
            return true;
        } else if(item.getItemId() ==  R.id.n){
            listener.openFile(imageUri);
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        // The parent is told the image is hidden before the references are cleared. Because they
        // are cleared here, onResume has to bind them again.
        if(parentListener != null){
            parentListener.onVisibilityChanged(false);
        }
        parentListener = null;
        listener = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding happens on every resume, which pairs with the clearing done in onPause.
        bindParentFragment();
        if(parentListener != null){
            parentListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An early return here leaves imageView null, so onDestroyView skips the listener cleanup
        // block.
        if(getActivity() == null){
            return;
        }

        Logger2.INSTANCE.debug(TAG, "onViewCreated: ImageUriString: " + imageUri);

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        imageView = view.findViewById(R.id.f0);
        // The menu is inflated each time the context menu is built. If imageUri is empty, the
        // items keep their inflated visibility and get no click listener from this code.
        imageView.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
            ImageFragment.this.getActivity().getMenuInflater().inflate(R.menu.c, menu);
            if(!TextUtils.isEmpty(imageUri)) {
                menu.findItem(R.id.o).setVisible(true);
                menu.findItem(R.id.o).setOnMenuItemClickListener(ImageFragment.this);

                menu.findItem(R.id.n).setVisible(true);
                menu.findItem(R.id.n).setOnMenuItemClickListener(ImageFragment.this);

                menu.findItem(R.id.m).setVisible(false);
            }
            // Only the latest menu is kept, so onDestroyView can detach its item listeners.
            ImageFragment.this.menu = menu;
        });

        ViewCompat.setAccessibilityDelegate(imageView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                // Each initialised accessibility event marks the view as not clickable but
                // long-clickable, so accessibility services offer the long press that opens the
                // context menu.
                host.setClickable(false);
                host.setLongClickable(true);
            }
        });

        // The string is used as a file path, not parsed as a URI. The tag lets onDestroyView
        // cancel this request.
        Picasso.get().load(new File(imageUri)).tag(TAG).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // The callback may arrive after the view is gone, so a null view is ignored.
                View parentView = getView();
                if (parentView != null) {
                    parentView.findViewById(R.id.e0).setVisibility(View.GONE);
                    parentView.findViewById(R.id.f0).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
                // The error path applies the same visibility swap as success, so the f0 view ends
                // up visible whether or not the load worked.
                Logger2.INSTANCE.debug(TAG, "onError: image load failed: " + e);
                View parentView = getView();
                if (parentView != null) {
                    parentView.findViewById(R.id.e0).setVisibility(View.GONE);
                    parentView.findViewById(R.id.f0).setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
