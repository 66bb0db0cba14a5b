// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.configurations.GeneralCommandLine;

/** Written from its callers in this project: only the members that they use. */
public class CmdlinePreprocessor {
  public void preprocess(GeneralCommandLine p0) { }
}
