/*
 * Gathers the field declarations of a holder, from its stub when one is given and otherwise by
 * walking its PSI children. The walk keeps only the first use of each name and does not enter
 * nested holders. collect passes one name set through the whole recursion, so de-duplication spans
 * the entire body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The fields (@x, @@x) a holder declares: the first use of each name in its body, nested holders left out. */
public class RFieldHolderUtil {
  private RFieldHolderUtil() {
  }

  @NotNull
  public static List<RField> collectFieldDeclarations(final RFieldHolder holder, final StubElement stub) {
    final List<RField> list = new ArrayList<RField>();
    // With a stub the PSI is not walked at all; the stub tree alone fills the list.
    if (stub != null) {
      RHolderUtil.collectStubElements(RField.class, RFieldHolder.class, list, stub);
      return list;
    }
    collect(holder, list, new HashSet<String>());
    return list;
  }

  private static void collect(final PsiElement element, final List<RField> list, final Set<String> names) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RField) {
        // names.add is false for a name already seen, so in @x = 1; @y = 2; @x += 1 only the first
        // @x and the @y are added.
        if (names.add(((RField) child).getName())) RHolderUtil.addDeclaration(list, (RField) child);
      }
      else if (!(child instanceof RFieldHolder)) {
        collect(child, list, names);
      }
    }
  }
}
