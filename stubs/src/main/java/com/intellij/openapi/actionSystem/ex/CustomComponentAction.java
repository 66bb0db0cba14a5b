// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem.ex;

/** Stand-in for com.intellij.openapi.actionSystem.ex.CustomComponentAction: only what this project calls, see stubs/README.md. */
public interface CustomComponentAction {
}
