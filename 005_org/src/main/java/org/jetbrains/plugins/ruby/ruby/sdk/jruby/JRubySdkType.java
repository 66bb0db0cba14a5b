// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.sdk.jruby;

import com.intellij.openapi.projectRoots.Sdk;

/** Written from its callers in this project: only the members that they use. */
public class JRubySdkType {
  public static boolean isJRubySDK(Sdk p0) { return false; }
}
