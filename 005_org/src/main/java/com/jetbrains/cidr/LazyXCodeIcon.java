/*
 * Lazily resolves a non-null icon: the first icon found among getIconPaths in order, then the
 * subclass's getDefaultIcon, and finally the plain-text file type icon, so compute never returns
 * null.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.util.NotNullLazyValue;

import java.util.Collection;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LazyXCodeIcon extends NotNullLazyValue<Icon> {
  @NotNull
  protected abstract Collection<String> getIconPaths();

  @Nullable
  protected Icon getDefaultIcon() {
    return null;
  }

  @NotNull
  @Override
  protected Icon compute() {
    // The collection's iteration order sets priority, and later paths are not queried once one
    // yields an icon.
    for (String path : getIconPaths()) {
      Icon icon = Icns.getIcon(path, Icns.Type.ICON_16, null);
      if (icon == null) {
        continue;
      }
      return icon;
    }

    Icon icon = getDefaultIcon();
    if (icon != null) {
      return icon;
    }
    return PlainTextFileType.INSTANCE.getIcon();
  }
}
