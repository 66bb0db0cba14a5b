// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import org.apache.commons.vfs2.FileSystemException;

/** Stand-in for com.intellij.util.ThrowableRunnable: only what this project calls, see stubs/README.md. */
public class ThrowableRunnable<T> {
  public void run() throws FileSystemException { }
}
