// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.passwordSafe.ui;

/** Stand-in for com.intellij.ide.passwordSafe.ui.PasswordSafePromptDialog: only what this project calls, see stubs/README.md. */
public class PasswordSafePromptDialog {
}
