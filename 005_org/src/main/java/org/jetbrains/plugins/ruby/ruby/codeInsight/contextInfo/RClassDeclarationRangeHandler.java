/*
 * Gives the header range of a Ruby class for the platform's declaration-range hint. The range runs
 * from the class start through the superclass if there is one, else through the name, else it
 * covers the whole class.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.contextInfo;

import com.intellij.codeInsight.hint.DeclarationRangeHandler;
import com.intellij.openapi.util.TextRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;

public class RClassDeclarationRangeHandler implements DeclarationRangeHandler<RClass> {
  @Override
  @NotNull
  public TextRange getDeclarationRange(@NotNull RClass rClass) {
    TextRange textRange;
    // The RObjectClass form always spans its full text, whatever its name or superclass.
    if (rClass instanceof RObjectClass) {
      textRange = rClass.getTextRange();
    } else {
      RSuperClass superClass = rClass.getPsiSuperClass();
      if (superClass != null) {
        // For "class Foo < Bar" the range ends right after "Bar", so the class body is left out.
        textRange = new TextRange(rClass.getTextRange().getStartOffset(), superClass.getTextRange().getEndOffset());
      } else {
        RName name = rClass.getClassName();
        if (name != null) {
          textRange = new TextRange(rClass.getTextRange().getStartOffset(), name.getTextRange().getEndOffset());
        } else {
          // With neither a superclass nor a name, the whole class text is used.
          textRange = rClass.getTextRange();
        }
      }
    }
    return textRange;
  }
}
