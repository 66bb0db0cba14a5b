package com.intellij.ide.passwordSafe.ui;

/** Stand-in for com.intellij.ide.passwordSafe.ui.PasswordSafePromptDialog: the host's password prompt; the stand-in asks no one and gives null (cancelled), see stubs/README.md. */
public class PasswordSafePromptDialog {
  public static String askPassword(String title, String message, Class<?> requestor, String key, boolean resetPassword) {
    return null;
  }
}
