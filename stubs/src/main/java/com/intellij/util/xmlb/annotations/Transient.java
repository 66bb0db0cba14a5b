// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.xmlb.annotations;

/** Stand-in for com.intellij.util.xmlb.annotations.Transient: only what this project calls, see stubs/README.md. */
public @interface Transient {
}
