// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library.ui;

import com.intellij.webcore.ScriptingFrameworkDescriptor;

/** Written from its callers in this project: only the members that they use. */
public class JSScriptingContextProvider {
  public static ScriptingFrameworkDescriptor detectFramework(String p0) { return null; }
}
