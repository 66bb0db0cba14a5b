package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.Breakpoint (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface Breakpoint {
  long getId();
  Target getTarget();
  long getLineNumber();
  boolean isEnabled();
  void setEnabled(boolean enabled);
  String getCondition();
  void setCondition(String condition);
  RelayOk clear(JavascriptVm.BreakpointCallback callback, SyncCallback syncCallback);
  RelayOk flush(JavascriptVm.BreakpointCallback callback, SyncCallback syncCallback);

  /** What a breakpoint is set in: a script by its name, or another kind an extension defines. */
  abstract class Target {
    public abstract <R> R accept(Visitor<R> visitor);

    public interface Visitor<R> {
      R visitScriptName(String scriptName);
      R visitScriptId(Object scriptId);
      R visitUnknown(Target target);
    }

    public static class ScriptName extends Target {
      private final String name;

      public ScriptName(String name) {
        this.name = name;
      }

      public String getName() {
        return name;
      }

      @Override
      public <R> R accept(Visitor<R> visitor) {
        return visitor.visitScriptName(name);
      }
    }
  }
}
