/*
 * Contract of whatever starts processes for an SDK's interpreter. A caller builds a
 * GeneralCommandLine, usually through createCommandLine, which first adds the runner's default
 * path mappings, and then either gets a ProcessHandler for it or runs it to the end with
 * runCommandLine. Debugger ports come as a pair of PortForwarding values, each joining the IDE's
 * port to the interpreter's. RunnerUtil picks the implementation from the SDK.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import com.intellij.util.PathMappingSettings;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Starts Ruby processes where the SDK's interpreter lives: builds their command lines and process handlers. */
public interface Runner {
  /**
   * Uses the mappings as given. Its argument order differs from createCommandLine's: envs come
   * before passParentEnvs, and executablePath before sdk.
   */
  @NotNull
  GeneralCommandLine createAndSetupCmdLine(@Nullable String workingDir,
                                           @Nullable Map<String, String> userDefinedEnvs,
                                           boolean passParentEnvs,
                                           @NotNull String executablePath,
                                           @Nullable Sdk sdk,
                                           @NotNull PathMappingSettings pathMappings,
                                           @NotNull String... arguments);

  /**
   * runnerId may be null.
   */
  @NotNull
  ProcessHandler createProcessHandler(@NotNull GeneralCommandLine commandLine, @Nullable String runnerId, boolean allocatePty)
    throws ExecutionException;

  @NotNull
  ProcessHandler createConsoleProcessHandler(@NotNull GeneralCommandLine commandLine, boolean allocatePty) throws ExecutionException;

  /**
   * Accepts null and never returns null, which createCommandLine relies on when it passes the
   * result on.
   */
  @NotNull
  PathMappingSettings addDefaultMappings(@Nullable PathMappingSettings pathMappings);

  /** The debugger's control port and its dispatcher port, each with the port the interpreter's side uses. */
  @NotNull
  Pair<PortForwarding, PortForwarding> getDebuggerForwardings() throws ExecutionException;

  /** Runs the command line to its end (in the mode's way) and returns what it wrote. */
  @Nullable
  com.intellij.execution.process.ProcessOutput runCommandLine(@Nullable com.intellij.openapi.project.Project project,
                                                              @NotNull com.intellij.execution.ExecutionMode mode,
                                                              @NotNull GeneralCommandLine commandLine) throws ExecutionException;

  /**
   * A command line of the executable (the SDK's interpreter, or a script it runs) with the configuration's working
   * directory, environment and path mappings: createAndSetupCmdLine with the runner's default mappings added.
   */
  @NotNull
  default GeneralCommandLine createCommandLine(@Nullable String workingDir,
                                               boolean passParentEnvs,
                                               @Nullable Map<String, String> userDefinedEnvs,
                                               @Nullable Sdk sdk,
                                               @Nullable PathMappingSettings pathMappings,
                                               @NotNull String executablePath,
                                               @NotNull String... arguments) {
    // Reorders the arguments into createAndSetupCmdLine's order; a null pathMappings becomes the
    // runner's default mappings first.
    return createAndSetupCmdLine(workingDir, userDefinedEnvs, passParentEnvs, executablePath, sdk, addDefaultMappings(pathMappings),
                                 arguments);
  }
}
