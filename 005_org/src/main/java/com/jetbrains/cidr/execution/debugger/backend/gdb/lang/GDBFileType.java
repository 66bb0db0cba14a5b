// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.gdb.lang;

/** Written from its callers in this project: only the members that they use. */
public class GDBFileType {
  public static final Object INSTANCE = null;
}
