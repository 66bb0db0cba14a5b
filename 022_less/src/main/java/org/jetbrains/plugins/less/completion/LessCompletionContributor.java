/*
 * Registers LESS code completion. The constructor ties each provider to a PSI pattern for where
 * the caret must sit, and the static helpers build those patterns from token types, parent
 * elements and neighbouring leaves. Most patterns are limited to LESS files through inLessFile,
 * but variable, mixin and namespace are not. beforeCompletion changes the dummy identifier used to
 * parse the file copy, and only inside variable interpolation.
 */
package org.jetbrains.plugins.less.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.completion.provider.TagsCompletionProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.completion.provider.LessAtKeywordsCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessGuardKeywordsCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessMixinCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessNamespaceCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.LessVariableCompletionProvider;
import org.jetbrains.plugins.less.completion.provider.PropertyNamesCompletionProvider;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSGuardImpl;
import org.jetbrains.plugins.less.psi.impl.LESSMixinName;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LessVariableInterpolationImpl;

public class LessCompletionContributor extends CompletionContributor {

  public LessCompletionContributor() {
    extend(CompletionType.BASIC, propertyDeclaration(), new PropertyNamesCompletionProvider());
    // TagsCompletionProvider is passed as a raw CompletionProvider. Through selector() it offers
    // tag names both in selector position and wherever propertyDeclaration matches.
    extend(CompletionType.BASIC, selector(), (CompletionProvider) new TagsCompletionProvider());
    extend(CompletionType.BASIC, variable(), new LessVariableCompletionProvider());
    // The mixin and namespace providers are each registered twice: with true for their own name
    // patterns, and with false for mixinInRulesetBeginning.
    extend(CompletionType.BASIC, mixin(), new LessMixinCompletionProvider(true));
    extend(CompletionType.BASIC, mixinInRulesetBeginning(), new LessMixinCompletionProvider(false));

    extend(CompletionType.BASIC, namespace(), new LessNamespaceCompletionProvider(true));
    // Shares mixinInRulesetBeginning with the mixin provider above, so at that position both
    // providers contribute.
    extend(CompletionType.BASIC, mixinInRulesetBeginning(), new LessNamespaceCompletionProvider(false));

    extend(CompletionType.BASIC, atKeywords(), new LessAtKeywordsCompletionProvider());
    extend(CompletionType.BASIC, guardKeywords(), new LessGuardKeywordsCompletionProvider());
  }

  /**
   * Matches an identifier that is not itself part of a mixin name. Its previous leaf must belong
   * to a mixin invocation, a mixin name or a guard, or be a guard keyword token.
   */
  private static ElementPattern<? extends PsiElement> guardKeywords() {
    return inLessFile(CssElementTypes.CSS_IDENT).withParent(StandardPatterns.not(PlatformPatterns.psiElement(LESSMixinName.class))).afterLeaf(
      StandardPatterns.or(PlatformPatterns.psiElement().withParent(LESSMixinInvocation.class),
                          PlatformPatterns.psiElement().withParent(LESSMixinName.class),
                          PlatformPatterns.psiElement().withParent(LESSGuardImpl.class),
                          PlatformPatterns.psiElement().withElementType(LESSTokenTypes.GUARD_KEYWORDS)));
  }

  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    super.fillCompletionVariants(parameters, result);
  }

  /**
   * Matches a VARIABLE token that the parser did not wrap into a LESS variable element. variable()
   * matches any VARIABLE token, so both providers can apply at such a token.
   */
  private static ElementPattern<? extends PsiElement> atKeywords() {
    return inLessFile(LESSTokenTypes.VARIABLE).withParent(StandardPatterns.not(PlatformPatterns.psiElement(LESSElementTypes.LESS_VARIABLE)));
  }

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    final PsiFile file = context.getFile();
    if (file instanceof CssFile) {
      final int offset = context.getStartOffset();
      final PsiElement elementAt = file.findElementAt(offset);

      // strict is false, so the element at the caret itself counts. Outside interpolation the
      // platform's default dummy identifier is kept.
      if (PsiTreeUtil.getParentOfType(elementAt, LessVariableInterpolationImpl.class, false) != null) {
        // Unlike the platform default, this identifier has no trailing space.
        context.setDummyIdentifier("IntellijIdeaRulezzz"); //NON-NLS
      }
    }
  }

  private static ElementPattern<? extends PsiElement> variable() {
    return PlatformPatterns.psiElement(LESSTokenTypes.VARIABLE);
  }

  private static ElementPattern<? extends PsiElement> mixinInRulesetBeginning() {
    // Unlike mixin() and namespace(), this pattern is limited to LESS files and does not need a
    // LESSMixinName parent, only a CssSelectorSuffix somewhere above.
    return inLessFile(LESSMixinName.MIXIN_NAME_TOKENS).inside(CssSelectorSuffix.class);
  }

  private static ElementPattern<? extends PsiElement> mixin() {
    return PlatformPatterns.psiElement().withElementType(LESSMixinName.MIXIN_NAME_TOKENS).withParent(
      LESSMixinName.class);
  }

  private static ElementPattern<? extends PsiElement> namespace() {
    // Uses inside rather than withParent, so the token may sit at any depth below the namespace.
    return PlatformPatterns.psiElement().withElementType(LESSMixinName.MIXIN_NAME_TOKENS).inside(LESSNamespace.class);
  }

  private static ElementPattern<PsiElement> selector() {
    return StandardPatterns.or(propertyDeclaration(), inLessFile(CssElementTypes.CSS_IDENT).withParent(CssSimpleSelector.class));
  }

  private static PsiElementPattern.Capture<PsiElement> propertyDeclaration() {
    // The identifier must be in a LESS file and match either alternative: a child of a
    // declaration, or a selector word alone on its line inside a block. Alone means the nearest
    // non-empty leaves before and after it both contain a line break. For example, typing "col" on
    // its own line inside "a { ... }" is parsed as a simple selector, yet it still gets property
    // names.
    return inLessFile(CssElementTypes.CSS_IDENT).andOr(
      PlatformPatterns.psiElement().withParent(CssDeclaration.class),
      PlatformPatterns.psiElement().withParent(CssSimpleSelector.class).inside(CssBlock.class)
        .afterLeafSkipping(emptyElement(), withNewLine())
        .beforeLeafSkipping(emptyElement(), withNewLine()));
  }

  private static PsiElementPattern.Capture<PsiElement> withNewLine() {
    return PlatformPatterns.psiElement().withText(StandardPatterns.string().contains("\n"));
  }

  private static PsiElementPattern.Capture<PsiElement> emptyElement() {
    // Zero-length leaves are passed over by the neighbour checks in propertyDeclaration.
    return PlatformPatterns.psiElement().withText("");
  }

  private static PsiElementPattern.Capture<PsiElement> inLessFile(IElementType type) {
    // Takes a single element type; the TokenSet overload below matches any type in the set.
    return PlatformPatterns.psiElement(type).inFile(PlatformPatterns.psiElement(LESSFile.class));
  }

  private static PsiElementPattern.Capture<PsiElement> inLessFile(TokenSet type) {
    return PlatformPatterns.psiElement().withElementType(type).inFile(PlatformPatterns.psiElement(LESSFile.class));
  }
}
