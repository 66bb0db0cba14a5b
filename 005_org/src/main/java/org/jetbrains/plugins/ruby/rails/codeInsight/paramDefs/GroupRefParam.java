/*
 * Completes and resolves a Rails environment name given as a parameter value, using the Ruby files
 * in the app's environments folder. Completion offers each such file's base name as a symbol, plus
 * the assets folder's own name. Resolution maps the typed text back to "<text>.rb" under the same
 * folder. Renaming a target file strips the extension, so the reference keeps the bare name.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.NullableFunction;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;

public class GroupRefParam extends ParamDefBase {

  @Override
  public String handleRename(ParamContext context, String newName) {
    // The suffix is removed when the first ".rb" found sits at the very end. For "staging.rb", idx
    // is 7, which equals 10 - 3, so the result is "staging". For "a.rb.rb", idx is 1, not 4, so
    // the name is left unchanged.
    final int idx = newName.indexOf(".rb");

    return idx >= 0 && idx == newName.length() - 3 ? newName.substring(0, idx) : newName;
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final RailsApp app = railsApp(context);
    // Returns null rather than an empty list when there is no Rails app or no environments folder.
    if (app == null) {
      return null;
    }

    final VirtualFile environmentsRoot = app.getEnvironmentsRoot();
    if (environmentsRoot == null) {
      return null;
    }

    final List<LookupElement> result = new ArrayList<LookupElement>();

    // files

    result.addAll(collectFiles(context.getProject(), environmentsRoot, new NullableFunction<VirtualFile, Object>() {
      public Object fun(VirtualFile file) {
        String s = file.getName();
        // A file is offered when the first ".rb" in its name ends the name. For "staging.rb", the
        // symbol "staging" is offered with the icon of the file's type.
        if (s.indexOf(".rb") == s.length() - 3) {
          s = file.getNameWithoutExtension();
          return ParamDefBase.createLookupItem(context, s, LookupItemType.Symbol, FileTypeManager.getInstance().getFileTypeByFile(file).getIcon());
        }
        return null;
      }
    }));

    // folder assets

    final VirtualFile assets = app.getAssetsRoot();
    if (assets != null) {
      // When the assets root exists and is a directory, its name is offered as one more symbol
      // with the Ruby icon.
      if (assets.isDirectory()) {
        final LookupElement lookupElement = createLookupItem(context, assets.getName(), LookupItemType.Symbol, RubyIcons.Ruby.Ruby);
        if (lookupElement != null) {
          result.add(lookupElement);
        }
      }
    }

    return result;
  }

  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final RailsApp app = railsApp(context);
    if (app == null) {
      return null;
    }

    final VirtualFile environmentsRoot = app.getEnvironmentsRoot();
    if (environmentsRoot == null) {
      return null;
    }

    final String text = elementText(context);

    // The text "staging" is looked up as "staging.rb" relative to the environments folder. The
    // resulting file, possibly null, is handed to findPsiFile.
    final VirtualFile file = environmentsRoot.findFileByRelativePath(text + ".rb");
    return findPsiFile(context, file);
  }
}
