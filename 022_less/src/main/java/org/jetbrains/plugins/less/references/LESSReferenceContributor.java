/*
 * Registers reference providers for LESS files on top of the CSS reference contributor.
 * registerReferenceProviders first runs the superclass registration and then adds the LESS
 * providers. The overridden XML hook registers nothing. The overridden CSS hook attaches the
 * standard CssReferenceProvider to CSS tokens, strings and functions, but only where
 * LESSReferenceFilter accepts them. The LESS registration attaches one shared
 * LESSReferenceProvider to namespaces, mixin invocations, variables, and to filtered strings and
 * tokens. The filter rejects every element whose file type is not LESS, so none of the providers
 * it gates act on plain CSS.
 */
package org.jetbrains.plugins.less.references;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssReferenceContributor;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.util.CssReferenceProvider;
import com.intellij.psi.filters.position.FilterPattern;

import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.LESSFileType;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.PlatformPatterns.psiFile;

public class LESSReferenceContributor extends CssReferenceContributor {

  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    // The superclass registration runs before the LESS providers are added.
    super.registerReferenceProviders(registrar);
    registerLESSReferenceProviders(registrar);
  }

  /**
   * Left empty, so this contributor registers no XML reference providers.
   */
  @Override
  protected void registerXmlReferenceProviders(PsiReferenceRegistrar registrar) {
  }

  @Override
  protected void registerCssReferenceProviders(PsiReferenceRegistrar registrar) {
    final LESSReferenceFilter elementFilter = new LESSReferenceFilter();
    final CssReferenceProvider cssProvider = new CssReferenceProvider();
    // Identifier tokens directly under a simple selector or a declaration are excluded here. Every
    // other CSS token still has to pass the LESS filter before it gets CSS references.
    registrar.registerReferenceProvider(
      psiElement(CssTreeElementFactory.CssTokenImpl.class).andNot(
          psiElement(CssElementTypes.CSS_IDENT).withParent(CssSimpleSelector.class))
        .andNot(psiElement(CssElementTypes.CSS_IDENT).withParent(CssDeclaration.class)).
        and(new FilterPattern(elementFilter)),
      cssProvider);

    // Strings inside an import are left out of the CSS provider; LESSReferenceProvider turns
    // import strings into URL or file references instead.
    registrar.registerReferenceProvider(
      psiElement(CssString.class).andNot(psiElement().inside(CssImport.class)).and(new FilterPattern(elementFilter)),
      cssProvider);
    registrar.registerReferenceProvider(psiElement(CssFunction.class).and(new FilterPattern(elementFilter)), cssProvider);
  }

  private static void registerLESSReferenceProviders(PsiReferenceRegistrar registrar) {
    final LESSReferenceFilter elementFilter = new LESSReferenceFilter();
    final LESSReferenceProvider lessReferenceProvider = new LESSReferenceProvider();
    // Namespaces, mixin invocations and variables are matched by element type alone, with no
    // filter, because LESSReferenceProvider creates their references from the element class.
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(LESSElementTypes.LESS_NAMESPACE), lessReferenceProvider);
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(LESSElementTypes.LESS_MIXIN_INVOCATION), lessReferenceProvider);
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(LESSElementTypes.LESS_VARIABLE), lessReferenceProvider);
    // Strings must both sit in a LESS file and pass the filter before the LESS provider is asked
    // for references.
    registrar.registerReferenceProvider(inLessFile(CssString.class).and(new FilterPattern(elementFilter)), lessReferenceProvider);
    registrar.registerReferenceProvider(psiElement(CssTreeElementFactory.CssTokenImpl.class).and(new FilterPattern(elementFilter)), lessReferenceProvider);
  }

  private static PsiElementPattern.Capture<? extends PsiElement> inLessFile(Class<? extends PsiElement> aClass) {
    return psiElement(aClass).inFile(psiFile(LESSFile.class));
  }

  /**
   * Narrows the CSS reference filter to LESS files and to the element contexts listed below.
   */
  private static class LESSReferenceFilter extends CssReferenceProvider.CssReferenceFilter {
    @Override
    public boolean isAcceptable(Object element, PsiElement context) {
      PsiElement psiElement = (PsiElement)element;
      FileType fileType = psiElement.getContainingFile().getFileType();
      // The file type is checked first, so any element in a non-LESS file is rejected whatever its
      // kind.
      if (fileType != LESSFileType.LESS) return false;
      if (element instanceof CssTreeElementFactory.CssTokenImpl) {
        PsiElement parent = psiElement.getParent();
        // A token whose grandparent is a LESS mixin name is rejected before the parent checks, so
        // mixin-name tokens never get CSS references.
        if (parent.getParent() instanceof LESSMixinName) return false;
        // A token is accepted when its parent is a declaration, a selector part, an attribute
        // value or a pseudo-class, or when a term list is found one or two levels above the
        // parent.
        if (parent instanceof CssDeclaration ||
            parent.getParent() instanceof CssTermList ||
            parent.getParent().getParent() instanceof CssTermList ||
            parent instanceof CssSimpleSelector ||
            parent instanceof CssClass ||
            parent instanceof CssIdSelector ||
            parent instanceof CssAttributeRSide ||
            parent instanceof CssPseudoClass) {
          return true;
        } else if (parent instanceof CssUri) {
          return true;
        }
      } else if ((element instanceof CssString && CssReferenceProvider.isApplicableCssString((CssString)element)) || element instanceof CssUri) {
        return true;
      } else if (element instanceof CssFunction) {
        return true;
      }
      return false;
    }
  }
}
