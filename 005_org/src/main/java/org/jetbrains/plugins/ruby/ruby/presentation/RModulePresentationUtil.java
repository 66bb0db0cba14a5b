/*
 * Supplies the icon, location and name text for Ruby modules. getPresentation works out the icon,
 * the location in parentheses (or null) and the short name (option 0x1) at call time and stores
 * them in a PresentationData. With the visibility flag the icon comes from
 * RContainerPresentationUtil; otherwise the fixed module icon is used.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Iconable;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;

public class RModulePresentationUtil implements RPresentationConstants {

  public static Icon getIcon() {
    return RubyIcons.Ruby.Nodes.Module;
  }

  public static Icon getIcon(RModule rModule, int flags) {
    if ((flags & Iconable.ICON_FLAG_VISIBILITY) == Iconable.ICON_FLAG_VISIBILITY) {
      return RContainerPresentationUtil.getIconWithModifiers(rModule);
    }

    return getIcon();
  }

  @NotNull
  public static ItemPresentation getPresentation(final RModule rModule) {
    // These values are read once here, so the returned PresentationData does not follow later
    // changes to the module.
    final Icon icon = getIcon(rModule, Iconable.ICON_FLAG_VISIBILITY);
    final String methodLocation = getLocation(rModule);
    return new PresentationData(formatName(rModule, 0x1), methodLocation == null ? null : TextUtil.wrapInParens(methodLocation), icon, null);
  }

  @Nullable
  public static String getLocation(RModule rIncludedModule) {
    return RContainerPresentationUtil.getLocation(rIncludedModule);
  }

  // options bits: 0x200 full name, 0x1 name
  public static String formatName(@NotNull final RModule element,
                                  final int options) {
    final StringBuilder presentation = new StringBuilder();
    // Unlike the method formatter, the full name wins here: options 0x201 give getFullName(). With
    // neither bit set, the result is an empty string.
    if ((options & 0x200) != 0) {
      presentation.append(element.getFullName());
    } else if ((options & 0x1) != 0) {
      presentation.append(element.getName());
    }
    return presentation.toString();
  }
}
