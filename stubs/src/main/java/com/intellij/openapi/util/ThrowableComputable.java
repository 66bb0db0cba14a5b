// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import org.apache.commons.vfs2.FileSystemException;

/** Stand-in for com.intellij.openapi.util.ThrowableComputable: only what this project calls, see stubs/README.md. */
public class ThrowableComputable<T0, T1> {
  public int NONE;
  public int CHECK_TIMESTAMP;
  public int CHECK_CONTENT;
  public T0 compute() throws FileSystemException { return null; }
}
