/*
 * Handles a layout reference by reusing view lookup, confined to the "layouts" folder under the
 * view root. A symbol value names a method instead. For symbols, completion and resolution are
 * delegated to a MethodRefParam over private methods of ActionController::Base; other values go
 * through the inherited view logic.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen.Formatter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

public class LayoutRefParam extends ViewRefParam {
  /**
   * Consulted only for symbol values, by getAllVariants and resolveReference.
   */
  private MethodRefParam privateMethods = new MethodRefParam("ActionController::Base", Visibility.PRIVATE, LookupItemType.Symbol);

  public LayoutRefParam() {
    super();
  }

  @Override
  public InspectionResult warningInspection(final ParamContext context, final RPsiElement element) {
    return InspectionResult.createWarningResult(element, RBundle.message("inspection.paramdef.layout.warning", ParamDef.getTextPresentationForPsiElement(element)));
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    // A symbol here refers to a private controller method, so file-based layout names are not
    // offered for it.
    if (context.getValueElement() instanceof RSymbol) {
      return privateMethods.getVariants(context);
    }

    return super.getAllVariants(context);
  }

  @Override
  public Map<String, String> getDescription(final Formatter formatter) {
    return wrapDescription("layouts");
  }

  @Override
  protected VirtualFile viewRoot(final ParamContext context) {
    final VirtualFile root = super.viewRoot(context);
    // Returns null when there is no view root or the view root has no "layouts" child, which
    // leaves the inherited lookups with no root.
    return root != null ? root.findChild("layouts") : null;
  }

  @Override
  protected Pair<String, String> splitToFilePathAndFilename(final ParamContext context, final VirtualFile root, final String value) {
    // The root argument is not used; the value is split using the context alone. A missing
    // directory part becomes "", so callers get an empty path instead of null.
    final Pair<String,String> pair = splitToRelativePathAndFilename(context, value);
    final String relativePath = pair.getFirst();
    return new Pair<String, String>(relativePath != null ? relativePath : "", pair.getSecond());
  }

  @Override
  public PsiElement resolveReference(ParamContext context) {
    if (context.getValueElement() instanceof RSymbol) {
      return privateMethods.resolveReference(context);
    }

    // Non-symbol values resolve through the view lookup, which uses the "layouts" root from
    // viewRoot.
    return super.resolveReference(context);
  }
}
