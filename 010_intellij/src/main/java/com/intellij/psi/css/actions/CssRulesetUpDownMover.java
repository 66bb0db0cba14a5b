/*
 * Moves CSS rulesets, declarations and comments up or down in the editor, for CSS files and for
 * files that embed CSS. checkAvailable turns the caret or selection into first and last PSI
 * elements. It lifts them to comments, declarations or rulesets and finds their common parent. A
 * declaration or block parent goes to checkAvailableForRulesetsMoving, which moves declarations; a
 * ruleset list, ruleset or stylesheet parent goes to checkAvailableForBlocksMoving, which moves
 * rulesets. Both fill MoveInfo ranges and may set myInsertEmptyLine, which beforeMove and
 * afterMove then use to add and remove a blank line around the moved text.
 */
package com.intellij.psi.css.actions;

import com.intellij.codeInsight.editorActions.moveUpDown.LineRange;
import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssRulesetUpDownMover extends StatementUpDownMover {

  /**
   * Set by the availability checks and read by the next beforeMove and afterMove on this instance;
   * afterMove clears it, so the flag lasts for one move.
   */
  private boolean myInsertEmptyLine;

  public void afterMove(@NotNull final Editor editor, @NotNull final PsiFile file, @NotNull final MoveInfo info, final boolean down) {
    super.afterMove(editor, file, info, down);

    if (myInsertEmptyLine) {
      final Document document = editor.getDocument();
      if (down) {
        int newLine = info.toMove.startLine;
        // Deletes the text from the line break before line newLine to the end of that line,
        // joining the line into the previous one.
        document.replaceString(document.getLineStartOffset(newLine) - 1, document.getLineEndOffset(newLine), "");
      } else {
        // Aims at the next-to-last line of the moved range: with startLine 10 and endLine 13, diff
        // is 2 and newLine is 12.
        int diff = info.toMove.endLine - info.toMove.startLine - 1;
        int newLine = info.toMove.startLine + diff;
        document.replaceString(document.getLineStartOffset(newLine) - 1, document.getLineEndOffset(newLine), "");
      }
      myInsertEmptyLine = false;
    }
  }

  public void beforeMove(@NotNull final Editor editor, @NotNull final MoveInfo info, final boolean down) {
    super.beforeMove(editor, info, down);

    if (myInsertEmptyLine) {
      final Document document = editor.getDocument();
      if (down) {
        // One character before the start of the target's first line is the break that ends the
        // previous line. Inserting there makes an empty line at startLine, and the target is
        // narrowed to that line.
        int offset = document.getLineStartOffset(info.toMove2.startLine) - 1;
        document.insertString(offset, "\n");
        info.toMove2 = new LineRange(info.toMove2.startLine, info.toMove2.startLine + 1);
      } else {
        // Inserting at the start of the target's end line pushes everything from that line on down
        // by one. toMove therefore shifts by one (10..13 becomes 11..14), and the new empty line
        // becomes the target.
        int offset = document.getLineStartOffset(info.toMove2.endLine);
        document.insertString(offset, "\n");
        info.toMove = new LineRange(info.toMove.startLine + 1, info.toMove.endLine + 1);
        info.toMove2 = new LineRange(info.toMove2.endLine, info.toMove2.endLine + 1);
      }
    }
  }

  @Nullable
  private static Pair<PsiElement, PsiElement> computeFirstAndLastElements(@NotNull Editor editor,
                                                                         @NotNull PsiFile file
  ) {
    // With a selection, both ends are used; otherwise first and last are the same element at the
    // caret.
    final SelectionModel selectionModel = editor.getSelectionModel();
    if (selectionModel.hasSelection()) {
      return computeFirstAndLastElements(file, selectionModel.getSelectionStart(), selectionModel.getSelectionEnd());
    }
    int offset = editor.getCaretModel().getOffset();
    PsiElement first = file.findElementAt(offset);
    // On whitespace, the search looks forward to the line end when the caret is in column 0, and
    // otherwise backward to the line start, for the nearest non-whitespace element on that line.
    if (first instanceof PsiWhiteSpace) {
      final LogicalPosition logicalPosition = editor.offsetToLogicalPosition(offset);
      if (logicalPosition.column == 0) {
        int end = editor.getDocument().getLineEndOffset(logicalPosition.line);
        for (int i = offset; i < end; i++) {
          final PsiElement e = file.findElementAt(i);
          if (!(e instanceof PsiWhiteSpace)) {
            first = e;
            break;
          }
        }
      } else {
        int start = editor.getDocument().getLineStartOffset(logicalPosition.line);
        for (int i = offset; i >= start; i--) {
          final PsiElement e = file.findElementAt(i);
          if (!(e instanceof PsiWhiteSpace)) {
            first = e;
            break;
          }
        }
      }
    }

    return first != null ? new Pair<>(first, first) : null;
  }

  @Nullable
  private static Pair<PsiElement, PsiElement> computeFirstAndLastElements(final PsiFile file, final int start, final int end) {
    // Whitespace is trimmed from both ends of the range; a range with no non-whitespace element
    // returns null.
    PsiElement first = file.findElementAt(start);
    if (first instanceof PsiWhiteSpace) {
      for (int i = start; i < end; i++) {
        final PsiElement e = file.findElementAt(i);
        if (!(e instanceof PsiWhiteSpace)) {
          first = e;
          break;
        }
      }
      if (first instanceof PsiWhiteSpace) return null;
    }

    PsiElement last = file.findElementAt(end);
    if (last instanceof PsiWhiteSpace) {
      for (int i = end; i > start ; i--) {
        final PsiElement e = file.findElementAt(i);
        if (!(e instanceof PsiWhiteSpace)) {
          last = e;
          break;
        }
      }
      if (last instanceof PsiWhiteSpace) return null;
    }
    return new Pair<>(first, last);
  }

  public boolean checkAvailable(@NotNull final Editor editor, @NotNull final PsiFile file, @NotNull final MoveInfo info, final boolean down) {
    if (info.toMove == null) return false;

    FileType type = file.getFileType();
    // Only CSS files, or files that support embedded CSS, are handled; anything else is left to
    // other movers.
    if (CssFileType.INSTANCE != type && !CssSupportLoader.isInFileThatSupportsEmbeddedCss(file)) return false;

    final Pair<PsiElement, PsiElement> pair = computeFirstAndLastElements(editor, file);
    if (pair == null) return false;

    PsiElement first = pair.first;
    PsiElement last = pair.second;
    if (last == null || first == null) {
      // Claims the move but gives no destination range.
      info.toMove2 = null;
      return true;
    }
    // Lifts each end to the nearest comment, declaration or ruleset. Each is then raised to a
    // direct child of their common parent, which decides between moving declarations and moving
    // rulesets.
    first = findParent(first);
    last = findParent(last);
    PsiElement parent = PsiTreeUtil.findCommonParent(first, last);
    first = findOuterElement(first, parent);
    last = findOuterElement(last, parent);
    if (parent instanceof CssDeclaration || parent instanceof CssBlock) {
      return checkAvailableForRulesetsMoving(editor, file, info, down, first, last, parent);
    } else if (parent instanceof CssRulesetList || parent instanceof CssRuleset || parent instanceof CssStylesheet) {
      return checkAvailableForBlocksMoving(editor, file, info, down, first, last);
    }
    return false;
  }

  private boolean checkAvailableForBlocksMoving(final Editor editor, PsiFile file, final MoveInfo info, final boolean down, final PsiElement first, final PsiElement last) {
    // Picks the element at the leading edge: the later of first and last when moving down, the
    // earlier when moving up. With first at offset 50 and last at 10, moving down picks first.
    final PsiElement toMove = first.getTextOffset() > last.getTextOffset() ? down ? first : last : down ? last : first;
    final PsiElement[] moveTo = {null};
    // Walks the whole file, and comments and rulesets both compete as targets. updateMoveTo keeps
    // the nearest one starting after toMove when moving down, or before it when moving up.
    file.accept(new CssElementVisitor() {

      public void visitElement(PsiElement element) {
        element.acceptChildren(this);
        final ASTNode node = element.getNode();
        if (node != null && CssElementTypes.CSS_COMMENT == node.getElementType()) {
          moveTo[0] = updateMoveTo(element, down, moveTo[0]);
        }
      }

      public void visitCssRuleset(CssRuleset ruleset) {
        moveTo[0] = updateMoveTo(ruleset, down, moveTo[0]);
        super.visitCssRuleset(ruleset);
      }

      private PsiElement updateMoveTo(final PsiElement element, final boolean down, PsiElement moveTo) {
        if (down && element.getTextOffset() > toMove.getTextOffset()) {
          if (moveTo == null) return element;
          if (moveTo.getTextOffset() > element.getTextOffset()) return element;
        } else
        if (!down && element.getTextOffset() < toMove.getTextOffset()) {
          if (moveTo == null) return element;
          if (moveTo.getTextOffset() < element.getTextOffset()) return element;
        }
        return moveTo;
      }
    });

    if (moveTo[0] == null) {
      // With no neighbour, a ruleset nested in something other than a ruleset list or the
      // stylesheet moves to the line where that parent ends or starts. An empty line is requested
      // there so the ruleset leaves it; at top level there is no destination.
      PsiElement parent = toMove.getParent();
      if (parent != null && !(parent instanceof CssRulesetList) && !(parent instanceof CssStylesheet)) {
        int line = down
        ? editor.offsetToLogicalPosition(parent.getTextRange().getEndOffset()).line
        : editor.offsetToLogicalPosition(parent.getTextRange().getStartOffset()).line;
        info.toMove = new LineRange(first, last, editor.getDocument());
        info.toMove2 = new LineRange(line, line);
        myInsertEmptyLine = true;
      } else {
        info.toMove2 = null;
      }
      return true;
    }
    info.toMove = new LineRange(first, last, editor.getDocument());
    info.toMove2 = new LineRange(moveTo[0], moveTo[0], editor.getDocument());
    final PsiElement parent = PsiTreeUtil.findCommonParent(first, moveTo[0]);
    // A blank line is needed when the target and the moved text are not siblings under a shared
    // parent below the stylesheet.
    myInsertEmptyLine = !(parent instanceof CssStylesheet) && (first.getParent() != parent || moveTo[0].getParent() != parent);
    return true;
  }

  private boolean checkAvailableForRulesetsMoving(final Editor editor, PsiFile file, final MoveInfo info, final boolean down, final PsiElement first, final PsiElement last, PsiElement parent) {
    final PsiElement toMove;
    // Inside a block, the leading edge of the selection is what moves. When the parent is a
    // declaration, the selection lies within one declaration and that declaration moves.
    if (parent instanceof CssBlock) {
      if (first.getTextOffset() > last.getTextOffset()) {
        toMove = down ? first : last;
      } else {
        toMove = down ? last : first;
      }
    } else
      toMove = parent;

    final PsiElement[] moveTo = {null};
    file.accept(new CssElementVisitor() {

      public void visitElement(final PsiElement element) {
        element.acceptChildren(this);
        final ASTNode node = element.getNode();
        // Comments are targets only when they sit directly in a block, so top-level comments never
        // stop a declaration.
        if (node != null && CssElementTypes.CSS_COMMENT == node.getElementType() && element.getParent() instanceof CssBlock) {
          moveTo[0] = updateMoveTo(element, down, moveTo[0]);
        }
      }

      public void visitCssDeclaration(CssDeclaration declaration) {
        moveTo[0] = updateMoveTo(declaration, down, moveTo[0]);
        super.visitCssDeclaration(declaration);
      }

      private PsiElement updateMoveTo(final PsiElement element, final boolean down, PsiElement moveTo) {
        if (down && element.getTextOffset() > toMove.getTextOffset()) {
          if (moveTo == null || moveTo.getTextOffset() > element.getTextOffset()) return element;
        } else
          if (!down && element.getTextOffset() < toMove.getTextOffset() && (moveTo == null || moveTo.getTextOffset() < element.getTextOffset())) return element;
        return moveTo;
      }
    });

    // The target is ignored if it is the enclosing declaration itself or toMove's own container.
    if (moveTo[0] != null && moveTo[0] != parent && moveTo[0] != toMove.getParent()) {
      if (moveTo[0] instanceof CssBlock) {
        // A block target is entered: its first declaration when moving down, its last when moving
        // up. With no declarations, the loop takes its first comment when moving down, or keeps
        // overwriting to end on the last when moving up.
        final CssDeclaration[] declarations = ((CssBlock)moveTo[0]).getDeclarations();
        if (declarations.length > 0) {
          moveTo[0] = down ? declarations[0] : declarations[declarations.length - 1];
        } else {
          for (PsiElement child : moveTo[0].getChildren()) {
            if (child.getNode().getElementType() == CssElementTypes.CSS_COMMENT) {
              moveTo[0] = child;
              if (down) break;
            }
          }
        }
      }
      info.toMove = new LineRange(first, last, editor.getDocument());
      info.toMove2 = new LineRange(moveTo[0], moveTo[0]);
      // A blank line is inserted when the target lies outside the block holding the moved
      // declarations.
      myInsertEmptyLine = !(PsiTreeUtil.findCommonParent(first, moveTo[0]) instanceof CssBlock);
      return true;
    }
    // No usable neighbour: the move is claimed with no destination.
    info.toMove2 = null;
    return true;
  }

  private static PsiElement findParent(PsiElement first) {
    // Climbs until a comment, declaration or ruleset is reached. If none is found, the root is
    // returned.
    while (!isSuitableElement(first)) {
      final PsiElement p = first.getParent();
      if (p == null) break;
      first = p;
    }
    return first;
  }

  private static boolean isSuitableElement(final PsiElement e) {
    return e instanceof PsiComment || e instanceof CssDeclaration || e instanceof CssRuleset;
  }

  private static PsiElement findOuterElement(PsiElement e, PsiElement parent) {
    // When first and last are the same element, the common parent is that element, and it is
    // returned as is.
    if (e == parent) return e;
    // Stops at a direct child of parent, at a child of the stylesheet or a ruleset list, or at the
    // root.
    while (e.getParent() != parent
           && !(e.getParent() instanceof CssStylesheet)
           && !(e.getParent() instanceof CssRulesetList)
          ) {
      final PsiElement p = e.getParent();
      if (p == null) break;
      e = p;
    }
    return e;
  }

}
