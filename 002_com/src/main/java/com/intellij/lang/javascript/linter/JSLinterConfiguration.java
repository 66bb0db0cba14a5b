/*
 * Project-level store for one linter's state, which the platform saves and restores as XML through
 * getState and loadState. The enabled flag in the state mirrors whether the linter's inspection is
 * turned on. Reads can pull the flag from the inspection settings, and saving pushes a changed
 * flag back to them. Subclasses supply the inspection class, the XML conversion and the default
 * state. getInstance finds a concrete subclass registered as a project service.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.lang.reflect.Modifier;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public abstract class JSLinterConfiguration<T extends JSLinterState<T>> implements PersistentStateComponent<Element> {
  private final Project myProject;
  /**
   * Null until the state is set or loaded; getLinterState then falls back to the default state.
   */
  private volatile T myState;

  public JSLinterConfiguration(@NotNull Project project) {
    myProject = project;
  }

  public final void setLinterState(@NotNull T state) {
    final T oldState = getLinterState();

    // Restarting the daemon re-runs highlighting under the new settings. The restart is skipped
    // when the new state equals the current one.
    if (!state.equals(oldState)) {
      DaemonCodeAnalyzer.getInstance(myProject).restart();
    }
    myState = state;
  }

  @NotNull
  public final T getLinterState() {
    return getLinterState(false);
  }

  @NotNull
  public final T getLinterState(boolean updateEnableState) {
    T state = myState;

    // With no stored state, the default is used and its enabled flag is always synced. The first
    // read therefore caches a state that matches the inspection setting.
    if (state == null) {
      state = getDefaultState();
      updateEnableState = true;
    }

    if (updateEnableState) {
      // setEnabled returns the state to keep, and it is cached in myState so later reads see the
      // refreshed flag.
      myState = state = state.setEnabled(isInspectionEnabled());
    }

    return state;
  }

  @Override
  public final Element getState() {
    final T state = myState;
    if (state == null) {
      return null;
    }
    // A pending enabled change is written to the inspection settings before saving, and the stored
    // state then has its changed flag cleared.
    if (state.isEnabledChanged()) {
      setInspectionEnabled(state.isEnabled());
      myState = state.setEnabledChanged(false);
    }

    // Returning null when the state equals the default leaves nothing to persist.
    if (state.equals(getDefaultState())) {
      return null;
    }
    return toXml(state);
  }

  @Override
  public final void loadState(Element element) {
    if (element != null) {
      final T state = fromXml(element);
      // The loaded state takes its enabled flag from the inspection settings, not from the XML.
      myState = state.setEnabled(isInspectionEnabled());
    }
  }

  protected final boolean isInspectionEnabled() {
    return JSLinterInspection.isToolEnabled(myProject, getInspectionClass());
  }

  protected final void setInspectionEnabled(boolean enabled) {
    JSLinterInspection.setToolEnabled(myProject, getInspectionClass(), enabled);
  }

  @NotNull
  protected abstract Class<? extends JSLinterInspection> getInspectionClass();

  @NotNull
  protected abstract Element toXml(@NotNull T state);

  @NotNull
  protected abstract T fromXml(@NotNull Element element);

  @NotNull
  protected abstract T getDefaultState();

  @NotNull
  public static <T extends JSLinterConfiguration> T getInstance(@NotNull Project project, @NotNull Class<T> configurationClass) {
    // An abstract class is rejected with a RuntimeException before any service lookup.
    if (Modifier.isAbstract(configurationClass.getModifiers())) {
      throw new RuntimeException("Only non-abstract class instances are allowed, " + configurationClass + " class was required.");
    }
    T instance = ServiceManager.getService(project, configurationClass);
    // A missing service surfaces as a RuntimeException, so this method never returns null.
    if (instance == null) {
      throw new RuntimeException(configurationClass + " is not found!");
    }
    return instance;
  }
}
