/*
 * Creates Cucumber run configurations on top of BaseCucumberRunConfigurationProducer. This
 * subclass decides applicability by module type and treats only CucumberRunConfiguration instances
 * as its own. It turns a scenario name into an anchored regular expression for the name filter
 * before the base settings are applied, then adds synchronous-IO Ruby arguments. Configurations
 * passed to applyExtensionsToConfiguration are handed to the Ruby run configuration extensions
 * manager.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.execution.Location;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleTypeBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtensionsManager;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class CucumberRunConfigurationProducer extends BaseCucumberRunConfigurationProducer {
  public CucumberRunConfigurationProducer() {
    super(CucumberRunConfigurationType.getInstance());
  }

  /**
   * The PSI element is ignored; only the module decides.
   */
  protected boolean isApplicable(PsiElement locationElement, Module module) {
    return isApplicable(module);
  }

  /**
   * With no module, or outside internal builds, every location is accepted; a non-Ruby module is
   * rejected only when the application is internal.
   */
  protected static boolean isApplicable(Module module) {
    // Only internal builds restrict this producer to Ruby modules
    if (ApplicationManager.getApplication().isInternal() && module != null) {
      return ModuleType.get(module) instanceof RubyModuleTypeBase;
    }
    return true;
  }

  protected boolean isSameRunConfigurationType(RunConfiguration configuration) {
    return configuration instanceof CucumberRunConfiguration;
  }

  protected void initCucumberSpecificSettings(@NotNull BaseCucumberRunConfiguration conf, @NotNull Project project, @Nullable Module module,
                                        @NotNull VirtualFile file, @Nullable String scenarioName) {
    super.initCucumberSpecificSettings(conf, project, module, file, getNameFilterByScenarioName(scenarioName));
    // The cast requires conf to be a CucumberRunConfiguration; the Ruby arguments are set after
    // the base Cucumber settings have been applied.
    RunConfigurationUtil.setupRubyArgs((CucumberRunConfiguration)conf, RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  @Nullable
  private static String getNameFilterByScenarioName(@Nullable String scenarioName) {
    if (scenarioName == null) {
      return null;
    }

    // Escapes regex characters and anchors both ends, so "Sign in" becomes ^Sign in$ and matches
    // only that exact name, not "Sign in twice".
    return "^" + StringUtil.escapeToRegexp(scenarioName) + "$";
  }

  protected void applyExtensionsToConfiguration(Location location, RunConfiguration conf) {
    RubyRunConfigurationExtensionsManager.getInstance().extendCreatedConfiguration((AbstractRubyRunConfiguration)conf, location);
  }

  /**
   * Returns -1 for any argument, whatever the other object is.
   */
  public int compareTo(final Object o) {
    return -1;
  }
}
