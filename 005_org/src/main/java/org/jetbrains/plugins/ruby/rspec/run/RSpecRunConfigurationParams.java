package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.util.List;
import org.jdom.Element;

/** Written from its callers in this project: only the members that they use. */
public interface RSpecRunConfigurationParams {
  default void registerLog(String p0) { }
  default <R> R getProject() { return null; }
  default <R> R getFactory() { return null; }
  default <R> R getName() { return null; }
  default Module getModule() { return null; }
  default Sdk getAlternativeSdk() { return null; }
  default boolean shouldUseAlternativeSdk() { return false; }
  default Sdk getSdk() { return null; }
  default <R> R asSysIndependentPath(String p0) { return null; }
  default void readExternal(Element p0) { }
  default void writeExternal(Element p0) { }
  public static class TestType {
  }
}
