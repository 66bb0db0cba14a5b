/*
 * Turns the IDE data context into the diagram's root element and supplies titles and names for its
 * nodes. findInDataContext resolves the module and requires a Gemfile and a Ruby SDK. It then
 * returns a DummyGemInfo named "Dummy", and getElementTitle checks that name to show the module
 * name instead. The module is also kept in a field that getModule exposes to the provider and to
 * GemDependencyExtras.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class GemDependencyElementManager extends AbstractDiagramElementManager<GemInfo> {


  private Module myModule;

  @Override
  @Nullable
  public GemInfo findInDataContext(final DataContext context) {
    final Module module = RModuleUtil.getModule(context);
    if (module == null) {
      return null;
    }
    // Stored before the Gemfile and SDK checks, so the field changes even when null is returned.
    myModule = module;

    final RFile gemFile = BundlerUtil.getGemFile(module);
    if (gemFile == null) {
      return null;
    }
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    if (sdk == null) {
      return null;
    }
    return new DummyGemInfo("Dummy", sdk, module);
  }

  public boolean isAcceptableAsNode(Object element) {
    if (element instanceof GemInfo) {
      return true;
    }
    return false;
  }

  @Override
  @Nullable
  public String getElementTitle(GemInfo element) {
    // Only the root placeholder named "Dummy" shows the module name; Default and environment
    // placeholders keep their own names.
    if (element instanceof DummyGemInfo && "Dummy".equals(element.getName())) {
      return ((DummyGemInfo) element).getModule().getName();
    }
    return element.getName();
  }

  @Nullable
  public SimpleColoredText getPresentableName(final Object o, final DiagramState presentation) {
    // Objects that are not GemInfo get empty text rather than null.
    String text = "";
    if (o instanceof GemInfo) {
      text = ((GemInfo) o).getName();
    }
    return new SimpleColoredText(text, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  @Override
  public String getElementDescription(GemInfo element) {
    return element.getName();
  }

  @Override
  public String getEditorTitle(GemInfo element, DiagramState presentation, Collection<GemInfo> additionalElements) {
    // Any DummyGemInfo, including Default and environment placeholders, titles the editor with its
    // module name.
    if (element instanceof DummyGemInfo) {
      return ((DummyGemInfo) element).getModule().getName();
    }
    return super.getEditorTitle(element, presentation, additionalElements);
  }

  public Module getModule() {
    return myModule;
  }

}
