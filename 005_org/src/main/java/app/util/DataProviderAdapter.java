/*
 * Subclasses override get or getBool to answer for chosen elements, and every other element keeps
 * null and false.
 */
package app.util;

import app.base.DataMap2;

/** A data provider that has no value for any element; subclasses override what they provide. */
public class DataProviderAdapter implements app.base.DataProvider {
  public Object get(Object element) {
    return null;
  }

  public boolean getBool(Object element) {
    return false;
  }

  public static class PatchEdge {
  }
}
