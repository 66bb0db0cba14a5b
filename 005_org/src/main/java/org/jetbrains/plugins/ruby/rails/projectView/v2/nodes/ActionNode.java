/*
 * ActionNode is a MethodNode for a controller action. It is always placed in the controllers
 * subtree, appears in tests as "Action: NAME" and sorts with the ACTION weight.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Node of a controller action (a method rendering a view), in the controllers subtree. */
public class ActionNode extends MethodNode {
  public ActionNode(@NotNull Module module, @NotNull RMethod method, @Nullable ViewSettings settings) {
    // The subtree mark is fixed here, so callers cannot place an action node in any other subtree.
    super(module, method, "CONTROLLERS_SUBTREE", settings);
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
    // The element is cast to RMethod to get its name; a method named index shows as "Action:
    // index".
    return "Action: " + ((RMethod)psiElement).getName();
  }

  @NotNull
  @Override
  public SortInfo getSortInformation() {
    // A distinct sort weight lets actions be ordered apart from plain method nodes.
    return SortInfo.ACTION;
  }
}
