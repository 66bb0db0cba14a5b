package com.intellij.psi.css.impl;

/** The media queries of an @import or @media rule. */
class CssMediumListImpl extends CssElementImpl {
  CssMediumListImpl() {
    super(CssElementTypes.CSS_MEDIUM_LIST);
  }

  /** Whether a query matches the screen: its media type (all where it names none) is screen or all, or neither after "not". */
  boolean isScreen() {
    for (String query : getText().toLowerCase().split(",")) {
      final String[] words = query.trim().split("\\s+");
      final boolean not = words[0].equals("not");
      final int i = not || words[0].equals("only") ? 1 : 0;
      final String type = i < words.length && words[i].length() > 0 && !words[i].startsWith("(") ? words[i] : "all";
      if (not != (type.equals("screen") || type.equals("all"))) return true;
    }
    return false;
  }
}
