/*
 * Builds the command line and console filters for running one Ruby script from a run
 * configuration. The command line starts from the default one for the configuration and runner,
 * then gets the script path and its arguments. The console filters extend the inherited list with
 * filters from registered providers and a module file-link filter.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VfsUtil;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;

public class RubyRunCommandLineState extends RubyAbstractCommandLineState {
  private static final Logger LOG = Logger.getInstance(RubyRunCommandLineState.class.getName());
  @NonNls private static final String SCRIPT_GROUP_ID = "ruby.run.script";

  public RubyRunCommandLineState(@NotNull RubyRunConfiguration configuration, @NotNull ExecutionEnvironment environment) {
    super(configuration, environment);
  }

  @Override
  public RubyRunConfiguration getConfig() {
    return (RubyRunConfiguration)super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
        final RubyRunConfiguration config = getConfig();
        // construct passed params
        final RubyCommandLineData commandLineData = createDefaultCommandLine(config, getRunnerId());
        // The command line is kept on the data as user data under COMMAND_LINE_KEY; if it is
        // absent, the assertion below logs an error.
        final GeneralCommandLine rubyCommandLine = commandLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
        LOG.assertTrue(rubyCommandLine != null);
        final Sdk sdk = config.getSdk();
        assert sdk != null;
        // The script path is added inside the SCRIPT_GROUP_ID group, and the script arguments are
        // appended to what that call returns, so the arguments come after the script.
        addParams(addExecutionScriptGroup(SCRIPT_GROUP_ID, commandLineData, rubyCommandLine, config.getScriptPath()),
          config.getScriptArgs());
    return commandLineData;
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    final List<Filter> list = super.createConsoleMessageFilters();
    final RubyRunConfiguration config = getConfig();
    Project project = config.getProject();
    // Providers get the directory that holds the script, not the script path itself.
    final String scriptDir = VfsUtil.getParentDir(config.getScriptPath());
    final Sdk sdk = config.getSdk();
    // A provider may return null to add nothing; non-null filters are added in extension order.
    for(RubyConsoleFilterProvider p: RubyConsoleFilterProvider.EP_NAME.getExtensions()) {
      final Filter f = p.createFilter(project, scriptDir, sdk);
      if (f != null) {
        list.add(f);
      }
    }

    // The module file-link filter goes last, after the inherited and provider filters.
    list.add(new RFileLinksFilter(config.getModule()));
    return list;
  }


}
