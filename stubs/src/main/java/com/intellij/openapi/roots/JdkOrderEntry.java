package com.intellij.openapi.roots;

import com.intellij.openapi.projectRoots.Sdk;

/** Stand-in for com.intellij.openapi.roots.JdkOrderEntry: a module's dependency on an SDK. */
public class JdkOrderEntry extends OrderEntry {
  private final Sdk mySdk;

  public JdkOrderEntry(Sdk sdk) { mySdk = sdk; }

  public Sdk getJdk() { return mySdk; }
}
