/*
 * Builds File locations for tool binaries, the system-wide and per-user macOS-style Library
 * folders and a DerivedData folder under the IDE system path. Each SubFile method takes a nullable
 * name: null returns the directory itself, otherwise the child is resolved under it. getBinFile is
 * the only method that checks the file system, and it does so only to choose its fallback.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.application.PathManager;
import com.intellij.util.SystemProperties;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OCPathManager {
  @NotNull
  public static File getBinFile(@NotNull final String binFileName) {
    File location = new File(PathManager.getBinPath(), binFileName);
    // fall back to the CIDR bin folder next to the IDE bin folder
    if (!location.exists()) {
      // If the fallback is missing too, it is still returned, so callers must check existence
      // themselves.
      location = new File(new File(PathManager.getBinPath(), "../CIDR/bin"), binFileName);
    }
    return location;
  }

  @NotNull
  public static File getLibraryDir() {
    // Absolute root, so the result depends on neither the user nor the IDE installation.
    return new File("/Library");
  }

  @NotNull
  public static File getLibrarySubFile(@Nullable String fileName) {
    File dir = getLibraryDir();
    return fileName == null ? dir : new File(dir, fileName);
  }

  @NotNull
  public static File getApplicationSupportDir() {
    return getLibrarySubFile("Application Support");
  }

  @NotNull
  public static File getApplicationSupportSubFile(@Nullable String fileName) {
    File dir = getApplicationSupportDir();
    return fileName == null ? dir : new File(dir, fileName);
  }


  @NotNull
  public static File getUserLibraryDir() {
    // Per-user counterpart of /Library, rooted at the user home from system properties.
    return new File(SystemProperties.getUserHome(), "Library");
  }

  @NotNull
  public static File getUserLibrarySubFile(@Nullable String fileName) {
    File dir = getUserLibraryDir();
    return fileName == null ? dir : new File(dir, fileName);
  }

  @NotNull
  public static File getUserApplicationSupportDir() {
    return getUserLibrarySubFile("Application Support");
  }

  @NotNull
  public static File getUserApplicationSupportSubFile(@Nullable String fileName) {
    File dir = getUserApplicationSupportDir();
    return fileName == null ? dir : new File(dir, fileName);
  }

  @NotNull
  public static File getUserPreferencesDir() {
    return getUserLibrarySubFile("Preferences");
  }

  @NotNull
  public static File getUserPreferencesDirSubFile(@Nullable String fileName) {
    File dir = getUserPreferencesDir();
    return fileName == null ? dir : new File(dir, fileName);
  }


  @NotNull
  public static File getDerivedDataDir() {
    // Located under the IDE's configured system path, not the user Library, so it follows that
    // setting.
    return new File(PathManager.getSystemPath(), "DerivedData");
  }

  @NotNull
  public static File getDerivedDataDirSubFile(@Nullable String fileName) {
    File dir = getDerivedDataDir();
    return fileName == null ? dir : new File(dir, fileName);
  }
}
