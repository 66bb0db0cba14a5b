/*
 * Prints the breadcrumb trail at an offset. The provider registered for the file's exact language
 * names each accepted ancestor of the leaf there, and the names are joined with ' > ', outermost
 * first. When the language has no provider, nothing is printed.
 */
package start;

import com.intellij.lang.Language;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The host's breadcrumbs bar at the caret: the registered provider of the file's language names each element it accepts. */
final class Breadcrumbs {
  private Breadcrumbs() {
  }

  static void print(PrintStream out, PsiFile file, int offset) {
    BreadcrumbsInfoProvider provider = providerOf(file.getLanguage());
    if (provider == null) return;
    List<String> crumbs = new ArrayList<String>();
    for (PsiElement e = file.findElementAt(offset); e != null && e != file; e = e.getParent()) {
      // Inserting at the front turns the leaf-to-root walk into root-to-leaf order; the file
      // itself is never a crumb.
      if (provider.acceptElement(e)) crumbs.add(0, provider.getElementInfo(e));
    }
    out.println("-- breadcrumbs at " + offset);
    out.println(String.join(" > ", crumbs));
  }

  private static BreadcrumbsInfoProvider providerOf(Language language) {
    for (Object registered : Extensions.getExtensions("com.intellij.breadcrumbsInfoProvider")) {
      if (!(registered instanceof BreadcrumbsInfoProvider)) continue;
      for (Language l : ((BreadcrumbsInfoProvider)registered).getLanguages()) {
        // Languages match by identity only, so a provider listed for another Language instance is
        // never chosen.
        if (l == language) return (BreadcrumbsInfoProvider)registered;
      }
    }
    return null;
  }
}
