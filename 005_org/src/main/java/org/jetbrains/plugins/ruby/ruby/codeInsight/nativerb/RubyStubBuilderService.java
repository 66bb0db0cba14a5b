/*
 * Keeps generated Ruby stubs for native gems attached to their gem libraries, recording per gem
 * whether stubs exist and for which generator version. requestStubsUpdate sorts the given gems
 * under a lock. Gems whose stubs are current go straight to refreshLibraries. The rest are queued
 * and handled by one delayed background task that calls StubsGenRunner. Results are written to
 * stubStates, which getState and loadState persist. refreshLibraries then uses attachStubRoots to
 * put each stub directory first among the library's class and source roots.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.nativerb;

import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Alarm;
import com.intellij.util.ThreeState;
import com.intellij.util.xmlb.annotations.MapAnnotation;
import com.intellij.util.xmlb.annotations.Tag;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemModificationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

@com.intellij.openapi.components.State(
  name = "RubyStubsGeneratedCache",
  storages = {
    @Storage(
      file = "$APP_CONFIG$/gemmanager.xml"
    )}
)
public class RubyStubBuilderService implements PersistentStateComponent<RubyStubBuilderService.State> {
  // Stored state for gems whose stubs must not be built, either because they have no C sources or
  // because a build did not end in YES.
  private static final String NO_FLAG = "no";

  private final LocalFileSystem localFileSystem;
  private final Alarm alarm;
  // Gems waiting for the delayed generation task; insertion-ordered, so stubs are built in request
  // order. Its monitor also guards every access to stubStates.
  private final Set<GemInfo> pendingGems;
  // Maps gemKey to NO_FLAG or to the StubsGenRunner.VERSION that last produced the gem's stubs.
  private HashMap<String, String> stubStates;

  public RubyStubBuilderService(LocalFileSystem localFileSystem) {
    // Runs on the Swing thread so the delayed request can be cancelled and re-added; calls closer
    // together than the delay collapse into one run.
    this.alarm = new Alarm(Alarm.ThreadToUse.SWING_THREAD);
    this.pendingGems = new LinkedHashSet<GemInfo>();
    this.stubStates = new HashMap<String, String>();
    this.localFileSystem = localFileSystem;
  }

  @Nullable
  public VirtualFile getStubs(@NotNull GemInfo gem) {
    File stubFile = getStubFile(gem);
    return stubFile == null ? null : localFileSystem.findFileByIoFile(stubFile);
  }

  // Only acts for MRI SDKs and for library names that GemInfo.getNameAndVersion can split. It uses
  // the same buildStubFile path that generation wrote to, and the refreshing lookup lets a
  // just-generated directory be found.
  final void attachStubRoots(Sdk sdk, Library library) {
    if (library == null) return;
    final String gemName = library.getName();
    if (!RubySdkUtil.isMRISdk(sdk)) return;
    final Pair<String, String> nameVersion = GemInfo.getNameAndVersion(gemName);
    final File state = nameVersion != null ? buildStubFile(sdk, nameVersion.first, nameVersion.second) : null;
    final VirtualFile stubFile = state != null ? localFileSystem.refreshAndFindFileByIoFile(state) : null;
    final VirtualFile[] roots = library.getFiles(OrderRootType.CLASSES);

    // A stub directory already among the class roots is left alone, so repeated refreshes do not
    // add duplicate roots.
    if (stubFile != null && !Arrays.asList(roots).contains(stubFile)) {
      final Library.ModifiableModel libraryModel = library.getModifiableModel();
      String stubFileUrl = stubFile.getUrl();
      libraryModel.addRoot(stubFileUrl, OrderRootType.CLASSES);
      libraryModel.addRoot(stubFileUrl, OrderRootType.SOURCES);
      // The new root is appended after the existing roots, so one move up per existing root brings
      // it to the front. With 2 old roots it starts at index 2, and two moves put it at index 0,
      // so stubs win over the gem's own files.
      for (int i = 0; i < roots.length; i++) {
        libraryModel.moveRootUp(stubFileUrl, OrderRootType.CLASSES);
        libraryModel.moveRootUp(stubFileUrl, OrderRootType.SOURCES);
      }
      libraryModel.commit();
    }
  }

  // Does nothing in unit test mode. Gems marked NO_FLAG, or with no stub location, are ignored.
  public void requestStubsUpdate(@NotNull final Module module, Set<GemInfo> gems) {
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      return;
    }

    synchronized (pendingGems) {
      Set<GemInfo> refreshed = new HashSet<GemInfo>();
      for (GemInfo gem : gems) {
        String version = stubStates.get(gemKey(gem));
        File stubFile = getStubFile(gem);
        if (stubFile == null || NO_FLAG.equals(version)) continue;
        // Stubs count as current only when the recorded version compares at least VERSION and the
        // directory still exists. A deleted directory or an older generator version queues the gem
        // again.
        boolean updated = StringUtil.compare(version, StubsGenRunner.VERSION, false) >= 0 && stubFile.exists();
        if (updated) {
          refreshed.add(gem);
        }
        else {
          pendingGems.add(gem);
        }
      }
      refreshLibraries(refreshed);
      // Drops any earlier scheduled run so the one added below handles every gem queued so far.
      alarm.cancelAllRequests();
    }

    // The queue is drained at run time, not at request time, so gems added by later calls within
    // the 3000 ms delay are included.
    alarm.addRequest(new Runnable() {
      public void run() {
        final GemInfo[] pending;
        synchronized (pendingGems) {
          pending = pendingGems.toArray(new GemInfo[pendingGems.size()]);
          pendingGems.clear();
        }

        final Project project = module.getProject();
        // An empty queue means an earlier run already took these gems.
        if (pending.length == 0 || project.isDisposed()) return;

        DumbService.getInstance(project).runWhenSmart(
          new Runnable() {
            public void run() {
              ProgressManager.getInstance().run(
                new Task.Backgroundable(project, "Updating stubs for native gems", true) {
                  @Override
                  public boolean shouldStartInBackground() {
                    return true;
                  }

                  @Override
                  public void run(@NotNull ProgressIndicator indicator) {
                    Set<GemInfo> refreshed = new HashSet<GemInfo>();
                    for (int i = 0; i < pending.length; i++) {
                      GemInfo gem = pending[i];
                      synchronized (pendingGems) {
                        // The gem is marked NO_FLAG before generation. Unless the result is YES,
                        // the mark stays, so a gem whose run ends UNSURE is not retried by later
                        // requests.
                        stubStates.put(gemKey(gem), NO_FLAG);
                      }
                      indicator.setFraction(1.0 * i / pending.length);
                      indicator.setText("Generating stubs for gem: " + gem.getName());
                      final ThreeState result = StubsGenRunner.generateStubs(module, gem, getStubFile(gem));

                      synchronized (pendingGems) {
                        if (result == ThreeState.NO) {
                          stubStates.put(gemKey(gem), NO_FLAG);
                        }
                        else if (result == ThreeState.YES) {
                          stubStates.put(gemKey(gem), StubsGenRunner.VERSION);
                        }
                      }
                      // Every processed gem is refreshed, whatever the result, because
                      // attachStubRoots itself skips gems with no stub directory on disk.
                      refreshed.add(gem);
                    }
                    refreshLibraries(refreshed);
                  }
                }
              );
            }
          });
      }
    }, 3000);
  }

  // Library changes need the event thread and a write action, so the work is posted with
  // invokeLater. The table model is committed only if some library gained a root.
  private void refreshLibraries(final Set<GemInfo> gems) {
    ApplicationManager.getApplication().invokeLater(
        new Runnable() {
          public void run() {
            final AccessToken token = WriteAction.start();
            final LibraryTable.ModifiableModel table = GemModificationUtil.getLibraryTableModifiableModel();
            for (GemInfo gemInfo : gems) {
              attachStubRoots(gemInfo.getSdk(), gemInfo.getLibrary(table));
            }
            if (table.isChanged()) {
              table.commit();
            }
            token.finish();
          }
        });      
  }

  // For example, gem rake with real version 0.9.2 gives "rake, 0.9.2".
  private static String gemKey(GemInfo gem) {
    return gem.getName() + ", " + gem.getRealVersion();
  }

  public State getState() {
    synchronized (pendingGems) {
      // The map is cloned under the lock so serialization never sees a map being changed by the
      // generation task.
      return new State((Map<String, String>)stubStates.clone());
    }
  }

  public void loadState(State state) {
    synchronized (pendingGems) {
      stubStates.clear();
      stubStates.putAll(state.map);
    }
  }

  public static class State {
    /**
     * Entries are written flat inside a generated_stubs tag, with no extra wrapper tags.
     */
    @MapAnnotation(surroundWithTag = false, surroundKeyWithTag = false, surroundValueWithTag = false)
    @Tag("generated_stubs")
    public Map<String, String> map = new HashMap<String, String>();

    public State() {
    }

    public State(Map<String, String> map) {
      this.map = map;
    }
  }

  @Nullable
  private static File getStubFile(GemInfo gem) {
    // A gem taken from a path with no real version has no stub location, and neither does any gem
    // on a non-MRI SDK.
    if (gem.isFromPath() && gem.getRealVersion() == null) return null;
    Sdk sdk = gem.getSdk();
    if (!RubySdkUtil.isMRISdk(sdk)) return null;
    return buildStubFile(sdk, gem.getName(), gem.getVersion());
  }

  private static File buildStubFile(Sdk sdk, final String gemName, final String gemVersion) {
    final String configPath = PathManager.getConfigPath(false);
    String subdir = RubySdkType.isRuby19(sdk) ? "ruby19" : "ruby18";
    // For example, gem json 1.5.1 on a Ruby 1.9 SDK maps to <config>/rubystubs/ruby19/json/1.5.1.
    // Any other SDK uses ruby18.
    return new File(configPath + "/rubystubs/" + subdir + "/" + gemName + "/" + gemVersion);
  }

  public static RubyStubBuilderService getInstance() {
    return ServiceManager.getService(RubyStubBuilderService.class);
  }
}
