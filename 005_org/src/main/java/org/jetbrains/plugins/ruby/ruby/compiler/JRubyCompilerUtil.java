/*
 * Assembles the jrubyc command from a run configuration and its before-run task. The interpreter
 * comes first, then the optional heap flag, the jrubyc launcher, the optional target and options,
 * and the script last. An empty or blank task value leaves its flag out entirely.
 */
package org.jetbrains.plugins.ruby.ruby.compiler;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc.JRubyCompileBeforeRunTask;
import org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript.RubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/** Builds the jrubyc command that compiles a configuration's script to class files. */
public class JRubyCompilerUtil {
  private JRubyCompilerUtil() {
  }

  /**
   * "jruby -J-Xmx&lt;heap&gt;m -S jrubyc [-t target] [options] script", run in the configuration's working directory (or the
   * script's folder).
   */
  @NotNull
  public static GeneralCommandLine createJRubyCompilerCommandLine(@NotNull final RubyRunConfiguration configuration,
                                                                 @NotNull final JRubyCompileBeforeRunTask task) {
    final Sdk sdk = configuration.getSdk();
    // Without an SDK the bare name jruby is used, so the command then depends on finding it on the
    // system path.
    final String interpreter = sdk != null ? RubySdkUtil.getRubySdkAdditionalData(sdk).getInterpreterPath(sdk) : "jruby";
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(interpreter);
    // A heap size of 512 becomes -J-Xmx512m; the -J prefix hands the flag to the JVM that jruby
    // starts.
    if (!StringUtil.isEmptyOrSpaces(task.getHeapSize())) commandLine.addParameter("-J-Xmx" + task.getHeapSize().trim() + "m");
    commandLine.addParameters("-S", "jrubyc");
    if (!StringUtil.isEmptyOrSpaces(task.getTargetPath())) commandLine.addParameters("-t", task.getTargetPath().trim());
    if (!StringUtil.isEmptyOrSpaces(task.getAdditionalOptions())) {
      // Options are split on runs of whitespace, so "--java  -p foo" becomes three arguments;
      // quotes get no special treatment.
      commandLine.addParameters(task.getAdditionalOptions().trim().split("\\s+"));
    }
    final String script = configuration.getScriptPath();
    commandLine.addParameter(script);
    final String workDir = configuration.getWorkingDirectory();
    // A blank working directory falls back to the script's parent folder; for a bare file name
    // such as foo.rb, getParent returns null.
    commandLine.setWorkDirectory(!StringUtil.isEmptyOrSpaces(workDir) ? workDir.trim() : new File(script).getParent());
    return commandLine;
  }
}
