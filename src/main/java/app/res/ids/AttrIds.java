/*
 * Exposes one int constant, ID; the abstract class itself is never instantiated.
 */
package app.res.ids;

public abstract class AttrIds {
  /**
   * Compile-time constant, so callers inline it; changing it requires recompiling them.
   */
  public static final int ID = 2130968941;
}
