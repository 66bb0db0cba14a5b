/*
 * Builds a graph data provider that answers every lookup with one fixed value.
 */
package com.intellij.diagram;

import com.intellij.openapi.graph.base.DataProvider;

public class DataProviderFactory {
  /** A data provider that gives the same value for every key. */
  public static DataProvider create(final Object value) {
    return new DataProvider() {
      // The data holder is ignored, so every node or edge gets the same value.
      public Object get(Object dataHolder) {
        return value;
      }
    };
  }
}
