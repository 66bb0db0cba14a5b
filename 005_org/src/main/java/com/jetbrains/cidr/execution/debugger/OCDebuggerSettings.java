/*
 * Holds the Objective-C debugger preferences: which debugger backend to use, several
 * value-renderer switches and whether to show addresses. The platform persists the instance
 * through getState and loadState. createConfigurable hands this same object to
 * OCDebuggerSettingsConfigurable, which reads and writes its public flags and its backend
 * directly.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.options.Configurable;
import com.intellij.util.xmlb.XmlSerializerUtil;
import com.intellij.xdebugger.settings.XDebuggerSettings;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OCDebuggerSettings extends XDebuggerSettings<OCDebuggerSettings>
{
  /**
   * Starts at the default backend; setDebugger may later store null, which getDebugger then treats
   * as the default.
   */
  private DebuggerBackend debugger = DebuggerBackend.getDefault();
  
  public boolean RENDERERS_ENABLED = true;
  public boolean COCOA_RENDERERS_ENABLED = true;
  public boolean CORE_DATA_RENDERERS_ENABLED = true;
  public boolean STL_RENDERERS_ENABLED = true;
  public boolean SHOW_ADDRESSES = true;

  @NotNull
  public static OCDebuggerSettings getInstance()
  {
    // Looks up the registered settings object by class; a null result becomes an
    // IllegalStateException, so callers never receive null.
    OCDebuggerSettings instance = getInstance(OCDebuggerSettings.class);
    if (instance == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettings.getInstance must not return null");
    }
    return instance;
  }
  
  public OCDebuggerSettings() {
    super("ObjectiveC");
  }

  @NotNull
  public Configurable createConfigurable() {
    OCDebuggerSettingsConfigurable configurable = new OCDebuggerSettingsConfigurable(this);
    if (configurable == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettings.createConfigurable must not return null");
    }
    return configurable;
  }

  /**
   * Returning this lets the platform serialize the live public fields as they currently stand.
   */
  public OCDebuggerSettings getState() {
    return this;
  }

  public void loadState(OCDebuggerSettings state) {
    // Copies the loaded values into this instance instead of replacing it, so objects already
    // holding this instance, such as an open settings page, see the loaded values.
    XmlSerializerUtil.copyBean(state, this);
  }

  @NotNull
  public DebuggerBackend getDebugger() {
    DebuggerBackend debugger = this.debugger;
    // A null stored backend falls back to the default, so callers such as the settings page always
    // get a concrete backend.
    if (debugger == null) {
      debugger = DebuggerBackend.getDefault();
    }
    if (debugger == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/cidr/execution/debugger/OCDebuggerSettings.getDebugger must not return null");
    }
    return debugger;
  }

  public void setDebugger(@Nullable DebuggerBackend debugger) {
    this.debugger = debugger;
  }
}
