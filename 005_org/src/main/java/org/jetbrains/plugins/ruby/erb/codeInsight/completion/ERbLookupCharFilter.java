/*
 * In an ERb file, lets a typed '%' join the completion prefix when nothing has been typed yet, so
 * the '%' tag items stay in the list; every other case returns null and defers to other filters.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight.completion;

import com.intellij.codeInsight.lookup.CharFilter;
import com.intellij.codeInsight.lookup.Lookup;

import org.jetbrains.plugins.ruby.erb.psi.ERbFile;

public class ERbLookupCharFilter extends CharFilter {
  @Override
  public Result acceptChar(final char c, final int prefixLength, final Lookup lookup) {
    if (c == '%' && (lookup.getPsiFile() instanceof ERbFile) && prefixLength == 0) {
      return Result.ADD_TO_PREFIX;
    }
    return null;
  }
}
