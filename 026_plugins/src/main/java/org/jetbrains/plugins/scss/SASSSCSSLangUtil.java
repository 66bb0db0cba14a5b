/*
 * Rebuilds the full name of a nested property by walking up the tree from a context element. Each
 * enclosing property ruleset contributes its heading's name.
 */
package org.jetbrains.plugins.scss;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.CssElementTypes;

import org.jetbrains.annotations.Nullable;

/** Helpers shared by the Sass and SCSS support. */
public class SASSSCSSLangUtil {
  private SASSSCSSLangUtil() {
  }

  /**
   * A property nested under a property ruleset is written without its parent's name: "family" in
   * "font: { family: serif }" is "font-family". Prefixes the name with the names of the property
   * rulesets around context, outermost first; a name outside any comes back unchanged.
   */
  public static String restoreFullPropertyName(String propertyName, @Nullable PsiElement context) {
    // A null context, or one without a node, skips the loop and returns propertyName as given.
    ASTNode node = context == null ? null : context.getNode();
    String name = propertyName;
    // The walk goes from the inside out, and each prefix is put before the name built so far, so
    // the outermost heading ends up first. With context inside "family" under "font: { ... }",
    // this gives "font-family".
    while (node != null) {
      ASTNode parent = node.getTreeParent();
      if (parent != null && parent.getElementType() == SCSSElementTypes.SCSS_PROPERTY_RULESET) {
        ASTNode heading = parent.findChildByType(CssElementTypes.CSS_DECLARATION);
        // When the node being climbed from is the heading itself, its own ruleset adds nothing, so
        // the heading "font" stays "font" and not "font-font".
        if (heading != null && heading != node) {
          ASTNode headingName = heading.getFirstChildNode();
          if (headingName != null) {
            name = headingName.getText() + "-" + name;
          }
        }
      }
      node = parent;
    }
    return name;
  }
}
