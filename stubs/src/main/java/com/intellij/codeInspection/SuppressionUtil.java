package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.SuppressionUtil: reading the ids of a suppression comment. */
public class SuppressionUtil {
  /** The id that suppresses every inspection. */
  public static final String ALL = "ALL";

  /** Whether the comma-separated list of ids in a suppression comment names the tool (or ALL). */
  public static boolean isInspectionToolIdMentioned(String inspectionsList, String inspectionToolID) {
    for (String id : inspectionsList.split("[, ]")) {
      String trimmed = id.trim();
      if (trimmed.equals(inspectionToolID) || trimmed.equals(ALL)) return true;
    }
    return false;
  }
}
