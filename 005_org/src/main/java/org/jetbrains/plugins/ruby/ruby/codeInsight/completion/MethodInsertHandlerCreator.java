package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Makes the insert handler of a completed method; registered per method in
 * RubyInsertHandlerExtensionsManager or given to the completion providers.
 */
public interface MethodInsertHandlerCreator {
  /**
   * The handler for the method declared by element, or null when only the name is inserted.
   */
  @Nullable
  RubyMethodInsertHandler createInsertHandler(@Nullable RPsiElement element);
}
