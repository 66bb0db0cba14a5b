// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.navigation;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.Collection;
import java.util.List;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

/** Written from its callers in this project: only the members that they use. */
public class RailsNavigateFromProvider {
  public RailsModel modelBy(PsiFile p0) { return null; }
  public RailsHelper helperBy(PsiFile p0) { return null; }
  public RailsController controllerBy(PsiFile p0) { return null; }
  public List<? extends org.jetbrains.plugins.ruby.rails.model.RailsBaseView> viewsBy(PsiElement p0, boolean p1) { return null; }
  public Collection<GotoRelatedItem> dbTablesBy(PsiFile p0, DataContext p1) { return null; }
  public Module getModule() { return null; }
}
