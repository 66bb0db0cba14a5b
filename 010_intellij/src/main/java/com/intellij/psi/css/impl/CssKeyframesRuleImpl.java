package com.intellij.psi.css.impl;

/** "@keyframes name { keyframe rulesets }". */
class CssKeyframesRuleImpl extends CssElementImpl {
  CssKeyframesRuleImpl() {
    super(CssElementTypes.CSS_KEYFRAMES_RULE);
  }
}
