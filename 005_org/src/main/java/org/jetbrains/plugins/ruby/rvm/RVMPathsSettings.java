/*
 * Looks the path up on every call, so nothing is cached and a folder created later is found on the
 * next call.
 */
package org.jetbrains.plugins.ruby.rvm;

import java.io.File;

/** Where RVM is installed: the rvm_path environment variable, or ~/.rvm when that folder exists. */
public class RVMPathsSettings {
  private static final RVMPathsSettings ourInstance = new RVMPathsSettings();

  public static RVMPathsSettings getInstance() {
    return ourInstance;
  }

  /** The RVM home folder, or null when none is found. */
  public String getRvmHomePath() {
    final String fromEnv = System.getenv("rvm_path");
    // An rvm_path that names no existing folder is ignored, and the home folder is tried instead.
    if (fromEnv != null && new File(fromEnv).isDirectory()) return fromEnv;
    final File inHome = new File(System.getProperty("user.home"), ".rvm");
    return inHome.isDirectory() ? inHome.getPath() : null;
  }
}
