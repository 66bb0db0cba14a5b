/*
 * Implementations edit the given command line in place; nothing is returned, so every change must
 * be made on that object.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.configurations.GeneralCommandLine;

/** Changes a command line before it is started (e.g. to run it under bundler). */
public interface CmdlinePreprocessor {
  void preprocess(GeneralCommandLine commandLine);
}
