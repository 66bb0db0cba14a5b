/*
 * Breadth-first walk over requirements. A work list starts with the given requirements, each one
 * is matched against the SDK's gems, and every newly matched gem appends its own dependencies to
 * the list. The result keeps discovery order and is cached in protected fields, so later calls
 * return the stored set.
 */
package org.jetbrains.plugins.ruby.gem.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;

/**
 * Finds, among the gems of an SDK, the gems that satisfy a set of requirements, together with the gems they depend on
 * (all levels). Requirements no SDK gem satisfies are left out. The result is computed once.
 */
public class GemDependencyResolver {
  @NotNull protected final Collection<GemInfo> mySdkGems;
  @NotNull protected final Collection<GemDependency> myRequirements;
  protected Set<GemInfo> myResolveResult;
  protected boolean isResolved;

  public GemDependencyResolver(@NotNull final Collection<GemInfo> sdkGems, @NotNull final Set<GemDependency> requirements) {
    mySdkGems = sdkGems;
    myRequirements = requirements;
  }

  /** The gems that satisfy the requirements and their dependencies. */
  @NotNull
  public Set<GemInfo> resolve() {
    if (!isResolved) doResolve();
    // An empty set stands in when no result was stored.
    return myResolveResult != null ? myResolveResult : Collections.<GemInfo>emptySet();
  }

  public boolean isResolved() {
    return isResolved;
  }

  protected void doResolve() {
    final Set<GemInfo> result = new LinkedHashSet<GemInfo>();
    final List<GemDependency> toResolve = new ArrayList<GemDependency>(myRequirements);
    // The list grows inside the loop, so size() is read again on each pass, and the walk processes
    // requirements in the order they were added.
    for (int i = 0; i < toResolve.size(); i++) {
      // findGem returns the first SDK gem that satisfies the requirement, so when two versions
      // match, the one earlier in mySdkGems wins.
      final GemInfo gem = GemSearchUtil.findGem(mySdkGems, toResolve.get(i));
      // A gem already in the result is not expanded again. This ends cycles such as A depending on
      // B and B on A, and unmatched requirements are simply dropped.
      if (gem == null || !result.add(gem)) continue;
      final GemDependency[] dependencies = gem.getDependencies();
      if (dependencies != null) Collections.addAll(toResolve, dependencies);
    }
    myResolveResult = result;
    isResolved = true;
  }
}
