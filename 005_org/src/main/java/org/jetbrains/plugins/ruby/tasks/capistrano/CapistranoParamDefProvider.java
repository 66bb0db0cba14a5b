/*
 * Registers a single Capistrano parameter-definition loader, named "CapistranoParamDefsLoader",
 * with the given ParamDefManager from the bundled resource path.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.BaseParamDefProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

public class CapistranoParamDefProvider extends BaseParamDefProvider {
  public void registerParamDefs(ParamDefManager provider) {
    registerParamdef(provider, "CapistranoParamDefsLoader",  "/rb/paramdefs/capistrano/capistrano_paramdefs_loader");
  }
}
