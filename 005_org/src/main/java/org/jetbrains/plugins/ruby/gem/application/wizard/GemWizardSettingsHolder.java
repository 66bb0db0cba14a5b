/*
 * Mutable settings gathered by the gem wizard: the interpreter SDK, the bundler version, and
 * whether to create test and bin folders. Setting the SDK notifies listeners, so the UI can work
 * out the bundler version again for the new interpreter.
 */
package org.jetbrains.plugins.ruby.gem.application.wizard;

import com.intellij.openapi.projectRoots.Sdk;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GemWizardSettingsHolder {
  private Sdk sdk;
  private String bundlerVersion;
  private boolean createTest;
  /**
   * Listeners are only ever added, never removed.
   */
  private final List<Runnable> sdkChangeListeners = new ArrayList<Runnable>();
  private boolean createBin;


  public String getBundlerVersion() {
    return bundlerVersion;
  }

  public static GemWizardSettingsHolder createDefaultConf() {
    return new GemWizardSettingsHolder();
  }

  /**
   * Keeps a value only if the whole string starts with digits, so "1.3.5" is kept while null or
   * "unknown" becomes null. The dialog treats null as a missing bundler.
   */
  public void setBundlerVersion(final String bundlerVersion) {
    if (bundlerVersion == null || !bundlerVersion.matches("\\d+.*")) {
      this.bundlerVersion = null;
    } else {
      this.bundlerVersion = bundlerVersion;
    }
  }

  public boolean isCreateBin() {
    return createBin;
  }

  public void setCreateBin(final boolean createBin) {
    this.createBin = createBin;
  }

  public boolean isCreateTest() {
    return createTest;
  }

  public void setCreateTest(final boolean createTest) {
    this.createTest = createTest;
  }

  /**
   * The field is set before the listeners run, so they see the new SDK. They run synchronously, in
   * the order they were added, even when the same SDK is set again.
   */
  public void setSdk(final Sdk sdk) {
    this.sdk = sdk;
    for (Runnable runnable: sdkChangeListeners) {
      runnable.run();
    }
  }

  @Nullable
  public Sdk getSdk() {
    return sdk;
  }

  public void addSdkChangeListener(final Runnable runnable) {
    this.sdkChangeListeners.add(runnable);
  }
}
