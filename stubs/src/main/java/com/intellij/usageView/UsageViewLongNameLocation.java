package com.intellij.usageView;

import com.intellij.psi.ElementDescriptionLocation;

/** Stand-in for com.intellij.usageView.UsageViewLongNameLocation: only what this project calls, see stubs/README.md. */
public class UsageViewLongNameLocation extends ElementDescriptionLocation {
  public static final UsageViewLongNameLocation INSTANCE = new UsageViewLongNameLocation();
}
