/*
 * Contract for objects that accept a child linkage listener and expose an ItemListener.
 */
package unnamed;

public interface ChildLinkageOwner {

    void setChildLinkageEvent(ChildLinkageListener listener);

    ItemListener getLinkage();
}
