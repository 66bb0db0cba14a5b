/*
 * A type known only by the name it was written with, such as "A::B". Subclasses resolve the name
 * against a project in getType. The name is also this object's text and string form.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A type named by its class name (e.g. read from a comment), resolved only when a project asks for it. Its text is
 * the name, which is what a stub keeps of it.
 */
public abstract class RubyFQNTypeComputable implements RTypeComputable {
  private final String myFQN;

  protected RubyFQNTypeComputable(@NotNull String fqn) {
    myFQN = fqn;
  }

  /** The type name as written, e.g. "String" or "A::B". */
  @NotNull
  public String getFQN() {
    return myFQN;
  }

  @NotNull
  @Override
  public abstract RType getType(Project project);

  @Override
  public String toString() {
    // Prints as the written name, so a resolved type and its name look the same in text.
    return myFQN;
  }
}
