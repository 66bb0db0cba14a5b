/*
 * A visitor the caller runs over a subtree, passing in both the name map and the set it wants
 * filled. After the walk, the set holds (identifier, new name) pairs ready for renaming.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.openapi.util.Pair;

import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

/**
 * Collects every identifier whose name is a key of renameMap, paired with its new name. Renaming
 * is left to the caller, so the tree is not changed during the walk.
 */
final class RubyInlineMethodRenameCollector extends RubyRecursiveElementVisitor {
    final Map renameMap;
    final Set identifiers2rename;

RubyInlineMethodRenameCollector(Map renameMap, Set identifiers2rename) {
        super();
        this.renameMap = renameMap;
        this.identifiers2rename = identifiers2rename;
        }

public void visitRIdentifier(RIdentifier expr) {
        String name = expr.getName();
        // Matching is by name alone, so every identifier with that name in the subtree is
        // collected; with x mapped to x1, each x becomes a pair with "x1".
        if (this.renameMap.containsKey(name)) {
            this.identifiers2rename.add(Pair.create(expr, this.renameMap.get(name)));
        }

    }
}
