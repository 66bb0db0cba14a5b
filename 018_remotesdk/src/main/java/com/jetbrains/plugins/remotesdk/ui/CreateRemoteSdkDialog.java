// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkType;
import com.intellij.remotesdk.RemoteInterpreterException;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class CreateRemoteSdkDialog<T> {
  public Object myProject;
  public void init() { }
  protected CreateRemoteSdkForm<T> createRemoteSdkForm() { return null; }
  protected void initSdk(Sdk p0) { }
  public String getGemsBinDirectory() { return null; }
  public void setGemsBinDirectory(String p0) { }
  public void setGemsRootUrls(List p0) { }
  protected SdkType getSdkType(T p0) { return null; }
  public <R> R getPlatform() { return null; }
  protected String getInterpreterName(T p0, String p1) throws RemoteInterpreterException { return null; }
  protected String getInterpreterVersion(T p0) throws RemoteInterpreterException { return null; }
  protected boolean canSaveUnfinished() { return false; }
  protected String sdkName() { return null; }
}
