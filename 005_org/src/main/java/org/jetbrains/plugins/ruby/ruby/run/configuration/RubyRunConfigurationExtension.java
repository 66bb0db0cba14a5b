/*
 * Defines the plug-in point through which other code adds behaviour to Ruby run configurations.
 * RubyRunConfigurationExtensionsManager walks every registered extension and asks isApplicableFor
 * before calling any hook. For the command line, process and validation hooks it also asks
 * isEnabledFor. The hooks with empty bodies are optional, so a subclass overrides only the ones it
 * needs. Settings are stored per extension in a child element named by getSerializationId.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/**
 * Written from its callers in this project: only the members that they use.
 * An extension of Ruby run configurations (registered at EP_NAME): each kind says itself which configurations it applies to,
 * when it is on, and gives its own settings editor.
 */
public abstract class RubyRunConfigurationExtension {
  /**
   * Extensions are looked up through this point anew on each manager call, in registration order;
   * the string is the name under which they must be registered.
   */
  public static final com.intellij.openapi.extensions.ExtensionPointName<RubyRunConfigurationExtension> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("org.jetbrains.plugins.ruby.runConfigurationExtension");
  /** The name under which this extension's settings are kept in a configuration's element. */
  protected abstract String getSerializationId();
  /**
   * Called after the process starts, only for applicable and enabled extensions; runnerSettings
   * may be null.
   */
  protected void attachToProcess(AbstractRubyRunConfiguration configuration, ProcessHandler handler, RunnerSettings runnerSettings) { }
  /**
   * Gets only its own child element, never the whole configuration element. The manager calls it
   * for every child whose name matches the id, even when the extension is not applicable.
   */
  protected void readExternal(AbstractRubyRunConfiguration configuration, Element element) throws InvalidDataException { }
  /**
   * Writes into a fresh child element that the manager appends afterwards; called for applicable
   * extensions whether or not they are enabled.
   */
  protected void writeExternal(AbstractRubyRunConfiguration configuration, Element element) throws WriteExternalException { }
  /** The editor of this extension's settings within the configuration's editor. */
  protected abstract <T extends AbstractRubyRunConfiguration> SettingsEditor<T> createEditor(T configuration);
  /** Whether this extension applies to the configuration at all. */
  protected abstract boolean isApplicableFor(AbstractRubyRunConfiguration configuration);
  /** Whether this extension is on for the (applicable) configuration run with the runner settings (null: any runner). */
  protected abstract boolean isEnabledFor(AbstractRubyRunConfiguration configuration, RunnerSettings runnerSettings);
  /**
   * Extensions change the same cmdLine one after another, so a later extension sees the earlier
   * ones' changes.
   */
  protected void patchCommandLine(AbstractRubyRunConfiguration configuration, RunnerSettings runnerSettings, GeneralCommandLine cmdLine, String runnerId) throws ExecutionException { }
  /**
   * Any exception other than RuntimeConfigurationException is rewrapped by the manager into one
   * that keeps only the message.
   */
  protected void validateConfiguration(AbstractRubyRunConfiguration configuration, boolean isExecution) throws Exception { }
  /**
   * Only applicability is checked before this call, not enablement.
   */
  protected void extendCreatedConfiguration(AbstractRubyRunConfiguration configuration, Location location) { }
  /**
   * Called from RubyRunConfigurationFactoryBase.createTemplateConfiguration for every new
   * template.
   */
  protected void extendTemplateConfiguration(AbstractRubyRunConfiguration configuration) { }
}
