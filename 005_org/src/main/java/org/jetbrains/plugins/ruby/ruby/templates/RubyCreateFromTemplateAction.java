// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.templates;

import com.intellij.ide.IdeView;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiDirectory;

/** Written from its callers in this project: only the members that they use. */
public class RubyCreateFromTemplateAction {
  protected PsiDirectory getTargetDirectory(DataContext p0, IdeView p1) { return null; }
}
