// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.lang;

/** Written from its callers in this project: only the members that they use. */
public class GDBTokenType {
  public static final Object IDENTIFIER = null;
  public static final Object COMMAND_NAME = null;
  public static final Object DBG_COMMAND = null;
  public static final Object EXPRESSION_PLACEHOLDER = null;
  public static final Object COMMAND_ARGUMENTS = null;
  public static final Object WHITE_SPACE = null;
  public static final Object QUOTED_STRING = null;
  public static final Object GDB_FILE = null;
  public static final Object LLDB_FILE = null;
}
