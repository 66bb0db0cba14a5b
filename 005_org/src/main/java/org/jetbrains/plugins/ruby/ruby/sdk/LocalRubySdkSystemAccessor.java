/*
 * Builds and converts paths with the running JVM's own file conventions. The single shared
 * instance keeps no state, so every caller can use it.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/** Paths of an SDK on this machine, in this system's form. */
public class LocalRubySdkSystemAccessor implements RubySdkSystemAccessor {
  private static final LocalRubySdkSystemAccessor INSTANCE = new LocalRubySdkSystemAccessor();

  @NotNull
  public static LocalRubySdkSystemAccessor getInstance() {
    return INSTANCE;
  }

  @NotNull
  public String createPath(@NotNull final String directory, @NotNull final String binary) {
    // new File joins the two with the local separator. For example, "/usr/bin" and "ruby" give
    // "/usr/bin/ruby" on Unix.
    return new File(directory, binary).getPath();
  }

  public boolean isWindows() {
    // A host counts as Windows whenever its separator character is a backslash.
    return File.separatorChar == '\\';
  }

  @NotNull
  public String getPathSeparator() {
    return File.pathSeparator;
  }

  @NotNull
  public String toSystemDependentName(@NotNull final String path) {
    // Only forward slashes change, so on Unix the path comes back as it was.
    return path.replace('/', File.separatorChar);
  }
}
