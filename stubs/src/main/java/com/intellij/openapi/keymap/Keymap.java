// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.keymap;

/** Stand-in for com.intellij.openapi.keymap.Keymap: only what this project calls, see stubs/README.md. */
public class Keymap {
}
