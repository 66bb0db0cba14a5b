/*
 * Completes, resolves, renames and checks references to Rails view templates written as string or
 * symbol parameters. Text such as "users/show" is split into a directory relative to the views
 * root, a view name and an optional extension; resolveReference then walks that directory, while
 * completion builds names from each file's path under a root. A name with no slash is placed in
 * the folder inferred from the calling file by viewFolderFromContext. The optional folder
 * dependency can replace the completion root and the folder used for bare names. Unresolved
 * references get a warning whose fix creates the missing view file.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.NullableFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.actions.CreateNamedFileFix;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsMailer;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDependency;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen.Formatter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;

public class ViewRefParam extends ParamDefBase {
  /**
   * Optional source of a folder; null when built with the no-argument constructor, in which case
   * completion uses the views root and bare names rely on the calling file, controller or mailer.
   */
  private ParamDependency<PsiFileSystemItem> folderDependency;

  public ViewRefParam(ParamDependency<PsiFileSystemItem> folderDependency) {
    this.folderDependency = folderDependency;
  }

  public ViewRefParam() {
  }

  /**
   * Picks the completion root: the dependency's folder when it yields one, otherwise the views
   * root; returns null when neither exists. Each file under that root is turned into lookup items
   * by buildItems, so offered names are relative to that root.
   */
  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final VirtualFile root;
    if (folderDependency == null) {
      root = viewRoot(context);
    } else {
      final PsiFileSystemItem folder = folderDependency.getValue(context);
      root = folder == null ? viewRoot(context) : folder.getVirtualFile();
    }
    return root == null ? null : collectFiles(context.getProject(), root, new NullableFunction<VirtualFile, Object>() {
      @Override
      public Object fun(final VirtualFile file) {
        return buildItems(root, file, context);
      }
    });
  }

  /**
   * Resolves against the views root only; the folder dependency matters here just through
   * viewFolderFromContext for names without a slash.
   */
  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final VirtualFile root = viewRoot(context);
    if (root == null) return null;

    final String[] names = viewFilePathNameExt(context, root, elementText(context));
    if (names == null) return null;
    String fileDir = names[0];
    String fileName = names[1];
    String fileExt = names[2];

    final VirtualFile directory = root.findFileByRelativePath(fileDir);
    if (directory == null) return null;
    
    // With a known extension the exact file name is tried first; if there is none, or that file is
    // missing, each child is compared by its action name and, when an extension was given, by the
    // child's extension.
    VirtualFile viewFile = fileExt == null ? null : directory.findChild(fileName + "." + fileExt);
    if (viewFile == null) {
      // The loop does not stop at a match, so the last matching child in getChildren order is the
      // one returned.
      for (final VirtualFile child : directory.getChildren()) {
        if (fileName.equals(ViewsConventions.getActionMethodNameByView(child))
            && (fileExt == null || fileExt.equals(child.getExtension()))) {
          viewFile = child;
        }
      }
    }
    
    return viewFile == null ? null : findPsiFile(context, viewFile);
  }

  @Override
  public Map<String, String> getDescription(final Formatter formatter) {
    return wrapDescription("views");
  }

  /**
   * Keeps the directory prefix of the old text and replaces only the last segment. If the old
   * segment had a dot, it was a full file name, so newName is used as is; otherwise the new name's
   * last extension is dropped and it is converted to a view name, e.g. "users/show" renamed to
   * "index.erb" becomes "users/" plus the convention's name for "index".
   */
  @Override
  public String handleRename(final ParamContext context, final String newName) {
    final Pair<String, String> prefixAndFilename = splitToRelativePathAndFilename(context, elementText(context));
    final String prefix = prefixAndFilename.getFirst();
    final String filename = prefixAndFilename.getSecond();
    String targetName = prefix == null ? "" : prefix;
    if (filename != null && filename.contains(".")) targetName += newName;
    else {
      final String viewName = ViewsConventions.getViewOrLayoutNameByFileName(FileUtil.getNameWithoutExtension(newName));
      targetName += viewName;
    }
    return targetName;
  }

  @Override
  public InspectionResult warningInspection(final ParamContext context, final RPsiElement element) {
    return buildResultWithFix(RBundle.message("inspection.paramdef.view.warning", ParamDef.getTextPresentationForPsiElement(element)), context, element);
  }

  /**
   * Offers a fix only when the text splits into names, its directory exists under the views root,
   * the name is non-empty and a PSI directory is found; otherwise addFileFix stays null. Without a
   * views root a plain warning is returned.
   */
  protected InspectionResult buildResultWithFix(final String message, final ParamContext context, final RPsiElement element) {
    CreateNamedFileFix addFileFix = null;

    final String viewName = elementText(context);
    final VirtualFile viewsRoot = viewRoot(context);
    if (viewsRoot == null) return InspectionResult.createWarningResult(element, message);
    final String[] names = viewFilePathNameExt(context, viewsRoot, viewName);
    if (names != null) {
      final VirtualFile newFileDirectory = viewsRoot.findFileByRelativePath(names[0]);
      final String newFileName = names[1];
      if (newFileDirectory != null && newFileName.length() > 0) {
        final String suffix = names[2];
        final String fullName = suffix == null ? newFileName : newFileName + "." + suffix;
        final PsiDirectory psiDir = element.getManager().findDirectory(newFileDirectory);
        if (psiDir != null) {
          addFileFix = new CreateNamedFileFix(fullName, psiDir, "Ruby.ViewRefParam.DefaultExtension", "html.erb", "View");
        }
      }
    }
    return InspectionResult.createWarningResultWithFix(element, message, addFileFix);
  }

  /**
   * Returns path, name and suffix (maybe null)
   */
  @Nullable
  protected String[] viewFilePathNameExt(final ParamContext context, final VirtualFile root, final String elementText) {
    final Pair<String, String> prefixAndFilename = splitToFilePathAndFilename(context, root, elementText);
    // Null when the text has no slash and no folder can be inferred from the context.
    if (prefixAndFilename == null) return null;
    final String prefix = prefixAndFilename.getFirst();
    final String filename = prefixAndFilename.getSecond();

    // Only a name containing a dot is split: the text up to and including the last dot goes
    // through the view-name convention, and the suffix is whatever follows that name plus one
    // separator character; a view name as long as the whole file name gives an empty suffix rather
    // than null.
    final int index = filename.lastIndexOf(".");
    if (index != -1) {
      final String viewName = ViewsConventions.getViewOrLayoutNameByFileName(filename.substring(0, index + 1));
      final int viewNameLen = viewName.length();
      return new String[] {prefix, viewName, viewNameLen == filename.length() ? "" : filename.substring(viewNameLen + 1)};
    }
    // No dot yields a null suffix, so resolveReference accepts any extension and the create-file
    // fix uses the bare name.
    return new String[] {prefix, filename, null};
  }

  /**
   * Builds the completion name from the file's path relative to root, cut at the first dot
   * anywhere in that path, e.g. "users/show.html.erb" gives "users/show", and a dotted directory
   * such as "a.b/x.erb" gives "a". Returns null when the file is not under root, has no dot, or
   * starts with a dot such as ".keep".
   */
  @Nullable
  protected String[] buildViewNames(final ParamContext context, final VirtualFile root, final VirtualFile file) {
    final String virtualFileName = VfsUtilCore.getRelativePath(file, root, '/');
    if (virtualFileName == null) return null;
    int firstPos = virtualFileName.charAt(0) == '/' ? 1 : 0;
    int dotPos = virtualFileName.indexOf('.');
    if (dotPos <= firstPos) return null;
    final String nameWithoutExt = virtualFileName.substring(firstPos, dotPos);
    return new String[] {nameWithoutExt};
  }

  @Nullable
  protected Pair<String, String> splitToFilePathAndFilename(final ParamContext context, final VirtualFile root, final String elementText) {
    // With a slash, the path keeps its trailing slash and loses one leading slash, e.g.
    // "/layouts/app" gives ("layouts/", "app"). Without one, the path is the inferred view folder
    // relative to root, which is null if that folder is not under root.
    final int slash = elementText.lastIndexOf('/');
    if (slash != -1) {
      final String path = elementText.substring(elementText.charAt(0) == '/' ? 1 : 0, slash + 1);
      return new Pair<String, String>(path, elementText.substring(slash + 1));
    }
    final VirtualFile viewFolder = viewFolderFromContext(context);
    return viewFolder != null ? new Pair<String, String>(VfsUtilCore.getRelativePath(viewFolder, root, '/'), elementText) : null;
  }

  /**
   * Needs no context folder: the prefix is null when there is no slash and a leading slash is
   * kept, e.g. "admin/users/show" gives ("admin/users/", "show").
   */
  protected static Pair<String, String> splitToRelativePathAndFilename(final ParamContext context, final String elementText) {
    final int slash = elementText.lastIndexOf('/');
    return slash == -1 ? new Pair<String, String>(null, elementText)
               : new Pair<String, String>(elementText.substring(0, slash + 1), elementText.substring(slash + 1));
  }

  /**
   * Returns null only when the file yields no names; otherwise a possibly empty list. Names whose
   * last segment is empty or starts with an underscore are left out, so partials are not offered,
   * and each item carries the icon of the file's type.
   */
  @Nullable
  protected Object buildItems(final VirtualFile root, final VirtualFile file, final ParamContext context) {
    final String[] viewNames = buildViewNames(context, root, file);
    if (viewNames == null) return null;
    final List<LookupElement> result = new ArrayList<LookupElement>();
    for (String viewName : viewNames) {
      final Pair<String, String> prefixAndFilename = splitToRelativePathAndFilename(context, viewName);
      final String filename = prefixAndFilename.getSecond();
      if (filename.length() != 0 && filename.charAt(0) != '_')
        result.add(createLookupItem(context, quotePathForSymbol(context, viewName), LookupItemType.String,
                FileTypeManager.getInstance().getFileTypeByFile(file).getIcon()));
    }
    return result;
  }

  /**
   * A path with a slash is wrapped in single quotes only when the value is written as a symbol,
   * e.g. users/show becomes 'users/show'; string values and names without a slash pass through
   * unchanged.
   */
  @Nullable
  private static String quotePathForSymbol(final ParamContext context, final String path) {
    if (path == null) return null;
    return context.getValueElement() instanceof RSymbol && path.indexOf('/') != -1 ? ('\'' + path + '\'') : path;
  }

  /**
   * Chooses the folder for a bare view name in this order: the calling file's own directory when
   * it lies under the views root, then the folder dependency's value, then the views folder of the
   * controller or the templates folder of the mailer the file belongs to. Returns null when the
   * file has no virtual file, there is no Rails app, or none of these applies.
   */
  @Nullable
  protected VirtualFile viewFolderFromContext(final ParamContext context) {
    final VirtualFile containingFile = context.getValueElement().getContainingFile().getVirtualFile();
    final RailsApp railsApp = railsApp(context);
    if (containingFile == null || railsApp == null) return null;
    final VirtualFile viewsRoot = railsApp.getViewsRoot();
    if (viewsRoot != null && VfsUtilCore.isAncestor(viewsRoot, containingFile, false))
      return containingFile.getParent();
    else if (folderDependency != null) {
      final PsiFileSystemItem folder = folderDependency.getValue(context);
      if (folder != null) return folder.getVirtualFile();
    }
    final RailsController controller = RailsController.fromFile(context.getModule(), containingFile);
    if (controller != null) return controller.getViewsFolder();
    else {
      final RailsMailer mailer = RailsMailer.fromFile(context.getModule(), containingFile);
      if (mailer != null) return mailer.getTemplatesFolder();
    }
    return null;
  }

}
