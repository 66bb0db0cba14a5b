/*
 * Registers two Rails parameter-definition loaders with the manager, each given by a loader name
 * and a resource path.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.BaseParamDefProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

public class RailsParamDefProvider extends BaseParamDefProvider {

  public void registerParamDefs(ParamDefManager paramDefManager) {
    registerParamdef(paramDefManager, "RailsParamDefsLoader", "/rb/paramdefs/rails/paramdefs_loader");
    registerParamdef(paramDefManager, "Rails3ParamDefsLoader", "/rb/paramdefs/rails/rails3_paramdefs_loader");
  }
}
