package com.intellij.lang.javascript.psi.jsdoc;

import com.intellij.psi.PsiComment;

/** A documentation comment (slash-star-star ... star-slash) with its tags. */
public interface JSDocComment extends PsiComment {
  /** The comment's tags in the order they stand. */
  JSDocTag[] getTags();
}
