// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.CustomShortcutSet: only what this project calls, see stubs/README.md. */
public class CustomShortcutSet {
}
