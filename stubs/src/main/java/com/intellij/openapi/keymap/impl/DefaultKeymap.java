// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.keymap.impl;

/** Stand-in for com.intellij.openapi.keymap.impl.DefaultKeymap: only what this project calls, see stubs/README.md. */
public class DefaultKeymap {
}
