/*
 * Builds the process command line for a Spork server run and the filters applied to its console
 * output. createRunCommandLine starts from the default Ruby command line for the configuration and
 * registers a script group for the configured script. It then lets the chosen test framework's
 * support code prepare the environment using the SDK's path mappings, and appends the framework
 * keyword followed by the user's script arguments. createConsoleMessageFilters extends the
 * inherited filters with one filter from each console filter provider and a file-link filter for
 * the module.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.util.PathMappingSettings;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rspec.run.RSpecRunCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunCommandLineModifierProvider;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RTestUnitRunCommandLineState;

public class SporkServerRunCommandLineState extends RubyAbstractCommandLineState {
  private static final Logger LOG = Logger.getInstance(SporkServerRunCommandLineState.class.getName());

  @NonNls
  private static final String scriptKey = "ruby.spork.run.script";

  public SporkServerRunCommandLineState(@NotNull final SporkServerRunConfiguration configuration,
                                        @NotNull final ExecutionEnvironment environment) {
    super(configuration, environment);
    // Called after super, so getConfig already returns the configuration passed in.
    initConsoleBuilder();
  }

  @Override
  public SporkServerRunConfiguration getConfig() {
    return (SporkServerRunConfiguration)super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    final SporkServerRunConfiguration config = getConfig();
    final RubyCommandLineData result = createDefaultCommandLine(config, getRunnerId());
    final GeneralCommandLine commandLine = result.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    // createDefaultCommandLine is expected to have stored the command line under COMMAND_LINE_KEY;
    // every later step adds to that same object.
    LOG.assertTrue(commandLine != null);

    ParamsGroup scriptGroup = addExecutionScriptGroup(scriptKey, result, commandLine, config.getScriptPath());

    // This map is handed to each framework setup call below.
    final Map<String, String> environment = commandLine.getEnvParams();
    assert environment != null;

    final SupportedTestFramework framework = config.getTestFramework();
    final Module module = config.getModule();

    final Sdk sdk = config.getSdk();
    assert sdk != null;

    // The SDK runner's default mappings are merged with the configuration's own mapping settings,
    // and the result is passed to whichever framework setup runs.
    PathMappingSettings mappingSettings =
      RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(config.getProject()).addDefaultMappings(config.getMappingSettings());

    switch (framework) {
      case TEST_UNIT:
        RTestUnitRunCommandLineState.configureTestFrameworkSupport(environment, sdk, module, mappingSettings);
        // Each case adds exactly one keyword to the script group, and the user's arguments are
        // appended only after the switch. For RSpec the group therefore holds rspec ahead of the
        // arguments.
        scriptGroup.addParameter("testunit");
        break;
      case RSPEC:
        RSpecRunCommandLineState.configureTestFrameworkSupport(environment, sdk, module, mappingSettings);
        scriptGroup.addParameter("rspec");
        break;
      case CUCUMBER:
        // Cucumber support comes from every registered extension of this point; with none
        // registered, only the keyword is added.
        final RakeRunCommandLineModifierProvider[] modifiers = Extensions.getExtensions(RakeRunCommandLineModifierProvider.EXTENSION_POINT_NAME);
        for (RakeRunCommandLineModifierProvider modifier : modifiers) {
          modifier.configureTestFrameworkSupport(environment, sdk, module, mappingSettings);
        }
        scriptGroup.addParameter("cucumber");
        break;
      default:
        // Any other framework value stops the launch with an ExecutionException.
        throw new ExecutionException("Unexpected framework: " + framework.name());
    }

    addParams(scriptGroup, config.getScriptArgs());

    return result;
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    final List<Filter> filters = super.createConsoleMessageFilters();
    final SporkServerRunConfiguration params = getConfig();
    final Project project = params.getProject();
    // Filter providers receive the script's parent directory as their working directory.
    final String workingDirectory = VfsUtil.getParentDir(params.getScriptPath());
    final Sdk sdk = params.getSdk();
    for (RubyConsoleFilterProvider provider : RubyConsoleFilterProvider.EP_NAME.getExtensions()) {
      final Filter filter = provider.createFilter(project, workingDirectory, sdk);
      // A provider may return null, and that result is skipped.
      if (filter != null) filters.add(filter);
    }
    // Added last, after all provider filters.
    filters.add(new RFileLinksFilter(params.getModule()));
    return filters;
  }

}
