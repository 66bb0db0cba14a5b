/*
 * Base for test run configurations that adds a runner gem version and a predefined test log for
 * Rails modules. The gem version is kept non-null: the setter and getter both turn null into an
 * empty string. The log options are built only when the module resolves to a Rails app. In that
 * case they call getLogTitle, which subclasses must override.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.LogFileOptions;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.encoding.EncodingProjectManager;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;

/**
 * Base class for test RunConfigurations
 */
public abstract class AbstractTestRunConfiguration<T extends AbstractTestRunConfiguration>
    extends AbstractRubyRunConfiguration
    implements AbstractRubyTestsRunConfigurationParams, AbstractRubyRunConfigurationParams {

  /**
   * Version of gem, used to run tests
   */
  private String runnerGemVersion = "";

  /**
   * Only passes its arguments to the Ruby run configuration base.
   */
  protected AbstractTestRunConfiguration(final String configurationTitle,
                                         final RunConfigurationModule configurationModule,
                                         final ConfigurationFactory factory) {
    super(configurationTitle, configurationModule, factory);
  }

  protected String getLogTitle() {
    // Fails by default, so any subclass whose module is a Rails app must override this before the
    // log options are requested.
    throw new IllegalStateException("getLogTitle not implemented when log is registered");
  }

  @Override
  protected final LogFileOptions getOptionsForPredefinedLogFile() {
    // A null result means the module is not a Rails app, and then no predefined log is offered.
    final RailsApp railsApp = RailsApp.fromModule(getModule());
    if (railsApp != null) {
      String logsPath = railsApp.getLogsPath();
      // The path joins the app's logs directory with the default file name, so a logs path of
      // "/app/log" gives "/app/log/test.log".
      return new LogFileOptions(getLogTitle(),
                                new File(logsPath, getDefaultLogFileName()).getPath(),
                                EncodingProjectManager.getInstance(getProject()).getDefaultCharset(),
                                true,
                                true, false);
    }
    return null;
  }

  public String getRunnerGemVersion() {
    return StringUtil.notNullize(runnerGemVersion);
  }

  public void setRunnerGemVersion(final String runnerGemVersion) {
    // Normalizing here keeps the field non-null, so an empty string stands for the default gem
    // version.
    this.runnerGemVersion = StringUtil.notNullize(runnerGemVersion);
  }

  @NotNull
  protected String getDefaultLogFileName() {
    // Subclasses may override this to log to another file under the same logs directory.
    return "test.log";
  }
}
