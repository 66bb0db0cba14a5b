// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.browsers.impl;

/** Stand-in for com.intellij.ide.browsers.impl.DefaultUrlOpener: only what this project calls, see stubs/README.md. */
public class DefaultUrlOpener {
}
