/*
 * Inserts a copy of an existing PSI element's text as a new "- " Ruby statement line next to the
 * HAML indentation block that holds a target statement. Both methods parse a throwaway HAML file
 * whose text is "- foo();" followed by the statement. They copy a line-break element and the
 * statement element out of it, and add both to the parent of the target's block. The first method
 * places them before the block and the second after it. Each returns the inserted statement
 * element.
 */
package org.jetbrains.plugins.haml.ruby.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.haml.HAMLFileType;
import org.jetbrains.plugins.haml.HAMLLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

public class HAMLRubyUtil {
    public static PsiElement addRubyStatementBefore(PsiFile hamlPsiFile, RCompoundStatement target,
                                                      PsiElement msgToShow) {
        // The HAML-language element at the target's offset is located, and its parent is taken as
        // the indentation block whose parent receives the new nodes.
        final PsiElement psiInDocument = hamlPsiFile.getViewProvider().findElementAt(target.getTextOffset(), HAMLLanguage.INSTANCE);
        PsiElement hamlIndentationBlock = psiInDocument.getParent();
        
            // The dummy "- foo();" line comes first so that the wanted statement and a line break
            // follow it as siblings, at indices 2 and 1.
            final PsiFile fileForInsert = RubyElementFactory.createPseudoPhysicalFile(hamlPsiFile.getProject(), HAMLFileType.HAML,
                "- foo();\n" +
                "- " + msgToShow.getText());
            final PsiElement indentationBlockParent = hamlIndentationBlock.getParent();
            
            // Here the two pieces are read from the children of the pseudo file's first child, not
            // from the file itself.
            final PsiElement hamlDocument = fileForInsert.getChildren()[0];
            final PsiElement newLine = hamlDocument.getChildren()[1];
            final PsiElement rubyFromHamlStmt = hamlDocument.getChildren()[2];

            // Result order is statement, line break, block: the break goes in before the block,
            // then the statement goes in before that break.
            final PsiElement newLine2 = indentationBlockParent.addBefore(newLine, hamlIndentationBlock);
            return indentationBlockParent.addBefore(rubyFromHamlStmt, newLine2);
    }

    public static PsiElement addRubyStatementAfter(PsiFile hamlPsiFile, RCompoundStatement after,
                                                   PsiElement actionToAdd) {
        final PsiElement psiInDocument = hamlPsiFile.getViewProvider().findElementAt(after.getTextOffset(), HAMLLanguage.INSTANCE);
        PsiElement hamlIndentationBlock = psiInDocument.getParent();
        
            final PsiFile fileForInsert = RubyElementFactory.createPseudoPhysicalFile(hamlPsiFile.getProject(), HAMLFileType.HAML,
                "- foo();\n" +
                "- " + actionToAdd.getText());
            
            final PsiElement indentationBlockParent = hamlIndentationBlock.getParent();
            
            final PsiElement newLine = fileForInsert.getChildren()[1];
            final PsiElement rubyFromHamlStmt = fileForInsert.getChildren()[2];

            // Result order is block, line break, statement.
            final PsiElement newLine2 = indentationBlockParent.addAfter(newLine, hamlIndentationBlock);
            return indentationBlockParent.addAfter(rubyFromHamlStmt, newLine2);
    }
}
