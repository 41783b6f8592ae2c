/*
 * Resolves a ColorStateList for a resource id: on API 23 and later the platform does it, below
 * that a per-Context cache is checked, then the XML is inflated against the context theme, and
 * ContextCompat is the last resort. Cache entries remember the Configuration they were built under
 * and are dropped on mismatch; every cache access holds sColorCacheLock. A per-thread TypedValue
 * serves the color-int test that keeps literal colors away from XML inflation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCompat {

    /**
     * One scratch TypedValue per thread, so concurrent lookups never write into the same object.
     */
    public static final ThreadLocal<TypedValue> sTypedValue = new ThreadLocal<>();

    /**
     * Weak Context keys let an unused Context be collected without explicit removal.
     */
    public static final WeakHashMap<Context, SparseArray<ColorCacheEntry>> sColorCache =
            new WeakHashMap<>(0);
    public static final Object sColorCacheLock = new Object();


    public static ColorStateList loadColorStateList(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resourceId);
        }

        // 先去从缓存中获取
        ColorStateList csl = getFromCache(context, resourceId);
        if (csl != null) {
            return csl;
        }
        // 缓存中没有，则从 XML 解析并放入缓存
        csl = inflateColorStateList(context, resourceId);
        if (csl != null) {
            addToCache(context, resourceId, csl);
            return csl;
        }

        // Reached for literal color values and for failed inflation.
        return ContextCompat.getColorStateList(context, resourceId);
    }

    /**
     * 通过 Drawable管理器获取一个Drawable对象
     */
    public static Drawable getCachedDrawable(final Context context,
                                             final int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static TypedValue getTypedValue() {
        TypedValue tv = sTypedValue.get();
        // Created on a thread's first call and reused after, so each getValue overwrites the
        // previous contents.
        if (tv == null) {
            tv = new TypedValue();
            sTypedValue.set(tv);
        }
        return tv;
    }

    /**
     * 加载一个ColorStateList
     */
    public static ColorStateList inflateColorStateList(Context context,
                                                       int resourceId) {
        if (isColorResource(context, resourceId)) {
            // 如果是色值的话，返回空
            return null;
        }
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getXml(resourceId);

        try {
            return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
        } catch (Exception e) {
            return null;
        } finally {
            // Closes the parser whether inflation succeeds or throws; any exception becomes a null
            // result.
            parser.close();
        }
    }

    public static void addToCache(Context context, int resId,
                                  ColorStateList value) {
        synchronized (sColorCacheLock) {

            SparseArray<ColorCacheEntry> entires = sColorCache.get(context);
            if (entires == null) {
                entires = new SparseArray<>();
                sColorCache.put(context, entires);
            }
            // The captured Configuration is compared on every lookup in getFromCache.
            entires.append(resId, new ColorCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getFromCache(Context context, int resId) {
        synchronized (sColorCacheLock) {
            final SparseArray<ColorCacheEntry> entries = sColorCache.get(context);
            if (entries != null && entries.size() > 0) {
                final ColorCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // 如果配置一致的话，直接从缓存，反之，从缓存中删掉，重新构建
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        // After removal loadColorStateList re-inflates and caches a fresh entry
                        // for the current configuration.
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    // 根据资源ID是否可以呗解析成一个Int色值
    public static boolean isColorResource(Context context, int resourceId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true follows references, so an alias to a literal color still reports a
        // color-int type.
        resources.getValue(resourceId, value, true);
        // A selector XML resource resolves to a string type, falls outside this range, and so is
        // inflated.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Pairs a cached list with the Configuration in effect when it was stored.
     */
    public static class ColorCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorCacheEntry(ColorStateList stateList, Configuration configuration) {
            this.colorStateList = stateList;
            this.configuration = configuration;
        }
    }
}
