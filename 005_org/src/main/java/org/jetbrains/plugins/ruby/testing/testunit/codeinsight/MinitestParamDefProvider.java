/*
 * Registers minitest parameter definitions under the name MiniTestParamDefsLoader and the resource
 * path /rb/paramdefs/minitest_paramdefs_loader.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.BaseParamDefProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

public class MinitestParamDefProvider extends BaseParamDefProvider {
  public void registerParamDefs(ParamDefManager registrar) {
    registerParamdef(registrar, "MiniTestParamDefsLoader",
            "/rb/paramdefs/minitest_paramdefs_loader");
  }
}
