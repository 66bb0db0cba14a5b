// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathMappingSettings;
import java.util.Map;

/** Written from its callers in this project: only the members that they use. */
public class AbstractRunner {
  public GeneralCommandLine createAndSetupCmdLine(String p0, Map<String, String> p1, boolean p2, String p3, Sdk p4, PathMappingSettings p5, String[] p6) { return null; }
  protected Map<? extends java.lang.String, ? extends java.lang.String> getParentEnv() { return null; }
  protected String toSystemDependentName(String p0, PathMappingSettings p1) { return null; }
  protected int[] findAvailableRemotePorts(int[] p0) throws ExecutionException { return null; }
  public void runInPath(Object p0, String p1, String p2, String p3) { }
  public ProcessHandler createProcessHandler(GeneralCommandLine p0, String p1, boolean p2) throws ExecutionException { return null; }
  public ProcessHandler createConsoleProcessHandler(GeneralCommandLine p0, boolean p1) throws ExecutionException { return null; }
  public <R> R getPath() { return null; }
}
