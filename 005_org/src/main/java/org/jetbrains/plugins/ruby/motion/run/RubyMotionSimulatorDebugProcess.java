// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.motion.run;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.ProcessHandlerWithPID;

/** Written from its callers in this project: only the members that they use. */
public class RubyMotionSimulatorDebugProcess {
  public Object myProceedWithKillingSemaphore;
  protected ProcessHandlerWithPID createSimulatorProcessHandler(AppRunParameters p0) throws ExecutionException { return null; }
}
