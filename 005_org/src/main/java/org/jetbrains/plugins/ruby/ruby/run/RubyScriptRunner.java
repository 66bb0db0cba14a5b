package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionMode;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/**
 * Runs a Ruby script with the SDK's interpreter: "ruby [rubyArgs] script [scriptArgs]" in workingDir. In the same
 * thread mode it waits for the script (up to the mode's timeout) and returns what it wrote; otherwise it runs in the
 * background and returns null. The mode's process listeners hear when the script ends.
 */
public class RubyScriptRunner {
  private RubyScriptRunner() {
  }

  @Nullable
  public static ProcessOutput runRubyScript(@NotNull final Sdk sdk, @Nullable final Project project, @NotNull final String scriptPath,
                                            @Nullable final String workingDir, @NotNull final ExecutionMode mode,
                                            @Nullable final String[] rubyArgs, @Nullable final CmdlinePreprocessor preprocessor,
                                            @NotNull final String... scriptArgs) throws ExecutionException {
    final String interpreter = RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk);
    if (interpreter == null) throw new ExecutionException("No Ruby interpreter for SDK " + sdk.getName());
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    if (preprocessor != null) preprocessor.preprocess(commandLine);
    commandLine.setExePath(interpreter);
    if (workingDir != null) commandLine.setWorkDirectory(workingDir);
    if (rubyArgs != null) commandLine.addParameters(rubyArgs);
    commandLine.addParameter(scriptPath);
    commandLine.addParameters(scriptArgs);

    final Process process = commandLine.createProcess();
    if (!(mode instanceof ExecutionModes.SameThreadMode)) {
      ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
        public void run() {
          try {
            collect(process, mode);
          }
          catch (ExecutionException ignored) {
          }
        }
      });
      return null;
    }
    return collect(process, mode);
  }

  /** Waits for the process (up to the mode's timeout) and returns what it wrote; the mode's listeners hear when it ends. */
  static ProcessOutput collect(final Process process, final ExecutionMode mode) throws ExecutionException {
    final ByteArrayOutputStream stderr = new ByteArrayOutputStream();
    final Thread errReader = new Thread(new Runnable() {
      public void run() {
        copy(process.getErrorStream(), stderr);
      }
    }, "ruby script stderr");
    errReader.start();
    final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
    final Thread outReader = new Thread(new Runnable() {
      public void run() {
        copy(process.getInputStream(), stdout);
      }
    }, "ruby script stdout");
    outReader.start();
    boolean timeout = false;
    int exitCode;
    try {
      if (mode.getTimeout() > 0) {
        timeout = !process.waitFor(mode.getTimeout(), TimeUnit.MILLISECONDS);
        if (timeout) process.destroy();
      }
      exitCode = process.waitFor();
      outReader.join();
      errReader.join();
    }
    catch (InterruptedException e) {
      process.destroy();
      Thread.currentThread().interrupt();
      throw new ExecutionException("Interrupted");
    }
    final ProcessOutput output = new ProcessOutput(new String(stdout.toByteArray(), StandardCharsets.UTF_8),
                                                   new String(stderr.toByteArray(), StandardCharsets.UTF_8), exitCode, timeout);
    for (ProcessListener listener : mode.getProcessListeners()) {
      if (listener instanceof ProcessAdapter) ((ProcessAdapter)listener).processTerminated(new ProcessEvent(null, output.getStdout()));
    }
    return output;
  }

  private static void copy(InputStream in, ByteArrayOutputStream out) {
    final byte[] buffer = new byte[8192];
    try {
      int n;
      while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
    }
    catch (IOException ignored) {
    }
  }
}
