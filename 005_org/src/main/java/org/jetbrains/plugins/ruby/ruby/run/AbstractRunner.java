/*
 * Builds and runs local processes for the Ruby run support. createAndSetupCmdLine assembles the
 * command line, createProcessHandler starts it, and collect drains its output into a ProcessOutput
 * and reports it to the mode's adapters; runInPath and runCommandLine chain these steps.
 * Subclasses change how paths and the parent environment look by overriding two protected hooks.
 * They must also say in findAvailableRemotePorts which ports the far side uses, which
 * getDebuggerForwardings pairs with free local ports.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common part of the runners: the command line gets the executable and arguments in the runner's
 * path form, the working directory, and the user's environment over the parent's one (when it is
 * passed on). Subclasses tell how paths look and which ports the interpreter's side can use.
 */
public abstract class AbstractRunner implements Runner {
  @NotNull
  public GeneralCommandLine createAndSetupCmdLine(@Nullable final String workingDir,
                                                  @Nullable final Map<String, String> userDefinedEnvs,
                                                  final boolean passParentEnvs,
                                                  @NotNull final String executablePath,
                                                  @Nullable final Sdk sdk,
                                                  @NotNull final PathMappingSettings pathMappings,
                                                  @NotNull final String... arguments) {
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    // The path goes through the overridable hook; in this class only the slashes change to the
    // local separator, so "bin/ruby" becomes "bin\ruby" on Windows.
    commandLine.setExePath(toSystemDependentName(executablePath, pathMappings));
    // A null, empty or blank directory leaves the command line's default working directory.
    if (!StringUtil.isEmptyOrSpaces(workingDir)) {
      commandLine.setWorkDirectory(workingDir);
    }
    commandLine.addParameters(arguments);

    // Parent variables go in first and the user's after them, so a user value wins: parent
    // PATH=/usr/bin and user PATH=/opt/ruby give PATH=/opt/ruby.
    final Map<String, String> envs = new HashMap<String, String>();
    if (passParentEnvs) {
      envs.putAll(getParentEnv());
    }
    if (userDefinedEnvs != null) {
      envs.putAll(userDefinedEnvs);
    }
    // The flag is also handed to the command line itself, so with passParentEnvs false only the
    // user variables reach the process.
    commandLine.setPassParentEnvironment(passParentEnvs);
    commandLine.setEnvParams(envs);
    return commandLine;
  }

  @NotNull
  protected Map<? extends String, ? extends String> getParentEnv() {
    // Overridable source of the parent variables that createAndSetupCmdLine merges.
    return System.getenv();
  }

  @NotNull
  protected String toSystemDependentName(@NotNull final String path, @NotNull final PathMappingSettings pathMappings) {
    return path.replace('/', File.separatorChar);
  }

  /** The ports on the interpreter's side for the given local ones. */
  @NotNull
  protected abstract int[] findAvailableRemotePorts(@NotNull int[] localPorts) throws ExecutionException;

  /** Runs the executable with the arguments (in workingDir, where one is given) to its end and returns what it wrote. */
  @NotNull
  public com.intellij.execution.process.ProcessOutput runInPath(@Nullable final String workingDir, @NotNull final String executablePath,
                                                                @NotNull final String... arguments) throws ExecutionException {
    final GeneralCommandLine commandLine =
      createAndSetupCmdLine(workingDir, null, true, executablePath, null, addDefaultMappings(null), arguments);
    final ProcessHandler handler = createProcessHandler(commandLine, null, false);
    // The cast relies on createProcessHandler returning an OSProcessHandler, as it does in this
    // class; collect waits without limit when the mode's timeout is not positive.
    return collect(((OSProcessHandler)handler).getProcess(), new com.intellij.execution.ExecutionMode(false, null, 0));
  }

  @NotNull
  public ProcessHandler createProcessHandler(@NotNull final GeneralCommandLine commandLine, @Nullable final String runnerId,
                                             final boolean allocatePty) throws ExecutionException {
    // Starts the process at once and labels the handler with the command line's text.
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }

  @NotNull
  public ProcessHandler createConsoleProcessHandler(@NotNull final GeneralCommandLine commandLine, final boolean allocatePty)
    throws ExecutionException {
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }

  @NotNull
  public PathMappingSettings addDefaultMappings(@Nullable final PathMappingSettings pathMappings) {
    // Always a new object, so callers may add to it without touching the settings passed in.
    final PathMappingSettings result = new PathMappingSettings();
    result.addAll(pathMappings);
    return result;
  }

  @NotNull
  public Pair<PortForwarding, PortForwarding> getDebuggerForwardings() throws ExecutionException {
    // Two ports for the two forwardings built below; index i of localPorts pairs with index i of
    // the remote ports.
    final int[] localPorts = {findFreeLocalPort(), findFreeLocalPort()};
    final int[] remotePorts = findAvailableRemotePorts(localPorts);
    return Pair.create(new PortForwarding(localPorts[0], remotePorts[0]), new PortForwarding(localPorts[1], remotePorts[1]));
  }

  private static int findFreeLocalPort() throws ExecutionException {
    // Port 0 lets the system choose a free port, which is read and then released when the socket
    // closes.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
    catch (IOException e) {
      throw new ExecutionException("Cannot find a free port: " + e.getMessage());
    }
  }

  @Nullable
  public com.intellij.execution.process.ProcessOutput runCommandLine(@Nullable final com.intellij.openapi.project.Project project,
                                                                     @NotNull final com.intellij.execution.ExecutionMode mode,
                                                                     @NotNull final GeneralCommandLine commandLine) throws ExecutionException {
    // Starts the process and blocks in collect until it ends or the mode's timeout expires.
    return collect(commandLine.createProcess(), mode);
  }

  /** Waits for the process (up to the mode's timeout) and returns what it wrote; the mode's listeners hear what it wrote and its end. */
  static com.intellij.execution.process.ProcessOutput collect(final Process process, final com.intellij.execution.ExecutionMode mode)
    throws ExecutionException {
    final java.io.ByteArrayOutputStream stderr = new java.io.ByteArrayOutputStream();
    final java.io.ByteArrayOutputStream stdout = new java.io.ByteArrayOutputStream();
    // Both streams are drained on their own threads while this thread waits, so a process that
    // fills one pipe cannot stall waiting for a reader.
    final Thread errReader = new Thread(() -> copy(process.getErrorStream(), stderr), "ruby process stderr");
    final Thread outReader = new Thread(() -> copy(process.getInputStream(), stdout), "ruby process stdout");
    errReader.start();
    outReader.start();
    boolean timeout = false;
    final int exitCode;
    try {
      if (mode.getTimeout() > 0) {
        // With a positive timeout the process gets that long; if it is still running it is
        // destroyed, and the timeout is recorded in the output.
        timeout = !process.waitFor(mode.getTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
        if (timeout) process.destroy();
      }
      // Waits for the real exit, also after destroy, then joins the readers so both buffers are
      // complete before they are read.
      exitCode = process.waitFor();
      outReader.join();
      errReader.join();
    }
    catch (InterruptedException e) {
      // On interrupt the process is killed and the thread's interrupt flag is set again before
      // failing, so callers up the stack still see it.
      process.destroy();
      Thread.currentThread().interrupt();
      throw new ExecutionException("Interrupted");
    }
    // Both streams are decoded as UTF-8, whatever encoding the process wrote in.
    final com.intellij.execution.process.ProcessOutput output = new com.intellij.execution.process.ProcessOutput(
      new String(stdout.toByteArray(), java.nio.charset.StandardCharsets.UTF_8),
      new String(stderr.toByteArray(), java.nio.charset.StandardCharsets.UTF_8), exitCode, timeout);
    for (com.intellij.execution.process.ProcessListener listener : mode.getProcessListeners()) {
      // Only ProcessAdapter listeners hear anything, and only after the end: each gets all of
      // stdout in one event, then all of stderr, then termination with the exit code.
      if (listener instanceof com.intellij.execution.process.ProcessAdapter) {
        final com.intellij.execution.process.ProcessAdapter adapter = (com.intellij.execution.process.ProcessAdapter)listener;
        adapter.onTextAvailable(new com.intellij.execution.process.ProcessEvent(null, output.getStdout()),
                                com.intellij.execution.process.ProcessOutputTypes.STDOUT);
        adapter.onTextAvailable(new com.intellij.execution.process.ProcessEvent(null, output.getStderr()),
                                com.intellij.execution.process.ProcessOutputTypes.STDERR);
        adapter.processTerminated(new com.intellij.execution.process.ProcessEvent(null, output.getStdout(), exitCode));
      }
    }
    return output;
  }

  private static void copy(final java.io.InputStream in, final java.io.ByteArrayOutputStream out) {
    final byte[] buffer = new byte[8192];
    try {
      int n;
      while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
    catch (java.io.IOException ignored) {
    }
  }
}
