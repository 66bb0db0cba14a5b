/*
 * Insert handler that links a MyUserLookupBase to completion: when an item is accepted, it lets
 * the lookup turn the item into a template, then starts that template in the editor.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;

public class MyUserLookupBaseInsertHandlerAdapter implements InsertHandler<LookupItem> {
  private final MyUserLookupBase myUserLookupBase;

  public MyUserLookupBaseInsertHandlerAdapter(MyUserLookupBase userLookupBase) {
    myUserLookupBase = userLookupBase;
  }

  @Override
  public void handleInsert(final InsertionContext context, final LookupItem item) {
    myUserLookupBase.handleUserSelection(item, context.getProject());

    // Must come after handleUserSelection, which is what sets the Template object; if the object
    // is anything else, nothing more happens.
    final Object o = item.getObject();
    if (o instanceof Template) {
      TemplateManager mgr = TemplateManager.getInstance(context.getProject());
      mgr.startTemplate(context.getEditor(), item.getPresentableText(), (Template)o);
    }
  }
}
