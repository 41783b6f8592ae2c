package cc.ibooker.zviewpagerlib;

/**
 * Stands in for ZViewPager's HolderCreator (cc.ibooker.zviewpagerlib, not served here): makes one
 * Holder per page.
 */
public interface HolderCreator<H> {
    H createHolder();
}
