/*
 * Injects a regexp language into Ruby regexp literals so regexp editing support works on their
 * content. Literals containing expression substitutions are skipped. The injected range starts at
 * the first content token and covers all content tokens, and the dialect is chosen by the file's
 * Ruby language level.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.InjectedLanguagePlaces;
import com.intellij.psi.LanguageInjector;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.intellij.lang.regexp.RegExpLanguage;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;

public class RegexpInjector implements LanguageInjector {
    /**
     * Escape sequences are counted as content, so they belong to the injected regexp text instead
     * of splitting it.
     */
    private final TokenSet contentTokens = TokenSet.create(RubyTokenTypes.tREGEXP_CONTENT, RubyTokenTypes.tESCAPE_SEQUENCE);

    @Override
    public void getLanguagesToInject(@NotNull PsiLanguageInjectionHost host, @NotNull InjectedLanguagePlaces places) {
        // Other injection hosts are ignored by this injector.
        if (!(host instanceof RRegexpLiteral)) {
            return;
        }

        // Regexps with substitutions are not injected
        if (PsiTreeUtil.getChildOfType(host, RExpressionSubstitution.class) != null) {
            return;
        }

        final ASTNode node = host.getNode();
        if (node == null) {
            return;
        }

        // Inject into the range from the first content token spanning the total length of all content tokens
        ASTNode[] contentTokens = node.getChildren(this.contentTokens);
        if (contentTokens.length > 0) {
            // The range assumes the content tokens are contiguous. For /a\d/ at offset 100, "a" at
            // 101 (length 1) and "\d" at 102 (length 2) give a start of 1 and a length of 3, so
            // the range is [1,4).
            int contentStartOffset = contentTokens[0].getStartOffset();
            int contentLength = 0;
            for (ASTNode tokenNode : contentTokens) {
                contentLength += tokenNode.getTextLength();
            }

            // An empty regexp such as // has zero content length and gets no injection.
            if (contentLength > 0) {
                // The start is converted to an offset relative to the host, because the injected
                // range is measured inside the host.
                final int firstCharPos = contentStartOffset - node.getStartOffset();
                // Ruby 1.9 level selects Ruby19RegexpLanguage; otherwise the standard RegExp
                // language is used. No prefix or suffix is added.
                places.addPlace(RubyVMOptions.isRuby19Enabled(RubyPsiUtil.getLanguageLevel(host)) ?
                    Ruby19RegexpLanguage.INSTANCE : RegExpLanguage.INSTANCE,
                                new TextRange(firstCharPos, firstCharPos + contentLength),
                                null, null);
            }
        }
    }
}
