// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem.impl;

/** Stand-in for com.intellij.openapi.actionSystem.impl.ActionButtonWithText: only what this project calls, see stubs/README.md. */
public class ActionButtonWithText {
}
