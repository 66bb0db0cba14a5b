/*
 * Describes one method that a Ruby module gains at runtime: its name, its symbol type, an optional
 * resolve target and an optional gem it depends on. DynamicMethodList calls isApplicable with a
 * project's gems to decide whether the method is offered.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;

public class DynamicMethod {
  @NotNull private Type type;
  @NotNull private String name;

  /**
   * Stays null when the three-argument constructor is used, since it passes null here.
   */
  @Nullable private ResolveTargetDescriptor resolveTarget;
  @Nullable private GemDependency gemDependency;

  public DynamicMethod(@NotNull String name, @NotNull Type type, @Nullable GemDependency gemDependency) {
    this(name, type, null, gemDependency);
  }

  public DynamicMethod(@NotNull String name,
                       @NotNull Type type,
                       @Nullable ResolveTargetDescriptor resolveTarget,
                       @Nullable GemDependency gemDependency) {
    this.type = type;
    this.name = name;
    this.resolveTarget = resolveTarget;
    this.gemDependency = gemDependency;
  }

  @NotNull
  public Type getType() {
    return type;
  }

  @NotNull
  public String getName() {
    return name;
  }

  @Nullable
  public ResolveTargetDescriptor getResolveTarget() {
    return resolveTarget;
  }

  /**
   * True when no gem dependency was given; otherwise true only if GemSearchUtil finds a gem
   * matching the dependency in the given set.
   */
  public boolean isApplicable(Set<GemInfo> gems) {
    return gemDependency == null || GemSearchUtil.findGem(gems, gemDependency) != null;
  }

  @Override
  public String toString() {
    return "Dynamic method: " + type + " " + name;
  }
}
