package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionPlaces: only what this project calls, see stubs/README.md. */
public class ActionPlaces {
  public static final String UNKNOWN = "unknown";
  /** Popup menus are the places whose names end in "Popup" or "PopupMenu". */
  public static boolean isPopupPlace(String place) {
    return place != null && (place.endsWith("Popup") || place.endsWith("PopupMenu") || place.equals("unknown"));
  }
  public static boolean isToolbarPlace(String place) { return place != null && place.toLowerCase().contains("toolbar"); }
}
