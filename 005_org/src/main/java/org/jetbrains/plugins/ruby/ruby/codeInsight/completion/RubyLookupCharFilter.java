/*
 * When ':' is typed with an empty prefix in a Ruby file, it is added to the completion prefix, so
 * lookup can continue toward "::". Returning null leaves every other character to the other
 * filters.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.lookup.CharFilter;
import com.intellij.codeInsight.lookup.Lookup;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class RubyLookupCharFilter extends CharFilter {
  @Override
  public Result acceptChar(char c, int prefixLength, Lookup lookup) {
    CharFilter.Result result;
    if (c == ':' && lookup.getPsiFile() instanceof RFile && prefixLength == 0) {
      result = Result.ADD_TO_PREFIX;
    } else {
      result = null;
    }
    return result;
  }
}
