/*
 * Lists the debugger engines and decides which one may run. GDB is the fallback everywhere, LLDB
 * only where canSelectLLDB holds, and each engine knows how it spells selector types.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.openapi.util.SystemInfo;
import com.jetbrains.cidr.Xcode;

import java.util.regex.Pattern;

/** The native debuggers the front end can drive. */
public enum DebuggerBackend {
  GDB("GDB"),
  LLDB("LLDB");

  /** A hexadecimal number as debuggers print addresses, e.g. "0x1f"; group 1 is the whole number. */
  public static final Pattern HEX_VALUE_PATTERN = Pattern.compile("(0x\\p{XDigit}+)");

  private final String myName;

  DebuggerBackend(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public static DebuggerBackend getDefault() {
    return GDB;
  }

  /** LLDB needs a Mac with Xcode 4.3 or newer. */
  public static boolean canSelectLLDB() {
    // Short-circuits, so Xcode's version is asked for only when Xcode is installed.
    return SystemInfo.isMac && Xcode.isInstalled() && Xcode.getVersion().isOrGreaterThan(4, 3);
  }

  /** This backend when it can be used here, else the default one. */
  public DebuggerBackend getAvailable() {
    // For example, LLDB chosen on Linux falls back to GDB; GDB is always returned as is.
    return this == LLDB && !canSelectLLDB() ? getDefault() : this;
  }

  /** Whether values of this type are Objective-C selectors, as this debugger names their type. */
  public boolean isSelectorType(String type) {
    // Under GDB only the name SEL matches; LLDB also reports selectors by their struct pointer
    // type.
    return "SEL".equals(type) || (this == LLDB && "struct objc_selector *".equals(type));
  }
}
