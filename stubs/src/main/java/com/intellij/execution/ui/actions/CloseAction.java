// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.ui.actions;

/** Stand-in for com.intellij.execution.ui.actions.CloseAction: only what this project calls, see stubs/README.md. */
public class CloseAction {
}
