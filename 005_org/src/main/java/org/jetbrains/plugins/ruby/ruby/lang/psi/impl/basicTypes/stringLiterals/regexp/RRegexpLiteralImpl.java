/*
 * Models a regexp literal, always typed as the Regexp class. It also acts as an injection host, so
 * regexp language support can work inside its content. It reports to that support which syntax the
 * Ruby dialect allows: named groups depend on the Ruby 1.9 language level. Edits of injected text
 * replace the whole literal with a newly parsed node.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp;

import com.intellij.lang.ASTNode;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;

import org.intellij.lang.regexp.RegExpLanguageHost;
import org.intellij.lang.regexp.psi.RegExpGroup;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RRegexpLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RStringLiteralBase;

public class RRegexpLiteralImpl extends RStringLiteralBase implements RRegexpLiteral, PsiLanguageInjectionHost, RegExpLanguageHost {
    public RRegexpLiteralImpl(ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public RType getType() {
        // Unlike the heredoc opener, this type is built directly each time, without the type
        // inference cache.
        final RType result = RTypeFactory.createTypeClassName("Regexp", this);
        return result;
    }

    @Override
    public boolean isValidHost() {
        return true;
    }

    @Override
    public PsiLanguageInjectionHost updateText(@NotNull String text) {
        ASTNode oldNode = getNode();
        ASTNode parent = oldNode.getTreeParent();

        // The full new text is parsed as a Ruby expression and swapped in for this node under the
        // same parent. The text must therefore include the delimiters and parse to a regexp
        // literal, or the cast on the return fails.
        ASTNode newNode = RubyElementFactory.createExpressionFromText(this, text).getNode();
        assert newNode != null;
        parent.replaceChild(oldNode, newNode);

        return (RRegexpLiteralImpl) newNode.getPsi();
    }

    @Override
    @NotNull
    public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
        // The escaper copies host text verbatim, so injected offsets map one to one onto host
        // offsets.
        return new RegexpLiteralTextEscaper(this);
    }

    @Override
    public boolean characterNeedsEscaping(final char c) {
        // Only ], }, / and newline are reported as needing escaping inside the literal.
        return (c == ']') || (c == '}') || (c == '/') || (c == '\n');
    }

    @Override
    public boolean supportsPerl5EmbeddedComments() {
        return true;
    }

    @Override
    public boolean supportsPossessiveQuantifiers() {
        return false;
    }

    @Override
    public boolean supportsPythonConditionalRefs() {
        return false;
    }

    @Override
    public boolean supportsNamedGroupSyntax(RegExpGroup group) {
        // Named groups are accepted only when the group uses Ruby named-group syntax and the
        // file's language level enables Ruby 1.9.
        return group.isRubyNamedGroup() && isRuby19Mode();
    }

    private boolean isRuby19Mode() {
        return RubyVMOptions.isRuby19Enabled(RubyPsiUtil.getLanguageLevel(this));
    }

    @Override
    protected boolean isDelimeter(final IElementType type) {
        // Any regexp-opening token or the regexp end token counts as a delimiter rather than
        // content.
        return TokenBNF.tREGEXP_BEGINNINGS.contains(type) || RubyTokenTypes.tREGEXP_END == type;
    }
}
