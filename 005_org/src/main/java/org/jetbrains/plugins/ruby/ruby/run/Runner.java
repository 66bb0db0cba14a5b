// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.Pair;

/** Written from its callers in this project: only the members that they use. */
public interface Runner {
  default <R> R createProcessHandler(GeneralCommandLine p0, String p1, boolean p2) { return null; }
  default Pair<PortForwarding, PortForwarding> getDebuggerForwardings() { return null; }
}
