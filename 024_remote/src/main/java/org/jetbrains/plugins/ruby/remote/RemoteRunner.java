/*
 * Runs Ruby commands through a remote interpreter described by RubyRemoteSdkAdditionalData. The
 * base runner builds the command line, but this class changes four inputs: the path mappings,
 * which add project-provided, helper and gem entries to the caller's; the parent environment,
 * which is empty; a few inline script arguments, which are quoted; and paths, which
 * toSystemDependentName converts to remote form. When a working directory is given, the command is
 * wrapped in a helper script that the remote interpreter runs. Free remote ports are found by
 * running a short Ruby script remotely, and process handlers start the command through
 * RubyRemoteProcessUtil.
 */
package org.jetbrains.plugins.ruby.remote;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remotesdk.RemoteFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.plugins.remotesdk.PathMappingProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.AbstractRunner;

public final class RemoteRunner extends AbstractRunner {
  private static final Logger LOG = Logger.getInstance(RemoteRunner.class);

  @NotNull
  final RubyRemoteSdkAdditionalData myData;
  /**
   * When null, addDefaultMappings skips the mappings supplied by PathMappingProvider extensions.
   */
  @Nullable
  final Project myProject;

  @NotNull
  public static RemoteRunner getRunner(@NotNull RubyRemoteSdkAdditionalData data, @Nullable Project project) {
    return new RemoteRunner(data, project);
  }

  private RemoteRunner(@NotNull RubyRemoteSdkAdditionalData data, @Nullable Project project) {
    myData = data;
    myProject = project;
  }

  @Override
  @NotNull
  public GeneralCommandLine createAndSetupCmdLine(@Nullable String workingDir,
                                                  @Nullable Map<String, String> userDefinedEnvs,
                                                  boolean passParentEnvs,
                                                  @NotNull String executablePath,
                                                  @Nullable Sdk sdk,
                                                  @NotNull PathMappingSettings pathMappings,
                                                  @NotNull String... arguments) {
    // The parameter is replaced by a fresh copy that includes the defaults, so addAll never
    // touches the caller's settings object. The same extended set is then used below to convert
    // the working directory.
    pathMappings = addDefaultMappings(pathMappings);

    final GeneralCommandLine commandLine =
      super.createAndSetupCmdLine(workingDir, userDefinedEnvs, passParentEnvs, executablePath, sdk, pathMappings, patchArgs(arguments));

    // A null or blank working directory leaves the command unwrapped.
    if (!StringUtil.isEmptyOrSpaces(workingDir)) {
      final ParametersList parametersList = commandLine.getParametersList();

      // The command becomes: interpreter helpers/rb/exec_with_work_dir.rb remoteWorkDir
      // originalExe args. The executable is swapped only after prepending, because prependAll must
      // still read the original exe path.
      parametersList.prependAll(RemoteFile.createRemoteFile(myData.getHelpersPath(), "rb/exec_with_work_dir.rb").getPath(),
                                pathMappings.convertToRemote(workingDir),
                                commandLine.getExePath());

      commandLine.setExePath(myData.getInterpreterPath());
    }

    return commandLine;
  }

  @NotNull
  @Override
  protected Map<? extends String, ? extends String> getParentEnv() {
    // Local environment variables are not passed to the remote process.
    return Collections.emptyMap();
  }

  /**
   * Only the two exact inline-script strings are wrapped in single quotes. Every other argument
   * passes through unchanged, in order. Lists.transform returns a view, and toStringArray copies
   * it into a new array.
   */
  @NotNull
  private static String[] patchArgs(@NotNull String... arguments) {
    return ArrayUtil.toStringArray(Lists.transform(Arrays.asList(arguments), new Function<String, String>() {
      @Override
      public String apply(@Nullable String arg) {
        // Inline Ruby scripts are wrapped in single quotes for the remote shell.
        if ("$stdout.sync=true;$stderr.sync=true;load($0=ARGV.shift)".equals(arg)) {
          return "'$stdout.sync=true;$stderr.sync=true;load($0=ARGV.shift)'";
        }
        if ("at_exit{sleep(1)};$stdout.sync=true;$stderr.sync=true;load($0=ARGV.shift)".equals(arg)) {
          return "'at_exit{sleep(1)};$stdout.sync=true;$stderr.sync=true;load($0=ARGV.shift)'";
        }
        return arg;
      }
    }));
  }

  @Override
  @NotNull
  protected String toSystemDependentName(@NotNull String path, @NotNull PathMappingSettings pathMappings) {
    return pathMappings.convertToRemote(path);
  }

  /**
   * The %d is filled with the number of ports needed. Every server binds port 0 and stays open
   * until the second map runs, so the OS hands out distinct free ports, which are printed one per
   * line.
   */
  private static final String FIND_AVAILABLE_PORTS_SCRIPT =
    "require 'socket'; puts (1..%d).map{|i| TCPServer.open('127.0.0.1', 0)}.map{|server| port = server.addr[1]; server.close; port}";

  @NotNull
  @Override
  protected int[] findAvailableRemotePorts(@NotNull int[] localPorts) throws ExecutionException {
    ProcessOutput result =
      runInPath(null, myData.getInterpreterPath(), "-e", String.format(FIND_AVAILABLE_PORTS_SCRIPT, localPorts.length));

    // A non-zero exit is reported as a RuntimeException that carries the remote stderr, not as an
    // ExecutionException.
    if (result.getExitCode() != 0) {
      throw new RuntimeException("unable to find available remote ports: " + result.getStderr());
    }

    List<Integer> remotePorts = Lists.newArrayList();
    for (String line : result.getStdoutLines()) {
      // Each stdout line must hold only an integer apart from surrounding whitespace; anything
      // else makes parseInt throw NumberFormatException.
      remotePorts.add(Integer.parseInt(line.trim()));
    }
    // A count mismatch is only logged, and the returned array still has one entry per parsed line.
    // Example: two local ports produce a script with 2, two output lines, and two remote ports.
    LOG.assertTrue(remotePorts.size() == localPorts.length, "Unexpected output: "  + result.getStdout());

    int[] ports = new int[remotePorts.size()];
    for (int i = 0; i < remotePorts.size(); i++) {
      ports[i] = remotePorts.get(i);
    }
    return ports;
  }

  @NotNull
  @Override
  public ProcessHandler createProcessHandler(@NotNull GeneralCommandLine commandLine, @Nullable String runnerId, boolean allocatePty)
    throws ExecutionException {

    // Both handler factories start the process remotely, using the project and the SDK data, with
    // the requested PTY setting.
    return new RubyRemoteProcessHandler(RubyRemoteProcessUtil.createProcess(myProject, myData, commandLine, allocatePty),
                                        commandLine.getCommandLineString(), null);
  }

  @NotNull
  @Override
  public ProcessHandler createConsoleProcessHandler(@NotNull GeneralCommandLine commandLine, boolean allocatePty)
    throws ExecutionException {
    return new RubyConsoleRemoteProcessHandler(RubyRemoteProcessUtil.createProcess(myProject, myData, commandLine, allocatePty),
                                               commandLine.getCommandLineString());
  }

  /**
   * Mappings are collected in this order: the caller's, then each registered provider's (only when
   * a project is known), then the helper mappings, then the gem mappings. Null input yields only
   * the defaults.
   */
  @NotNull
  public PathMappingSettings addDefaultMappings(@Nullable PathMappingSettings pathMappings) {
    PathMappingSettings newMappingSettings = cloneMappings(pathMappings);

    if (myProject != null) {
      for (PathMappingProvider mappingProvider : PathMappingProvider.EP_NAME.getExtensions()) {
        PathMappingSettings settings = mappingProvider.getPathMapping(myProject, myData);
        newMappingSettings.addAll(settings);
      }
    }

    newMappingSettings.addAll(RubyRemoteTransfer.getHelpersMappings(myData));
    newMappingSettings.addAll(myData.getGemsMappings());
    return newMappingSettings;
  }

  @NotNull
  private static PathMappingSettings cloneMappings(@Nullable PathMappingSettings mappingSettings) {
    // The result is always a new settings object, even when the input is null.
    PathMappingSettings newMappingSettings = new PathMappingSettings();
    if (mappingSettings != null) {
      for (PathMappingSettings.PathMapping mapping : mappingSettings.getPathMappings()) {
        newMappingSettings.add(mapping);
      }
    }
    return newMappingSettings;
  }
}
