// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Written from its callers in this project: only the members that they use. */
public class ParamDefProvider {
  public static final ExtensionPointName EP_NAME = null;
  public void registerParamDefs(Object p0) { }
}
