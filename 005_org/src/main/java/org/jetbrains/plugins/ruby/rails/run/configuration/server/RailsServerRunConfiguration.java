/*
 * RailsServerRunConfiguration is a run configuration for a Rails web server. It holds the server
 * kind, the address and port, the Rails environment, extra arguments, a browser page and a flag
 * for the JavaScript debugger. Its setters normalize input to fixed defaults, so readExternal can
 * pass raw attribute values, nulls included, straight to them. writeExternal stores the same
 * attributes. The script path comes from a command-line generator built from the current settings,
 * and the command-line state and the editor both work on this object.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.rails.run.configuration.RailsRunConfigurationUtil;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline.RailsServerRunCommandLineGeneratorFactory;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

/**
 * Run configuration of a Rails application's web server: which server (a type of ExternalRailsSettings, "default"
 * leaving the choice to Rails), the address and port it listens on, the Rails environment, extra script arguments and
 * the page a browser opens once the server is up. The working directory is the application's root.
 */
public class RailsServerRunConfiguration extends AbstractRubyRunConfiguration<RailsServerRunConfiguration> {
  /**
   * Returned by getSerializationId for the base class.
   */
  private static final String SERIALIZATION_ID = "RAILS_SERVER_RUN_CONFIGURATION";

  /**
   * The defaults apply to a new configuration and to anything loaded without these attributes.
   */
  private String myServerType = ExternalRailsSettings.DEFAULT_SERVER;
  private String myIPAddr = "0.0.0.0";
  private String myPort = "3000";
  private String myRailsEnvironmentType = "development";
  private String myScriptArgs = "";
  /**
   * Null means no page is opened, and the field is then left out when saved.
   */
  private String myBrowserUrl;
  private boolean myLaunchJavascriptDebugger;

  public RailsServerRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    super(name, new RunConfigurationModule(project), factory);
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    // A fresh instance with the same project, factory and name; its own fields start at their
    // defaults.
    return new RailsServerRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  protected String getSerializationId() {
    return SERIALIZATION_ID;
  }

  @Override
  protected SettingsEditor<RailsServerRunConfiguration> createConfigurationEditor() {
    return new RailsServerRunConfigurationEditor(this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment env) throws ExecutionException {
    return new RailsServerRunCommandLineState(this, env);
  }

  /** The SDK must have Rails, the server its gem (JRuby servers: a JRuby SDK), the port must be a number. */
  @Override
  protected void validateConfiguration(final boolean isExecution) throws Exception {
    // Checks run in this order: Rails in the SDK, the server gem, the port, the server script and
    // then the working directory.
    RailsRunConfigurationUtil.inspectRailsSDK(this, isExecution);
    // The JRuby servers and TorqueBox are checked for a JRuby gem; every other kind, the default
    // included, goes through the non-JRuby check.
    if (isJrubyServer() || isTorqueBox()) {
      RailsRunConfigurationUtil.inspectJrubyServerGem(this, isExecution);
    }
    else {
      RailsRunConfigurationUtil.inspectNotJrubyServerGem(this, isExecution);
    }
    try {
      // The port must parse as a decimal int, so "3000" passes while "" or "80a" fails. The setter
      // has already trimmed any spaces.
      Integer.parseInt(myPort);
    }
    catch (NumberFormatException e) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("Port is not a number: " + myPort, isExecution);
    }
    // The script is looked up again from the current settings, so changing the server type changes
    // this check.
    if (getRailsServerScriptPath() == null) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("Rails server script is not found", isExecution);
    }
    RunConfigurationUtil.inspectWorkingDirectory(false, this, isExecution);
  }

  /** The script that starts the server: the server gem's executable, or the application's script/rails (script/server). */
  @Nullable
  public String getRailsServerScriptPath() {
    // A new generator is created on each call, so the result always follows the current field
    // values.
    return RailsServerRunCommandLineGeneratorFactory.create(this).getServerScript();
  }

  @NotNull
  public String getServerType() {
    return myServerType;
  }

  public void setServerType(@Nullable final String serverType) {
    // Null or "" resets to the default server, so the getter never returns null.
    myServerType = StringUtil.isEmpty(serverType) ? ExternalRailsSettings.DEFAULT_SERVER : serverType;
  }

  /** The server Rails picks itself: the application's script gets no server name and needs no server gem. */
  public boolean isDefault() {
    // This compares with case, unlike the checks for the other server kinds.
    return ExternalRailsSettings.DEFAULT_SERVER.equals(myServerType);
  }

  public boolean isUnicornServer() {
    return ExternalRailsSettings.UNICORN_SERVER.equalsIgnoreCase(myServerType);
  }

  public boolean isTorqueBox() {
    return ExternalRailsSettings.TORQUEBOX_SERVER.equalsIgnoreCase(myServerType);
  }

  public boolean isPassenger() {
    return ExternalRailsSettings.PASSENGER_SERVER.equalsIgnoreCase(myServerType);
  }

  /** The servers that run on JRuby only and are started by their own gem's executable. */
  public boolean isJrubyServer() {
    return ExternalRailsSettings.GLASSFISH_SERVER.equalsIgnoreCase(myServerType)
           || ExternalRailsSettings.SERVER_TRINIDAD.equalsIgnoreCase(myServerType);
  }

  @NotNull
  public String getIPAddr() {
    return myIPAddr;
  }

  public void setIPAddr(@Nullable final String ipAddr) {
    myIPAddr = StringUtil.isEmptyOrSpaces(ipAddr) ? "0.0.0.0" : ipAddr.trim();
  }

  @NotNull
  public String getPort() {
    return myPort;
  }

  public void setPort(@Nullable final String port) {
    // Unlike the other setters there is no fallback here: null or blank becomes "", which
    // validation then rejects as not a number.
    myPort = StringUtil.notNullize(port).trim();
  }

  @NotNull
  public String getRailsEnvironmentType() {
    return myRailsEnvironmentType;
  }

  public void setRailsEnvironmentType(@Nullable final String environment) {
    // A blank value falls back to "development", and surrounding spaces are dropped.
    myRailsEnvironmentType = StringUtil.isEmptyOrSpaces(environment) ? "development" : environment.trim();
  }

  @NotNull
  public String getScriptArgs() {
    return myScriptArgs;
  }

  public void setScriptArgs(@Nullable final String scriptArgs) {
    // Null becomes "", and the text is not trimmed.
    myScriptArgs = StringUtil.notNullize(scriptArgs);
  }

  /** The page opened once the server is up; null opens none. */
  @Nullable
  public String getBrowserUrl() {
    return myBrowserUrl;
  }

  public void setBrowserUrl(@Nullable final String browserUrl) {
    // A blank URL is stored as null, meaning no page is opened.
    myBrowserUrl = StringUtil.isEmptyOrSpaces(browserUrl) ? null : browserUrl.trim();
  }

  public boolean isLaunchJavascriptDebugger() {
    return myLaunchJavascriptDebugger;
  }

  public void setLaunchJavascriptDebugger(final boolean launch) {
    myLaunchJavascriptDebugger = launch;
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    // The base class's settings are read first, and only then this configuration's attributes.
    super.readExternal(element);
    // A missing attribute yields null, which each setter turns into its default.
    setServerType(element.getAttributeValue("serverType"));
    setIPAddr(element.getAttributeValue("ipAddress"));
    final String port = element.getAttributeValue("port");
    // The port is set only when the attribute is present; otherwise it keeps its current value,
    // "3000" for a new instance, because setPort would store "".
    if (port != null) setPort(port);
    setRailsEnvironmentType(element.getAttributeValue("environment"));
    setScriptArgs(element.getAttributeValue("scriptArgs"));
    setBrowserUrl(element.getAttributeValue("browserUrl"));
    // A missing or unreadable flag parses as false.
    setLaunchJavascriptDebugger(Boolean.parseBoolean(element.getAttributeValue("launchJavascriptDebugger")));
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    element.setAttribute("serverType", myServerType);
    element.setAttribute("ipAddress", myIPAddr);
    // The port is written as stored, even when empty or not a number.
    element.setAttribute("port", myPort);
    element.setAttribute("environment", myRailsEnvironmentType);
    element.setAttribute("scriptArgs", myScriptArgs);
    // A null URL is left out, and reading it back gives null again.
    if (myBrowserUrl != null) element.setAttribute("browserUrl", myBrowserUrl);
    // Written as "true" or "false" so that readExternal's parseBoolean restores it.
    element.setAttribute("launchJavascriptDebugger", String.valueOf(myLaunchJavascriptDebugger));
  }
}
