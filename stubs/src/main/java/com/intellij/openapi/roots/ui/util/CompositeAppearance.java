// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.ui.util;

/** Stand-in for com.intellij.openapi.roots.ui.util.CompositeAppearance: only what this project calls, see stubs/README.md. */
public class CompositeAppearance {
}
