/*
 * Builds a fixed presentation for an RObjectClass element. It holds the element's presentable
 * name, its location from RContainerPresentationUtil in parentheses, and the Include node icon,
 * all read when getPresentation runs.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;

public class RObjectClassPresentationUtil {


  public static Icon getIcon() {
    return RubyIcons.Ruby.Nodes.Include;
  }

  @NotNull
  public static ItemPresentation getPresentation(@NotNull final RObjectClass rObjectClass) {
    final Icon icon = getIcon();
    final String objectClassLocation = getObjectClassLocation(rObjectClass);
    // A null location leaves the location string null instead of producing empty parentheses.
    return new PresentationData(rObjectClass.getPresentableName(), objectClassLocation != null ?
                                                                   TextUtil.wrapInParens(objectClassLocation) : null, icon, null);
  }

  @Nullable
  private static String getObjectClassLocation(RObjectClass rObjectClass) {
    return RContainerPresentationUtil.getLocation(rObjectClass);
  }
}
