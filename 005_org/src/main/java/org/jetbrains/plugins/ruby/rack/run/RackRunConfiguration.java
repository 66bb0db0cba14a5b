/*
 * Holds the settings of a Rack run configuration: rackup config path, server, host, port, browser
 * URL and JavaScript debugger flag. It persists them through a shared externalizer and checks them
 * before launch. validateConfiguration runs four checks in a fixed order: the rackup executable,
 * then the config path, then the port, then the host. Each failure is reported through
 * RunConfigurationUtil, with the check flag passed along. The host must be four dot-separated
 * numbers from 0 to 255, and the port a number from 0 to 65535. createCommandLineState hands this
 * object to RackRunCommandLineState, which turns these values into rackup arguments.
 */
package org.jetbrains.plugins.ruby.rack.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.StringTokenizer;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rack.RackUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class RackRunConfiguration extends AbstractRubyRunConfiguration<RackRunConfiguration> implements RackRunConfigurationParams {
  @NonNls
  public static final String DEFAULT_SERVER = "Default";

  private String rackupConfig = "";
  /**
   * Empty by default. The command-line state adds -s only when this differs from the default
   * server name and matches a known server.
   */
  @NotNull
  private String server = "";
  @NotNull
  private String environment = "development";
  /**
   * The port is kept as text and parsed only by validatePort, so any string can be stored.
   */
  private String port = String.valueOf(9292);
  private String host = RackUtil.LOCALHOST;
  /**
   * When this is null, no browser or debugger is started after launch.
   */
  private String browserUrl = null;
  private boolean launchJavascriptDebugger = false;
  public RackRunConfiguration(final Project project, final ConfigurationFactory configurationFactory, final String name) {
    super(name, new RunConfigurationModule(project), configurationFactory);
  }

  @Override
  protected String getSerializationId() {
    return "RACK_CONFIG_SETTINGS_ID";
  }

  @Override
  protected RackRunConfiguration createInstance() {
    return new RackRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  public boolean isLaunchJavascriptDebugger() {
    return launchJavascriptDebugger;
  }

  @Override
  public void setLaunchJavascriptDebugger(boolean launch) {
    launchJavascriptDebugger = launch;
  }

  @Override
  public String getRackupConfig() {
    return rackupConfig;
  }

  @Override
  public void setConfig(final String rackupConfig) {
    // Stored in system-independent form, so the same path string results whichever separator the
    // user typed.
    this.rackupConfig = asSysIndependentPath(rackupConfig);
  }



  /**
   * Copies six settings between parameter holders. Environment variables and the environment field
   * are not copied.
   */
  public static void copyParams(
      final RackRunConfigurationParams fromParams,
      final RackRunConfigurationParams toParams
  ) {
    toParams.setConfig(fromParams.getRackupConfig());
    toParams.setHost(fromParams.getHost());
    toParams.setPort(fromParams.getPort());
    toParams.setServer(fromParams.getServer());
    toParams.setBrowserUrl(fromParams.getBrowserUrl());
    toParams.setLaunchJavascriptDebugger(fromParams.isLaunchJavascriptDebugger());
  }



  @Override
  public String getPort() {
    return port;
  }

  @Override
  public void setPort(final String port) {
    this.port = port;
  }

  @Override
  @NotNull
  public String getHost() {
    return host;
  }

  @Override
  @NotNull
  public String getServer() {
    return server;
  }

  @Override
  public void setServer(@NotNull final String server) {
    this.server = server;
  }

  @Override
  public void setHost(final String host) {
    // Null becomes an empty string so getHost keeps its non-null contract. An empty host then
    // fails validateHost with zero tokens.
    this.host = StringUtil.notNullize(host);
  }

  @Override
  @NotNull
  protected SettingsEditor<RackRunConfiguration> createConfigurationEditor() {
    return new RackRunConfigurationEditor(getProject(), this);
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    super.readExternal(element);
    // Base settings are read first, then the Rack-specific ones through the shared externalizer.
    RackRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    RackRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    // Paths are collapsed into macros after both writers run, so the Rack-specific paths are
    // covered too.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment environment) throws ExecutionException {
    return new RackRunCommandLineState(this, environment);
  }

  /**
   * Returns null when there is no module or the module has no rack config file.
   */
  @Nullable
  public String getRackScriptPath() {
    final Module module = getModule();
    if (module != null) {
      final VirtualFile virtualFile = RackUtil.findRackConfig(module);

      if (virtualFile != null) {
        return virtualFile.getPath();
      }
    }

    return null;
  }

  @Override
  protected void validateConfiguration(final boolean check) throws Exception {
    validateRackupExecutable(check);
    inspectConfigRu(check);
    validatePort(check);
    validateHost(check);
  }

  private void validateRackupExecutable(final boolean check) throws Exception {

    final Module module = getModule();
    final Sdk sdk = getSdk();

    String launcherPath = null;

    if (module != null && sdk != null) {
      launcherPath = RackUtil.findRackupExecutablePath(module, sdk);
    }


    // Null here covers three cases: no module, no SDK, or no rackup found for that pair.
    if (launcherPath == null) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.rack.rackup.error"), check);
    }
  }

  @Override
  @NotNull
  public String getWorkingDirectory() {
    final String storedDirectory = super.getWorkingDirectory();
    if (!StringUtil.isEmpty(storedDirectory)) {
      return storedDirectory;
    }
    final Module module = getModule();
    // Without a stored working directory, this is the project base path, or an empty string when
    // there is no module or base path.
    final String basePath = StringUtil.notNullize(module != null ? module.getProject().getBasePath() : null);
    return basePath;
  }

  /**
   * Only an empty path is rejected. Whether the file exists is not checked here.
   */
  protected void inspectConfigRu(final boolean check) throws Exception {
    if (getRackupConfig().isEmpty()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.rack.config.error"), check);
    }
  }

  private void validateHost(final boolean check) throws Exception {
    final String message = "run.configuration.script.ip.bad.format";

    final String ip = getHost();

    final StringTokenizer tokenizer = new StringTokenizer(ip, ".", true);

    if (tokenizer.countTokens() != 7) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message(message), check);
    }

    // Numbers and dots must alternate. Each number is checked against 0..255, so "256" in any
    // position fails.
    validateNumericPart(check, tokenizer.nextToken(), /* byte-range: */ true, message);
    validateSeparator(check, tokenizer.nextToken());
    validateNumericPart(check, tokenizer.nextToken(), /* byte-range: */ true, message);
    validateSeparator(check, tokenizer.nextToken());
    validateNumericPart(check, tokenizer.nextToken(), /* byte-range: */ true, message);
    validateSeparator(check, tokenizer.nextToken());
    validateNumericPart(check, tokenizer.nextToken(), /* byte-range: */ true, message);
  }

  private void validatePort(final boolean check) throws Exception {
    validateNumericPart(check, getPort(), /* byte-range: */ false, "run.configuration.script.port.bad.format");
  }

  /**
   * Text that does not parse as an integer, such as "abc" or "", fails. A leading plus, as in
   * "+80", parses and is then range-checked.
   */
  private static void validateNumericPart(final boolean check, final String numericPart, final boolean byteRange, final String message) throws Exception {
    Integer number = null;

    try {
      number = Integer.valueOf(numericPart);
    } catch (NumberFormatException e) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message(message), check);
    }

    assert number != null;
    // byteRange selects 0xFF, which is 255, for address parts and 0xFFFF, which is 65535, for
    // ports. So port "70000" and octet "-1" both fail.
    if (number.intValue() < 0 || number.intValue() > (byteRange ? 0xFF : 0xFFFF)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message(message), check);
    }
  }

  private static void validateSeparator(final boolean check, final String dot) throws Exception {
    // Only a token of exactly "." passes. Anything else in a separator position is reported with
    // the address-format message.
    if (dot.equals(".")) {
      return;
    }

    final String message = "run.configuration.script.ip.bad.format";
    RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message(message), check);
  }

  @Override
  public String getBrowserUrl() {
    return browserUrl;
  }

  @Override
  public void setBrowserUrl(final String url) {
    browserUrl = url;
  }
}
