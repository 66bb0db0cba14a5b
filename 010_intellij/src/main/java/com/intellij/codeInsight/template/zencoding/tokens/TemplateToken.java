// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template.zencoding.tokens;

/** Written from its callers in this project: only the members that they use. */
public class TemplateToken {
}
