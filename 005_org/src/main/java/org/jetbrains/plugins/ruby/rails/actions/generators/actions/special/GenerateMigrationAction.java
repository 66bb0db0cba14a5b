/*
 * A migration generator action titled "Migration". Interactive use goes through the inherited
 * dialog, while invokeAction runs the generator directly for one migration name, with no dialog,
 * no notification and no opening of files; failures only go to the log.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;

/** Runs a Rails migration generator: from its dialog, or for a migration name without asking (as a refactoring needs it). */
public class GenerateMigrationAction extends SimpleGeneratorAction {
  private static final Logger LOG = Logger.getInstance(GenerateMigrationAction.class.getName());

  public GenerateMigrationAction(final String generatorName) {
    // The menu text and description are fixed; the generator name comes from the listing.
    super(generatorName, "Migration", "Generates a database migration", null);
  }

  /** Runs the generator for the migration name with RAILS_ENV set to environment; without a Ruby SDK or a Rails script nothing runs. */
  public void invokeAction(@NotNull final String migrationName, @NotNull final String environment, @NotNull final Module module) {
    try {
      // The migration name is the only argument; for example, "AddBodyToComments" runs "generate
      // migration AddBodyToComments".
      final ProcessOutput output = runGenerator(module, environment, migrationName);
      // Null output, when there is no SDK or script, is ignored; a non-zero exit logs stderr.
      if (output != null && output.getExitCode() != 0) {
        LOG.warn("Rails " + getGeneratorName() + " generator failed: " + output.getStderr());
      }
    }
    catch (ExecutionException e) {
      // A launch failure is logged, not thrown, so the caller carries on as if the run had
      // happened.
      LOG.warn("Rails " + getGeneratorName() + " generator failed: " + e.getMessage());
    }
  }
}
