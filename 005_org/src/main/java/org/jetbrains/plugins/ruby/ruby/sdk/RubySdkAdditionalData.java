package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.remotesdk.RemoteCredentials;
import org.jdom.Element;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.LocalRunner;
import org.jetbrains.plugins.ruby.ruby.run.Runner;

/**
 * What a Ruby SDK keeps besides its home: how to reach its interpreter. A local SDK's interpreter is its
 * home path, run by the local runner; remote SDKs override these.
 */
public class RubySdkAdditionalData extends RemoteCredentials implements SdkAdditionalData {
  private java.util.List<String> myGemsRootUrls;
  private LanguageLevel myLanguageLevel;

  public String getHelpersPath() { return null; }
  /** The language level computed for the SDK, or null before it was. */
  public LanguageLevel getLanguageLevel() { return myLanguageLevel; }
  public void setLanguageLevel(LanguageLevel languageLevel) { myLanguageLevel = languageLevel; }
  /** The gem folder URLs saved for the SDK, or null when none were saved. */
  public java.util.List<String> getGemsRootUrls() { return myGemsRootUrls; }
  public void save(Element p0) { }
  public void load(RubySdkAdditionalData p0, String p1, Object p2, Object p3) { }
  protected String getBinPath(String p0) { return null; }
  public Object clone() throws CloneNotSupportedException { return super.clone(); }
  public Runner getRunner(Project project) { return LocalRunner.getRunner(); }
  public String getInterpreterPath(Sdk sdk) { return sdk.getHomePath(); }
  public RubySdkSystemAccessor getSdkSystemAccessor(Sdk sdk) { return LocalRubySdkSystemAccessor.getInstance(); }
}
