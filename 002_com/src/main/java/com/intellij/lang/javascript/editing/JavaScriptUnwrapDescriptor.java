/*
 * Offers JavaScript "unwrap" actions for the caret position by walking from the leaf under the
 * caret up through its parents, stopping before an enclosing function, and pairing each block, if,
 * else, loop or try construct found with an unwrapper. Each unwrapper defines a head range and a
 * tail range of the construct, and deleting both leaves only the inner code. The shared base class
 * deletes the tail and then the head, reformats around the gap and returns the leaves of the kept
 * code. Subclasses only change the two ranges and the kind label used in the description.
 */
package com.intellij.lang.javascript.editing;

import com.intellij.codeInsight.unwrap.UnwrapDescriptor;
import com.intellij.codeInsight.unwrap.Unwrapper;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSForStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.text.CharArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class JavaScriptUnwrapDescriptor implements UnwrapDescriptor {
  @SuppressWarnings({"deprecation"})
  public List<Pair<PsiElement, Unwrapper>> collectUnwrappers(final Project project, final Editor editor, final PsiFile file) {
    // The walk starts at the leaf under the caret. If there is none, the loop never runs and an
    // empty list is returned.
    PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
    // Holds the child the walk came from. The if, loop and try branches use it to decide whether
    // to offer an unwrapper for the statement.
    PsiElement prev = null;

    // Stays null until the first unwrapper is found, so the list is only created when needed.
    List<Pair<PsiElement, Unwrapper>> result = null;

    while (element != null) {
      PsiElement parent = element.getParent();

      JSBasicUnwrapper unwrapper = null;
      if (element instanceof JSBlockStatement) {
        // A bare block nested in another block or at file level only loses its braces.
        if (parent instanceof JSBlockStatement || parent instanceof JSFile) {
          unwrapper = new JSBlockUnwrapper();
        } else if (parent instanceof JSLoopStatement) {
          unwrapper = new JSLoopUnwrapper();
          // Moves the walk onto the loop so that the pair records the whole loop statement and the
          // next step continues from the loop's parent.
          element = parent;
          parent = parent.getParent();
        } else if (parent instanceof JSIfStatement) {
          // A block that is not the then-branch is the else-branch, so it gets the else unwrapper.
          unwrapper = element == ((JSIfStatement)parent).getThen() ? new JSIfUnwrapper() : new JSElseUnwrapper();
          element = parent;
          parent = parent.getParent();
        } else if (parent instanceof JSTryStatement) {
          unwrapper = new JSTryUnwrapper();
          element = parent;
          parent = parent.getParent();
        }

        if (unwrapper != null) {
          // True when the unwrapped statement sits directly under an if or loop, as in `if (a)
          // while (b) { ... }`. In that case unwrap keeps the braces, so the outer construct still
          // has one statement as its body.
          unwrapper.setBlockWithinSingleOperatorParent(
            (parent instanceof JSIfStatement || parent instanceof JSLoopStatement)
          );
        }
      } else if (element instanceof JSIfStatement) {
        final JSIfStatement ifstatement = (JSIfStatement)element;
        // No if unwrapper is offered when the walk arrived here from a block child.
        if (!(prev instanceof JSBlockStatement)) {
          // The caret was inside a non-block else-branch, so everything except that branch is
          // removed.
          if (ifstatement.getElse() == prev) {
            unwrapper = new JSBasicElseUnwrapper() {
              @Override
              protected TextRange getReplacedRangeStart(PsiElement elt) {
                TextRange range = elt.getTextRange();
                // For `if (a) x(); else y();` the head is `if (a) x(); else ` and the tail is the
                // empty range after `y();`, which leaves `y();`.
                return new TextRange(range.getStartOffset(), ((JSIfStatement)elt).getElse().getTextRange().getStartOffset());
              }

              @Override
              protected TextRange getReplacedRangeEnd(PsiElement elt) {
                TextRange range = elt.getTextRange();
                return new TextRange(((JSIfStatement)elt).getElse().getTextRange().getEndOffset(), range.getEndOffset());
              }
            };
          }
          else {
            // A block then-branch loses its braces through JSIfUnwrapper; otherwise the single
            // then-statement is kept and everything around it, including any else, is removed.
            unwrapper = ifstatement.getThen() instanceof JSBlockStatement
                        ? new JSIfUnwrapper()
                        : new JSIfUnwrapper() {
              @Override
              protected TextRange getReplacedRangeStart(PsiElement elt) {
                TextRange range = elt.getTextRange();
                return new TextRange(range.getStartOffset(), ((JSIfStatement)elt).getThen().getTextRange().getStartOffset());
              }

              @Override
              protected TextRange getReplacedRangeEnd(PsiElement elt) {
                TextRange range = elt.getTextRange();
                return new TextRange(((JSIfStatement)elt).getThen().getTextRange().getEndOffset(), range.getEndOffset());
              }
            };
          }
        }
      } else if (element instanceof JSLoopStatement) {
        if (!(prev instanceof JSBlockStatement)) {

          // Loops follow the same rule: a block body loses its braces, and a single-statement body
          // is kept as it is.
          unwrapper = ((JSLoopStatement)element).getBody() instanceof JSBlockStatement
                      ? new JSLoopUnwrapper()
                      : new JSBasicLoopUnwrapper() {
            @Override
            protected TextRange getReplacedRangeStart(PsiElement elt) {
              TextRange range = elt.getTextRange();
              return new TextRange(range.getStartOffset(), ((JSLoopStatement)elt).getBody().getTextRange().getStartOffset());
            }

            @Override
            protected TextRange getReplacedRangeEnd(PsiElement elt) {
              TextRange range = elt.getTextRange();
              return new TextRange(((JSLoopStatement)elt).getBody().getTextRange().getEndOffset(), range.getEndOffset());
            }
          };
        }
      }
      else if (element instanceof JSTryStatement) {
        if (!(prev instanceof JSBlockStatement)) {
          unwrapper = new JSTryUnwrapper();
        }
      }
      // In the block branch, element may already have been replaced by the enclosing statement, so
      // the pair names the statement to unwrap.
      result = addUnwrapper(element, result, unwrapper);
      prev = element;
      element = parent;
      // A function ends the walk, so the function itself and anything outside it are never
      // offered.
      if (element instanceof JSFunction) break;
    }
    if (result == null) return Collections.emptyList();
    return result;
  }

  /**
   * Appends only a non-null unwrapper and creates the list on first use. It returns the possibly
   * new list, so the caller must reassign it.
   */
  private List<Pair<PsiElement, Unwrapper>> addUnwrapper(PsiElement element, List<Pair<PsiElement, Unwrapper>> result, JSBasicUnwrapper unwrapper) {
    if (unwrapper != null) {
      if (result == null) result = new ArrayList<Pair<PsiElement, Unwrapper>>(2);
      result.add(new Pair<PsiElement, Unwrapper>(element, unwrapper));
    }
    return result;
  }

  public boolean showOptionsDialog() {
    return true;
  }

  public boolean shouldTryToRestoreCaretPosition() {
    return false;
  }

  /**
   * By default the head is the element's first child and the tail its last child, which for a
   * block are its braces.
   */
  private static abstract class JSBasicUnwrapper implements Unwrapper {

    /**
     * Set only for unwrappers created in the block branch of collectUnwrappers; it is false
     * otherwise.
     */
    private boolean myBlockWithinSingleOperatorParent;

    protected abstract String getKind(PsiElement e);

    public String getDescription(final PsiElement e) {
      return "Unwrap '" + getKind(e) + "...'";
    }

    public boolean isApplicableTo(final PsiElement e) {
      return true;
    }

    public void collectElementsToIgnore(PsiElement element, Set<PsiElement> result) {
    }

    /**
     * The kept text lies between the end of the head and the start of the tail. Leaves are walked
     * from the first leaf of e, and only those lying fully inside that span are added. The result
     * is always e itself.
     */
    public PsiElement collectAffectedElements(PsiElement e, List<PsiElement> toExtract) {
      TextRange codeLeftRange = new TextRange(
        getReplacedRangeStart(e).getEndOffset(),
        getReplacedRangeEnd(e).getStartOffset()
      );

      PsiElement l = PsiTreeUtil.firstChild(e);

      while (l != null) {
        if (codeLeftRange.contains(l.getTextRange())) {
          toExtract.add(l);
        }
        l = PsiTreeUtil.nextLeaf(l);
      }
      return e;
    }

    public List<PsiElement> unwrap(Editor editor, PsiElement element) throws IncorrectOperationException {
      TextRange replacedRangeEnd = getReplacedRangeEnd(element);
      TextRange replacedRangeStart = getReplacedRangeStart(element);

      PsiFile containingFile = element.getContainingFile();
      Document document = editor.getDocument();

      // The marker covers the kept code with surrounding spaces, tabs and newlines trimmed. It is
      // created before any edit so that it follows that text through the deletions. For `{ a(); }`
      // at offset 0, the head is [0,1) and the tail is [7,8), so the start moves from 1 to 2, the
      // end comes back from 6 to 5 and becomes 6, and the marker spans `a();`.
      int rangeMarkerStartOffset = CharArrayUtil.shiftForward(
        document.getCharsSequence(), replacedRangeStart.getEndOffset(), " \t\n"
      );
      int rangeMarkerEndOffset = CharArrayUtil.shiftBackward(
        document.getCharsSequence(), replacedRangeEnd.getStartOffset() - 1, " \t\n"
      ) + 1;

      // When only whitespace is kept, the two offsets cross, so the marker falls back to the head
      // range.
      RangeMarker rangeMarker =
        rangeMarkerStartOffset < rangeMarkerEndOffset ?
         document.createRangeMarker(rangeMarkerStartOffset, rangeMarkerEndOffset) :
         document.createRangeMarker(replacedRangeStart.getStartOffset(), replacedRangeStart.getEndOffset());

      // Leaves the head's last character and the tail's first character, normally `{` and `}`, in
      // place.
      if (myBlockWithinSingleOperatorParent) {
        replacedRangeEnd = new TextRange(
          replacedRangeEnd.getStartOffset() + 1,
          replacedRangeEnd.getEndOffset()
        );
        replacedRangeStart = new TextRange(
          replacedRangeStart.getStartOffset(),
          replacedRangeStart.getEndOffset() - 1
        );
      }
      
      // The tail is deleted first so that the head offsets, which lie before it, are still
      // correct; in the opposite order the tail would shift.
      document.replaceString(replacedRangeEnd.getStartOffset(), replacedRangeEnd.getEndOffset(), "");
      document.replaceString(replacedRangeStart.getStartOffset(), replacedRangeStart.getEndOffset(), "");
      // Syncs the PSI with the edited text before reformatting.
      PsiDocumentManager.getInstance(editor.getProject()).commitDocument(document);
      // The area to reformat is widened over the whitespace next to the removed ranges.
      int startOffset = CharArrayUtil.shiftBackward(
        document.getCharsSequence(),
        replacedRangeStart.getStartOffset(),
        " \t\n"
      );
      int endOffset = CharArrayUtil.shiftForward(
        document.getCharsSequence(),
        replacedRangeEnd.getEndOffset(),
        " \t\n"
      );

      FormatFixer.doReformat(containingFile, startOffset, endOffset);
      PsiDocumentManager.getInstance(editor.getProject()).commitDocument(document);

      // If the marker was invalidated by the edits, no leaves are returned.
      PsiElement at = rangeMarker.isValid() ? containingFile.findElementAt(rangeMarker.getStartOffset()) : null;

      List<PsiElement> elements = new ArrayList<PsiElement>();
      TextRange changedRange = TextRange.create(rangeMarker);

      while (at != null) {
        TextRange range = at.getTextRange();
        // Leaves are visited in document order, so the first one starting past the marker ends the
        // scan.
        if (range.getStartOffset() > changedRange.getEndOffset()) break;

        if (changedRange.contains(range)) {
          elements.add(at);
        }
        at = PsiTreeUtil.nextLeaf(at);
      }

      return elements;
    }

    protected TextRange getReplacedRangeStart(PsiElement elt) {
      return elt.getFirstChild().getTextRange();
    }

    protected TextRange getReplacedRangeEnd(PsiElement elt) {
      return elt.getLastChild().getTextRange();
    }

    public void setBlockWithinSingleOperatorParent(boolean blockWithinSingleOperatorParent) {
      myBlockWithinSingleOperatorParent = blockWithinSingleOperatorParent;
    }
  }

  private static class JSBlockUnwrapper extends JSBasicUnwrapper {
    protected String getKind(final PsiElement e) {
      return "block";
    }
  }

  /**
   * The head runs from the if keyword through the then-block's `{`, and the tail runs from its `}`
   * to the end of the statement. For `if (a) { b(); } else { c(); }` this leaves `b();` and drops
   * the else.
   */
  private static class JSIfUnwrapper extends JSBasicIfUnwrapper {
    protected TextRange getReplacedRangeStart(PsiElement elt) {
      return new TextRange(
        elt.getTextRange().getStartOffset(),
        ((JSIfStatement)elt).getThen().getFirstChild().getTextRange().getEndOffset());
    }

    protected TextRange getReplacedRangeEnd(PsiElement elt) {
      PsiElement child = ((JSIfStatement)elt).getThen().getLastChild();
      return new TextRange(child.getTextOffset(), elt.getLastChild().getTextRange().getEndOffset());
    }
  }

  /**
   * The head runs from the if keyword through the else-block's `{`, and the tail is its closing
   * brace. For `if (a) { b(); } else { c(); }` this leaves `c();`.
   */
  private static class JSElseUnwrapper extends JSBasicElseUnwrapper {
    protected TextRange getReplacedRangeStart(PsiElement elt) {
      JSIfStatement ifStatement = (JSIfStatement)elt;
      return new TextRange(
        ifStatement.getFirstChild().getTextOffset(),
        ifStatement.getElse().getFirstChild().getTextRange().getEndOffset()
      );
    }

    @Override
    protected TextRange getReplacedRangeEnd(PsiElement elt) {
      return ((JSIfStatement)elt).getElse().getLastChild().getTextRange();
    }
  }

  /**
   * The head runs from the loop keyword through the body's `{`, and the tail is the body's last
   * child.
   */
  private static class JSLoopUnwrapper extends JSBasicLoopUnwrapper {
    protected TextRange getReplacedRangeStart(PsiElement elt) {
      JSLoopStatement loop = (JSLoopStatement)elt;
      return new TextRange(
        loop.getFirstChild().getTextOffset(),
        loop.getBody().getFirstChild().getTextRange().getEndOffset()
      );
    }

    @Override
    protected TextRange getReplacedRangeEnd(PsiElement elt) {
      return ((JSLoopStatement)elt).getBody().getLastChild().getTextRange();
    }
  }

  /**
   * The tail runs from the try block's last child to the end of the statement, so any catch or
   * finally clauses are removed along with it.
   */
  private static class JSTryUnwrapper extends JSBasicUnwrapper {
    protected String getKind(PsiElement e) {
      return "try";
    }

    protected TextRange getReplacedRangeStart(PsiElement elt) {
      JSTryStatement loop = (JSTryStatement)elt;
      return new TextRange(
        loop.getFirstChild().getTextOffset(),
        loop.getStatement().getFirstChild().getTextRange().getEndOffset()
      );
    }

    @Override
    protected TextRange getReplacedRangeEnd(PsiElement elt) {
      PsiElement child = ((JSTryStatement)elt).getStatement().getLastChild();
      return new TextRange(child.getTextOffset(), elt.getTextRange().getEndOffset());
    }
  }

  /**
   * Supplies only the label; the anonymous unwrappers in collectUnwrappers extend these bases to
   * reuse it.
   */
  private static abstract class JSBasicIfUnwrapper extends JSBasicUnwrapper {
    protected String getKind(PsiElement e) {
      return "if";
    }
  }

  private static abstract class JSBasicElseUnwrapper extends JSBasicUnwrapper {
    protected String getKind(PsiElement e) {
      return "else";
    }
  }

  private static abstract class JSBasicLoopUnwrapper extends JSBasicUnwrapper {
    protected String getKind(PsiElement e) {
      // Any loop that is not while, for or for-in is labeled "loop".
      return e instanceof JSWhileStatement ? "while" : e instanceof JSForStatement ? "for" : e instanceof JSForInStatement ? "for-in" : "loop";
    }
  }
}
