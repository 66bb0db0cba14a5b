package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathMappingSettings;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.cucumber.run.CucumberRunCommandLineState;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunCommandLineModifierProvider;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class CucumberRakeCommandLineModifierProvider implements RakeRunCommandLineModifierProvider {
  public void processCommandLine(final List<SupportedTestFramework> testFrameworkList, final Map<String, String> envMap) {
    // The env map is changed only when the Rake task runs Cucumber. Otherwise it is returned
    // untouched.
    if (testFrameworkList.contains(SupportedTestFramework.CUCUMBER)) {
      // --expand writes scenario outline tables out row by row. The options are merged into
      // CUCUMBER_OPTS rather than set on their own.
      final String teamcityFormatArg = "--expand --format Teamcity::Cucumber::Formatter";
      // pass to env
      RakeRunConfigurationUtil.mergeWithCurrentOPTs(envMap, teamcityFormatArg, "CUCUMBER_OPTS");

      // The formatter name is also set by itself, apart from the CUCUMBER_OPTS string.
      envMap.put("CUCUMBER_FORMAT", "Teamcity::Cucumber::Formatter");
    }
  }

  /**
   * Configures the OS environment to support the test framework in the selected SDK
   *
   * @param envMap     Env. map
   * @param sdk        SDK
   * @param module     Module
   * @param pathMappingSettings path mapping settings
   * @throws ExecutionException  If can't configure OS environment for selected SDK
   */
  public void configureTestFrameworkSupport(@NotNull final Map<String, String> envMap, @NotNull final Sdk sdk, @Nullable final Module module,
                                            @NotNull final PathMappingSettings pathMappingSettings)
    throws ExecutionException {
    // Uses the same setup as direct Cucumber run configurations, so both launch paths get the same
    // environment.
    CucumberRunCommandLineState.configureTestFrameworkSupport(envMap, sdk, module, pathMappingSettings);
  }
}
