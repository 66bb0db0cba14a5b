package com.intellij.ide.browsers.firefox;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;

/** Stand-in for com.intellij.ide.browsers.firefox.FirefoxSettingsConfigurable: the Firefox settings page. */
public class FirefoxSettingsConfigurable {
  /** Chooses one file named profiles.ini. */
  public static FileChooserDescriptor createProfilesIniChooserDescriptor() {
    return new FileChooserDescriptor() {
      @Override
      public boolean isFileVisible(com.intellij.openapi.vfs.VirtualFile file, boolean showHiddenFiles) {
        return file.isDirectory() || "profiles.ini".equalsIgnoreCase(file.getName());
      }
    };
  }
}
