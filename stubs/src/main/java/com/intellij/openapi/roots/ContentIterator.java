// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.ContentIterator: only what this project calls, see stubs/README.md. */
public class ContentIterator {
}
