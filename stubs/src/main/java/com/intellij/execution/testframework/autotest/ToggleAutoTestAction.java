// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework.autotest;

import com.intellij.openapi.actionSystem.AnAction;

/** Stand-in for com.intellij.execution.testframework.autotest.ToggleAutoTestAction: only what this project calls, see stubs/README.md. */
public class ToggleAutoTestAction extends AnAction {
}
