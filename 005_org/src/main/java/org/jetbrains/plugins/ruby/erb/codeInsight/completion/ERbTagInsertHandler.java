/*
 * Completes ERb tag openers and closes them. After the default insertion it writes two spaces and
 * the closing delimiter, keeps any completion character other than whitespace, and leaves the
 * caret between the two spaces.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight.completion;

import com.intellij.codeInsight.completion.BasicInsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.psi.PsiDocumentManager;

public class ERbTagInsertHandler extends BasicInsertHandler<LookupElement>{
  private static void insertClosingTag(final Editor editor, char c) {
    // A space, newline or return is dropped; any other character is kept in front of the spaces.
    EditorModificationUtil.insertStringAtCaret(editor, (
                                                 c == ' ' || c == '\n' || c == '\r' ?
                                                 "" :
                                                 Character.valueOf(c)) + "  " + ERbCompletionContributor.RHTML_INJECTION_CLOSE
                                               );
    // The commit brings the PSI back in step with the document after the edit.
    PsiDocumentManager.getInstance(editor.getProject()).commitDocument(editor.getDocument());
    // Moving back three characters puts the caret between the two spaces. Example: "<%=" becomes
    // "<%=  %>" with the caret after the first space.
    editor.getCaretModel().moveCaretRelatively(-3,0,false,false,true);
  }
  
  public void handleInsert(final InsertionContext context, final LookupElement item){
    super.handleInsert(context, item);
    
    // insertClosingTag writes the completion character itself, so the default addition is turned
    // off to avoid writing it twice.
    context.setAddCompletionChar(false);
    insertClosingTag(context.getEditor(), context.getCompletionChar());
  }
}
