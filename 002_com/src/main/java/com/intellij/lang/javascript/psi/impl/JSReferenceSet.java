/*
 * References over a qualified class name written in an element's text, one reference per dotted
 * part, each covering its own text range. The references are built lazily on the first
 * getReferences and rebuilt after update changes the text. Each part reference reads the set's
 * fields at call time, so the base class and quick-fix provider can be set after building. Only
 * the last part resolves, to a class that also has to pass the base-class check.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import java.util.ArrayList;
import java.util.List;

/**
 * The references of a qualified class name written in an element's text (in quotes or not), e.g. "a.b.Foo": one per
 * dotted part; the parts before the last name packages, the last one the class.
 */
public class JSReferenceSet {
  private final PsiElement myElement;
  private final boolean mySoft;
  private final boolean myOnlyPackages;
  /**
   * Kept non-null: update turns null text into an empty string.
   */
  private String myText = "";
  /**
   * Where the text starts in the element, added to every part's range.
   */
  private int myOffset;
  private String myBaseClassFqn;
  private LocalQuickFixProvider myLocalQuickFixProvider;
  /**
   * Cached references. Null means they must be built again from myText and myOffset.
   */
  private PsiReference[] myReferences;

  /**
   * A set over text standing at offset in element; soft references may stay unresolved without a problem;
   * onlyPackages: every part names a package; onlyFqns: the name is written qualified (every set here reads it so).
   */
  public JSReferenceSet(PsiElement element, String text, int offset, boolean soft, boolean onlyPackages, boolean onlyFqns) {
    myElement = element;
    mySoft = soft;
    myOnlyPackages = onlyPackages;
    // Fills text and offset and leaves the cache empty.
    update(text, offset);
  }

  public JSReferenceSet(PsiElement element, boolean soft) {
    this(element, "", 0, soft, false, false);
  }

  /** Takes new text standing at offset in the element; the references are built again from it. */
  public void update(String text, int offset) {
    myText = text != null ? text : "";
    myOffset = offset;
    // Clearing the cache makes the next getReferences rebuild from the new text.
    myReferences = null;
  }

  public PsiReference[] getReferences() {
    // Built once and then shared until the next update.
    if (myReferences == null) myReferences = createReferences();
    return myReferences;
  }

  /** The class the named class must extend, or null for any. */
  public String getBaseClassFqn() {
    return myBaseClassFqn;
  }

  public void setBaseClassFqn(String baseClassFqn) {
    myBaseClassFqn = baseClassFqn;
  }

  /** Gives the quick fixes offered when the class name does not resolve. */
  public void setLocalQuickFixProvider(LocalQuickFixProvider provider) {
    myLocalQuickFixProvider = provider;
  }

  private PsiReference[] createReferences() {
    String text = myText;
    int start = 0;
    int end = text.length();
    // A leading quote, single or double, is skipped. The end shrinks only when the last character
    // is the same quote, so an unclosed `'a.b` keeps its end.
    if (end > 0 && (text.charAt(0) == '"' || text.charAt(0) == '\'')) {
      start = 1;
      if (end > 1 && text.charAt(end - 1) == text.charAt(0)) end--;
    }
    List<PsiReference> references = new ArrayList<PsiReference>();
    int partStart = start;
    // The loop runs to end inclusive so that the final part is always closed, even when it is
    // empty, as in `a.`.
    for (int i = start; i <= end; i++) {
      if (i == end || text.charAt(i) == '.') {
        // Empty parts between dots, as in `a..b`, are skipped, but the final part is always added.
        if (i > partStart || i == end) {
          // Example: `"a.b.Foo"` at offset 10 gives `a` over 11 to 12, `a.b` over 13 to 14 and
          // `a.b.Foo` over 15 to 18. Each part's name is the prefix up to it. Parts before the
          // last are always soft.
          references.add(new PartReference(myElement, mySoft || i != end || myOnlyPackages, new TextRange(myOffset + partStart, myOffset + i), text.substring(start, i), i == end));
        }
        partStart = i + 1;
      }
    }
    return references.toArray(new PsiReference[references.size()]);
  }

  private class PartReference extends PsiReferenceBase<PsiElement> implements LocalQuickFixProvider {
    /**
     * The text from the first name up to this part's end, for example `a.b` for the middle part of
     * `a.b.Foo`.
     */
    private final String myQualifiedName;
    /**
     * Whether this is the final part, the only one that resolves and offers quick fixes.
     */
    private final boolean myLast;

    PartReference(PsiElement element, boolean soft, TextRange range, String qualifiedName, boolean last) {
      super(element, range, soft);
      myQualifiedName = qualifiedName;
      myLast = last;
    }

    @Override
    public PsiElement resolve() {
      // Package parts, and sets that name only packages, never resolve here.
      if (!myLast || myOnlyPackages) return null;
      if (myQualifiedName.length() == 0) return null;
      PsiElement found = JSResolveUtil.findClassByQName(myQualifiedName, myElement.getResolveScope());
      // A proxy found by the lookup is replaced by the element it unwraps to, when that is
      // non-null.
      PsiElement clazz = found != null && JSResolveUtil.unwrapProxy(found) != null ? JSResolveUtil.unwrapProxy(found) : found;
      // With a base class set, a found class must either be that base class itself or extend it.
      // Otherwise the part stays unresolved.
      if (clazz instanceof JSClass && myBaseClassFqn != null && !myBaseClassFqn.equals(myQualifiedName) &&
          !JSInheritanceUtil.isParentClass((JSClass)clazz, myBaseClassFqn)) {
        return null;
      }
      return clazz;
    }

    @Override
    public LocalQuickFix[] getQuickFixes() {
      // Only the last part offers fixes, and only once a provider has been set.
      return myLast && myLocalQuickFixProvider != null ? myLocalQuickFixProvider.getQuickFixes() : LocalQuickFix.EMPTY_ARRAY;
    }
  }
}
