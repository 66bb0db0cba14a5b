/*
 * Replaces each self pseudo-constant in the walked subtree with an expression parsed from
 * selfReplacement. It also records in the caller's Ref whether any replacement happened, so the
 * caller can tell afterwards.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

final class RubyInlineMethodSelfReplacer extends RubyRecursiveElementVisitor {
    final Project project;
    final String selfReplacement;
    final LanguageLevel languageLevel;
    /**
     * Owned by the caller and read after the walk; a raw Ref holding a Boolean.
     */
    final Ref selfCallUsed;

RubyInlineMethodSelfReplacer(Project project, String selfReplacement, LanguageLevel languageLevel, Ref selfCallUsed) {
        super();
        this.project = project;
        this.selfReplacement = selfReplacement;
        this.languageLevel = languageLevel;
        this.selfCallUsed = selfCallUsed;
        }

/**
 * Each self pseudo-constant is replaced by an expression parsed from selfReplacement, at the given
 * language level.
 */
public void visitRPseudoConstant(RPseudoConstant expr1) {
        // Matched by text against the kSELF token name.
        if (RubyTokenTypes.kSELF.toString().equals(expr1.getText())) {
            // A new expression is parsed for each occurrence, so no element is shared between
            // places; parsing at languageLevel reads the text with that level's syntax.
            expr1.replace(RubyElementFactory.createExpressionFromText(this.project, this.selfReplacement, this.languageLevel));
            // selfCallUsed is only ever set to true. It stays as it was when no self occurs.
            this.selfCallUsed.set(Boolean.valueOf(true));
        }

    }
}
