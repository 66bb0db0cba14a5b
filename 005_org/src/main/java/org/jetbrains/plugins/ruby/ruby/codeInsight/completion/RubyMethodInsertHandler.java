package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.InsertHandler;

/**
 * What runs after a method name chosen in completion is inserted, e.g. the method's signature;
 * made per method by a {@link MethodInsertHandlerCreator}.
 */
public interface RubyMethodInsertHandler extends InsertHandler<RubyLookupElement> {
}
