// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search.searches;

/** Stand-in for com.intellij.psi.search.searches.ExtensibleQueryFactory: only what this project calls, see stubs/README.md. */
public class ExtensibleQueryFactory<T0, T1> {
  public <R> R createUniqueResultsQuery(Object p0) { return null; }
}
