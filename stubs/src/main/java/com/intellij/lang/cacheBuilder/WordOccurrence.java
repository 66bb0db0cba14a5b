// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.cacheBuilder;

/** Stand-in for com.intellij.lang.cacheBuilder.WordOccurrence: only what this project calls, see stubs/README.md. */
public class WordOccurrence {
}
