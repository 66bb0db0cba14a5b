/*
 * Hands each stage in a Ruby run configuration's life to every registered
 * RubyRunConfigurationExtension. Every method loops over the extension point's current list in
 * order and filters by isApplicableFor. For the stages that affect a run (command line, process
 * start, validation) it also filters by isEnabledFor. Persistence uses one "extension" child
 * element per extension, keyed by its name attribute. The single instance holds no state of its
 * own, so its methods may be called in any order.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hands a Ruby run configuration to each registered extension that applies to it: when it is made,
 * checked, when its command line is built and when its process starts.
 */
public class RubyRunConfigurationExtensionsManager {
  /**
   * Element and attribute names of the stored form: one extension element per extension, whose
   * name attribute holds the serialization id.
   */
  private static final String EXTENSION = "extension";
  private static final String NAME = "name";
  /**
   * Stateless singleton; all data comes from the arguments and the extension point.
   */
  private static final RubyRunConfigurationExtensionsManager INSTANCE = new RubyRunConfigurationExtensionsManager();

  public static RubyRunConfigurationExtensionsManager getInstance() {
    return INSTANCE;
  }

  /**
   * An empty array turns every method into a no-op.
   */
  private static RubyRunConfigurationExtension[] getExtensions() {
    return RubyRunConfigurationExtension.EP_NAME.getExtensions();
  }

  /**
   * The first ExecutionException ends the loop and reaches the caller, and later extensions are
   * not called.
   */
  public void patchCommandLine(@NotNull final AbstractRubyRunConfiguration configuration, @Nullable final RunnerSettings runnerSettings,
                               @NotNull final GeneralCommandLine cmdLine, final String runnerId) throws ExecutionException {
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      if (extension.isApplicableFor(configuration) && extension.isEnabledFor(configuration, runnerSettings)) {
        extension.patchCommandLine(configuration, runnerSettings, cmdLine, runnerId);
      }
    }
  }

  /** Each extension reads its settings from its own child element (by its serialization id) of the configuration's element. */
  public void readExternal(@NotNull final AbstractRubyRunConfiguration configuration, @NotNull final Element element)
    throws InvalidDataException {
    // Children are matched without checking applicability, so settings of an extension that no
    // longer applies are still read. A child whose name matches no extension is skipped. Two
    // extensions with the same id would both read it.
    for (Object child : element.getChildren(EXTENSION)) {
      for (RubyRunConfigurationExtension extension : getExtensions()) {
        // The id is the receiver, so a child with no name attribute (null) just matches nothing;
        // getSerializationId must not return null.
        if (extension.getSerializationId().equals(((Element)child).getAttributeValue(NAME))) {
          extension.readExternal(configuration, (Element)child);
        }
      }
    }
  }

  public void writeExternal(@NotNull final AbstractRubyRunConfiguration configuration, @NotNull final Element element)
    throws WriteExternalException {
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      if (!extension.isApplicableFor(configuration)) continue;
      // The child is appended even if writeExternal adds nothing, so every applicable extension
      // leaves an element carrying its id.
      final Element child = new Element(EXTENSION).setAttribute(NAME, extension.getSerializationId());
      extension.writeExternal(configuration, child);
      element.addContent(child);
    }
  }

  /**
   * Same filtering as patchCommandLine, and the process handler is passed on with the real runner
   * settings.
   */
  public void attachExtensionsToProcess(@NotNull final AbstractRubyRunConfiguration configuration, @NotNull final ProcessHandler handler,
                                        @Nullable final RunnerSettings runnerSettings) {
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      if (extension.isApplicableFor(configuration) && extension.isEnabledFor(configuration, runnerSettings)) {
        extension.attachToProcess(configuration, handler, runnerSettings);
      }
    }
  }

  public void validateConfiguration(@NotNull final AbstractRubyRunConfiguration configuration, final boolean isExecution)
    throws RuntimeConfigurationException {
    // Enablement is asked with null runner settings, so isEnabledFor must decide without knowing
    // the runner. The first failure ends the loop.
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      // only the enabled extensions check the configuration
      if (extension.isApplicableFor(configuration) && extension.isEnabledFor(configuration, null)) {
        try {
          extension.validateConfiguration(configuration, isExecution);
        }
        catch (RuntimeConfigurationException e) {
          // Already the type callers expect, so it passes through unchanged.
          throw e;
        }
        catch (Exception e) {
          // Other failures become a RuntimeConfigurationException with the same message, and the
          // original exception is not kept. This includes an ExecutionException that
          // RunConfigurationUtil.throwExecutionOrRuntimeException throws when isExecution is true.
          throw new RuntimeConfigurationException(e.getMessage());
        }
      }
    }
  }

  /**
   * Only applicability decides; isEnabledFor is not asked for a newly made configuration.
   */
  public void extendCreatedConfiguration(@NotNull final AbstractRubyRunConfiguration configuration, @NotNull final Location location) {
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      if (extension.isApplicableFor(configuration)) {
        extension.extendCreatedConfiguration(configuration, location);
      }
    }
  }

  /**
   * Lets every applicable extension set its defaults on each new template.
   */
  public void extendTemplateConfiguration(@NotNull final AbstractRubyRunConfiguration configuration) {
    for (RubyRunConfigurationExtension extension : getExtensions()) {
      if (extension.isApplicableFor(configuration)) {
        extension.extendTemplateConfiguration(configuration);
      }
    }
  }
}
