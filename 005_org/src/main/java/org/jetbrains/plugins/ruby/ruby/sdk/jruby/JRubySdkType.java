/*
 * The JRuby variant of the Ruby SDK type changes only the type name and the executable name.
 * Validation, version reading and naming all run the inherited logic against jruby.
 */
package org.jetbrains.plugins.ruby.ruby.sdk.jruby;

import com.intellij.openapi.projectRoots.Sdk;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** The JRuby SDK type: a Ruby SDK whose interpreter is jruby. */
public class JRubySdkType extends RubySdkType {
  @NonNls public static final String JRUBY_SDK_TYPE_NAME = "JRUBY_SDK";
  @NonNls private static final String JRUBY_EXECUTABLE = "jruby";

  /**
   * This is separate from RubySdkType's own instance, which the protected super constructor never
   * sets.
   */
  private static JRubySdkType ourInstance;

  public JRubySdkType() {
    super(JRUBY_SDK_TYPE_NAME);
  }

  @NotNull
  public static synchronized JRubySdkType getInstance() {
    if (ourInstance == null) ourInstance = new JRubySdkType();
    return ourInstance;
  }

  @NotNull
  @Override
  public String getRubyExecutable() {
    // isValidInterpreter matches file names against this, so "jruby" and "jruby.exe" pass.
    return JRUBY_EXECUTABLE;
  }

  public static boolean isJRubySDK(Sdk sdk) {
    // Any SDK whose type is JRubySdkType or a subclass counts; a null SDK gives false.
    return sdk != null && sdk.getSdkType() instanceof JRubySdkType;
  }
}
