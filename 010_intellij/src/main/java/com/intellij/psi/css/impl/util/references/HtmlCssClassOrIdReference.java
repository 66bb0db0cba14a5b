/*
 * Soft reference over a given range of a markup attribute value; whether it is an id or a class
 * comes from the nearest enclosing attribute's name. resolve and getVariants share
 * getStyleSheetScopes. resolve takes the first selector that findSelectors returns, while
 * getVariants gathers the distinct names of every selector of that kind. findSelectors is static
 * and also serves CssClassOrIdReference, so changing its order or its matching affects both.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.resolve.impl.XhtmlFileInfo;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReferenceBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A class or id name in a markup attribute (class="a b", id="c"), resolved to the selector ".a" /
 * "#c" of a style rule: in the markup file's own style sheets first, then in the files it imports.
 */
public class HtmlCssClassOrIdReference extends PsiReferenceBase<PsiElement> {
  private final boolean myCaseSensitive;

  public HtmlCssClassOrIdReference(@NotNull PsiElement element, int start, int end, boolean caseSensitive) {
    // start and end are offsets within the element's text, and true makes the reference soft.
    super(element, new TextRange(start, end), true);
    myCaseSensitive = caseSensitive;
  }

  /** True for a name in an id attribute, else a class name. */
  public boolean isId() {
    // Passing false lets the element itself count when it is the attribute.
    return isIdAttribute(PsiTreeUtil.getParentOfType(getElement(), XmlAttribute.class, false));
  }

  /** True for an id attribute (its names are ids), false for a class attribute or none. */
  public static boolean isIdAttribute(@Nullable XmlAttribute attribute) {
    // The name comparison ignores case, so ID="x" counts as an id; any other attribute, or none,
    // means a class.
    return attribute != null && "id".equalsIgnoreCase(attribute.getName());
  }

  @Nullable
  public PsiElement resolve() {
    final List<CssSelectorSuffix> found = findSelectors(getValue(), isId(), myCaseSensitive, getStyleSheetScopes(getElement()));
    return found.isEmpty() ? null : found.get(0);
  }

  @NotNull
  public Object[] getVariants() {
    // The linked set keeps first-seen order and drops names repeated across selectors or files.
    final Set<String> names = new LinkedHashSet<String>();
    final boolean id = isId();
    for (PsiElement scope : getStyleSheetScopes(getElement())) {
      // Every descendant selector of the current kind is visited, and names that are null are
      // skipped.
      for (CssSelectorSuffix suffix : PsiTreeUtil.findChildrenOfType(scope, (Class<? extends CssSelectorSuffix>)(id ? CssIdSelector.class : CssClass.class))) {
        if (suffix.getName() != null) names.add(suffix.getName());
      }
    }
    return names.toArray();
  }

  /** The .name (or #name) selectors with that name in the given trees, in order. */
  @NotNull
  public static List<CssSelectorSuffix> findSelectors(@NotNull String name, boolean id, boolean caseSensitive,
                                                      @NotNull Collection<? extends PsiElement> scopes) {
    final List<CssSelectorSuffix> result = new ArrayList<CssSelectorSuffix>();
    for (PsiElement scope : scopes) {
      // Results are grouped by scope in the given order, then listed in tree order within each
      // scope.
      for (CssSelectorSuffix suffix : PsiTreeUtil.findChildrenOfType(scope, (Class<? extends CssSelectorSuffix>)(id ? CssIdSelector.class : CssClass.class))) {
        final String suffixName = suffix.getName();
        // With caseSensitive false, "Nav" matches ".nav"; a selector whose name is null never
        // matches.
        if (suffixName != null && (caseSensitive ? suffixName.equals(name) : suffixName.equalsIgnoreCase(name))) {
          result.add(suffix);
        }
      }
    }
    return result;
  }

  /**
   * The markup file itself (its embedded style sheets) and the style sheet files it links (link tags, with what they
   * import); a markup file that links none sees every style sheet of the project (the files the host has open).
   */
  @NotNull
  private static List<PsiElement> getStyleSheetScopes(@NotNull PsiElement element) {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    final PsiFile file = element.getContainingFile();
    // An element with no file gets no scopes, so it resolves to nothing and offers no variants.
    if (file == null) return result;
    result.add(file);
    for (VirtualFile virtualFile : CssUtil.getImportedFiles(file, element, false)) {
      final PsiFile cssFile = PsiManager.getInstance(file.getProject()).findFile(virtualFile);
      // Imported files that are not CSS, and the file itself, are left out here.
      if (cssFile instanceof CssFile && cssFile != file) result.add(cssFile);
    }
    if (file instanceof XmlFile) {
      final XhtmlFileInfo info = XhtmlFileInfo.getInfo((XmlFile)file, false);
      // A null info is treated as having no linked style sheets.
      final CssStylesheet[] linked = info == null ? new CssStylesheet[0] : info.getAllLinkStylesheets();
      for (CssStylesheet stylesheet : linked) {
        // A linked sheet's file is added only if it is not already in the list, for example
        // through imports.
        if (!result.contains(stylesheet.getContainingFile())) result.add(stylesheet.getContainingFile());
      }
      // The fallback to every registered CSS file applies only when a markup file links no style
      // sheet; a file that is not markup never gets it.
      if (linked.length == 0) {
        for (PsiFile open : PsiManager.getInstance(file.getProject()).getRegisteredFiles()) {
          if (open instanceof CssFile && !result.contains(open)) result.add(open);
        }
      }
    }
    return result;
  }
}
