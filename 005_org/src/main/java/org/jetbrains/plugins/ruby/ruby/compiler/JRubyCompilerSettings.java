/*
 * Holds one jrubyc run's settings in final fields that are set once in the constructor, so an
 * instance never changes after it is built.
 */
package org.jetbrains.plugins.ruby.ruby.compiler;

import org.jetbrains.annotations.NotNull;

/** The settings of a jrubyc run: the target folder, the compiler's heap size in megabytes, extra options, whether to empty the target first. */
public class JRubyCompilerSettings {
  @NotNull private final String myTargetPath;
  /**
   * Kept as text and not parsed; this class does not reject a value that is not a number.
   */
  @NotNull private final String myHeapSize;
  @NotNull private final String myAdditionalOptions;
  private final boolean myClearTargetDirectory;

  public JRubyCompilerSettings(@NotNull String targetPath, @NotNull String heapSize, @NotNull String additionalOptions,
                               boolean clearTargetDirectory) {
    myTargetPath = targetPath;
    myHeapSize = heapSize;
    myAdditionalOptions = additionalOptions;
    myClearTargetDirectory = clearTargetDirectory;
  }

  @NotNull
  public String getTargetPath() {
    return myTargetPath;
  }

  @NotNull
  public String getHeapSize() {
    return myHeapSize;
  }

  @NotNull
  public String getAdditionalOptions() {
    return myAdditionalOptions;
  }

  /**
   * The name reads like a command, but the method only reports the stored flag; nothing is deleted
   * here.
   */
  public boolean clearTargetDirectory() {
    return myClearTargetDirectory;
  }
}
