/*
 * Abstracts platform details for Ruby SDK code: building a binary's path, the path separator,
 * Windows detection and system-dependent names.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public interface RubySdkSystemAccessor {

  @NotNull
  String createPath(@NotNull String directory, @NotNull String binary);

  boolean isWindows();

  @NotNull
  String getPathSeparator();

  @NotNull
  String toSystemDependentName(@NonNls @NotNull String path);
}
