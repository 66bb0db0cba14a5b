// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.ui;

import com.intellij.openapi.projectRoots.Sdk;

/** Written from its callers in this project: only the members that they use. */
public class RubySdkRenderer {
  public static <R> R getSdkText(Sdk p0) { return null; }
}
