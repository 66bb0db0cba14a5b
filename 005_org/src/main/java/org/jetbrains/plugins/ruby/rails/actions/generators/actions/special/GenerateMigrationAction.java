package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** Runs a Rails migration generator for a migration name, without asking (as a refactoring needs it). */
public class GenerateMigrationAction extends SimpleGeneratorAction {
  private static final Logger LOG = Logger.getInstance(GenerateMigrationAction.class.getName());

  public GenerateMigrationAction(final String generatorName) {
    super(generatorName, "Migration", "Generates a database migration", null);
  }

  /**
   * Runs the generator in the module's Rails application with RAILS_ENV set to environment: "script/rails generate
   * GENERATOR NAME", or "script/generate GENERATOR NAME" before Rails 3; waits for its end and then refreshes the
   * application's folder so that the new migration file is seen. Without a Ruby SDK or a Rails script nothing runs.
   */
  public void invokeAction(@NotNull final String migrationName, @NotNull final String environment, @NotNull final Module module) {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    if (sdk == null) return;
    for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
      final VirtualFile rails3Script = root.findFileByRelativePath("script/rails");
      final VirtualFile script = rails3Script != null ? rails3Script : root.findFileByRelativePath("script/generate");
      if (script == null) continue;
      final Runner runner = RunnerUtil.getRunner(sdk, module.getProject());
      final GeneralCommandLine commandLine = rails3Script != null
        ? runner.createCommandLine(root.getPath(), true, Collections.singletonMap("RAILS_ENV", environment), sdk, null,
                                  sdk.getHomePath(), script.getPath(), "generate", getGeneratorName(), migrationName)
        : runner.createCommandLine(root.getPath(), true, Collections.singletonMap("RAILS_ENV", environment), sdk, null,
                                  sdk.getHomePath(), script.getPath(), getGeneratorName(), migrationName);
      try {
        final ProcessOutput output = runner.runCommandLine(module.getProject(), new ExecutionModes.SameThreadMode(), commandLine);
        logFailure(output);
      }
      catch (ExecutionException e) {
        LOG.warn("Rails " + getGeneratorName() + " generator failed: " + e.getMessage());
      }
      root.refresh(false, true);
      return;
    }
  }

  private void logFailure(@Nullable final ProcessOutput output) {
    if (output != null && output.getExitCode() != 0) {
      LOG.warn("Rails " + getGeneratorName() + " generator failed: " + output.getStderr());
    }
  }
}
