/*
 * Classifies a value term as one of the CssTermTypes constants by looking at its child nodes: an
 * optional leading sign, then the first real node, whose element type picks the kind. Numbers go
 * on to numberType, which reads the unit node after the digits. Identifiers and function names are
 * matched case-insensitively against known colour names and function names.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

/** One value term; its type comes from its first node and, for numbers, the unit. */
class CssTermImpl extends CssElementImpl implements CssTerm {
  CssTermImpl() {
    super(CssElementTypes.CSS_TERM);
  }

  @NotNull
  public CssTermType getTermType() {
    ASTNode node = getFirstChildNode();
    boolean negative = false;
    // A leading '+' or '-' is stepped over; only '-' marks the term negative, so '+5px' classifies
    // like '5px'.
    if (node != null && (node.getElementType() == CssElementTypes.CSS_MINUS || node.getElementType() == CssElementTypes.CSS_PLUS)) {
      negative = node.getElementType() == CssElementTypes.CSS_MINUS;
      node = node.getTreeNext();
    }
    // An empty term, or one holding only a sign, is UNKNOWN.
    if (node == null) return CssTermTypes.UNKNOWN;
    final IElementType type = node.getElementType();
    if (type == CssElementTypes.CSS_NUMBER_TERM) return numberType(node, negative);
    if (type == CssElementTypes.CSS_HASH) return CssTermTypes.COLOR;
    if (type == CssElementTypes.CSS_URI) return CssTermTypes.URI;
    if (type == CssElementTypes.CSS_STRING) return CssTermTypes.STRING;
    if (type == CssElementTypes.CSS_IDENT) {
      // Named colours are checked through CssUtil, which ignores case, so 'Red' is COLOR and
      // 'bold' is IDENT.
      return CssUtil.isColorName(node.getText()) ? CssTermTypes.COLOR : CssTermTypes.IDENT;
    }
    if (type == CssElementTypes.CSS_FUNCTION) {
      final String name = ((CssFunction)node.getPsi()).getName();
      if (name == null) return CssTermTypes.FUNCTION;
      final String lower = name.toLowerCase();
      // This is a prefix match, so rgba(...) and hsla(...) also count as COLOR.
      if (lower.startsWith("rgb") || lower.startsWith("hsl")) return CssTermTypes.COLOR;
      if ("attr".equals(lower)) return CssTermTypes.ATTR;
      if ("counter".equals(lower) || "counters".equals(lower)) return CssTermTypes.COUNTER;
      if ("rect".equals(lower)) return CssTermTypes.RECT;
      return CssTermTypes.FUNCTION;
    }
    return CssTermTypes.UNKNOWN;
  }

  private static CssTermType numberType(ASTNode numberTerm, boolean negative) {
    // The number term holds the digits and then, if present, a unit node. For example, '-2em'
    // arrives here with negative true and unit 'em', which gives NEGATIVE_LENGTH.
    final ASTNode number = numberTerm.getFirstChildNode();
    final ASTNode unit = number != null ? number.getTreeNext() : null;
    if (unit == null) return negative ? CssTermTypes.NEGATIVE_NUMBER : CssTermTypes.NUMBER;
    if (unit.getElementType() == CssElementTypes.CSS_PERCENT) return negative ? CssTermTypes.NEGATIVE_PERCENTAGE : CssTermTypes.PERCENTAGE;
    // The unit text is lowercased, so 'PX' is a length; any unit not listed below falls to
    // UNKNOWN.
    final String u = unit.getText().toLowerCase();
    if (u.equals("em") || u.equals("ex") || u.equals("px") || u.equals("in") || u.equals("cm") || u.equals("mm") || u.equals("pt") ||
        u.equals("pc") || u.equals("rem") || u.equals("ch") || u.equals("vw") || u.equals("vh") || u.equals("vmin") || u.equals("vmax")) {
      return negative ? CssTermTypes.NEGATIVE_LENGTH : CssTermTypes.LENGTH;
    }
    // Only numbers, lengths and percentages have negative kinds; for angles, times, frequencies
    // and resolutions the sign does not change the result.
    if (u.equals("deg") || u.equals("rad") || u.equals("grad") || u.equals("turn")) return CssTermTypes.ANGLE;
    if (u.equals("s") || u.equals("ms")) return CssTermTypes.TIME;
    if (u.equals("hz") || u.equals("khz")) return CssTermTypes.FREQUENCY;
    if (u.equals("dpi") || u.equals("dpcm") || u.equals("dppx")) return CssTermTypes.RESOLUTION;
    return CssTermTypes.UNKNOWN;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssTerm(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
