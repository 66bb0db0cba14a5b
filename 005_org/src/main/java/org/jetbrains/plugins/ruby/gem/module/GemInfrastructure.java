// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.gem.module;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Collection;
import java.util.Set;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemDependencyResolver;

/** Written from its callers in this project: only the members that they use. */
public class GemInfrastructure {
  public boolean isApplicable(Module p0) { return false; }
  public GemDependencyResolver getDependencyResolver(Module p0, Collection<GemInfo> p1, Set<GemDependency> p2) { return null; }
  protected void runInstall(Module p0, Sdk p1, Collection<GemDependency> p2, Runnable p3) { }
  public Boolean hasMissingGems(Sdk p0, Module p1, boolean p2) { return null; }
  public VirtualFile getVirtualFile() { return null; }
  public String getMissingGemMessage(Module p0) { return null; }
  public static class GemInstallError {
  }
}
