/*
 * Builds the icons, location text and formatted names that IDE views show for a Ruby method.
 * getPresentation returns an ItemPresentation whose getters query the method on each call: the
 * text is the method's presentable name, the location comes from RContainerPresentationUtil in
 * parentheses, and the icon goes through the flags overload. With the visibility flag that
 * overload asks RContainerPresentationUtil for a modifier-aware icon; otherwise singleton methods
 * get the plain method icon with a static overlay. formatName builds a separate string from option
 * bits and does not use the presentation.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Iconable;
import com.intellij.ui.LayeredIcon;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.RCommandArgumentListImpl;

public class RMethodPresentationUtil implements RPresentationConstants {

  /**
   * Calculates default icon for method.
   *
   * @return icon
   */
  public static Icon getIcon(RMethod rMethod) {
    // Singleton methods are drawn as static, with the base method icon plus the static overlay.
    if (rMethod instanceof RSingletonMethod) {
      return createStaticIcon(RubyIcons.RUBY_METHOD_NODE);
    }
    return (RubyIcons.RUBY_METHOD_NODE);
  }

  public static Icon createStaticIcon(Icon baseIcon) {
    // Layer 0 holds the base icon, and layer 1 holds the static marker painted over it.
    final LayeredIcon icon = new LayeredIcon(2);
    icon.setIcon(baseIcon, 0);
    icon.setIcon(RubyIcons.RUBY_ATTR_STATIC, 1);
    return icon;
  }

  public static Icon getIcon(RMethod rMethod, int flags) {
    // The test passes only when every bit of ICON_FLAG_VISIBILITY is set in flags.
    if ((flags & Iconable.ICON_FLAG_VISIBILITY) == Iconable.ICON_FLAG_VISIBILITY) {
      return RContainerPresentationUtil.getIconWithModifiers(rMethod);
    }

    return getIcon(rMethod);
  }

  @NotNull
  public static ItemPresentation getPresentation(final RMethod rMethod) {
    // Nothing is cached here, so each getter reads rMethod again and follows later changes to the
    // method.
    return new ItemPresentation() {
      public String getPresentableText() {
        return rMethod.getPresentableName(false);
      }

      @Nullable
      public String getLocationString() {
        final String methodLocation = getMethodLocation(rMethod);
        // A null location stays null rather than becoming an empty pair of parentheses.
        return methodLocation != null ? TextUtil.wrapInParens(methodLocation) : null;
      }

      // The boolean argument is ignored, and the visibility flag is always passed.
      public Icon getIcon(boolean unused) {
        return RMethodPresentationUtil.getIcon(rMethod, Iconable.ICON_FLAG_VISIBILITY);
      }
    };
  }

  @Nullable
  private static String getMethodLocation(RMethod rMethod) {
    return RContainerPresentationUtil.getLocation(rMethod);
  }

  // options bits: 0x1 name, 0x200 full name, 0x100 arguments, 0x80 raw arguments, 0x1000 containing class
  public static String formatName(@NotNull final RMethod element,
                                  final int options) {
    final StringBuilder presentation = new StringBuilder();
    // The short name wins over the full name, so options 0x201 appends only getName(); with
    // neither bit set, no name is written.
    if ((options & 0x1) != 0) {
      presentation.append(element.getName());
    } else if ((options & 0x200) != 0) {
      presentation.append(element.getFullName());
    }

    // Parentheses are added only when the argument infos are non-null and non-empty, so a method
    // with no arguments gets no "()" even with 0x100 set.
    if ((options & 0x100) != 0) {
      final List argumentInfos = element.getArgumentInfos();
      if (argumentInfos != null && !argumentInfos.isEmpty()) {
        presentation.append("(");
        // Raw mode expects a non-null argument list whenever argument infos exist, and the assert
        // enforces this.
        if ((options & 0x80) != 0) {
          final RArgumentList argumentList = element.getArgumentList();
          assert argumentList != null;
          presentation.append(argumentList.getPresentableName(true));
        } else {
          final String name = RCommandArgumentListImpl.getPresentableName(argumentInfos);
          presentation.append(name);
        }
        presentation.append(")");
      }
    }

    // The suffix is added only when the parent container is an RClass with a non-null
    // presentation. For example, options 0x1101 give the name, the arguments in parentheses, then
    // " of class " and the class's presentable text.
    if ((options & 0x1000) != 0) {
      final RContainer container = element.getParentContainer();
      if (container instanceof RClass) {
        final ItemPresentation presentation2 = container.getPresentation();
        if (presentation2 != null) {
          presentation.append(" of class ").append(presentation2.getPresentableText());
        }
      }
    }

    return presentation.toString();
  }
}
