// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

/** Stand-in for com.intellij.psi.search.EverythingGlobalScope: only what this project calls, see stubs/README.md. */
public class EverythingGlobalScope {
}
