/*
 * Holds the JavaScript debugger's persisted options and pushes changes to running debug sessions.
 * The XML serializer reads and writes the state object, guided by the Tag, Attribute and
 * collection annotations on its getters, and loadState swaps in a new one wholesale. The hide
 * methods turn off a view flag in that state and then call onSettingsChanged, which walks every
 * open project's JavaScript debug processes so their trees refresh. getEnabledSteppingFilters
 * flattens the filter list into the URL patterns that are in force.
 */
package com.intellij.javascript.debugger.settings;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.util.xmlb.annotations.AbstractCollection;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Property;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.settings.XDebuggerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSDebuggerSettings extends XDebuggerSettings<JSDebuggerSettings.JSDebuggerSettingsState> {
  /**
   * Replaced, not merged, by loadState; getState hands out this same object, so edits made through
   * it are what gets saved.
   */
  private JSDebuggerSettingsState myState = new JSDebuggerSettingsState();

  public JSDebuggerSettings() {
    super("javascript");
  }

  public static JSDebuggerSettings getInstance() {
    return getInstance(JSDebuggerSettings.class);
  }

  @NotNull
  public Configurable createConfigurable() {
    return new JSDebuggerConfigurable(this);
  }

  @Override
  @NotNull
  public JSDebuggerSettingsState getState() {
    return myState;
  }

  @Override
  public void loadState(JSDebuggerSettingsState state) {
    myState = state;
  }

  /**
   * Builds a fresh list on each call: empty when the master stepping-filter switch is off,
   * otherwise the patterns of enabled filters in stored order. For filters (true, "a") and (false,
   * "b") with the switch on, the result is ["a"].
   */
  public Collection<String> getEnabledSteppingFilters() {
    List<String> patterns = new ArrayList<String>();
    if (myState.isSteppingFiltersEnabled()) {
      for (SteppingFilterState filterState : myState.getSteppingFilters()) {
        if (filterState.isEnabled()) {
          patterns.add(filterState.getUrlPattern());
        }
      }
    }
    return patterns;
  }

  public void hideDomProperties() {
    myState.setShowDOMProperties(false);
    // Only a view flag changed, so sessions rebuild their trees but are not told of a stepping
    // filter change.
    onSettingsChanged(true, false);
  }

  public void hideFunctionValues() {
    myState.setShowFunctions(false);
    onSettingsChanged(true, false);
  }

  /**
   * @param filtersChanged true if stepping filters were changed
   */
  public static void onSettingsChanged(boolean viewSettingsChanged, boolean filtersChanged) {
    // Stopped sessions are skipped; for live ones the process hears of a view change before its
    // session rebuilds views, so the rebuilt trees see the new flags, and if both flags are true
    // the filter notice comes last.
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      Collection<? extends JSDebugProcess> processes = XDebuggerManager.getInstance(project).getDebugProcesses(JSDebugProcess.class);
      for (JSDebugProcess process : processes) {
        if (!process.getSession().isStopped()) {
          if (viewSettingsChanged) {
            process.onViewSettingsChanged();
            process.getSession().rebuildViews();
          }
          if (filtersChanged) {
            process.onSteppingFiltersChanged();
          }
        }
      }
    }
  }

  /**
   * One stepping filter, stored as a stepping-filter element with enabled and url-pattern
   * attributes; new instances start enabled with a null pattern.
   */
  @Tag("stepping-filter")
  public static class SteppingFilterState {
    private boolean myEnabled = true;
    private String myUrlPattern;

    public SteppingFilterState() {
    }

    public SteppingFilterState(boolean enabled, String urlPattern) {
      myEnabled = enabled;
      myUrlPattern = urlPattern;
    }

    @Attribute("enabled")
    public boolean isEnabled() {
      return myEnabled;
    }

    public void setEnabled(boolean enabled) {
      myEnabled = enabled;
    }

    @Attribute("url-pattern")
    public String getUrlPattern() {
      return myUrlPattern;
    }

    public void setUrlPattern(String urlPattern) {
      myUrlPattern = urlPattern;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof SteppingFilterState)) return false;

      SteppingFilterState that = (SteppingFilterState)o;

      // A null pattern equals only a null pattern, otherwise String.equals decides, so equality
      // covers both the pattern and the enabled flag.
      if (myUrlPattern != null ? !myUrlPattern.equals(that.myUrlPattern) : that.myUrlPattern != null) return false;
      if (myEnabled != that.myEnabled) return false;

      return true;
    }

    @Override
    public int hashCode() {
      // Mixes the same two fields equals uses: enabled with a null pattern gives 31 * 1 + 0 = 31.
      int result = (myEnabled ? 1 : 0);
      result = 31 * result + (myUrlPattern != null ? myUrlPattern.hashCode() : 0);
      return result;
    }
  }

  /**
   * Root of the serialized settings; the field initialisers are the defaults used when nothing is
   * stored, such as a value lookup delay of 700 and every display flag on.
   */
  public static class JSDebuggerSettingsState {
    private int myValueLookupDelay = 700;
    private boolean myShowFunctions = true;
    private boolean myShowDOMProperties = true;
    private boolean myShowUserDefinedFunctionsOnly = true;

    private boolean mySteppingFiltersEnabled = true;

    private List<SteppingFilterState> mySteppingFilters = new ArrayList<SteppingFilterState>();
    private CustomObjectPresentationState myObjectPresentation = new CustomObjectPresentationState();

    @Tag("value-lookup-delay")
    public int getValueLookupDelay() {
      return myValueLookupDelay;
    }

    public void setValueLookupDelay(int valueLookupDelay) {
      myValueLookupDelay = valueLookupDelay;
    }

    @Tag("show-functions")
    public boolean isShowFunctions() {
      return myShowFunctions;
    }

    public void setShowFunctions(boolean showFunctions) {
      myShowFunctions = showFunctions;
    }

    @Tag("show-dom-properties")
    public boolean isShowDOMProperties() {
      return myShowDOMProperties;
    }

    public void setShowDOMProperties(boolean showDOMProperties) {
      myShowDOMProperties = showDOMProperties;
    }

    @Tag("show-only-user-defined-functions")
    public boolean isShowUserDefinedFunctionsOnly() {
      return myShowUserDefinedFunctionsOnly;
    }

    public void setShowUserDefinedFunctionsOnly(boolean showUserDefinedFunctionsOnly) {
      myShowUserDefinedFunctionsOnly = showUserDefinedFunctionsOnly;
    }

    @Tag("stepping-filters-enabled")
    public boolean isSteppingFiltersEnabled() {
      return mySteppingFiltersEnabled;
    }

    public void setSteppingFiltersEnabled(boolean steppingFiltersEnabled) {
      mySteppingFiltersEnabled = steppingFiltersEnabled;
    }

    /**
     * Serialized without a wrapping tag, so each filter's stepping-filter element sits directly in
     * the state; the getter returns the live list, not a copy.
     */
    @AbstractCollection(surroundWithTag = false)
    @Tag("stepping-filters")
    public List<SteppingFilterState> getSteppingFilters() {
      return mySteppingFilters;
    }

    public void setSteppingFilters(List<SteppingFilterState> steppingFilters) {
      mySteppingFilters = steppingFilters;
    }

    /**
     * Written without a wrapping property tag, so the custom-object-presentation element appears
     * directly inside the state.
     */
    @Property(surroundWithTag = false)
    public CustomObjectPresentationState getObjectPresentation() {
      return myObjectPresentation;
    }

    public void setObjectPresentation(CustomObjectPresentationState objectPresentation) {
      myObjectPresentation = objectPresentation;
    }
  }

  /**
   * Settings for showing chosen properties of objects; enabled by default with id and name listed,
   * and the list entries serialized as property elements.
   */
  @Tag("custom-object-presentation")
  public static class CustomObjectPresentationState {
    private boolean myEnabled = true;
    /**
     * Copied into an ArrayList because Arrays.asList is fixed-size; each instance owns a list it
     * can add to or remove from.
     */
    private List<String> myPropertiesToShow = new ArrayList<String>(Arrays.asList("id", "name"));

    @Attribute("enabled")
    public boolean isEnabled() {
      return myEnabled;
    }

    public void setEnabled(boolean enabled) {
      myEnabled = enabled;
    }

    @AbstractCollection(surroundWithTag = false, elementTag = "property")
    @Tag("properties")
    public List<String> getPropertiesToShow() {
      return myPropertiesToShow;
    }

    public void setPropertiesToShow(List<String> propertiesToShow) {
      myPropertiesToShow = propertiesToShow;
    }
  }
}
