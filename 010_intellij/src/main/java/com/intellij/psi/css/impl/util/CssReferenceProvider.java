/*
 * Supplies references for CSS tokens, strings and url values, choosing the reference kind from the
 * element's parent in the PSI tree. Identifiers in an animation or animation-name value end up as
 * keyframes references whatever branch ran first. getReferencesByElement caches its result on the
 * element along with the text of the enclosing declaration or attribute selector, and rebuilds it
 * when that text differs. Strings in @import and url values go through addFileReferences and
 * genericAddUrlReferences. Those give one UrlReference for absolute, protocol-relative or data
 * URLs, and otherwise path references limited to CSS or image file types. CssReferenceFilter and
 * the string checks accept elements in CSS files, or in files that support CSS resolve, that sit
 * in the positions these branches handle.
 */
package com.intellij.psi.css.impl.util;

import com.google.common.collect.Lists;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.paths.PathReferenceManager;
import com.intellij.openapi.paths.PathReferenceProvider;
import com.intellij.openapi.util.Key;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.AbstractTagUtil;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.util.references.CssClassOrIdReference;
import com.intellij.psi.css.impl.util.references.CssFontFamilyReference;
import com.intellij.psi.css.impl.util.references.CssIdentifierReference;
import com.intellij.psi.css.impl.util.references.CssKeyframesReference;
import com.intellij.psi.css.impl.util.references.CssPseudoClassReference;
import com.intellij.psi.css.impl.util.references.CssSimpleSelectorReference;
import com.intellij.psi.css.impl.util.references.UrlReference;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

import org.intellij.images.fileTypes.ImageFileTypeManager;
import org.jetbrains.annotations.NotNull;

public class CssReferenceProvider extends PsiReferenceProvider {
  /**
   * References are cached on the element together with the text they were built from: that of the
   * enclosing declaration or attribute selector, or else the element's own. They are reused only
   * while that text is unchanged.
   */
  private static final Key<PsiReference[]> cachedRefsKey = Key.create("css.cached.references");
  private static final Key<String> cachedRefsTextKey = Key.create("css.cached.references.text");

  @NotNull
  @Override
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    // A cache hit needs both keys present and the stored text equal to the current text. Any edit
    // rebuilds the references, also one to the property or attribute name that decides their kind.
    PsiReference[] refs = element.getUserData(cachedRefsKey);
    PsiElement enclosing = PsiTreeUtil.getParentOfType(element, CssDeclaration.class, CssAttribute.class);
    // Outside any declaration or attribute, for example a token in a plain selector, only the
    // element's own text is compared.
    String currentText = enclosing != null ? enclosing.getText() : element.getText();
    if (refs != null && element.getUserData(cachedRefsTextKey) != null
        && element.getUserData(cachedRefsTextKey).equals(currentText)) {
      if (refs != null)
        return refs;
    }

    // Punctuation, numbers and the unit after a number name nothing.
    if (element instanceof CssTreeElementFactory.CssTokenImpl && !isNameToken(element)) {
      return PsiReference.EMPTY_ARRAY;
    }

    PsiElement parent = element.getParent();
    PsiReference reference = null;
    List<PsiReference> references = null;

    // Each branch below sets either a single reference or a list, and the keyframes check after
    // them may still replace the single reference.
    if (parent instanceof CssSimpleSelector) {
      FileType type = element.getContainingFile().getFileType();
      // The flag is false inside HTML and XHTML files and true in every other file type.
      reference = new CssSimpleSelectorReference(element, type != StdFileTypes.HTML && type != StdFileTypes.XHTML);
    } else {
      if (parent instanceof CssClass || parent instanceof CssIdSelector) {
        FileType type = element.getContainingFile().getFileType();
        // Case sensitivity follows the containing file's type as reported by AbstractTagUtil.
        reference = new CssClassOrIdReference(element, AbstractTagUtil.isCaseSensitive(type));
      } else if (parent instanceof CssAttributeRSide) {
        // The right side of an attribute selector, as in [id=main] or [class=note], names an id or
        // a class only for those two attribute names.
        CssAttribute attribute = PsiTreeUtil.getParentOfType(parent, CssAttribute.class);

        if (attribute != null) {
          String name = attribute.getName();

          if ("id".equals(name)) {
            // For an id attribute the value carries no explicit id mark, so isId is fixed to true
            // and hasExplicitIdMark to false.
            reference = new CssClassOrIdReference(element, null, false, true) {
              @Override
              protected boolean isId() {
                return true;
              }

              @Override
              protected boolean hasExplicitIdMark() {
                return false;
              }
            };
          } else if ("class".equals(name)) {
            reference = new CssClassOrIdReference(element, null, false, true) {
              @Override
              protected boolean isId() {
                return false;
              }
            };
          }
        }

        // Any other attribute name, or no enclosing attribute, leaves an empty list and so an
        // empty result.
        if (reference == null) {
          references = Lists.newArrayList();
        }
      } else if (parent instanceof CssPseudoClass) {
        reference = new CssPseudoClassReference(element);
      } else if (element instanceof CssString && parent instanceof CssImport) {
        references = new LinkedList<PsiReference>();
        addFileReferences(element, references, true, CssFileType.INSTANCE);
      } else if (parent instanceof CssUri || (parent instanceof CssTerm && parent.getParent() instanceof CssUri)) {
        references = new LinkedList<PsiReference>();
        addFileReferences(element, references, false, IMAGE_FILE_TYPES);
      } else if (element instanceof CssString) {
        reference = new CssFontFamilyReference((CssString) element);
      } else {
        // Everything else, typically an identifier in a property value, falls back to an
        // identifier reference.
        reference = new CssIdentifierReference(element);
      }
    }

    // This runs after the branches above so that it overrides them. In `animation: spin 2s`, spin
    // is a CSS_IDENT in a term and becomes a keyframes reference, while the unit s of 2s was
    // already rejected by isNameToken. The property name is compared ignoring case.
    if (element.getNode().getElementType() == CssElementTypes.CSS_IDENT && parent instanceof CssTerm) {
      CssDeclaration declaration = PsiTreeUtil.getParentOfType(parent, CssDeclaration.class);

      if (declaration != null) {
        String propertyName = declaration.getPropertyName();

        if ("animation-name".equalsIgnoreCase(propertyName) || "animation".equalsIgnoreCase(propertyName)) {
          reference = new CssKeyframesReference(element);
        }
      }
    }

    // Every branch above sets either reference or references, so exactly one of them is non-null
    // here.
    refs = reference != null ? new PsiReference[]{reference} : references.toArray(new PsiReference[references.size()]);

    // Both keys are written together, so the check at the top finds matching data on the next
    // call.
    element.putUserData(cachedRefsKey, refs);
    element.putUserData(cachedRefsTextKey, currentText);

    return refs;
  }

  /**
   * Token types that can carry a name; any other token, such as punctuation or a number, gets no
   * references.
   */
  private static final TokenSet NAME_TOKENS = TokenSet.create(CssElementTypes.CSS_IDENT, CssElementTypes.CSS_HASH,
    CssElementTypes.CSS_FUNCTION_TOKEN, CssElementTypes.CSS_STRING_TOKEN, CssElementTypes.CSS_URL);

  /** A token that may name something: an identifier (not the unit right after a number), a hash, a string or a url. */
  private static boolean isNameToken(PsiElement token) {
    final IElementType type = token.getNode().getElementType();
    if (!NAME_TOKENS.contains(type)) return false;
    final PsiElement previous = token.getPrevSibling();
    // For `10px`, px is a CSS_IDENT whose previous sibling is a CSS_NUMBER, so it is rejected. An
    // identifier with no previous sibling or no node there is accepted.
    return type != CssElementTypes.CSS_IDENT || previous == null || previous.getNode() == null ||
           previous.getNode().getElementType() != CssElementTypes.CSS_NUMBER;
  }

  /**
   * Resolved once at class initialization; url values may resolve only to this image file type.
   */
  private static final FileType[] IMAGE_FILE_TYPES = {ImageFileTypeManager.getInstance().getImageFileType()};


  /**
   * Adds nothing when the parent hosts injected language fragments, or when the text is empty once
   * its quotes are stripped.
   */
  static void addFileReferences(final PsiElement element, List<PsiReference> references, boolean addProvidedTypes, final FileType... types) {
    PsiElement parent = element.getParent();

    if (parent instanceof PsiLanguageInjectionHost) {
      if (InjectedLanguageUtil.hasInjections((PsiLanguageInjectionHost)parent)) return;
    }

    String text = element.getText();
    // One leading quote is stripped, and the same count is trimmed from the end. 'a.png' (7 chars)
    // becomes a.png through substring(1, 6), while '' and a lone ' both become empty and give no
    // references. The stripped text is used only for this emptiness test.
    int urlStart = text.length() > 0 && (text.charAt(0) == '\'' || text.charAt(0) == '\"') ? 1 : 0;
    text = text.substring(urlStart, text.length() > urlStart ? text.length() - urlStart : text.length());
    if (text.length() > 0) {
      genericAddUrlReferences(element, references, addProvidedTypes, types);
    }
  }

  static void genericAddUrlReferences(final PsiElement element,
                                      List<PsiReference> references,
                                      boolean addProvidedTypes,
                                      FileType... types) {
    // The value is read through the element's manipulator, not from the stripped text in
    // addFileReferences.
    String url = ElementManipulators.getValueText(element);
    // Absolute http or https, protocol-relative and data: URLs get a single UrlReference. The CSS
    // file type is passed only when addProvidedTypes is set, as for @import strings, and the last
    // argument is its negation.
    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("//") || url.startsWith("data:")) {
      references.add(new UrlReference(element, addProvidedTypes ? CssFileType.INSTANCE : null, !addProvidedTypes));
    } else {
      // Other values become path references filtered to the given file types, with no extra path
      // providers.
      PsiReference[] ret = PathReferenceManager.getInstance().createReferences(element, false, false,
                                                                               true, types, new PathReferenceProvider[0]);
      ContainerUtil.addAll(references, ret);
    }
  }

  /**
   * Accepts an element only when it is in a CSS file or a file that supports CSS resolve, and sits
   * where getReferencesByElement builds references. isClassAcceptable lets every class through to
   * this check.
   */
  public static class CssReferenceFilter implements ElementFilter {
    public boolean isAcceptable(Object element, PsiElement context) {
      PsiElement psiElement = (PsiElement)element;
      FileType type = psiElement.getContainingFile().getFileType();

      if (type != CssFileType.INSTANCE && !CssSupportLoader.isInFileThatSupportsCssResolve(psiElement)) return false;

      if (element instanceof CssTreeElementFactory.CssTokenImpl) {
        PsiElement parent = psiElement.getParent();

        if (parent instanceof CssDeclaration ||
            parent instanceof CssSimpleSelector ||
            parent instanceof CssClass ||
            parent instanceof CssIdSelector ||
            parent instanceof CssPseudoClass ||
            parent instanceof CssAttributeRSide ||
            parent instanceof CssFunction) {
          return true;
        }
        else if ((parent.getParent() instanceof CssTermList || parent.getParent().getParent() instanceof CssTermList) &&
                 PsiTreeUtil.getParentOfType(parent, CssDeclaration.class) != null) {
          return true;
        }
        else if (parent instanceof CssUri) {
          return true;
        }
      }
      else {
        // Non-token elements pass when they are strings in url, import, font or attribute-selector
        // positions, or uri and function elements.
        if ((element instanceof CssString && isApplicableCssString((CssString)element)) || element instanceof CssUri) {
          return true;
        }
        else if (element instanceof CssFunction) {
          return true;
        }
      }

      return false;
    }

    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  public static boolean isApplicableCssString(CssString cssStringElement) {
    return isCssUrlString(cssStringElement) || isFontFamilyPropertyValue(cssStringElement) || isAttributeRSideString(cssStringElement);
  }

  private static boolean isAttributeRSideString(CssString cssStringElement) {
    return cssStringElement.getParent() instanceof CssAttributeRSide;
  }

  private static boolean isFontFamilyPropertyValue(CssString cssStringElement) {
    // The lookup is strict, so the string itself is never taken as the declaration. Unlike the
    // animation check, the property names here are compared case-sensitively.
    CssDeclaration declaration = PsiTreeUtil.getParentOfType(cssStringElement, CssDeclaration.class, true);

    if (declaration != null) {
      String propertyName = declaration.getPropertyName();
      return "font-family".equals(propertyName) || "font".equals(propertyName);
    }

    return false;
  }

  public static boolean isCssUrlString(CssString cssStringElement) {
    // Any ancestor counts, not just the direct parent.
    return PsiTreeUtil.getParentOfType(cssStringElement, CssImport.class) != null ||
           PsiTreeUtil.getParentOfType(cssStringElement, CssUri.class) != null;
  }

  /**
   * Wraps each name in a lookup item showing the given icon, keeping input order and length.
   */
  public static LookupItem[] wrapCssReferenceNamesWithLookupItems(String[] simpleSelectors, final Icon icon) {
    return ContainerUtil.map(simpleSelectors, new Function<String, LookupItem>() {
      @Override
      public LookupItem fun(String s) {
        LookupItem result = LookupItem.fromString(s);
        result.setIcon(icon);
        return result;
      }
    }, new LookupItem[simpleSelectors.length]);
  }
}
