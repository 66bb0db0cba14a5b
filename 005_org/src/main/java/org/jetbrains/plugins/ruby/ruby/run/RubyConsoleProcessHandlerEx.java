// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.process.ProcessListener;
import com.intellij.openapi.util.Key;

/** Written from its callers in this project: only the members that they use. */
public interface RubyConsoleProcessHandlerEx {
  default void notifyTextAvailable(String p0, Key p1) { }
  default void setPrompt(String p0) { }
  default void queueUiUpdate(boolean p0) { }
  default void addProcessListener(ProcessListener p0) { }
}
