// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.xmlb;

import com.intellij.xdebugger.settings.XDebuggerSettings;

/** Stand-in for com.intellij.util.xmlb.XmlSerializerUtil: only what this project calls, see stubs/README.md. */
public class XmlSerializerUtil {
  public static void copyBean(XDebuggerSettings p0, XDebuggerSettings p1) { }
}
