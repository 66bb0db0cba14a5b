/*
 * Decides whether a global symbol is unused by searching for its references within a scope and
 * stopping at the first one found. A use outside the scope does not count.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;

/** Finds global JavaScript symbols that nothing uses. */
public class JSUnusedGlobalSymbolsInspection {
  /** Whether no reference to the element is found in the scope. */
  public static boolean calcUnused(JSNamedElement element, SearchScope scope) {
    return ReferencesSearch.search(element, scope).findFirst() == null;
  }
}
