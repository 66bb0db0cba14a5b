/*
 * Reports CSS that does not resolve or validate: property values the property descriptor rejects,
 * and hard references from strings, tokens and url() values that resolve to nothing. The visitor
 * routes declarations to processDeclaration, which checks each value term, and routes strings and
 * standalone tokens to processElement, which checks references. Both paths skip text that
 * template-language fragments could make look invalid, such as outer-language elements or
 * JSP-injected CSS.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.references.CssIdentifierReference;
import com.intellij.psi.css.impl.util.references.CssReference;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import com.intellij.psi.impl.source.html.HtmlConditionalCommentInjector;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Inspection for checking elements that are not resolved.
 */
public class CssInvalidElementInspection extends CssBaseInspection {

  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.invalid.element");
  }

  @NonNls
  @NotNull
  public String getShortName() {
    return CssInvalidElementInspection.class.getSimpleName();
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    // Unlike the other CSS inspections, findings here default to error level.
    return HighlightDisplayLevel.ERROR;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    CssElementVisitor visitor = new CssElementVisitor() {
      // Strings go straight to reference checking; super is not called, so their children are not
      // visited.
      public void visitCssString(CssString string) {
        if (!isSuitableElement(string)) return;
        processElement(string, holder);
      }

      public void visitCssDeclaration(CssDeclaration declaration) {
        if (!isSuitableElement(declaration)) return;
        // Children are visited first through super, and then the declaration's value terms are
        // validated.
        super.visitCssDeclaration(declaration);
        processDeclaration(declaration, holder);
      }

      public void visitXmlToken(XmlToken xmlToken) {
        // Only CSS tokens are handled; plain XML tokens in the same file are ignored.
        if (xmlToken instanceof CssTreeElementFactory.CssTokenImpl) {
          if (!isSuitableElement(xmlToken)) return;

          // Tokens inside a declaration are reference-checked only when they are url tokens; the
          // rest are covered by declaration validation. Tokens outside any declaration, such as
          // selector parts, are always checked.
          if (CssUtil.getDeclaration(xmlToken) == null || CssElementTypes.CSS_URL == xmlToken.getTokenType()) {
            processElement(xmlToken, holder);
          }
        }
      }
    };
    return visitor;
  }

  /**
   * Only direct CssTerm children of the declaration's term list are validated; a declaration
   * without a term list produces nothing.
   */
  protected static void processDeclaration(@NotNull final CssDeclaration declaration, final ProblemsHolder holder) {
    CssTermList termList = PsiTreeUtil.getChildOfType(declaration, CssTermList.class);
    if (termList != null) {
      for (PsiElement psiElement : termList.getChildren()) {
        if (psiElement instanceof CssTerm) {
          processTerm((CssTerm)psiElement, holder);
        }
      }
    }
  }

  /**
   * A term is reported only when it has an enclosing declaration, is not an expression, and its
   * property has a descriptor that rejects it. Properties with no descriptor are never flagged
   * here.
   */
  private static void processTerm(@NotNull CssTerm term, ProblemsHolder holder) {
    CssDeclaration declaration = CssUtil.getDeclaration(term);
    if (declaration != null) {
      PsiElement firstChild = term.getFirstChild();
      if (firstChild != null) {
        ASTNode node = firstChild.getNode();
        if (node != null && CssElementTypes.CSS_EXPRESSION == node.getElementType()) {
          //we don't  warn in CSS expressions code. Works like '*background: #fff'
          return;
        }
      }
      CssPropertyDescriptor descriptor = declaration.getDescriptor();
      if (descriptor != null && !descriptor.isValidValue(term)) {
        //we don't need to highlight property value with OuterLanguageElement inside
        if (PsiTreeUtil.findChildOfType(term, OuterLanguageElement.class) != null) return;
        //we don't fix css property values that in jsp
        PsiFile file = term.getContainingFile();
        // If the file is injected into a host, the host decides whether the report is shown.
        InjectedLanguageManager manager = InjectedLanguageManager.getInstance(file.getProject());
        PsiElement host = manager.getInjectionHost(file);
        // Injected CSS is reported only in two cases: inside an HTML conditional comment within a
        // CSS-capable file, or when the host has no template-language child and the file is a
        // CssFile.
        if (host != null) {
          //text in html comments
          if (HtmlConditionalCommentInjector.isConditionalComment(host) && isSuitableFile(file)) {
            holder.registerProblem(term, CssBundle.message("invalid.css.property.value.message"), ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
          } else if (PsiTreeUtil.getChildOfType(host, OuterLanguageElement.class) == null && file instanceof CssFile) {
            //the injection host has no template language element
            holder.registerProblem(term, CssBundle.message("invalid.css.property.value.message"), ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
          }
        } else {
          // Ordinary, non-injected CSS is always reported once the descriptor rejects the value.
          holder.registerProblem(term, CssBundle.message("invalid.css.property.value.message"), ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
        }
      }
    }
  }

  /**
   * Reports unresolved hard references on the element. The message comes from the reference itself
   * when it is a CssReference, and from the standard unresolved text when the reference can
   * provide an empty-resolve message. References with neither are not reported.
   */
  private static void processElement(@NotNull PsiElement element, ProblemsHolder holder) {
    // Elements that became invalid after a tree change are skipped before any PSI access.
    if (!element.isValid()) return;

    // An error element right after this one may come from template markup, so the element is
    // skipped when the previous leaf holds an outer-language element.
    if (element.getNextSibling() instanceof PsiErrorElement) {
      PsiElement e = PsiTreeUtil.prevLeaf(element);
      if (e != null && PsiTreeUtil.getChildOfType(e, OuterLanguageElement.class) != null) {
        //there may be property name with html expression as value. Like 'cursor:pointer/*'
        return;
      }
    }

    String text = element.getText();
    // Vendor-specific names are never reported.
    if (text != null && (CssElementDescriptorFactory.isVendorSpecificElement(text))) return;

    // The check runs when the element neither matches nor is a value for a matching element, or
    // when it is a string inside a function such as url("..."); the && binds tighter than ||.
    if (!CssUnknownPropertyInspection.isMatchingElement(element) && !CssUnknownPropertyInspection.isValueForMatchingElement(element) ||
        (element instanceof CssString && PsiTreeUtil.getParentOfType(element, CssFunction.class) != null)) {

      // Validity is checked again because the matching calls above read the tree.
      if (!element.isValid()) return;
      PsiReference[] references = element.getReferences();
      // Computed once for all references; inside a function, file references are skipped below.
      boolean isFunction = PsiTreeUtil.getParentOfType(element, CssFunction.class) != null;
      for (PsiReference reference : references) {
        // Soft references may legitimately fail to resolve, so they are never reported.
        if (reference.isSoft()) continue;
        if (!reference.getElement().isValid()) continue;
        if (isFunction && (reference instanceof FileReference)) continue;  // we don't highlight unused file reference in function

        boolean isUnresolved;
        // A poly-variant reference counts as unresolved only when multiResolve returns zero
        // results; others, when resolve returns null.
        if (reference instanceof PsiPolyVariantReference) {
          isUnresolved = ((PsiPolyVariantReference)reference).multiResolve(false).length == 0;
        } else {
          isUnresolved = reference.resolve() == null;
        }
        if (isUnresolved) {
          String message = null;
          if (reference instanceof CssReference) {
            message = ((CssReference) reference).getUnresolvedMessage();
          } else if (reference instanceof EmptyResolveMessageProvider) {
            message = ProblemsHolder.unresolvedReferenceMessage(reference);
          }
          if (message != null) {
            // Non-standard property references get the generic error-or-warning highlight instead
            // of the unknown-symbol style.
            boolean isNonStandardWarning = reference instanceof CssIdentifierReference && ((CssIdentifierReference)reference).isNonStandardPropertyReference();
            holder.registerProblem(reference, message, isNonStandardWarning ? ProblemHighlightType.GENERIC_ERROR_OR_WARNING : ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
          }
        }
      }
    }
  }
}
