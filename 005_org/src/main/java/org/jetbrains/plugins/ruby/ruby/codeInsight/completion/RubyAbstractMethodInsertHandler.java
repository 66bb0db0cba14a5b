package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.BasicInsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Insertion always goes through handleInsertMethodSignature. Subclasses override that method and
 * get the anchor given at construction plus the lookup string as the method name.
 */
public abstract class RubyAbstractMethodInsertHandler extends BasicInsertHandler<RubyLookupElement> implements RubyMethodInsertHandler {

  @Nullable
  private final RPsiElement myAnchor;

  public RubyAbstractMethodInsertHandler(@Nullable RPsiElement anchor) {
    myAnchor = anchor;
  }

  /**
   * Handles insertion of the method signature into editor
   *
   * @param context the context that allow to access current editor, document, project, and so on
   */
  @Override
  public void handleInsert(InsertionContext context, RubyLookupElement item) {
    // The anchor may be null and is passed on unchanged.
    handleInsertMethodSignature(context, myAnchor, item.getLookupString());
  }

  /**
   * Inserts the signature of the named method; does nothing by default.
   *
   * @param name    method name
   */
  public void handleInsertMethodSignature(InsertionContext context, @Nullable RPsiElement anchor, String name) {
  }
}
