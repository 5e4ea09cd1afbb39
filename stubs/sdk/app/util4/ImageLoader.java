// Stand-in for the evdedex messaging SDK's image loader (no registry serves the SDK): its request builder, under the SDK's
// member names, over Picasso.
package app.util4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

public final class ImageLoader {
    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(picasso(context));
    }

    /** Readies the loader with the application context (Messaging.initialize). */
    public static void init(Context context) {
        picasso(context);
    }

    /** Picasso's singleton; built here from the context where Picasso's own context provider has not run. */
    private static synchronized Picasso picasso(Context context) {
        try {
            return Picasso.get();
        } catch (IllegalStateException noContext) {
            Picasso picasso = new Picasso.Builder(context.getApplicationContext()).build();
            Picasso.setSingletonInstance(picasso);
            return picasso;
        }
    }

    public static ImageLoader get(Context context) {
        return with(context);
    }

    /** Loads a drawable resource. */
    public Request j(int drawableRes) {
        return new Request(picasso.load(drawableRes));
    }

    /** Loads a URL. */
    public Request m(String url) {
        return new Request(picasso.load(url));
    }

    public Request load(File file) {
        return new Request(picasso.load(file));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** Without fading in. */
        public Request n() {
            creator.noFade();
            return this;
        }

        /** Transformed. */
        public Request t(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        /** With this placeholder. */
        public Request e(int drawableRes) {
            creator.placeholder(drawableRes);
            return this;
        }

        /** Resized. */
        public Request q(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        /** Centre-cropped. */
        public Request o() {
            creator.centerCrop();
            return this;
        }

        /** Kept out of the memory cache. */
        public Request a() {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            return this;
        }

        public Request placeholder(int drawableRes) {
            return e(drawableRes);
        }

        public Request error(Drawable drawable) {
            if (drawable != null) creator.error(drawable);
            return this;
        }

        /** Read from and kept in the disk cache (Picasso's default). */
        public Request diskCache() {
            return this;
        }

        public Request fit() {
            creator.fit();
            return this;
        }

        public Request centerCrop() {
            creator.centerCrop();
            return this;
        }

        /** Into the view. */
        public void j(ImageView view) {
            creator.into(view);
        }

        /** Into the view, then the callback. */
        public void k(ImageView view, Callback callback) {
            creator.into(view, callback);
        }

        public void into(ImageView view) {
            creator.into(view);
        }
    }
}
