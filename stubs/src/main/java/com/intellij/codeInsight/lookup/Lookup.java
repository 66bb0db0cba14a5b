// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.Lookup: only what this project calls, see stubs/README.md. */
public class Lookup {
}
