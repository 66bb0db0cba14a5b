/*
 * Checks whether the editor's line-based move-statement action can move JavaScript code up or
 * down, and snaps both the moved lines and the lines they swap with to whole statements,
 * properties, array elements or functions, together with their end-of-line comments.
 * checkAvailable is the entry point. For an XML file it first tries JavaScript injected into the
 * attribute value under the caret, converting line numbers into the injected editor and back.
 * canMoveIt rewrites info.toMove and info.toMove2, and records in two instance fields whether
 * braces or a comma are needed. beforeMove reads those fields to edit the document before the text
 * is moved, so checkAvailable must run first on the same instance.
 */
package com.intellij.lang.javascript.editing;

import com.intellij.codeInsight.editorActions.moveUpDown.LineMover;
import com.intellij.codeInsight.editorActions.moveUpDown.LineRange;
import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.idea.LoggerFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.refactoring.JSRefactoringFilterProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.text.CharArrayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSStatementUpDownMover extends LineMover {
  /**
   * Set by canMoveIt when the destination is an if or loop statement whose body has no braces;
   * beforeMove then wraps that body in braces if the statement spans several lines.
   */
  private PsiElement myBlockStatementContainer = null;
  /**
   * Set when a range ends at the last array element or property of its list, so beforeMove must
   * insert a comma; the flag is only ever set to true within one check.
   */
  private boolean myShouldAddComma = false;

  public boolean checkAvailable(@NotNull Editor editor, @NotNull PsiFile file, @NotNull MoveInfo info, boolean down) {
    if (!(file instanceof JSFile) && !(file instanceof XmlFile)) return false;
    if (!super.checkAvailable(editor, file, info, down)) {
      return false;
    }
    // Both fields are reset on each availability check so that a plan from an earlier attempt
    // never reaches beforeMove.
    myBlockStatementContainer = null;
    myShouldAddComma = false;
    if (file instanceof XmlFile) {
      // The injection host is the element around the caret; when the caret is not inside one, the
      // file is handled as a plain host file below.
      final PsiLanguageInjectionHost xmlAttributeValue = PsiTreeUtil.getParentOfType(
        file.findElementAt(editor.getCaretModel().getOffset()),
        PsiLanguageInjectionHost.class
      );

      if (xmlAttributeValue != null) {
        final Document document = editor.getDocument();
        final int movedLineStartOffset = document.getLineStartOffset(info.toMove.startLine);
        final TextRange possibleInjectionRange = xmlAttributeValue.getTextRange();

        // The injected path is tried only when the first lines of both the moved and destination
        // ranges start inside the host's text; the endLine guard keeps getLineStartOffset within
        // the document.
        if (info.toMove.endLine < document.getLineCount() &&
            possibleInjectionRange.containsRange(movedLineStartOffset, document.getLineStartOffset(info.toMove.endLine)) &&
            possibleInjectionRange.containsRange(
              document.getLineStartOffset(info.toMove2.startLine),
              document.getLineStartOffset(info.toMove2.endLine)
            )
          ) {

          final Ref<MoveInfo> result = new Ref<>();
          InjectedLanguageUtil.enumerate(xmlAttributeValue, new PsiLanguageInjectionHost.InjectedPsiVisitor() {
            @Override
            public void visit(@NotNull PsiFile injectedPsi, @NotNull List<PsiLanguageInjectionHost.Shred> places) {
              if (injectedPsi instanceof JSFile) {
                final MoveInfo myInfo = new MoveInfo();
                final Editor injectedEditor = InjectedLanguageUtil.getInjectedEditorForInjectedFile(editor, injectedPsi);

                final int lineNumberDiff = editor.getDocument().getLineNumber(editor.getCaretModel().getOffset()) -
                                           injectedEditor.getDocument().getLineNumber(injectedEditor.getCaretModel().getOffset());
                myInfo.toMove = new LineRange(info.toMove.startLine - lineNumberDiff, info.toMove.endLine - lineNumberDiff);
                myInfo.toMove2 = new LineRange(info.toMove2.startLine - lineNumberDiff, info.toMove2.endLine - lineNumberDiff);

                // canMoveIt works in injected coordinates; on success the ranges are shifted back
                // by the same difference so the host editor moves the right lines.
                if (canMoveIt(injectedEditor, injectedPsi, myInfo, down)) {
                  myInfo.toMove = new LineRange(myInfo.toMove.startLine + lineNumberDiff, myInfo.toMove.endLine + lineNumberDiff);
                  myInfo.toMove2 = new LineRange(myInfo.toMove2.startLine + lineNumberDiff, myInfo.toMove2.endLine + lineNumberDiff);
                  // If several JavaScript fragments accept, the last one visited wins.
                  result.set(myInfo);
                }
              }
            }
          });

          MoveInfo newInfo;
          // When an injected fragment accepts, its ranges replace the caller's and the language
          // filter below is not consulted.
          if ((newInfo = result.get()) != null) {
            info.toMove = newInfo.toMove;
            info.toMove2 = newInfo.toMove2;
            return true;
          }
        }
      }
    }
    // Falls back to the default provider when none is registered for the file's language; the
    // provider can switch this mover off.
    JSRefactoringFilterProvider refactoringFilterProvider = JSRefactoringFilterProvider.INSTANCE.forLanguage(file.getLanguage());
    if (refactoringFilterProvider == null) refactoringFilterProvider = JSRefactoringFilterProvider.DEFAULT_INSTANCE;
    if (!refactoringFilterProvider.isRefactoringEnabled(JSStatementUpDownMover.class)) return false;
    return canMoveIt(editor, file, info, down);
  }
  
  /**
   * Turns info.toMove into whole source elements and info.toMove2 into the element block to swap
   * with, returning false when either side is not a valid statement range or the adjusted ranges
   * would overlap.
   */
  private boolean canMoveIt(final Editor editor, PsiFile file, MoveInfo info, boolean down) {
    final Document document = editor.getDocument();

    // If the first and last character of the combined moved and destination span fall in one leaf,
    // such as a multi-line string, there is nothing to swap.
    if(isSameNode(file, info, document, down)) return false;

    final Pair<PsiElement, PsiElement> movedRange = elementRange(editor, file, info.toMove, StatementSelectionMode.DOWN);

    if (isNotValidStatementRange(movedRange)) return false;
    // Moving up, the moved range's last item decides the comma; moving down, the destination's
    // last item decides it, after the destination is known.
    if (!down) checkNeedToAddComma(movedRange, movedRange);

    LineRange oldToMove = info.toMove;
    // The moved lines grow to cover a property before a leading comma, end-of-line comments above,
    // and a trailing comma or comments.
    info.toMove = new LineRange(expandRangeBefore(movedRange.first), expandRangeAfter(movedRange.second, true), document);
    // The union with the original lines means the expansion can only widen the selection, never
    // shrink it.
    info.toMove = new LineRange(Math.min(oldToMove.startLine, info.toMove.startLine), Math.max(info.toMove.endLine, oldToMove.endLine));
    StatementSelectionMode selectionMode = StatementSelectionMode.DOWN;

    // Unless the base mover already placed the destination next to the moved block, it becomes the
    // single line just below (down) or just above (up), clamped to the document.
    if (down) {
      int lineNumber = info.toMove.endLine;
      if (lineNumber != info.toMove2.startLine) {
        info.toMove2 = new LineRange(lineNumber, Math.min(lineNumber + 1, document.getLineCount()));
      }
    } else {
      int lineNumber = info.toMove.startLine;
      if (lineNumber != info.toMove2.endLine) {
        info.toMove2 = new LineRange(Math.max(0, lineNumber - 1), lineNumber);
        selectionMode = StatementSelectionMode.UP;
      }
      else {
      // start line being checked now
        int lineStartOffset = document.getLineStartOffset(info.toMove2.startLine);
        // When the destination line holds only whitespace, so that its first real text is on a
        // later line, the element search switches to UP mode.
        int firstNonWs = CharArrayUtil.shiftForward(document.getCharsSequence(), lineStartOffset, " \t\n");
        if (document.getLineNumber(firstNonWs) != info.toMove2.startLine) {
          selectionMode = StatementSelectionMode.UP;
        }
      }
    }

    final Pair<PsiElement, PsiElement> destinationRange = elementRange(editor, file, info.toMove2, selectionMode);
    if (isNotValidStatementRange(destinationRange)) return false;

    if (down) checkNeedToAddComma(destinationRange, movedRange);

    boolean shouldWeJumpOverNextStatement = false;
    TextRange firstElementRange = destinationRange.first.getTextRange();
    // For an if or loop destination the code enters or leaves its body, so the destination is
    // narrowed to header lines, from the statement start to its opening brace, instead of the
    // whole statement.
    if (isBlockStatementContainer(destinationRange.first)) {
      final ASTNode node = destinationRange.first.getNode();
      final ASTNode blockNode = node.findChildByType(JSElementTypes.BLOCK_STATEMENT);

      // No braced body: remember the container so beforeMove can add braces around the body.
      if (blockNode == null) myBlockStatementContainer = destinationRange.first;

      TextRange blockHeaderRange = blockHeaderRange(blockNode);
      TextRange additionalBlockHeaderRange = null;

      // For an if with a braced else, a second header runs from the then-block's closing brace to
      // the else block's opening brace, so the "} else {" line can be crossed as one step.
      if (destinationRange.first instanceof JSIfStatement) {
        final JSStatement elseBranch = ((JSIfStatement)destinationRange.first).getElse();
        if (elseBranch instanceof JSBlockStatement) {
          additionalBlockHeaderRange = blockHeaderRange( (elseBranch!=null) ? elseBranch.getNode():null );
          if (additionalBlockHeaderRange != null) {
            additionalBlockHeaderRange = new TextRange(
              blockNode.findChildByType(JSTokenTypes.RBRACE).getStartOffset(),
              additionalBlockHeaderRange.getEndOffset()
            );
          }
        }
      }

      if (blockHeaderRange != null) {
        TextRange targetRange = new TextRange(document.getLineStartOffset(info.toMove2.startLine), document.getLineStartOffset(info.toMove2.endLine));

        // Only the header that overlaps the destination lines is used; advanceToRange ends the
        // range on the line after the header's last character.
        if (blockHeaderRange.intersects(targetRange)) {
          int start = document.getLineNumber(blockHeaderRange.getStartOffset());
          int end = advanceToRange(document, blockHeaderRange.getEndOffset());
          info.toMove2 = new LineRange(start, end);
        }
        else if (additionalBlockHeaderRange != null && additionalBlockHeaderRange.intersects(targetRange)) {
          int start = document.getLineNumber(additionalBlockHeaderRange.getStartOffset());
          int end = advanceToRange(document, additionalBlockHeaderRange.getEndOffset());
          info.toMove2 = new LineRange(start, end);
        }
      }
    } else {
      // Outside if and loop statements, the destination is jumped over as a whole unless it
      // already contains the moved element.
      shouldWeJumpOverNextStatement = !firstElementRange.contains(movedRange.first.getTextRange());
    }

    if (shouldWeJumpOverNextStatement &&
        (destinationRange.first instanceof JSStatement && isFunExpr((JSStatement)destinationRange.first) ||
         destinationRange.first instanceof JSFunction
         )) {
      // A plain statement moved past a function or function-valued statement does not jump it, so
      // it steps into the body line by line; only function-like code jumps.
      if (movedRange.first instanceof JSStatement && !isFunExpr((JSStatement)movedRange.first)) shouldWeJumpOverNextStatement = false;
      if (shouldWeJumpOverNextStatement) {
        Pair<PsiElement, PsiElement> range = findElementRange(editor, file, info.toMove2, StatementSelectionMode.DOWN);

        // When the destination line edge is the opening brace (down) or closing brace (up),
        // function-like code still jumps only at the top level of a file, class or embedded
        // content.
        if ((down && range.second != null && "{".equals(range.second.getText()) ||
             !down && range.first != null && "}".equals(range.first.getText())
            )
           ) {
          final PsiElement element = destinationRange.first.getParent();
          shouldWeJumpOverNextStatement = element instanceof JSFile || element instanceof JSClass || element instanceof JSEmbeddedContent;
        }
      }
    }

    if (shouldWeJumpOverNextStatement) {
      // Moving up, comments above the destination come too; the end takes a trailing comma or
      // comments, and with movedElement false also the statement that a trailing comment sits
      // above.
      PsiElement startElement = down? destinationRange.first : expandRangeBefore(destinationRange.first);
      PsiElement endElement   = expandRangeAfter(destinationRange.second, false);

      // A start that ends past the end element is logged and collapsed to one element so the line
      // range is not built reversed.
      if (startElement!=null && endElement!=null &&
          startElement.getTextRange().getEndOffset()>endElement.getTextRange().getEndOffset()) {
        LoggerFactory.getInstance().getLoggerInstance(getClass().getName()).error("Unexpected move expansion:" + startElement.getText() + "--,--" + endElement.getText());
        endElement = startElement;
      }

      info.toMove2 = new LineRange(
        startElement,
        endElement,
        document
      );
    }
    if (down) {
      if (info.toMove.endLine > info.toMove2.startLine) return false;
    } else {
      if (info.toMove.startLine < info.toMove2.endLine) return false;
    }
    return true;
  }

  /**
   * True for "x = function ..." expression statements and for var statements with exactly one
   * variable initialised by a function expression; "var a = function(){}, b;" gives false because
   * it declares two.
   */
  private static boolean isFunExpr(JSStatement statement) {
      if (statement instanceof JSExpressionStatement) {
          final JSExpression expression = ((JSExpressionStatement)statement).getExpression();

          if (expression instanceof JSAssignmentExpression) {
              return ((JSAssignmentExpression)expression).getROperand() instanceof JSFunctionExpression;
          }
      } else if (statement instanceof JSVarStatement) {
          JSVariable[] variables = ((JSVarStatement)statement).getVariables();
          if (variables.length == 1 && variables[0].getInitializer() instanceof JSFunctionExpression) return true;
      }
      return false;
  }

  /**
   * Flags a comma when the range's last element is an expression or property with no later sibling
   * of the same kind, meaning it is the last item of its list and will have no comma once another
   * item follows it.
   */
  private void checkNeedToAddComma(@NotNull final Pair<PsiElement, PsiElement> range, final Pair<PsiElement, PsiElement> movedRange) {
    if (range.second instanceof JSExpression) {
      if (PsiTreeUtil.getNextSiblingOfType(range.second, JSExpression.class) == null) myShouldAddComma = true;
    } else if (range.second instanceof JSProperty) {
        if (PsiTreeUtil.getNextSiblingOfType(range.second, JSProperty.class) == null) myShouldAddComma = true;
    }
  }

  /**
   * After the base preparation, applies the edits planned by canMoveIt: braces first, then the
   * comma.
   */
  public void beforeMove(final @NotNull Editor editor, final @NotNull MoveInfo info, final boolean down) {
    super.beforeMove(editor, info, down);
    if (myBlockStatementContainer != null && isMultiline(editor)) {
      surroundWithCodeBlock(editor, info, down);
    }
    if (myShouldAddComma) {
      addComma(editor, info, down);
    }
  }

  /**
   * Compares the line numbers of the container's start and end offsets; a one-line "if (a) b();"
   * gives false and gets no braces.
   */
  private boolean isMultiline(Editor editor) {
    final Document document = editor.getDocument();
    final TextRange textRange = myBlockStatementContainer.getTextRange();
    int start = document.getLineNumber(textRange.getStartOffset());
    int end = document.getLineNumber(textRange.getEndOffset());
    return ((end - start) != 0);
  }

  private static void addComma(@NotNull final Editor editor, @NotNull final MoveInfo info, final boolean down) {
    final Document document = editor.getDocument();
    // A comma goes at the end of the last line of the block that will come first: the destination
    // when moving down, the moved block when moving up; endLine - 1 because range ends are
    // exclusive.
    int offset = down ? document.getLineEndOffset(info.toMove2.endLine - 1):document.getLineEndOffset(info.toMove.endLine - 1);
    document.insertString(offset, ",");
    // The other block becomes the list's last item, so a comma ending its last line is removed;
    // inserting a comma adds no line, so line numbers stay valid.
    offset = down ? document.getLineEndOffset(info.toMove.endLine - 1):document.getLineEndOffset(info.toMove2.endLine - 1);
    final String text = document.getText(new TextRange(offset - 1, offset));
    if (text.equals(",")) {
      document.deleteString(offset - 1, offset);
    }
    // Committing brings the PSI in line with the edited text before the move continues.
    PsiDocumentManager.getInstance(editor.getProject()).commitDocument(document);
  }

  /**
   * Wraps a non-block body of the remembered container in braces so the moved line lands inside
   * it; an already braced body or a missing body leaves the text untouched.
   */
  private void surroundWithCodeBlock(@NotNull final Editor editor, @NotNull final MoveInfo info, final boolean down) {
    final PsiElement body = getBody(down);
    if (body == null) return;
    if (!(body instanceof JSBlockStatement)) {
      final Document document = editor.getDocument();
      final Project project = myBlockStatementContainer.getProject();
      int startOffset, endOffset;

      if (down) {
        startOffset = document.getLineEndOffset(info.toMove2.startLine);
        endOffset = body.getTextRange().getEndOffset() + 1; //we "skip" last 1 char.
      } else {
        startOffset = body.getTextRange().getStartOffset();
        endOffset = document.getLineEndOffset(info.toMove.endLine - 1) + 1;
      }
      // Each insert is committed so the following offsets and the reformat see current PSI; the
      // reformat end adds 2 for the two inserted braces.
      document.insertString(startOffset, "{");
      PsiDocumentManager.getInstance(project).commitDocument(document);
      document.insertString(endOffset, "}");
      PsiDocumentManager.getInstance(project).commitDocument(document);
      CodeStyleManager.getInstance(project).reformatRange(myBlockStatementContainer, startOffset, endOffset + 2);
    }
  }

  /**
   * A loop gives its body; for an if, moving down enters the then branch and moving up enters the
   * else branch, or the then branch when there is no else.
   */
  private PsiElement getBody(final boolean down) {
    PsiElement body;
    if (myBlockStatementContainer instanceof JSLoopStatement) { //for, for-in, while
      body = ((JSLoopStatement)myBlockStatementContainer).getBody();
    } else { // if, if-else
      JSIfStatement ifStatement = (JSIfStatement)myBlockStatementContainer;
      if (down) {
        body = ifStatement.getThen();
      } else {
        final JSStatement elseBranch = ifStatement.getElse();
        body = (elseBranch == null) ? ifStatement.getThen() : elseBranch;
      }
    }
    return body;
  }

  /**
   * Selects the search flags findElementRange gives firstNonWhiteElement: DOWN searches the start
   * with true and the end with false, UP uses false for both.
   */
  enum StatementSelectionMode {
    UP, DOWN
  }

  private static boolean isBlockStatementContainer(PsiElement parent) {
    return parent instanceof JSLoopStatement || parent instanceof JSIfStatement;
  }

  /**
   * Spans from the first line's start to the last line's end of the moved and destination ranges
   * together, ordered by direction; endLine - 1 because range ends are exclusive.
   */
  static private boolean isSameNode(PsiFile file, final MoveInfo info, final Document document, final boolean down) {

    int endOffset,startOffset;
    if (down) {
      startOffset = document.getLineStartOffset(info.toMove.startLine);
      endOffset = document.getLineEndOffset(info.toMove2.endLine-1);
    } else {
      startOffset = document.getLineStartOffset(info.toMove2.startLine);
      endOffset = document.getLineEndOffset(info.toMove.endLine-1);
    }

    return file.findElementAt(startOffset)==file.findElementAt(endOffset);
  }

  static private int advanceToRange(final Document document, final int offset) {
    int afterNextLf = CharArrayUtil.shiftForwardUntil(document.getCharsSequence(), offset, "\n") + 1;

    return document.getLineNumber(afterNextLf < document.getTextLength() ? afterNextLf : afterNextLf - 1);
  }

  @Nullable
  static private TextRange blockHeaderRange(final ASTNode blockNode) {
    if (blockNode == null) return null;
    final ASTNode lBrace = blockNode.findChildByType(JSTokenTypes.LBRACE);

    // The header starts at the block's parent, the if or loop itself, and ends just past the "{";
    // with no "{" there is no header.
    return lBrace != null ? new TextRange(
      blockNode.getTreeParent().getStartOffset(),
      lBrace.getTextRange().getEndOffset()
    ):null;
  }

  /**
   * Picks the element a span should start at: for a comma, the property before it; for an
   * end-of-line comment, the first comment of its run; for a comment-owning element, a comment run
   * directly above it.
   */
  private static PsiElement expandRangeBefore(PsiElement second) {
    final ASTNode node = second.getNode();

    if (node.getElementType()==JSTokenTypes.COMMA) {
      PsiElement prevElement = second.getPrevSibling();

      if (prevElement instanceof PsiWhiteSpace) {
        prevElement = prevElement.getPrevSibling();
      }
      if (prevElement instanceof JSProperty) return prevElement;
    }

    PsiElement psiElement = expandComment(node, false);
    if (psiElement != null) return psiElement;

    if (!isCommentOwner(second)) return second;
    PsiElement prevElement = second.getPrevSibling();

    // Only a single newline may separate the element from a comment above; a blank line between
    // them breaks the link.
    if (prevElement instanceof PsiWhiteSpace && isTrivialWs((PsiWhiteSpace)prevElement)) {
      prevElement = prevElement.getPrevSibling();
    }

    if (prevElement instanceof PsiComment && ((PsiComment)prevElement).getTokenType() == JSTokenTypes.END_OF_LINE_COMMENT) {
      return expandComment(prevElement.getNode(), false);
    }
    return second;
  }

  /**
   * True when the whitespace begins with a line feed and holds no other, such as "\n    " but not
   * "\n\n" or " \n".
   */
  private static boolean isTrivialWs(final PsiWhiteSpace prevElement) {
    // current heuristics for statement condition expansion
    final String text = prevElement.getText();
    if (text.startsWith("\n") && text.indexOf("\n",1)==-1) return true;
    return false;
  }

  /**
   * Picks the element a span should end at: for a property, the comma after it; for an end-of-line
   * comment, the last comment of its run, or for a destination the comment-owning element after
   * it.
   */
  private static PsiElement expandRangeAfter(final PsiElement second, boolean movedElement) {
    if (second instanceof JSProperty) {
      PsiElement nextElement = second.getNextSibling();

      if (nextElement instanceof PsiWhiteSpace) nextElement = nextElement.getNextSibling();
      if (nextElement != null && nextElement.getNode().getElementType() == JSTokenTypes.COMMA) return nextElement;
    }

    PsiElement psiElement = expandComment(second.getNode(), true);
    if (psiElement != null) {
      if (!movedElement) {
        // the trailing comment belongs to the next statement, so take that statement as well
        PsiElement nextElement = second.getNextSibling();
        if (nextElement instanceof PsiWhiteSpace && isTrivialWs((PsiWhiteSpace)nextElement)) {
          nextElement = nextElement.getNextSibling();
        }

        if (isCommentOwner(nextElement)) return nextElement;
      }
      return psiElement;
    }
    return second;
  }

  /**
   * Element kinds that take an end-of-line comment directly above them along when moved; null
   * gives false.
   */
  private static boolean isCommentOwner(final PsiElement nextElement) {
    return (nextElement instanceof JSExpressionStatement ||
            nextElement instanceof JSQualifiedNamedElement ||
            nextElement instanceof JSProperty ||
            nextElement instanceof JSVarStatement);
  }

  /**
   * Walks across end-of-line comments and the single node between each pair; for nodes stmt, ws,
   * c1, ws, c2 searched backwards from c2, it stops at stmt and returns c1, the outermost comment
   * of the run.
   */
  @Nullable
  private static PsiElement expandComment(ASTNode second, boolean after) {
    if (second.getElementType()==JSTokenTypes.END_OF_LINE_COMMENT) {
      // lets expand it a-la expression can contain comment inside
      ASTNode prev;

      do {
        prev = second;
        second = after ? second.getTreeNext() : second.getTreePrev();
      } while (
        second != null &&
        (second.getElementType() == JSTokenTypes.END_OF_LINE_COMMENT || prev.getElementType() == JSTokenTypes.END_OF_LINE_COMMENT));

      return (after ? prev.getTreePrev() : prev.getTreeNext()).getPsi();
    }
    return null;
  }

  /**
   * Invalid when an end is missing, the ends have different parents, or the first element follows
   * a parse error, looking back over whitespace leaves and a semicolon reached after whitespace.
   */
  private static boolean isNotValidStatementRange(Pair<PsiElement, PsiElement> range) {
    if (range != null && range.first != null && range.second != null) {
      boolean differentParents = range.first.getParent() != range.second.getParent();
      if (differentParents) return true;

      PsiElement prevLeaf = PsiTreeUtil.prevLeaf(range.first);
      boolean skippedSemicolon = false;
      while (prevLeaf instanceof PsiWhiteSpace) {
        prevLeaf = PsiTreeUtil.prevLeaf(prevLeaf);
        if (prevLeaf!=null && prevLeaf.getNode()!=null && prevLeaf.getNode().getElementType() == JSTokenTypes.SEMICOLON && !skippedSemicolon) {
          // so this is end of statement
          prevLeaf = PsiTreeUtil.prevLeaf(prevLeaf);
        }
      }
      if (prevLeaf instanceof PsiErrorElement) return true;
    }
    else return true;
    return false;
  }

  /**
   * Maps a line range to its first and last non-whitespace elements: the start from the first
   * line's start, the end from the character before the exclusive end line, or the document end;
   * line numbers past the end are clamped.
   */
  private static Pair<PsiElement, PsiElement> findElementRange(@NotNull Editor editor, @NotNull PsiFile file, @NotNull LineRange toMove, StatementSelectionMode mode) {
    boolean startSearchMode = true;
    boolean endSearchMode = false;

    if (mode == StatementSelectionMode.UP) {
      startSearchMode = false;
      endSearchMode = false;
    }
    final Document document = editor.getDocument();
    final int lineCount = document.getLineCount();
    final int startOffset = document.getLineStartOffset(toMove.startLine < lineCount? toMove.startLine : lineCount - 1);
    PsiElement startingElement = firstNonWhiteElement(startOffset, file, startSearchMode);
    final int endOffset = toMove.endLine < lineCount ? document.getLineStartOffset(toMove.endLine) - 1 : document.getLineEndOffset(lineCount - 1);
    // A one-line range reuses the starting element as the end.
    PsiElement endingElement = endOffset > startOffset? firstNonWhiteElement(endOffset, file, endSearchMode) : startingElement;

    // When the two elements come out in reverse order, both fall back to the leaf at the start
    // offset.
    if (startingElement != null && endingElement != null &&
        startingElement.getTextRange().getStartOffset()>endingElement.getTextRange().getEndOffset()) {
      startingElement = file.findElementAt(startOffset);
      endingElement = startingElement;
    }
    return Pair.create(startingElement, endingElement);
  }

  /**
   * Lifts both ends to source elements; when one contains the other, the outer one is used for
   * both, so a range inside one statement moves the whole statement.
   */
  @Nullable
  private static Pair<PsiElement, PsiElement> elementRange(@NotNull Editor editor, @NotNull PsiFile file, @NotNull LineRange toMove, StatementSelectionMode mode) {
    Pair<PsiElement, PsiElement> range = findElementRange(editor, file, toMove, mode);

    PsiElement statement = getSourceElement(range.first);
    PsiElement statement2 = getSourceElement(range.second);
    if (statement2 != null && PsiTreeUtil.isAncestor(statement, statement2, false)) {
      statement2 = statement;
    }
    if (statement != null && PsiTreeUtil.isAncestor(statement2, statement, false)) {
      statement = statement2;
    }
    return Pair.create(statement, statement2);
  }

  /**
   * A comma stands for the element before it; an expression directly in an array literal is its
   * own unit; otherwise the nearest enclosing statement, function, comment or property is used.
   */
  @Nullable
  private static PsiElement getSourceElement(PsiElement first) {
    if (first==null) return null;

    if (first.getNode().getElementType()==JSTokenTypes.COMMA) {
      PsiElement prevElement = first.getPrevSibling();

      if (prevElement instanceof PsiWhiteSpace) prevElement = prevElement.getPrevSibling();
      if (prevElement == null) return null;
      first = prevElement;
    }

    PsiElement element = PsiTreeUtil.getNonStrictParentOfType(first, JSExpression.class);
    if (element != null && element.getParent() instanceof JSArrayLiteralExpression) return element;

    element = PsiTreeUtil.getNonStrictParentOfType(first, JSStatement.class, JSFunction.class, PsiComment.class, JSProperty.class);
    // Package statements give null, which makes the range invalid, so they are never moved.
    if (element instanceof JSPackageStatement) return null;

    if (element instanceof JSBlockStatement) {
      PsiElement parent = element.getParent();

      // A block is lifted to the statement or function that owns it, so its braces move with their
      // header.
      if (parent instanceof JSStatement || parent instanceof JSFunction) element = parent;
    }
    if (element instanceof JSFunctionExpression) {
      // A function expression is lifted to the statement, function or property around it, so the
      // whole assignment or initialiser moves.
      element = PsiTreeUtil.getParentOfType(element, JSStatement.class, JSFunction.class, JSProperty.class);
    }
    return element;
  }
}
