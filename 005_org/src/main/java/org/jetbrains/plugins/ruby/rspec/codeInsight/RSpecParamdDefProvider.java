/*
 * Registers RSpec paramdefs with the ParamDefManager by naming a loader and the resource path that
 * holds its definitions.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.BaseParamDefProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

/**
 * Provides paramdefs for rspec classes
 */
public class RSpecParamdDefProvider extends BaseParamDefProvider {
  @Override
  public void registerParamDefs(final ParamDefManager m) {
    registerParamdef(m, "RSpecParamDefsLoader", "/rb/paramdefs/rspec_paramdefs_loader");
  }
}
