/*
 * Lets join-lines handle a trailing hyphen in external tool instructions of OrapDialect SQL files.
 * If the text up to the join point ends in an odd run of hyphens, one hyphen is deleted before the
 * lines are joined. Other files, other dialects and positions outside such an instruction return
 * -1, which leaves the join to other handlers.
 */
package com.intellij.sql.formatter;

import com.intellij.codeInsight.editorActions.JoinLinesHandlerDelegate;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlFile;

public class OrapJoinLinesHandler implements JoinLinesHandlerDelegate {

  /**
   * Toggles a flag for each hyphen at the end of the text, so an odd run gives true and an even
   * run false: "a-" and "a---" are true, "a--" is false, and an empty string is false.
   */
  public static boolean isUnescapedSeparatorAtTheEnd(String text){
    boolean result=false;
    for (int i=text.length()-1;i>=0;i--){
      if(text.charAt(i)!='-') break;
      result=!result;
    }
    return result;
  }
  @Override public int tryJoinLines(Document doc, PsiFile psiFile, int start, int end) {
    if (!( psiFile instanceof SqlFile)) {
      return -1;
    }
    SqlLanguageDialect language = ((SqlFile)psiFile).getSqlLanguage();
    if ( !language.equals(OrapDialect.INSTANCE)) {
      return -1;
    }
    PsiElement element = psiFile.findElementAt(start);
    if (PsiTreeUtil.getParentOfType(element, SqlExternalToolInstruction.class) == null)  {
      return -1;
    }
    // The text runs up to and including the character at start, which is the only character a
    // match deletes.
    String substr = doc.getText().substring(0, (start+1));
    if (isUnescapedSeparatorAtTheEnd(substr)) {
      doc.deleteString(start, start+1);
      // The decrement makes the returned offset the position of the removed hyphen: with the
      // hyphen at 15 the result is 15, and with no hyphen it is 16.
      start--;
    }
    return start+1;
  }
}
