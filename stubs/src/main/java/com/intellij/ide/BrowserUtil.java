// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

import java.io.File;

/** Stand-in for com.intellij.ide.BrowserUtil: only what this project calls, see stubs/README.md. */
public class BrowserUtil {
  public static void browse(File p0) { }
}
