// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.presentation;

/** Stand-in for com.intellij.ide.presentation.VirtualFilePresentation: only what this project calls, see stubs/README.md. */
public class VirtualFilePresentation {
}
