/*
 * A selectable holder of a value of type T, with accessors for both.
 */
package unnamed;

public interface Toggle<T> {

    boolean isSelected();

    void setSelected(boolean selected);

    T getValue();

    void setValue(T value);

}
