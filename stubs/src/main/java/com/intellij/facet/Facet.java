// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.facet;

/** Stand-in for com.intellij.facet.Facet: only what this project calls, see stubs/README.md. */
public class Facet<T> {
}
