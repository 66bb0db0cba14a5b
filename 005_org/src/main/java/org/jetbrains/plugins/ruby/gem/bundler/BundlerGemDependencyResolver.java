/*
 * Resolves Bundler requirements by looking each one up among the SDK's installed gems and keeping
 * only the matches, without walking further dependencies.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemDependencyResolver;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;

public class BundlerGemDependencyResolver extends GemDependencyResolver {
  public BundlerGemDependencyResolver(@NotNull final Collection<GemInfo> mySdkGems,
                                      @NotNull final Set<GemDependency> myRequirements) {
    super(mySdkGems, myRequirements);
  }

  @Override
  protected void doResolve() {
    final Set<GemInfo> installed = new HashSet<GemInfo>();
    for (final GemDependency gemDependency : myRequirements) {
      final GemInfo gem = GemSearchUtil.findGem(mySdkGems, gemDependency);
      // A requirement with no installed match is dropped without notice. Two requirements that
      // find the same gem collapse into one entry of the set.
      if (gem != null) {
        installed.add(gem);
      }
    }
    myResolveResult = installed;
    isResolved = true;
  }
}
