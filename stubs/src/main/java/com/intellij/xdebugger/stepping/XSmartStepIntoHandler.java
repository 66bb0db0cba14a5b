package com.intellij.xdebugger.stepping;

import com.intellij.xdebugger.XSourcePosition;
import java.util.List;

/** Stand-in for com.intellij.xdebugger.stepping.XSmartStepIntoHandler: only what this project calls, see stubs/README.md. */
public abstract class XSmartStepIntoHandler<V extends XSmartStepIntoVariant> {
  public abstract List<V> computeSmartStepVariants(XSourcePosition position);
  public abstract void startStepInto(V variant);
}
