package com.intellij.psi.css.impl;

/** A keyframe selector ("from", "to", "50%"). */
class CssKeyframesSelectorImpl extends CssElementImpl {
  CssKeyframesSelectorImpl() {
    super(CssElementTypes.CSS_KEYFRAMES_SELECTOR);
  }
}
