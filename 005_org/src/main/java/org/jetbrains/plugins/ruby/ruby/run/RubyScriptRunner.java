/*
 * Builds the command line in a fixed order, starts the process at once, and then collects its
 * output either on the calling thread or on a pooled one. AbstractRunner.collect does the waiting
 * in both cases. A background mode gives the caller neither the output nor errors raised while
 * collecting.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionMode;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/**
 * Runs a Ruby script with the SDK's interpreter: "ruby [rubyArgs] script [scriptArgs]" in workingDir. In the same
 * thread mode it waits for the script (up to the mode's timeout) and returns what it wrote; otherwise it runs in the
 * background and returns null. The mode's process listeners hear when the script ends.
 */
public class RubyScriptRunner {
  /**
   * No instances; the class only holds the static method.
   */
  private RubyScriptRunner() {
  }

  @Nullable
  public static ProcessOutput runRubyScript(@NotNull final Sdk sdk, @Nullable final Project project, @NotNull final String scriptPath,
                                            @Nullable final String workingDir, @NotNull final ExecutionMode mode,
                                            @Nullable final String[] rubyArgs, @Nullable final CmdlinePreprocessor preprocessor,
                                            @NotNull final String... scriptArgs) throws ExecutionException {
    // The interpreter path comes from the SDK's additional data; a null path stops the run with an
    // ExecutionException that names the SDK.
    final String interpreter = RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk);
    if (interpreter == null) throw new ExecutionException("No Ruby interpreter for SDK " + sdk.getName());
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    // The preprocessor sees an empty command line, so any parameters it adds come before rubyArgs,
    // the script and scriptArgs. Example: rubyArgs {"-w"} and scriptArgs {"a", "b"} give ruby -w
    // script a b.
    if (preprocessor != null) preprocessor.preprocess(commandLine);
    commandLine.setExePath(interpreter);
    if (workingDir != null) commandLine.setWorkDirectory(workingDir);
    if (rubyArgs != null) commandLine.addParameters(rubyArgs);
    commandLine.addParameter(scriptPath);
    commandLine.addParameters(scriptArgs);

    // The process starts here, before the mode is checked, so it is already running in both
    // branches.
    final Process process = commandLine.createProcess();
    // In any mode other than SameThreadMode the output is collected on a pooled thread, an
    // ExecutionException there is dropped, and the caller gets null at once.
    if (!(mode instanceof ExecutionModes.SameThreadMode)) {
      ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
        public void run() {
          try {
            AbstractRunner.collect(process, mode);
          }
          catch (ExecutionException ignored) {
          }
        }
      });
      return null;
    }
    return AbstractRunner.collect(process, mode);
  }

}
