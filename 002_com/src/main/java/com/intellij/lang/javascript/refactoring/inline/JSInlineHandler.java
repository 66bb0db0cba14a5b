/*
 * Gathers helpers that the JavaScript inliners share while copying a function body into a
 * document. doAddThisReference and addThisReference record range markers in that copy for text to
 * rewrite later, always shifting file offsets by funOffset into the copy's offsets. The two file
 * helpers find the real file behind an editor or an injected fragment. JSInlineSettingsBase
 * carries the options of one inline and collects the elements to reformat and highlight,
 * highlighting them at once when it has an editor.
 */
package com.intellij.lang.javascript.refactoring.inline;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.refactoring.HighlightingUtils;
import com.intellij.lang.refactoring.InlineHandler;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** What the JavaScript inliners share: their settings and the markers they put in the copied text of a function. */
public class JSInlineHandler {

  /**
   * Marks, in the document holding the copied text of a function (file offsets shifted by funOffset), the text to
   * rewrite: the element given (a "this" to replace by the receiver), or, without one, the keyword that starts node
   * with the whitespace after it (a "return " to drop).
   */
  public static void doAddThisReference(PsiElement element, PsiElement node, int funOffset, Set<RangeMarker> refs, Document document) {
    final TextRange range;
    if (element != null) {
      range = element.getTextRange();
    }
    else {
      // A node without children stands as its own keyword.
      final PsiElement keyword = node.getFirstChild() != null ? node.getFirstChild() : node;
      final PsiElement next = keyword.getNextSibling();
      // For `return x;` with "return" at 10 to 16 and a space up to 17, the range is 10 to 17, so
      // removing it leaves `x;`; with no whitespace after the keyword, only the keyword is marked.
      range = new TextRange(keyword.getTextRange().getStartOffset(),
                            next instanceof PsiWhiteSpace ? next.getTextRange().getEndOffset() : keyword.getTextRange().getEndOffset());
    }
    // The marker follows later edits, so earlier rewrites do not move the spot still to change.
    refs.add(document.createRangeMarker(range.shiftRight(funOffset)));
  }

  /**
   * An unqualified reference to a member of a class needs a qualifier once the body is copied out of the class: an
   * empty marker before the reference, where the receiver (or the class name) and a dot go.
   */
  public static void addThisReference(JSReferenceExpression node, JSExpression qualifier, PsiElement target, int funOffset,
                                      Set<RangeMarker> refs, Document document) {
    // An already qualified reference keeps its qualifier, and an unresolved one gives no class to
    // check.
    if (qualifier != null || target == null) return;
    final PsiElement container = target.getParent();
    // The target either stands straight in a class, or its parent does and node itself lies inside
    // some class; && binds before ||.
    if (container instanceof JSClass || container != null && container.getParent() instanceof JSClass && PsiTreeUtil.getParentOfType(node, JSClass.class) != null) {
      final int offset = node.getTextRange().getStartOffset() + funOffset;
      // A zero-length marker at the reference's start: node at 40 with funOffset -30 gives 10 to
      // 10.
      refs.add(document.createRangeMarker(offset, offset));
    }
  }

  /** The file shown in the editor, or null. */
  public static VirtualFile getPhysicalFileOfEditor(Editor editor) {
    // Null when there is no editor or document, or when the document has no file behind it.
    return editor == null || editor.getDocument() == null ? null : FileDocumentManager.getInstance().getFile(editor.getDocument());
  }

  /** The file of the PSI file; for an injected fragment, the file of its host. */
  public static VirtualFile getVirtualFile(PsiFile file) {
    final PsiElement context = file.getContext();
    // An injected file's context lies in its host file; a context in the same file, or no context,
    // means a plain file.
    final PsiFile hostFile = context != null && context != file ? context.getContainingFile() : null;
    return hostFile != null && hostFile != file ? hostFile.getVirtualFile() : file.getVirtualFile();
  }

  /** The settings of an inline: what is inlined, in which file, and what to fix or highlight afterwards. */
  public static class JSInlineSettingsBase implements InlineHandler.Settings {
    private final boolean myOneRef;
    private final PsiFile myFile;
    private final TextRange myRange;
    private final Editor myEditor;
    private final boolean myIsSelfReference;
    /**
     * Filled during the inline and read afterwards through unmodifiable views; nothing here
     * removes an element.
     */
    private final List<PsiElement> myElementsToFixFormat = new ArrayList<PsiElement>();
    private final List<PsiElement> myElementsToHighlight = new ArrayList<PsiElement>();

    public JSInlineSettingsBase(boolean oneRef, PsiFile file, TextRange range, Editor editor, boolean isSelfReference) {
      myOneRef = oneRef;
      myFile = file;
      myRange = range;
      myEditor = editor;
      myIsSelfReference = isSelfReference;
    }

    public boolean isOnlyOneReferenceToInline() {
      return myOneRef;
    }

    public PsiFile getFile() {
      return myFile;
    }

    public TextRange getRange() {
      return myRange;
    }

    public boolean isSelfReference() {
      return myIsSelfReference;
    }

    /** The element is formatted once the inline is done. */
    public void addRangeToFixFormatFor(PsiElement element) {
      myElementsToFixFormat.add(element);
    }

    public List<PsiElement> getElementsToFixFormat() {
      // A read-only view over the live list, so later additions still show through it.
      return Collections.unmodifiableList(myElementsToFixFormat);
    }

    /** The inlined element is highlighted in the editor once the inline is done. */
    public void addRangeHighlighterForPsiElement(PsiElement element) {
      myElementsToHighlight.add(element);
      // Without an editor the element is only recorded; with one it is also highlighted at once,
      // in read colours.
      if (myEditor != null) {
        HighlightingUtils.doHighlightOccurences(element.getProject(), myEditor,
                                                new HighlightingUtils.PsiElementsOccurrenceInfoSource(new PsiElement[]{element}), false);
      }
    }

    public List<PsiElement> getElementsToHighlight() {
      return Collections.unmodifiableList(myElementsToHighlight);
    }

    /** Highlights the usages that will be inlined. */
    public void highlightUsages(Editor editor, Collection<PsiReference> refs) {
      final List<PsiElement> elements = new ArrayList<PsiElement>();
      // The editor passed here, not the one the settings were made with, decides where highlights
      // go; an empty collection highlights nothing.
      for (PsiReference ref : refs) elements.add(ref.getElement());
      if (editor != null && !elements.isEmpty()) {
        HighlightingUtils.doHighlightOccurences(editor.getProject(), editor,
                                                new HighlightingUtils.PsiElementsOccurrenceInfoSource(elements.toArray(new PsiElement[0])), false);
      }
    }
  }
}
