/*
 * Finds the first class or id selector matching a name, using the shared
 * HtmlCssClassOrIdReference.findSelectors over the scope list built by getScopes. Subclasses
 * adjust how the text is read. isId picks the selector kind, the two mark methods decide whether a
 * leading "#" or "." is cut from the range, and isExternalCssReference widens the scope. A rename
 * rebuilds the name token and checks that it parses back as the same kind of token.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A class or id name (".a", "#b", or a bare name) resolved to the first ".a" / "#b" selector of the style sheets in
 * scope: the element's own file and the files it imports; a reference from outside CSS (a script) also looks in
 * every CSS file the project has open. The id or class mark, when the text has one, is not part of the name.
 */
public class CssClassOrIdReference extends CssReference {
  /**
   * When false, names match regardless of case.
   */
  private final boolean myCaseSensitive;

  public CssClassOrIdReference(@NotNull PsiElement element, boolean caseSensitive) {
    // A null range leaves PsiReferenceBase to compute it lazily through
    // calculateDefaultRangeInElement.
    this(element, null, caseSensitive, false);
  }

  public CssClassOrIdReference(@NotNull PsiElement element, @Nullable TextRange range, boolean caseSensitive) {
    this(element, range, caseSensitive, false);
  }

  public CssClassOrIdReference(@NotNull PsiElement element, @Nullable TextRange range, boolean caseSensitive, boolean soft) {
    super(element, range, soft);
    myCaseSensitive = caseSensitive;
  }

  /** True for an id name; by default when the element is the name of an id selector. */
  protected boolean isId() {
    return getElement().getParent() instanceof CssIdSelector;
  }

  /** True when the text starts with '#' before the id's name. */
  protected boolean hasExplicitIdMark() {
    // By default the "#" is counted exactly when the name is an id, so an id selector's text loses
    // its "#" from the range.
    return isId();
  }

  /** True when the text starts with '.' before the class's name. */
  protected boolean hasExplicitClassMark() {
    return false;
  }

  /** True for a reference from outside style sheets: every open CSS file is in scope. */
  protected boolean isExternalCssReference() {
    return false;
  }

  @Override
  protected TextRange calculateDefaultRangeInElement() {
    final TextRange range = ElementManipulators.getValueTextRange(getElement());
    final String text = getElement().getText();
    // An empty value range is returned as is, because there is no first character to inspect.
    if (range.getStartOffset() < range.getEndOffset()) {
      final char first = text.charAt(range.getStartOffset());
      // With text "#b", a value range of 0..2 and an explicit id mark, the range becomes 1..2 and
      // the value is "b". A "." is cut only when a subclass reports a class mark.
      if (first == '#' && hasExplicitIdMark() || first == '.' && hasExplicitClassMark()) {
        return new TextRange(range.getStartOffset() + 1, range.getEndOffset());
      }
    }
    return range;
  }

  /**
   * A name token (a selector's class or id name) becomes the token of its text with the new name in the reference's
   * range; another element (a string naming the class) changes through its manipulator.
   */
  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    final PsiElement element = getElement();
    // Elements with children, or elements that have a manipulator, are renamed by the base class;
    // only leaf tokens without a manipulator are rebuilt here.
    if (element.getFirstChild() != null || ElementManipulators.getManipulator(element) != null) {
      return super.handleElementRename(newElementName);
    }
    // Only the reference's range is replaced, so a mark outside it survives: renaming "#b" to "c"
    // gives "#c".
    final String text = getRangeInElement().replace(element.getText(), newElementName);
    final CssElementFactory factory = CssElementFactory.getInstance(element.getProject());
    final PsiElement token = factory.createToken(text);
    // an id is a name as a class is: #1x is an id selector's token, yet 1x is no name
    final PsiElement name = isId() ? factory.createToken(newElementName) : null;
    // The rename is refused unless the new text parses back to a token of the old element's type
    // with exactly that text. For an id, the bare new name must also parse alone as one identifier
    // token.
    if (token.getNode().getElementType() != element.getNode().getElementType() || !token.getText().equals(text) || name != null &&
        (name.getNode().getElementType() != CssElementTypes.CSS_IDENT || !name.getText().equals(newElementName))) {
      throw new IncorrectOperationException("'" + newElementName + "' is not " + (isId() ? "an id" : "a class") + " name");
    }
    return element.replace(token);
  }

  @Nullable
  public PsiElement resolve() {
    final List<CssSelectorSuffix> found = HtmlCssClassOrIdReference.findSelectors(getValue(), isId(), myCaseSensitive, getScopes());
    // Only the first match counts, and matches follow the scope order, so the element's own file
    // comes before its imports.
    return found.isEmpty() ? null : found.get(0);
  }

  private List<PsiElement> getScopes() {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    final PsiFile file = getElement().getContainingFile();
    // With no containing file the list stays empty and resolve finds nothing.
    if (file == null) return result;
    result.add(file);
    final PsiManager manager = PsiManager.getInstance(file.getProject());
    // Imported files the manager cannot find are skipped, and each file is added only once.
    for (VirtualFile virtualFile : CssUtil.getImportedFiles(file, getElement(), false)) {
      final PsiFile imported = manager.findFile(virtualFile);
      if (imported != null && !result.contains(imported)) result.add(imported);
    }
    if (isExternalCssReference()) {
      // Every CssFile returned by getRegisteredFiles is added once, after the own and imported
      // files.
      for (PsiFile open : manager.getRegisteredFiles()) {
        if (open instanceof CssFile && !result.contains(open)) result.add(open);
      }
    }
    return result;
  }
}
