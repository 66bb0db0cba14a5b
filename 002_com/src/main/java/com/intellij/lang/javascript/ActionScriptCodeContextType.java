// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.codeInsight.template.TemplateContextType;

/** Written from its callers in this project: only the members that they use. */
public class ActionScriptCodeContextType extends TemplateContextType {
}
