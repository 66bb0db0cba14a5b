// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.DelegatingItemPresentation: only what this project calls, see stubs/README.md. */
public class DelegatingItemPresentation {
}
