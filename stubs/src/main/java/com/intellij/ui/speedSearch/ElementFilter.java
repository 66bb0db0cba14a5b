// Stand-in for the host's com.intellij.ui.speedSearch.ElementFilter.
package com.intellij.ui.speedSearch;

/** Stand-in for com.intellij.ui.speedSearch.ElementFilter: tells which elements a filtered view shows. */
public interface ElementFilter<T> {
  boolean shouldBeShowing(T value);
}
