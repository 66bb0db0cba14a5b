/*
 * Registers the Bundler parameter definitions with the manager by naming a loader and the resource
 * path it is loaded from.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.BaseParamDefProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

public class BundlerParamDefProvider extends BaseParamDefProvider {
  @Override
  public void registerParamDefs(final ParamDefManager paramDefManager) {
    registerParamdef(paramDefManager, "BundlerParamDefsLoader", "/rb/paramdefs/bundler/bundler_paramdefs_loader");
  }
}
