/*
 * Exposes one fixed int resource identifier, banner, as a compile-time constant.
 */
package unnamed;

public final class BannerResources {
    public static final int banner = 2131493037;
}
