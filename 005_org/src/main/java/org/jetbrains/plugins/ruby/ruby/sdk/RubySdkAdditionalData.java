/*
 * Holds an SDK's extra settings: language level, gem folder URLs, the gems' bin folder and the
 * platform. save writes some of them into a JDOM element, and the static load reads the same
 * attributes back into a given instance, so the attribute and child names in both must stay in
 * step. The language level is neither saved nor loaded here, so it has to be set again after
 * loading, which RubySdkType.setupSdkPaths does for new data. The runner, interpreter path and
 * system accessor methods give the answers for an interpreter on this machine.
 */
package org.jetbrains.plugins.ruby.ruby.sdk;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import org.jdom.Element;
import com.intellij.openapi.projectRoots.SdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.LocalRunner;
import org.jetbrains.plugins.ruby.ruby.run.Runner;

/**
 * What a Ruby SDK keeps besides its home: how to reach its interpreter. A local SDK's interpreter is its
 * home path, run by the local runner; remote SDKs override these.
 */
public class RubySdkAdditionalData implements SdkAdditionalData, Cloneable {
  private java.util.List<String> myGemsRootUrls;
  private LanguageLevel myLanguageLevel;
  private String myGemsBinDirectory;
  private String myPlatform;

  public String getHelpersPath() { return null; }
  /** The language level computed for the SDK, or null before it was. */
  public LanguageLevel getLanguageLevel() { return myLanguageLevel; }
  public void setLanguageLevel(LanguageLevel languageLevel) { myLanguageLevel = languageLevel; }
  /** The gem folder URLs saved for the SDK, or null when none were saved. */
  public java.util.List<String> getGemsRootUrls() { return myGemsRootUrls; }
  /** The folder of the gems' executables, or null for the interpreter's own folder. */
  public String getGemsBinDirectory() { return myGemsBinDirectory; }
  public void setGemsBinDirectory(String gemsBinDirectory) { myGemsBinDirectory = gemsBinDirectory; }
  public void setGemsRootUrls(java.util.List<String> gemsRootUrls) { myGemsRootUrls = gemsRootUrls; }
  /** The interpreter's platform (RUBY_PLATFORM) where it was recorded, else null. */
  public String getPlatform() { return myPlatform; }

  /** Writes the gems' folders and the platform into the SDK's additional-data element. */
  public void save(Element element) {
    // Each attribute is written only when its field is set. When an attribute is absent, load
    // leaves that field as it was.
    if (myGemsBinDirectory != null) element.setAttribute("GEMS_BIN_DIR", myGemsBinDirectory);
    if (myPlatform != null) element.setAttribute("PLATFORM", myPlatform);
    if (myGemsRootUrls != null) {
      // One gemsRootUrl child is written per URL, in list order. An empty list writes no children,
      // so after load the list is null rather than empty.
      for (String url : myGemsRootUrls) element.addContent(new Element("gemsRootUrl").setAttribute("url", url));
    }
  }

  /** Reads what save wrote (when there is an element) into data, whose interpreter is at interpreterPath. */
  public static void load(RubySdkAdditionalData data, String interpreterPath, Sdk parentSdk, Element element) {
    // With no saved element, data keeps whatever it already held.
    if (element == null) return;
    if (element.getAttributeValue("GEMS_BIN_DIR") != null) data.myGemsBinDirectory = element.getAttributeValue("GEMS_BIN_DIR");
    if (element.getAttributeValue("PLATFORM") != null) data.myPlatform = element.getAttributeValue("PLATFORM");
    // The list is replaced only when children exist. A child without a url attribute adds a null
    // entry.
    if (!element.getChildren("gemsRootUrl").isEmpty()) {
      data.myGemsRootUrls = new java.util.ArrayList<String>();
      for (Object url : element.getChildren("gemsRootUrl")) data.myGemsRootUrls.add(((Element)url).getAttributeValue("url"));
    }
  }
  protected String getBinPath(String interpreterPath) { return null; }
  /**
   * super.clone is a shallow copy, so the clone and the original share the same gem URL list
   * object.
   */
  public Object clone() throws CloneNotSupportedException { return super.clone(); }
  public Runner getRunner(Project project) { return LocalRunner.getRunner(); }
  /**
   * For a local SDK the home path is the interpreter path itself.
   */
  public String getInterpreterPath(Sdk sdk) { return sdk.getHomePath(); }
  public RubySdkSystemAccessor getSdkSystemAccessor(Sdk sdk) { return LocalRubySdkSystemAccessor.getInstance(); }
}
