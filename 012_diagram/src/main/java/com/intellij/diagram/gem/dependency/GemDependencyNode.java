/*
 * Diagram node wrapping one GemInfo, whose name and identity it exposes. Placeholders show the
 * Ruby icon and real gems the RubyGems icon. The provider is looked up by ID when the node is
 * created.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramNodeBase;

import icons.RubyIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class GemDependencyNode extends DiagramNodeBase<GemInfo> {

  private GemInfo myGemInfo;

  public GemDependencyNode(@NotNull GemInfo gemInfo) {
    super(GemDependencyDiagramProvider.getInstance());
    myGemInfo = gemInfo;
  }

  @Override
  @Nullable
  public String getName() {
    return myGemInfo.getName();
  }

  public Icon getIcon() {
    final GemInfo element = getIdentifyingElement();
    if (element instanceof DummyGemInfo) {
      return RubyIcons.Ruby.Ruby;
    }
    return RubyIcons.Ruby.Rubygems;
  }

  @Override
  @NotNull
  public GemInfo getIdentifyingElement() {
    return myGemInfo;
  }

}
