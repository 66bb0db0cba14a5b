/*
 * Defines parsing for the Ruby 1.9 regexp dialect. It reuses the standard regexp lexer and parser,
 * configured with a fixed capability set. Its own file node type and files are tied to
 * Ruby19RegexpLanguage.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.regexp;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;

import java.util.EnumSet;

import org.intellij.lang.regexp.RegExpCapability;
import org.intellij.lang.regexp.RegExpFile;
import org.intellij.lang.regexp.RegExpLexer;
import org.intellij.lang.regexp.RegExpParser;
import org.intellij.lang.regexp.RegExpParserDefinition;
import org.jetbrains.annotations.NotNull;

public class Ruby19RegexpParserDefinition extends RegExpParserDefinition {
    /**
     * A separate file node type keeps Ruby 1.9 regexp trees distinct from standard regexp files.
     */
    public static final IFileElementType RUBY19_REGEXP_FILE = new IFileElementType("RUBY19_REGEXP_FILE",
            Ruby19RegexpLanguage.INSTANCE);

    /**
     * This one capability set is handed to both the lexer and the parser, so tokens and grammar
     * agree on what the dialect allows.
     */
    private final EnumSet<RegExpCapability> capabilities = EnumSet.of(
            RegExpCapability.DANGLING_METACHARACTERS,
            RegExpCapability.OMIT_NUMBERS_IN_QUANTIFIERS,
            RegExpCapability.OCTAL_NO_LEADING_ZERO);

    @Override
    @NotNull
    public Lexer createLexer(final Project project) {
        final RegExpLexer result = new RegExpLexer(capabilities);
        return result;
    }

    @Override
    public PsiParser createParser(final Project project) {
        return new RegExpParser(capabilities);
    }

    @Override
    public IFileElementType getFileNodeType() {
        return RUBY19_REGEXP_FILE;
    }

    @Override
    public PsiFile createFile(FileViewProvider viewProvider) {
        // The files are ordinary regexp files, but tagged with the Ruby 1.9 language, so
        // language-specific handling can tell them apart.
        return new RegExpFile(viewProvider, Ruby19RegexpLanguage.INSTANCE);
    }
}
