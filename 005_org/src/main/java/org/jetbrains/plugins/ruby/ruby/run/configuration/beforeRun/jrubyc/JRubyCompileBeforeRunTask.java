/*
 * Holds the settings of a before-run step that runs the JRuby compiler: target path, heap size,
 * extra options and a clear-target flag. It saves and loads them as attributes of an XML element.
 * The instance initializer gives non-null defaults, and the setters ignore null, so the three text
 * fields stay non-null. readExternal turns a missing attribute into an empty string rather than
 * the default, so an element without a heap size attribute loads heap size as "" instead of "400".
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc;

import com.intellij.execution.BeforeRunTask;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class JRubyCompileBeforeRunTask extends BeforeRunTask<JRubyCompileBeforeRunTask> {

  @NonNls public static final String COMPILER_TARGET_PATH = "COMPILER_TARGET_PATH";
  @NonNls public static final String COMPILER_HEAP_SIZE = "COMPILER_HEAP_SIZE";
  @NonNls public static final String COMPILER_ADDITIONAL_OPTIONS = "COMPILER_ADDITIONAL_OPTIONS";
  @NonNls public static final String COMPILER_CLEAR_TARGET_DIRECTORY = "COMPILER_CLEAR_TARGET_DIRECTORY";

  private String targetPath;
  private String heapSize;
  private String additionalOptions;
  private boolean clearTarget;

  /**
   * Kept as text in heapSize, so the field starts as "400".
   */
  private static final int DEFAULT_HEAP_SIZE = 400;
  private static final boolean DEFAULT_CLEAR_TARGET_DIRECTORY = false;

  {
    targetPath = "";
    heapSize = String.valueOf(DEFAULT_HEAP_SIZE);
    additionalOptions = "";
    clearTarget = DEFAULT_CLEAR_TARGET_DIRECTORY;
  }

  protected JRubyCompileBeforeRunTask() {
    // Ties this task to the provider's key, which the platform uses to match tasks with their
    // provider.
    super(JRubyCompileBeforeRunTaskProvider.ID);
  }

  public void writeExternal(final Element element) {
    // Base attributes are written first and the compiler attributes are added to the same element.
    super.writeExternal(element);
    if (targetPath != null) {
      element.setAttribute(COMPILER_TARGET_PATH, targetPath);
    }
    if (heapSize != null) {
      element.setAttribute(COMPILER_HEAP_SIZE, heapSize);
    }
    if (additionalOptions != null) {
      element.setAttribute(COMPILER_ADDITIONAL_OPTIONS, additionalOptions);
    }
    // The flag is always written, as "true" or "false".
    element.setAttribute(COMPILER_CLEAR_TARGET_DIRECTORY, String.valueOf(clearTarget));
  }

  public void readExternal(final Element element) {
    super.readExternal(element);
    targetPath = element.getAttributeValue(COMPILER_TARGET_PATH);
    if (targetPath == null) {
      targetPath = "";
    }
    heapSize = element.getAttributeValue(COMPILER_HEAP_SIZE);
    if (heapSize == null) {
      heapSize = "";
    }
    additionalOptions = element.getAttributeValue(COMPILER_ADDITIONAL_OPTIONS);
    if (additionalOptions == null) {
      additionalOptions = "";
    }
    // Boolean.valueOf gives false for a missing attribute and for any text other than "true" in
    // any case.
    clearTarget = Boolean.valueOf(element.getAttributeValue(COMPILER_CLEAR_TARGET_DIRECTORY));
  }

  public String getTargetPath() {
    return targetPath;
  }

  public String getHeapSize() {
    return heapSize;
  }

  public String getAdditionalOptions() {
    return additionalOptions;
  }

  public boolean clearTargetDirectory() {
    return clearTarget;
  }

  /**
   * A null argument leaves the current value, so a dialog that returns no path keeps the old one.
   */
  public void setTargetPath(@Nullable String targetPath) {
    if (targetPath != null) {
      this.targetPath = targetPath;
    }
  }

  public void setHeapSize(String heapSize) {
    if (heapSize != null) {
      this.heapSize = heapSize;
    }
  }

  public void setOptions(String additionalOptions) {
    if (additionalOptions != null) {
      this.additionalOptions = additionalOptions;
    }
  }

  public void setClearTarget(boolean clearTargetOption) {
    clearTarget = clearTargetOption;
  }
}
