/*
 * Extension point through which plugins contribute parameter definitions to the ParamDefManager.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Registers parameter definitions of methods (Rails, RSpec, ...) with the manager. */
public interface ParamDefProvider {
  /**
   * Providers are declared under this extension point name.
   */
  ExtensionPointName<ParamDefProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.paramDefProvider");

  void registerParamDefs(ParamDefManager manager);
}
