/*
 * Decides whether a LESS mixin answers an invocation, a namespace segment or a selector, and
 * builds the completion items for mixins, variables, "@arguments" and keywords. Matching first
 * compares namespace strings. For an invocation in the mixin's own file, it then walks the mixin's
 * ancestors that cover the invocation's offset and asks the mixin for its namespace as seen from
 * each one. The selector helpers produce the namespace strings and prefixes that callers compare.
 * The lookup builders all show the element's file name as type text.
 */
package org.jetbrains.plugins.less;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;

/**
 * Mixin matching and the completion items of LESS.
 */
public class LESSUtil {
  /**
   * The single lookup string offered by createArgumentsLookupItem. It carries no declaration
   * object behind it.
   */
  private static final String ARGUMENTS = "@arguments";

  private LESSUtil() {
  }

  /**
   * A mixin matches an invocation (or namespace segment, or selector) when the namespace the
   * invocation names is the mixin's full namespace, or, for a mixin in the invocation's own file,
   * its namespace seen from one of the invocation's enclosing elements: a ".m();" inside "#ns"
   * finds "#ns .m()".
   */
  public static boolean isMixinMatchesWithInvocation(@NotNull LESSMixin mixin,
                                                     @Nullable PsiElement invocation,
                                                     @NotNull String invocationNamespace) {
    // An exact match on the full namespace succeeds even without an invocation element and across
    // files.
    if (invocationNamespace.equals(mixin.getNamespace())) {
      return true;
    }
    if (invocation == null) {
      return false;
    }
    final PsiFile file = invocation.getContainingFile();
    final PsiFile mixinFile = mixin.getContainingFile();
    // getOriginalFile maps a completion copy back to its source, so a copy and its source count as
    // the same file here. Two unrelated files fail this check.
    if (file == null || mixinFile == null || file.getOriginalFile() != mixinFile.getOriginalFile()) {
      return false;
    }
    // the invocation may sit in a completion copy of the mixin's file: offsets before the caret are
    // the same in both, so the common ancestors are found by the invocation's start offset
    final int invocationOffset = invocation.getTextRange().getStartOffset();
    // The loop stops before the file itself, so a top-level mixin never gets a context check.
    // Every covering ancestor is tried, innermost first, and the first one whose context namespace
    // matches wins.
    for (PsiElement context = mixin.getParent(); context != null && !(context instanceof PsiFile); context = context.getParent()) {
      // Ancestors whose range misses the invocation's start are skipped. The namespace seen from
      // them does not apply to this invocation.
      if (!context.getTextRange().contains(invocationOffset)) {
        continue;
      }
      final String namespace = mixin.getNamespaceInContext(context);
      if (namespace != null && namespace.equals(invocationNamespace)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The namespace a selector names before its last part: "#ns > .m" gives "#ns".
   */
  @NotNull
  public static String getNamespaceForSelector(@NotNull CssSelector selector, @NotNull CssSelectorSuffix suffix) {
    // Only CssSimpleSelector children are collected. The walk stops at the child that holds the
    // suffix; isAncestor with strict=false also matches the suffix itself. When the suffix sits in
    // the first simple selector, the list stays empty and the result is the join of nothing.
    final List<String> names = new ArrayList<String>();
    for (PsiElement child = selector.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (PsiTreeUtil.isAncestor(child, suffix, false)) {
        break;
      }
      if (child instanceof CssSimpleSelector) {
        // The text is trimmed, so whitespace around a selector part never reaches the joined
        // namespace.
        names.add(child.getText().trim());
      }
    }
    return LESSNamespace.NAMESPACE_JOINER.join(names);
  }

  /**
   * The first character of a selector suffix: "." for a class, "#" for an id.
   */
  @NotNull
  public static String getSelectorPrefix(@NotNull CssSelectorSuffix suffix) {
    final String text = suffix.getText();
    // An empty suffix gives an empty prefix instead of failing on substring.
    return text.length() > 0 ? text.substring(0, 1) : "";
  }

  public static LookupElement createMixinLookupItem(@NotNull LESSMixin mixin, boolean validResult) {
    // The lookup string is the mixin's full name, and the argument string is shown grayed after
    // it. The boolean passed with the type text grays it when the result is not valid.
    return LookupElementBuilder.create(mixin, mixin.getFullName())
      .withIcon(mixin.getIcon(0))
      .withTailText(mixin.getArgumentsString(), true)
      .withTypeText(getTypeText(mixin, validResult), !validResult);
  }

  public static LookupElement createVariableLookupItem(@NotNull LESSVariableDeclaration declaration, boolean validResult) {
    // The primary lookup string includes "@". The bare name is added as a second lookup string, so
    // typing either form finds the declaration.
    return LookupElementBuilder.create(declaration, "@" + declaration.getName())
      .withLookupString(declaration.getName())
      .withIcon(AllIcons.Nodes.Variable)
      .withTypeText(getTypeText(declaration, validResult), !validResult);
  }

  /**
   * "@arguments", all the arguments of the enclosing mixin.
   */
  public static LookupElement createArgumentsLookupItem(@NotNull LESSMixin mixin) {
    return LookupElementBuilder.create(ARGUMENTS)
      .withIcon(AllIcons.Nodes.Variable)
      .withTailText(mixin.getArgumentsString(), true);
  }

  public static LookupElement createKeywordLookupItem(@NotNull String keyword) {
    return LookupElementBuilder.create(keyword).bold();
  }

  public static LookupElement createKeywordLookupItem(@NotNull String keyword, InsertHandler<LookupElement> insertHandler) {
    return LookupElementBuilder.create(keyword).bold().withInsertHandler(insertHandler);
  }

  /**
   * This is the containing file's name, or an empty string for an element without a file. The
   * validResult flag does not change the text.
   */
  private static String getTypeText(PsiElement element, boolean validResult) {
    final PsiFile file = element.getContainingFile();
    return file != null ? file.getName() : "";
  }
}
