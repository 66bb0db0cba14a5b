/*
 * Checks Slim indentation and colors attribute names. annotate reads the tab width from the
 * current code style and sends the element to a new visitor. A file element triggers a scan of all
 * its leaves: the first counted indent width becomes the unit, and later indents warn when they
 * are not a multiple of it or go more than one unit deeper.
 */
package org.jetbrains.plugins.slim.annotator;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.SlimBundle;
import org.jetbrains.plugins.slim.SlimHighlighter;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.psi.SlimVisitor;
import org.jetbrains.plugins.slim.psi.impl.SlimAttrNameImpl;
import org.jetbrains.plugins.slim.psi.impl.SlimAttributeImpl;

public class SlimAnnotator implements Annotator {

  private static final Logger LOG = Logger.getInstance("#" + SlimAnnotator.class.getName());

  @Override
  public void annotate(@NotNull PsiElement psiElement, @NotNull AnnotationHolder holder) {
    // This default of 4 columns is used only when the code style has no indent options.
    int tabSize = 4;
    final CodeStyleSettings settings = CodeStyleSettingsManager.getInstance(psiElement.getProject()).getCurrentSettings();
    final CommonCodeStyleSettings.IndentOptions options = settings.getIndentOptions();
    if (options != null) {
      tabSize = options.TAB_SIZE;
    }
    else {
      LOG.debug("Indentation options for current settings are null");
    }
    // The element's accept decides which visit method runs.
    psiElement.accept(new SlimAnnotatorVisitor(holder, tabSize));
  }

  private static final class SlimAnnotatorVisitor extends PsiElementVisitor implements SlimVisitor {
    private final int myTabSize;
    private final AnnotationHolder myHolder;

    private final IElementType myIndentTokenType;
    private final IElementType myEolTokenType;
    private final TokenSet myCommentTypes;

    public SlimAnnotatorVisitor(@NotNull final AnnotationHolder holder, int tabSize) {
      myHolder = holder;
      myIndentTokenType = SlimTokenTypes.INDENT;
      myEolTokenType = SlimTokenTypes.EOL;
      myCommentTypes = SlimTokenTypes.COMMENTS;
      myTabSize = tabSize;
    }

    @Override
    public void visitFile(PsiFile file) {
      // lastIndent holds the previous level in columns, rounded down to a multiple of the unit.
      // initialIndent stays -1 until the first counted indent sets the unit.
      int lastIndent = 0;
      int initialIndent = -1;
      PsiElement leaf = PsiTreeUtil.getDeepestFirst(file);
      // There is nothing to check when the file has no leaf or the descent stops at the file
      // itself.
      if (leaf == null || leaf instanceof PsiFile) {
        return;
      }

      PsiElement nextLeaf = PsiTreeUtil.nextLeaf(leaf);

      // first token can't be indent
      if (leaf.getNode().getElementType() == myIndentTokenType) {
        myHolder.createErrorAnnotation(leaf, SlimBundle.message("slim.indentation.at.file.beginning"));
      }

      // The first leaf never sets the unit. The scan resumes at the second leaf and keeps one leaf
      // of lookahead.
      leaf = nextLeaf;
      nextLeaf = leaf == null ? null : PsiTreeUtil.nextLeaf(leaf);

      while (leaf != null) {
        final IElementType leafType = leaf.getNode().getElementType();
        if (leafType == myIndentTokenType &&
            nextLeaf != null) {
          final IElementType nextLeafType = nextLeaf.getNode().getElementType();
          // Indents before a blank line or a comment are skipped, so they neither set the unit nor
          // warn.
          if (nextLeafType != myEolTokenType &&
              !myCommentTypes.contains(nextLeafType)) {
            final String currentIndentText = leaf.getText();
            final int currentIndentLength = getIndent(currentIndentText);
            // The first counted indent, for example 2 columns, becomes the unit and is not checked
            // itself.
            if (initialIndent < 0) {
              lastIndent = currentIndentLength;
              initialIndent = currentIndentLength;
            }
            else {
              // For example, with unit 2 and last level 4, width 8 gives delta 4, which is more
              // than one unit, so it warns. Width 3 fails the multiple test, and its delta of -1
              // is raised to 1 for the message. Width 0 passes, so any outdent to a multiple is
              // allowed.
              int delta = currentIndentLength - lastIndent;
              // indent must be a multiple of the first one and grow by at most one level
              if (currentIndentLength % initialIndent != 0 ||
                  delta > initialIndent) {
                if (delta < 0) {
                  delta += initialIndent;
                }
                final String message = SlimBundle.message("slim.wrong.indentation", delta, initialIndent);
                myHolder.createWarningAnnotation(leaf, message);
              }
              // Width 3 with unit 2 counts as level 2 for the next comparison.
              lastIndent = (currentIndentLength / initialIndent) * initialIndent;
            }
          }
        }

        leaf = nextLeaf;
        nextLeaf = leaf == null ? null : PsiTreeUtil.nextLeaf(leaf);
      }
      // After the scan, the visitor is passed to each direct child of the file.
      file.acceptChildren(this);
    }

    @Override
    public void visitElement(final PsiElement element) {
      // This lets a cancelled highlighting pass stop the visit.
      ProgressIndicatorProvider.checkCanceled();
      super.visitElement(element);
    }

    @Override
    public void visitSlimAttribute(SlimAttributeImpl attrElem) {
      // Only a name element of the Slim attribute-name class gets colored.
      final XmlElement element = attrElem.getNameElement();
      if (element instanceof SlimAttrNameImpl) {
        final SlimAttrNameImpl leaf = (SlimAttrNameImpl)element;
        int start = leaf.getStartOffset();
        final TreeElement next = leaf.getTreeNext();
        final int end;
        // When an equals token directly follows the name, the range extends through it. For
        // example, a name at 10 with length 4 and '=' at 14 gives the range 10 to 15.
        if (next != null &&
            next.getElementType() == SlimTokenTypes.EQUALS) {
          end = next.getTextOffset() + next.getTextLength();
        }
        else {
          end = leaf.getStartOffset() + leaf.getTextLength();
        }
        // An info annotation with a null message only applies the attribute color and shows no
        // tooltip.
        myHolder.createInfoAnnotation(new TextRange(start, end), null).setTextAttributes(SlimHighlighter.TAG_ATTR_KEY);
      }
    }

    /**
     * Measures indent width in columns with tab stops every myTabSize columns. With a tab size of
     * 4, two spaces then a tab give 4, and space, tab, space give 5.
     */
    private int getIndent(final String text) {
      final int length = text.length();
      int currentPos = 0;
      for (int i = 0; i < length; ++i) {
        if (text.charAt(i) != '\t') {
          currentPos++;
        }
        else {
          // A tab jumps to the next multiple of the tab size past the current column.
          currentPos = (currentPos / myTabSize + 1) * myTabSize;
        }
      }
      return currentPos;
    }
  }
}
