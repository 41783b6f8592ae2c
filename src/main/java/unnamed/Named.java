/*
 * Declares a single accessor, getName, for types that expose a name.
 */
package unnamed;

public abstract interface Named {
  public String getName ();
}
