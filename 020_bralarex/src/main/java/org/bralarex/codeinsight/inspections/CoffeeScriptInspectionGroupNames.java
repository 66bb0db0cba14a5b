/*
 * Resolves the group names from the message bundle once, when the class is first loaded, and a
 * missing key makes that load fail.
 */
package org.bralarex.codeinsight.inspections;

import org.bralarex.CsBundle;

/** Display names of the groups the CoffeeScript inspections are listed under (below "CoffeeScript"). */
public class CoffeeScriptInspectionGroupNames {
  public static final String BUGS_GROUP_NAME = CsBundle.message("inspection.group.bugs");
  public static final String GENERAL_NAME = CsBundle.message("inspection.group.general");
}
