// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import org.jdom.Element;

/** Stand-in for com.intellij.coverage.CoverageHelper: only what this project calls, see stubs/README.md. */
public class CoverageHelper {
  public static void attachToProcess(RunConfiguration p0, ProcessHandler p1, RunnerSettings p2) { }
  public static void doReadExternal(RunConfiguration p0, Element p1) { }
  public static void doWriteExternal(RunConfiguration p0, Element p1) { }
}
