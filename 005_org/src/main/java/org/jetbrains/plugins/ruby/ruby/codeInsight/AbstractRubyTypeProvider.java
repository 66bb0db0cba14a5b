/*
 * Base for Ruby type providers that answers null for both the usage access and the block parameter
 * type, so a subclass overrides only the hooks it computes.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public abstract class AbstractRubyTypeProvider implements RubyTypeProvider {
  @Override
  public Access createUsageAccess(@NotNull RPsiElement element){
    // Null means no access is created for this element.
    return null;
  }

  @Nullable
  @Override
  public RType getBlockParameterType(RPsiElement parameter) {
    return null;
  }
}
