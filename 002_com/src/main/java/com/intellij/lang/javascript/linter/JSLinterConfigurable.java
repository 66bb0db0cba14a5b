/*
 * Base for a linter's settings page. It reads and writes the linter state through the project
 * service of the given configuration class, which is looked up again on each call. The first read
 * after construction asks the configuration to refresh the enabled flag from the inspection
 * settings. Later reads return the stored state as it is.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public abstract class JSLinterConfigurable<T extends JSLinterState<T>> implements SearchableConfigurable {
  private final Project myProject;
  private final Class<? extends JSLinterConfiguration<T>> myConfigurationClass;
  /**
   * One-shot flag that stays true until the first getLinterState call clears it.
   */
  private volatile boolean myUpdateEnabledStatus;
  private final boolean myFullModeDialog;

  protected JSLinterConfigurable(@NotNull Project project, @NotNull final Class<? extends JSLinterConfiguration<T>> configurationClass, boolean fullModeDialog) {
    myProject = project;
    myConfigurationClass = configurationClass;
    myFullModeDialog = fullModeDialog;
    myUpdateEnabledStatus = true;
  }

  @Override
  public String getHelpTopic() {
    // The help topic is the same string as the configurable id.
    return getId();
  }

  @NotNull
  public T getLinterState() {
    final JSLinterConfiguration<T> configuration = JSLinterConfiguration.getInstance(myProject, myConfigurationClass);

    // The flag is copied before it is cleared, so this call still passes true.
    boolean updateEnableStatus = myUpdateEnabledStatus;
    if (updateEnableStatus) myUpdateEnabledStatus = false;

    return configuration.getLinterState(updateEnableStatus);
  }

  public void setLinterState(@NotNull T state) {
    JSLinterConfiguration<T> configuration = JSLinterConfiguration.getInstance(myProject, myConfigurationClass);
    configuration.setLinterState(state);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  public boolean isFullModeDialog() {
    return myFullModeDialog;
  }
}
