package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * This class allows to specify expected element inside <code>assoc_list</code>
 * and yields correct context for inner elements, such as when you need to provide specific value/key inside assoc.
 * May include complex logic for comparing elements with patterns.
 */
public abstract class ParamDefExpression {
  /**
   * @param context to perform matching against
   * @return a MatchResult describing all possible matches in given context
   */
  @Nullable
  public abstract MatchResult match(MatchContext context);

  /**
   * Tells if we can match to a <code>RPsiElement</code> at <code>context.current()</code>.
   * It may be useful if we have e.g. dynamiy expected string argument that can handle either literal or <code>.to_s</code> call
   *
   * @return <code>true</code> if we can make sense out of <code>RPsiElement</code> at <code>context.current()</code>
   */
  public boolean canMatch(MatchContext context, boolean callerCanHandleExpression) {
    // By default any element is accepted. Subclasses narrow this to the shapes they handle.
    return true;
  }

  /**
   *
   * @return Set of expected type names what will be used during inspection to display message
   */
  public Set<String> getArgumentExpectedTypes() {
    // By default no type name is offered for inspection messages.
    return Collections.emptySet();
  }
}
