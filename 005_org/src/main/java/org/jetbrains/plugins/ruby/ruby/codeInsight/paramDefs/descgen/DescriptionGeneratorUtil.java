/*
 * Helpers that collect and merge the per-key descriptions produced by parameter definitions.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen;

import com.intellij.openapi.util.Comparing;

import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;

public class DescriptionGeneratorUtil {
  private DescriptionGeneratorUtil() {}

  public static Map<String, String> getDescription(final Formatter formatter, final ParamDef[] paramDefs) {
    // Keys stay sorted; when two definitions describe the same key, the later one in the array
    // wins, and null entries in the array are skipped.
    final Map<String, String> result = new TreeMap<String, String>();
    for(final ParamDef def : paramDefs) {
      if (def != null) {
        final Map<String, String> defDescriptions = def.getDescription(formatter);

        for (final Map.Entry<String,String> defDescription : defDescriptions.entrySet()) {
          final String key = defDescription.getKey();
          // A null key is stored as a single space because a naturally ordered TreeMap cannot hold
          // null.
          result.put(key != null ? key : " ", defDescription.getValue());
        }
      }
    }
    return result;
  }

  public static String mergeDescriptions(Formatter formatter, final Map<String, String> descriptions) {
    if (descriptions == null) {
      return "";
    }

    final StringBuilder sb = new StringBuilder();

    // The hash preamble appears only when more than one entry is merged; every entry is followed
    // by two backslash characters, and EMPTY_KEY entries get no key prefix.
    if (descriptions.size() > 1) {
      sb.append("a hash with following entries: \\\\");
    }

    for (final Map.Entry<String, String> entry : descriptions.entrySet()) {
      final String paramKey = entry.getKey();
      if (!Comparing.strEqual(DescriptionGenerator.EMPTY_KEY, paramKey)) {
        sb.append(formatter.monospaced(paramKey));
        sb.append(" - ");
      }
      sb.append(entry.getValue());
      sb.append("\\\\");
    }
    return sb.toString();
  }
}
