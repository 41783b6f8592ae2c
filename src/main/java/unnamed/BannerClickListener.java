/*
 * Deprecated single-method callback interface that passes one int position.
 */
package unnamed;

@Deprecated
public interface BannerClickListener {
    void OnBannerClick(int position);
}
