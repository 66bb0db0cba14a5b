// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.presentation;

/** Stand-in for com.intellij.ide.presentation.PresentationProvider: only what this project calls, see stubs/README.md. */
public class PresentationProvider<T> {
}
