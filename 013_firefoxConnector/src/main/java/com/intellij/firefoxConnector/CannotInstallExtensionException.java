/*
 * Checked exception for a failed install of the Firefox extension; its message gives the reason.
 */
package com.intellij.firefoxConnector;

/**
 * The Firefox extension could not be installed into the profile; the message says why.
 */
public class CannotInstallExtensionException extends Exception {
  public CannotInstallExtensionException(String message) {
    super(message);
  }
}
