/*
 * Offers Ruby keyword completion by registering, for basic completion, one pattern-and-provider
 * pair per keyword group, plus a general provider for any Ruby element. Each keyword pattern
 * combines a shared gate with an ElementFilter. The gate requires that keywords are allowed here,
 * that the caret is not in a string or comment, and that it does not follow "." or "::". The
 * filter reads the PSI tree around the caret (previous siblings, enclosing control structures, the
 * nearest container) to decide whether that group fits. Every matching keyword provider calls
 * addKeywordVariants, which resets the prefix matcher and adds bold, grouped entries.
 * beforeCompletion picks the dummy identifier before the completion copy is parsed.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionData;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBeginEndBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUntilModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.or;

public class RubyCompletionContributor extends CompletionContributor implements RubyTokenTypes {

  /**
   * Matches an element whose preceding leaf is the text "." or "::". Every keyword registration
   * excludes it, so keywords are not offered where a member or constant name is expected.
   */
  private static final PsiElementPattern.Capture<PsiElement> afterDotOrScopePattern = psiElement()
      .afterLeaf(psiElement().andOr(psiElement().withText("."), psiElement().withText("::")));

  /**
   * Keywords that can open a statement or expression, offered by registerCommonReswordCompletion.
   */
  final static TokenSet statementKeywords = TokenSet.create(kALIAS, kBEGIN, kCASE, kCLASS, kDEF, kDEFINED, kFOR, kIF, kLBEGIN, kLEND,
      kMODULE, kNOT, kRETURN, kUNDEF, kUNLESS, kUNTIL, kWHILE, kYIELD);

  /**
   * The parser's modifier keywords plus "and" and "or", which can only follow an already complete
   * expression.
   */
  final static TokenSet modAndOrReswords = TokenSet.orSet(BNF.kMOD_RESWORDS, TokenSet.create(kAND, kOR));
  final static TokenSet rescueEnsureReswords = TokenSet.create(kRESCUE, kENSURE);
  final static TokenSet loopJumpReswords = TokenSet.create(kBREAK, kNEXT, kREDO);

  /**
   * Each ElementFilter is wrapped in a FilterPattern so it can be chained with and/andNot in the
   * element patterns below; the filters keep no state, so one shared instance each is enough.
   */
  private static final FilterPattern reswordAvailableFilter = new FilterPattern(new ReswordAvailableCompletionFilter());
  private static final FilterPattern modReswordAndOrFilter = new FilterPattern(new ModReswordAndOrCompletionFilter());
  private static final FilterPattern commonReswordFilter = new FilterPattern(new CommonReswordCompletionFilter());
  private static final FilterPattern reswordInBeginEndFilter = new FilterPattern(new ReswordInBeginEndBlockCompletionFilter());
  private static final FilterPattern reswordInCycleFilter = new FilterPattern(new ReswordInCycleCompletionFilter());
  private static final FilterPattern reswordInCaseFilter = new FilterPattern(new ReswordsInCaseCompletionFilter());
  private static final FilterPattern elseElsifFilter = new FilterPattern(new ElseElsifCompletionFilter());
  private static final FilterPattern forInFilter = new FilterPattern(new ForInCompletionFilter());
  private static final FilterPattern thenFilter = new FilterPattern(new ThenCompletionFilter());
  private static final FilterPattern doFilter = new FilterPattern(new DoCompletionFilter());
  private static final FilterPattern endFilter = new FilterPattern(new EndCompletionFilter());
  private static final FilterPattern retryFilter = new FilterPattern(new RetryCompletionFilter());


  /**
   * Each call adds its own pattern and provider. All providers whose pattern matches the caret
   * contribute, so one position can receive several keyword groups at once.
   */
  public RubyCompletionContributor() {
    registerCommonReswordCompletion();
    registerAvailableReswordCompletion();
    registerModReswordCompletion();
    registerBeginEndReswordCompletion();
    registerCycleReswordCompletion();
    registerCaseReswordCompletion();
    registerElseElsifCompletion();
    registerForInCompletion();
    registerThenCompletion();
    registerDoCompletion();
    registerEndCompletion();
    registerRetryCompletion();
    registerDefNameCompletion();

    // Matches any Ruby element, so RubyCompletionProvider runs at every Ruby position no matter
    // which keyword filters also matched.
    registerGeneralCompletion();
  }


  private void registerGeneralCompletion() {
    // Delegates all non-keyword suggestions for Ruby files to RubyCompletionProvider.
    extend(CompletionType.BASIC, psiElement().withLanguage(RubyLanguage.INSTANCE), new RubyCompletionProvider());
  }

  @Override
  public void beforeCompletion(@NotNull final CompletionInitializationContext context) {
    final PsiFile file = context.getFile();
    if (file instanceof RFile) {
      final int offset = context.getStartOffset();
      // Without an element or a reference at the start offset, the method returns early and leaves
      // the platform's default dummy identifier in place.
      if (file.findElementAt(offset) == null || file.findReferenceAt(offset) == null) {
        return;
      }
      // At a reference, this fixed identifier text is inserted at the caret in the completion
      // copy, so the reference still parses as an identifier there.
      context.setDummyIdentifier("IntellijIdeaRulezzz");
    }
  }

  /**
   * Shared by every keyword provider: the token set decides which words are offered. Each entry
   * must be a RubyElementType, because the cast is needed to read its real source text.
   */
  static void addKeywordVariants(CompletionParameters parameters, CompletionResultSet result, TokenSet keywords) {
    // Recomputes the prefix from the caret leaf's text up to the offset instead of keeping the
    // caller's matcher. For example, typing "wh" gives the prefix "wh", which matches "while" but
    // not "until".
    final CompletionResultSet rootedResult = result.withPrefixMatcher(CompletionData.findPrefixStatic(parameters.getPosition(), parameters.getOffset()));
    for (IElementType keyword : keywords.getTypes()) {
      // Each keyword becomes a bold lookup item placed in the Ruby-keyword group, so keywords are
      // ordered together against the other suggestions.
      rootedResult.addElement(PrioritizedLookupElement.withGrouping(LookupElementBuilder.create(((RubyElementType)keyword).getRealText()).bold(),
          RubyCompletionGrouping.RUBY_KEYWORDS.getValue()));
    }
  }

  /**
   * Returns the nearest earlier sibling that is not whitespace, or null when nothing but
   * whitespace precedes the element. Comments are not PsiWhiteSpace, so the walk stops at them.
   */
  @Nullable
  private static PsiElement getPrevNonWhitespaceSibling(PsiElement element) {
    PsiElement candidate = element;
    // The do-while starts by stepping back once, so the element itself is never returned.
    do {
      candidate = candidate.getPrevSibling();
    } while (candidate instanceof PsiWhiteSpace);

    return candidate;
  }


  /**
   * The shared gate for all keyword registrations except def-name completion. It accepts unless
   * the caret token is string-like content or a comment, or the covering Ruby element refuses
   * reserved words.
   */
  private static class ReswordAvailableCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      // A context without an AST node is rejected outright.
      final ASTNode childNode = context.getNode();
      if (childNode == null) {
        return false;
      }

      final IElementType type = childNode.getElementType();
      if (BNF.tSTRING_LIKE_CONTENTS.contains(type) || BNF.tCOMMENTS.contains(type)) {
        return false;
      }

      // When no covering Ruby element exists, keywords are allowed. Otherwise the decision is left
      // to RubyCompletionProvider.areReswordsAvailable.
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      return rpse == null || RubyCompletionProvider.areReswordsAvailable(rpse);
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * Statement keywords are offered only where the modifier/and/or filter fails, so these two
   * groups never appear at the same caret position.
   */
  private void registerCommonReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .andNot(modReswordAndOrFilter)
            .and(commonReswordFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, statementKeywords);
          }
        });
  }

  /**
   * Accepts when the caret starts a new expression. That is the case when the covering element has
   * no earlier sibling, or follows a possible call, block variables or a case statement, or
   * follows a token after which an expression may begin, a binary operator, or the "case" keyword.
   */
  private static class CommonReswordCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // A single parse-error node between the caret and the real previous sibling is skipped,
      // because unfinished code often leaves one there.
      PsiElement prevSibling = getPrevNonWhitespaceSibling(rpse);
      if (prevSibling instanceof PsiErrorElement) {
        prevSibling = getPrevNonWhitespaceSibling(prevSibling);
      }

      if (prevSibling == null ||
          prevSibling instanceof RPossibleCall ||
          prevSibling instanceof RBlockVariables ||
          prevSibling instanceof RCaseStatement) {
        return true;
      } else if (prevSibling instanceof LeafPsiElement) {
        final ASTNode childNode = prevSibling.getNode();
        if (childNode == null) {
          return false;
        }

        final IElementType type = childNode.getElementType();
        return BNF.tEXPR_BEG_AFTER_TOKENS.contains(type) ||
               BNF.tBINARY_OPS.contains(type) ||
               kCASE == type;
      }
      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * self, super, nil, true and false use the same gate and common filter as statement keywords,
   * but without excluding modifier positions, since these values can appear in either kind of
   * spot.
   */
  private void registerAvailableReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(commonReswordFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kSELF, kSUPER, kNIL, kTRUE, kFALSE));
          }
        });
  }

  /**
   * Modifier keywords together with "and" and "or" are offered wherever the modifier filter
   * accepts.
   */
  private void registerModReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(modReswordAndOrFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, modAndOrReswords);
          }
        });
  }

  /**
   * Accepts positions that follow a complete expression, where a modifier or a boolean connective
   * can continue it.
   */
  private static class ModReswordAndOrCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // When RCallNavigator.getByRArgument finds a call for the covering element at index 0, the
      // position is accepted at once, before any sibling is checked.
      final RCall call = RCallNavigator.getByRArgument(rpse, 0);
      if (call != null) {
        return true;
      }

      PsiElement prevSibling = getPrevNonWhitespaceSibling(rpse);
      if (prevSibling instanceof PsiErrorElement) {
        prevSibling = getPrevNonWhitespaceSibling(prevSibling);
      }

      // After skipping whitespace and at most one error node, the previous sibling must be an
      // expression.
      return prevSibling instanceof RExpression;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }


  /**
   * rescue and ensure are offered inside a begin/end block, and not where the modifier filter
   * matches.
   */
  private void registerBeginEndReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .andNot(modReswordAndOrFilter)
            .and(reswordInBeginEndFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, rescueEnsureReswords);
          }
        });
  }

  private static class ReswordInBeginEndBlockCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      // The nearest ancestor of any of the four types decides the result. A container, loop or
      // file met first hides an outer begin/end block, so rescue is not offered inside a nested
      // method or loop.
      return PsiTreeUtil.getParentOfType(context, RBeginEndBlockStatement.class, RContainer.class, RLoopStatement.class, PsiFile.class)
        instanceof RBeginEndBlockStatement;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }


  /**
   * break, next and redo are offered inside loop bodies and code blocks.
   */
  private void registerCycleReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .andNot(modReswordAndOrFilter)
            .and(reswordInCycleFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, loopJumpReswords);
          }
        });
  }

  /**
   * Walks up from the caret. Hitting a container ends the search with false, so a loop outside a
   * method or class does not count.
   */
  private static class ReswordInCycleCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      PsiElement candidate = context;
      boolean compoundFound = false;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        // Records that the caret is inside a compound statement below the loop. This is how a loop
        // body is told apart from the loop's condition.
        if (candidate instanceof RCompoundStatement) {
          compoundFound = true;
        }

        // The first while/until loop (statement or modifier form) or code block found decides the
        // result. It is accepted only if a compound statement lay between the caret and it.
        if (candidate instanceof RUntilStatement ||
            candidate instanceof RUntilModStatement ||
            candidate instanceof RWhileStatement ||
            candidate instanceof RWhileModStatement ||
            candidate instanceof RCodeBlock) {
          return compoundFound;
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * when and else are offered inside a case statement or right after one.
   */
  private void registerCaseReswordCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .andNot(modReswordAndOrFilter)
            .and(reswordInCaseFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kWHEN, kELSE));
          }
        });
  }

  private static class ReswordsInCaseCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      } else if (getPrevNonWhitespaceSibling(rpse) instanceof RCaseStatement) {
        return true;
      }

      // Otherwise any enclosing case statement reached before a container accepts the position.
      PsiElement candidate = context;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        if (candidate instanceof RCaseStatement) {
          return true;
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * else and elsif are offered anywhere inside an if or unless statement, not only after its body.
   */
  private void registerElseElsifCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(elseElsifFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kELSE, kELSIF));
          }
        });
  }

  private static class ElseElsifCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      PsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // The walk starts from the covering Ruby element rather than the caret leaf. It stops with
      // false at the first container, and with true at the first if/unless ancestor.
      PsiElement candidate = rpse;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        if (candidate instanceof RIfStatement || candidate instanceof RUnlessStatement) {
          return true;
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * "in" is offered only right after the loop variables of a for statement.
   */
  private void registerForInCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(forInFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kIN));
          }
        });
  }

  private static class ForInCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      PsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      PsiElement candidate = rpse;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        // The first enclosing for statement decides the result. The covering element must follow
        // block variables, with one error node skipped, as in "for x i".
        if (candidate instanceof RForStatement) {
          PsiElement prevSibling = getPrevNonWhitespaceSibling(rpse);
          if (prevSibling instanceof PsiErrorElement) {
            prevSibling = getPrevNonWhitespaceSibling(prevSibling);
          }

          return prevSibling instanceof RBlockVariables;
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * retry is offered only in the body of a rescue clause.
   */
  private void registerRetryCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(retryFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kRETRY));
          }
        });
  }

  private static class RetryCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // Only the nearest compound statement is checked: its parent must be a rescue block. A
      // deeper compound inside that body therefore rejects the position.
      RCompoundStatement compound = PsiTreeUtil.getParentOfType(rpse, RCompoundStatement.class);
      if (compound == null) {
        return false;
      }

      return compound.getParent() instanceof RRescueBlock;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * then is offered after the condition of an if/unless, after a when-list, or after a rescue
   * clause's exception list.
   */
  private void registerThenCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(thenFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kTHEN));
          }
        });
  }

  /**
   * Walks up from the covering element and returns at the first if/unless, when, or rescue
   * ancestor. In the fallback branch it may also return at another ancestor, through the
   * when-argument check. A container met first rejects the position.
   */
  private static class ThenCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      PsiElement candidate = rpse;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        // The nearest compound statement and its previous sibling depend only on the covering
        // element, so every pass of the loop computes the same values. No compound at all rejects
        // the position.
        final RCompoundStatement compound = PsiTreeUtil.getParentOfType(rpse, RCompoundStatement.class);
        if (compound == null) {
          return false;
        }

        PsiElement prevSibling = getPrevNonWhitespaceSibling(compound);
        if (prevSibling instanceof PsiErrorElement) {
          prevSibling = getPrevNonWhitespaceSibling(prevSibling);
        }

        if (candidate instanceof RIfStatement || candidate instanceof RUnlessStatement) {
          final RCondition condition = PsiTreeUtil.getParentOfType(rpse, RCondition.class);
          // Case one for if/unless: the covering element sits inside the condition but is not its
          // first child, and the caret is the condition's last leaf. For example, "if a t" with
          // the caret on "t".
          if (condition != null && condition.getFirstChild() != rpse &&
              PsiTreeUtil.getDeepestLast(condition) == context) {
            return true;
          }
          // Case two for if/unless: the caret is the first leaf of a body that directly follows
          // the condition.
          return prevSibling instanceof RCondition && PsiTreeUtil.getDeepestFirst(compound) == context;
        } else if (candidate instanceof RWhenCase) {
          return (prevSibling instanceof RExpression || prevSibling instanceof RListOfExpressions) &&
              PsiTreeUtil.getDeepestFirst(compound) == context;
        } else {
          // When the covering element is an argument of a call that sits in a when clause's
          // expression list, the result is whether the caret is the last leaf of the current
          // ancestor. This check runs before the rescue test.
          final RCall call = RCallNavigator.getByRArgument(rpse);
          if (call != null) {
            final PsiElement parent = call.getParent();
            if (parent instanceof RListOfExpressions && parent.getParent() instanceof RWhenCase) {
              return PsiTreeUtil.getDeepestLast(candidate) == context;
            }
          }
          // In a rescue clause, the body must follow an exception expression or block variables,
          // and the caret must be its first leaf.
          if (candidate instanceof RRescueBlock) {
            return (prevSibling instanceof RExpression || prevSibling instanceof RBlockVariables) &&
              PsiTreeUtil.getDeepestFirst(compound) == context;
          }
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * do is offered after a call that can take a block, and after the condition of a while/until or
   * the expression of a for.
   */
  private void registerDoCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(doFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kDO));
          }
        });
  }

  private static class DoCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // A statement whose first leaf is the caret, and that directly follows a possible call,
      // accepts the position. An existing do-block call is excluded from this check.
      final RPsiElement statement = RubyPsiUtil.getStatement(context);
      if (statement != null && !(statement instanceof RDoBlockCall) &&
          PsiTreeUtil.getDeepestFirst(statement) == context) {
        final PsiElement prevSiblingInStatement = RubyPsiUtil.getPrevSignificantSibling(statement);
        if (prevSiblingInStatement instanceof RPossibleCall) {
          return true;
        }
      }

      // The covering element directly following a possible call also accepts the position.
      final PsiElement prevSibling = RubyPsiUtil.getPrevSignificantSibling(rpse);
      if (prevSibling instanceof RPossibleCall) {
        return true;
      }

      // Otherwise the same ancestor walk as for then applies, but only while/until and for
      // statements decide the result. A container met first rejects the position.
      PsiElement candidate = rpse;
      do {
        candidate = candidate.getParent();
        if (candidate instanceof RContainer) {
          return false;
        }

        final RCompoundStatement compound = PsiTreeUtil.getParentOfType(rpse, RCompoundStatement.class);
        if (compound == null) {
          return false;
        }

        PsiElement prevSiblingCompound = getPrevNonWhitespaceSibling(compound);
        if (prevSiblingCompound instanceof PsiErrorElement) {
          prevSiblingCompound = getPrevNonWhitespaceSibling(prevSiblingCompound);
        }

        // while/until uses the same two cases as then for if/unless: the caret is at the end of
        // the condition, or at the start of the body that follows it.
        if (candidate instanceof RWhileStatement || candidate instanceof RUntilStatement) {
          final RCondition condition = PsiTreeUtil.getParentOfType(rpse, RCondition.class);
          if (condition != null && condition.getFirstChild() != rpse &&
              PsiTreeUtil.getDeepestLast(condition) == context) {
            return true;
          }
          return prevSiblingCompound instanceof RCondition && PsiTreeUtil.getDeepestFirst(compound) == context;
        } else if (candidate instanceof RForStatement) {
          final RPsiElement expr = ((RForStatement)candidate).getExpression();
          if (expr == null) {
            return false;
          }
          if (PsiTreeUtil.getDeepestLast(expr) == context) {
            return true;
          }
          return prevSiblingCompound instanceof RExpression && PsiTreeUtil.getDeepestFirst(compound) == context;
        }
      } while (candidate != null && !(candidate instanceof PsiFile));

      return false;
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  private void registerEndCompletion() {
    extend(CompletionType.BASIC,
        psiElement().withLanguage(RubyLanguage.INSTANCE)
            .and(reswordAvailableFilter)
            .andNot(afterDotOrScopePattern)
            .and(endFilter),
        new CompletionProvider<CompletionParameters>() {
          @Override
          public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
            addKeywordVariants(parameters, result, TokenSet.create(kEND));
          }
        });
  }

  /**
   * end is offered inside a method, loop, conditional or begin/end block.
   */
  private static class EndCompletionFilter implements ElementFilter {
    @Override
    public boolean isAcceptable(Object element, @Nullable PsiElement context) {
      RPsiElement rpse = RubyPsiUtil.getCoveringRPsiElement(context);
      if (rpse == null) {
        return false;
      }

      // Only the nearest ancestor among containers, loops, conditionals and begin/end blocks is
      // inspected.
      PsiElement candidate = PsiTreeUtil.getParentOfType(rpse, RContainer.class, RLoopStatement.class,
          RConditionalStatement.class, RBeginEndBlockStatement.class);
      // A method accepts the position. Any other container rejects it, because it is tested before
      // the general container exclusion. A non-container ancestor accepts, and no ancestor at all
      // rejects.
      return candidate instanceof RMethod || candidate != null && !(candidate instanceof RContainer);
    }

    @Override
    public boolean isClassAcceptable(Class hintClass) {
      return true;
    }
  }

  /**
   * Offers "self" after "def", or while typing a method name outside a symbol, so the user can
   * write a singleton definition such as "def self.name". This registration skips the shared
   * keyword gate.
   */
  private void registerDefNameCompletion() {
    extend(CompletionType.BASIC,
      or(psiElement().withLanguage(RubyLanguage.INSTANCE).afterLeaf("def"),
         psiElement().withLanguage(RubyLanguage.INSTANCE).inside(RFName.class)
           .andNot(psiElement().inside(RSymbol.class))),
      new CompletionProvider<CompletionParameters>() {
        @Override
        public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
          addKeywordVariants(parameters, result, TokenSet.create(kSELF));
        }
      });
  }
}
