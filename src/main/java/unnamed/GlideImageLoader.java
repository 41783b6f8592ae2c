/*
 * Loads images into an ImageView by turning an ImageLoadOptions object into request options. The
 * placeholder and options entry points both lead into loadWithCallback. That method builds the
 * request, attaches a listener that forwards success and failure to an ImageLoadCallback if one is
 * given, and then starts the load against the view. loadPlain skips option building entirely.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadWithOptions(ImageView imageView, Object source, ImageLoadOptions options) {
        loadWithCallback(imageView, source, options, null);
    }

    @Override
    public void loadWithPlaceholder(ImageView imageView, Object source, Drawable placeholder, CacheStrategy cacheStrategy) {
        // Only the placeholder and cache strategy come from the arguments; the other option fields
        // keep the values withPlaceholder gives them.
        ImageLoadOptions options = ImageLoadOptions.withPlaceholder(placeholder);
        options.setCacheStrategy(cacheStrategy);
        loadWithOptions(imageView, source, options);
    }

    @Override
    public void loadPlain(ImageView imageView, Object source) {
        p40.t(imageView.getContext()).l(source).E0(imageView);
    }

    @SuppressLint("CheckResult")
    public final kd0 buildRequestOptions(ImageLoadOptions options) {
        kd0 requestOptions = new kd0();

        // Size, placeholder, error image and cache strategy are each applied only when set, so
        // unset options leave the request's own defaults in place.
        if (options.hasSize()) {
            requestOptions.b0(options.getWidth(), options.getHeight());
        }

        if (options.placeholder != null) {
            requestOptions.d0(options.placeholder);
        }

        if (options.error != null) {
            requestOptions.o(options.error);
        }

        if (options.cacheStrategy != null) {
            requestOptions.j(toDiskCacheStrategy(options.cacheStrategy));
        }

        switch (options.scaleType) {
            case CENTER_CROP:
                requestOptions.d();
                break;
            case CIRCLE_CROP:
                requestOptions.g();
                break;
            case CENTER_INSIDE:
                requestOptions.e();
                break;
            case FIT_CENTER:
                requestOptions.p();
                break;
            // Any other scale type adds no transformation.
            default:
        }

        requestOptions.n0(options.skipMemoryCache);

        return requestOptions;
    }

    @SuppressLint("CheckResult")
    public void loadWithCallback(
            ImageView imageView,
            Object source,
            ImageLoadOptions options,
            final ImageLoadCallback callback
    ) {
        x40 builder = p40.t(imageView.getContext())
                .l(source)
                .a(buildRequestOptions(options));

        if (callback != null) {
            builder.G0(new jd0<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, wd0<Drawable> target, i50 dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    // The callback gets no resource on success, only the signal; on failure it
                    // receives the exception object.
                    return false;
                }

                @Override
                public boolean onLoadFailed(e70 exception, Object model, wd0<Drawable> target, boolean isFirstResource) {
                    callback.onFailure(exception);
                    return false;
                }
            });
        }

        // The load starts only after the listener is attached, so the listener is in place for the
        // outcome.
        builder.E0(imageView);
    }

    public final x60 toDiskCacheStrategy(CacheStrategy strategy) {
        switch (strategy) {
            case ALL:
                return x60.a;
            case NONE:
                return x60.b;
            case DATA:
                return x60.c;
            case RESOURCE:
                return x60.d;
            case AUTOMATIC:
                return x60.e;
        }

        // This line is reached only when strategy matches none of the listed cases, and it falls
        // back to the same value as AUTOMATIC. A null strategy throws at the switch, but
        // buildRequestOptions never passes null.
        return x60.e;
    }
}
