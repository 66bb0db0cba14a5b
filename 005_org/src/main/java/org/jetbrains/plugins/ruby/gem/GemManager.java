/*
 * Keeps an application-wide registry of gem boxes, each tied to one Ruby SDK and one gem root URL,
 * and indexes them both by SDK name and by URL. SDK table events rebuild the boxes for the
 * affected SDK. File events under a registered root add or remove gems in the matching boxes and
 * push the change into the application library table. Removed boxes are queued and their libraries
 * disposed later, inside a write action. The registry is saved to and restored from XML with a
 * library format version, most changes are announced on the gemset-changed topic, and static
 * helpers rebuild a module's gem library entries and cache its gem set in module user data.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.DependencyScope;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.MultiValuesMap;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileCopyEvent;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.messages.Topic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.bundler.BundlerPathBasedUtil;
import org.jetbrains.plugins.ruby.gem.module.ModuleGemInfrastructure;
import org.jetbrains.plugins.ruby.gem.module.ModuleGemProvider;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemComparator;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.rails.gems.DirectoryGemsProvider;
import org.jetbrains.plugins.ruby.rails.gems.FrozenGemInfo;
import org.jetbrains.plugins.ruby.ruby.codeInsight.nativerb.RubyStubBuilderService;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/**
 * This service determines which gems available per SDK when gem manager loaded
 * or SDK is changed.
 * <p/>
 * Also maps of SDK/gem
 */
@State(
  name = "GemManagerSettings",
  storages = {@Storage(
    file = "$APP_CONFIG$/gemmanager.xml")}
)
public class GemManager implements ApplicationComponent, PersistentStateComponent<Element> {
  private static final Logger LOG = Logger.getInstance(GemManager.class);

  // Per-module cache of the gem set, filled by collectModuleGems and reset to null by
  // updateGemset(model, sdk) so that the next getAllGems(Module) call recomputes it.
  private static Key<Set<GemInfo>> MODULE_GEMSET_KEY = new Key<Set<GemInfo>>("moduleGemset");

  /**
   * interface notified when the gemset changes. This is apllication wide notification
   */
  public interface GemSetListener {
    /**
     * Invoked synchronously from fireGemSetChanged after gem boxes or directory-based gem caches
     * change.
     */
    void gemSetChanged();
  }

  /**
   * Topic to notify about {@link GemSetListener} changes
   */
  public static Topic<GemSetListener> GEMSET_CHANGED_TOPIC = Topic.create("gemset changed",
                                                                          GemSetListener.class,
                                                                          Topic.BroadcastDirection.NONE);

  // The lookup uses the component name string, which must match COMPONENT_NAME as returned by
  // getComponentName.
  public static GemManager getInstance() {
    return (GemManager)ApplicationManager.getApplication().getComponent("GemManager");
  }

  @NonNls
  private static final String COMPONENT_NAME = "GemManager";
  // Written into the saved state and compared by needsLibraryUpdate with the value read back, so
  // raising it makes previously stored libraries count as outdated.
  private static final int LIBRARY_VERSION = 3; // version of library repository
  @NonNls
  private static final String STATE_ROOT_ELEMENT = "gemManager";
  @NonNls
  private static final String SDK_GEMS_ELEMENT = "sdk2gems";
  @NonNls
  private static final String SDK_ATTRIBUTE = "sdk";
  @NonNls
  private static final String LIBRARY_VERSION_ATTRIBUTE = "libraryVersion";

  // Returned when the SDK is null or unregistered; it is unmodifiable, so callers must not add to
  // the result.
  private static final Set<String> EMPTY_GEM_URLS = Collections.unmodifiableSet(new HashSet<String>());

  // Created in the constructor and subscribed in initComponent; it reacts only to Ruby SDKs.
  private final ProjectJdkTable.Listener jdkListener;
  private final VirtualFileListener fileListener;
  // Keyed by the system-independent local path of each watched gem root; updateWatchedRoots
  // compares it with the keys of gemBoxesByUrl.
  private final HashMap<String, LocalFileSystem.WatchRequest> watchRequests = new HashMap<String, LocalFileSystem.WatchRequest>();

  // SDK name to that SDK's gem boxes; registered SDKs are exactly the keys of this map.
  private final MultiValuesMap<String, GemBox> gemBoxesBySdk = new MultiValuesMap<String, GemBox>(true);
  // Gem root URL to boxes; a root shared by several SDKs maps to several boxes, so one file event
  // there updates all of them.
  private final MultiValuesMap<String, GemBox> gemBoxesByUrl = new MultiValuesMap<String, GemBox>();
  // Boxes already dropped from both maps whose libraries still exist; drained by
  // disposeRemovedLibraries.
  final List<GemBox> removedGemBoxes = new ArrayList<GemBox>();

  // Set to true whenever boxes are added or removed; read by flushLibrariesIfNeeded.
  boolean librariesDirty;

  /**
   * Version of libraries that were loaded from the config file.
   */
  private int loadedLibraryVersion;

  @NonNls
  public final static String NOTIFICATION_ID = "Gem Manager";

  // Only builds the listeners; nothing is subscribed until initComponent runs.
  public GemManager() {
    jdkListener = new ProjectJdkTable.Listener() {
      public void jdkAdded(final Sdk sdk) {
        if (RubySdkUtil.isRubySDK(sdk)) {
          // The work is moved to the dispatch thread, or run inline when headless, and wrapped in
          // a write action because it changes and commits the library table.
          runLaterOnEdt(new Runnable() {
            public void run() {
              ApplicationManager.getApplication().runWriteAction(new Runnable() {
                public void run() {
                  addGemsForSdk(sdk, GemUtil.determineGemUrlsForSDK(sdk), true);
                }
              });
            }
          });
        }
      }

      public void jdkRemoved(final Sdk sdk) {
        if (RubySdkUtil.isRubySDK(sdk)) {
          runLaterOnEdt(new Runnable() {
            public void run() {
              ApplicationManager.getApplication().runWriteAction(new Runnable() {
                public void run() {
                  // Passing true disposes the removed boxes' libraries at once, since the SDK is
                  // gone.
                  removeGemsForSdk(sdk.getName(), true); // Executed from write action
                }
              });
            }
          });
        }
      }

      public void jdkNameChanged(final Sdk sdk, final String previousName) {
        if (RubySdkUtil.isRubySDK(sdk)) {
          runLaterOnEdt(new Runnable() {
            public void run() {
              ApplicationManager.getApplication().runWriteAction(new Runnable() {
                public void run() {
                  // Boxes under the old name are queued without disposing their libraries, then
                  // fresh boxes are registered under the new name; the queued libraries wait for
                  // the next disposeRemovedLibraries.
                  removeGemsForSdk(previousName, false);
                  addGemsForSdk(sdk, GemUtil.determineGemUrlsForSDK(sdk), true);
                }
              });
            }
          });
        }
      }
    };
    fileListener = new VirtualFileListener() {
      public void contentsChanged(final VirtualFileEvent event) {
        // Only edits to a Bundler Gemfile invalidate directory caches; other content changes are
        // ignored.
        if (BundlerUtil.isBundlerGemfile(event.getFile())) {
          invalidateDirectoryCaches(event.getFile());
        }
      }

      public void propertyChanged(VirtualFilePropertyEvent virtualFilePropertyEvent) {
      }

      public void fileCreated(VirtualFileEvent event) {
        // A created or deleted file is treated both as a possible gem directly inside a registered
        // root and as a change to its parent for directory-based providers.
        addGemFile(event.getFile());
        invalidateDirectoryCaches(event.getParent());
      }

      public void fileDeleted(VirtualFileEvent event) {
        removeGemFile(event.getFile());
        invalidateDirectoryCaches(event.getParent());
      }

      public void fileMoved(VirtualFileMoveEvent vFME) {
        // Moves and copies only invalidate directory caches; they never add or remove gems in any
        // gem box.
        invalidateDirectoryCaches(vFME.getNewParent());
        invalidateDirectoryCaches(vFME.getOldParent());
      }

      public void fileCopied(VirtualFileCopyEvent vFCE) {
        invalidateDirectoryCaches(vFCE.getParent());
      }

      public void beforePropertyChange(VirtualFilePropertyEvent virtualFilePropertyEvent) {
      }

      public void beforeContentsChange(VirtualFileEvent virtualFileEvent) {
      }

      public void beforeFileDeletion(VirtualFileEvent virtualFileEvent) {
      }

      public void beforeFileMovement(VirtualFileMoveEvent virtualFileMoveEvent) {
      }
    };
  }

  // When queued with invokeLater the caller returns before the runnable has run, so callers must
  // not rely on its effects afterwards.
  private static void runLaterOnEdt(final Runnable runnable) {
    Application application = ApplicationManager.getApplication();
    if (application.isHeadlessEnvironment() || application.isDispatchThread()) {
      runnable.run();
    }
    else {
      application.invokeLater(runnable);
    }
  }

  private void addGemFile(VirtualFile gemFile) {
    // Boxes are found by the parent directory's URL, so only files placed directly inside a
    // registered gem root are picked up.
    Collection<GemBox> gemBoxes = getGemBoxesForFile(gemFile);
    if (gemBoxes == null) {
      return;
    }

    // All affected boxes update one shared modifiable model, which is committed once after the
    // loop.
    final LibraryTable.ModifiableModel librariesModel = GemModificationUtil.getLibraryTableModifiableModel();
    for (GemBox gemBox : gemBoxes) {
      gemBox.addGem(gemFile);
      gemBox.updateLibraries(librariesModel);
    }
    librariesModel.commit();

    // Not reached when no box matches, so unrelated file creations send no notification.
    fireGemSetChanged();
  }

  private void removeGemFile(VirtualFile gemFile) {
    Collection<GemBox> gemBoxes = getGemBoxesForFile(gemFile);
    if (gemBoxes == null) {
      return;
    }
    final LibraryTable.ModifiableModel librariesModel = GemModificationUtil.getLibraryTableModifiableModel();
    for (GemBox gemBox : gemBoxes) {
      gemBox.removeGem(gemFile);
      gemBox.updateLibraries(librariesModel);
    }
    librariesModel.commit();

    fireGemSetChanged();
  }

  @Nullable
  private Collection<GemBox> getGemBoxesForFile(VirtualFile gemFile) {
    // A file with no parent or whose parent URL is not a registered root yields null.
    VirtualFile parent = gemFile.getParent();
    if (parent == null) {
      return null;
    }
    String gemFileUrl = parent.getUrl();
    return gemBoxesByUrl.get(gemFileUrl);
  }


  // Unregisters every box for the SDK name from both maps and queues them in removedGemBoxes; with
  // updateLibraries false their libraries remain until flushLibraries or disposeComponent disposes
  // them.
  private void removeGemsForSdk(@NotNull final String sdkName, boolean updateLibraries) {

    if (sdkName == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/gem/GemManager.removeGemsForSdk must not be null");
    }
    final Collection<GemBox> gemBoxes = gemBoxesBySdk.get(sdkName);
    // An unknown SDK name returns early, with no watch update and no notification.
    if (gemBoxes == null) {
      return;
    }
    gemBoxesBySdk.removeAll(sdkName);
    for (GemBox gemBox : gemBoxes) {
      // Removing by key and value drops only this box, so boxes of other SDKs sharing the same URL
      // stay registered.
      gemBoxesByUrl.remove(gemBox.getUrl(), gemBox);
      removedGemBoxes.add(gemBox);
      librariesDirty = true;
    }
    if (updateLibraries) {
      disposeRemovedLibraries();
    }
    updateWatchedRoots();
    fireGemSetChanged();
  }


  // Each queued box disposes its libraries into one modifiable model committed once; the queue is
  // cleared only after the commit, so each box is disposed a single time.
  private void disposeRemovedLibraries() {
    if (removedGemBoxes.isEmpty()) {
      return;
    }
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        final LibraryTable.ModifiableModel librariesModel = GemModificationUtil.getLibraryTableModifiableModel();
        for (GemBox gemBox : removedGemBoxes) {
          gemBox.dispose(librariesModel);
        }
        librariesModel.commit();
        removedGemBoxes.clear();
      }
    });
  }

  /**
   * Adds gems
   *
   * @param sdk
   * @param gemUrls
   * @param updateLibraries
   */
  public void addGemsForSdk(@NotNull final Sdk sdk, final Collection<String> gemUrls, boolean updateLibraries) {
    if (sdk == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/gem/GemManager.addGemsForSdk must not be null");
    }
    // Each URL gets a new GemBox registered under both the URL and the SDK name; no existing boxes
    // are looked up here, and refreshRoots and jdkNameChanged remove the SDK's boxes before
    // calling this.
    assert RubySdkUtil.isRubySDK(sdk);
    for (String gemUrl : gemUrls) {
      GemBox gemBox = new GemBox(sdk, gemUrl);
      gemBoxesByUrl.put(gemUrl, gemBox);
      librariesDirty = true;
      gemBoxesBySdk.put(sdk.getName(), gemBox);
    }
    // With an empty URL list nothing is registered, so libraries and watches stay as they are, yet
    // listeners are still notified.
    if (!gemUrls.isEmpty()) {
      if (updateLibraries) {
        flushLibrariesAsync();
      }
      updateWatchedRoots();
    }
    fireGemSetChanged();
  }

  // Updates the libraries of every registered box inside a write action and commits once;
  // runWriteAction finishes the work before returning.
  private void flushLibrariesAsync() {
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        final LibraryTable.ModifiableModel librariesModel = GemModificationUtil.getLibraryTableModifiableModel();
        updateLibraries(librariesModel);
        librariesModel.commit();
      }
    });
  }

  // Every box of every SDK is updated, not only the ones that changed.
  private void updateLibraries(LibraryTable.ModifiableModel librariesModel) {
    Collection<GemBox> gemBoxes = gemBoxesBySdk.values();
    for (GemBox gemBox : gemBoxes) {
      gemBox.updateLibraries(librariesModel);
    }
  }

  @NotNull
  public String getComponentName() {
    if (COMPONENT_NAME == null) throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/gem/GemManager.getComponentName must not return null");
    return COMPONENT_NAME;
  }

  // Subscribes the SDK listener on the application message bus and registers the VFS listener.
  public void initComponent() {
    final MessageBusConnection connection = ApplicationManager.getApplication().getMessageBus().connect();
    connection.subscribe(ProjectJdkTable.JDK_TABLE_TOPIC, jdkListener);
    VirtualFileManager.getInstance().addVirtualFileListener(fileListener);
  }

  // Stops file tracking and disposes the libraries of boxes still queued for removal.
  public void disposeComponent() {
    VirtualFileManager.getInstance().removeVirtualFileListener(fileListener);
    disposeRemovedLibraries();
  }

  // Removed boxes are disposed first, then the libraries of all registered boxes are updated.
  public void flushLibraries() {
    disposeRemovedLibraries();
    flushLibrariesAsync();
  }

  // Maps the SDK's boxes to their root URLs; a null or unregistered SDK yields the shared empty
  // set, never null.
  public Collection<String> getGemRootUrlsForSDK(@Nullable Sdk sdk) {
    Collection<GemBox> gemBoxes = sdk != null ? gemBoxesBySdk.get(sdk.getName()) : null;
    return gemBoxes != null
           ? ContainerUtil.map(gemBoxes, new Function<GemBox, String>() {
             public String fun(final GemBox s) {
               return s.getUrl();
             }
           })
           : EMPTY_GEM_URLS;
  }

  // An SDK added with an empty URL list never gets an entry, so it still counts as unregistered.
  public boolean isRegistered(@Nullable Sdk sdk) {
    return sdk != null && gemBoxesBySdk.containsKey(sdk.getName());
  }

  // The union goes into a set, so a gem reported by several boxes appears once; Bundler path-based
  // gems are added even when the SDK is null or unregistered.
  public Collection<GemInfo> getAllGems(@Nullable Sdk sdk) {
    Set<GemInfo> gemInfoSet = new HashSet<GemInfo>();
    Collection<GemBox> gemBoxes = sdk != null ? gemBoxesBySdk.get(sdk.getName()) : null;
    if (gemBoxes != null) {
      for (GemBox gemBox : gemBoxes) {
        assert gemBox != null;
                
        gemInfoSet.addAll(gemBox.getAllGems());
      }
    }
    
    gemInfoSet.addAll(BundlerPathBasedUtil.getPathBasedGems());
    
    return gemInfoSet;
  }

  /**
   * Refreshes gem roots
   *
   * @param gemUrls urls of gem roots
   */
  private static void refreshGemRootUrls(@Nullable Collection<String> gemUrls) {
    if (gemUrls != null) {
      // A null collection does nothing; each URL is refreshed synchronously, one after another,
      // through refreshGemRoot.
      String[] urls = ArrayUtil.toStringArray(gemUrls);
      for (String url : urls) {
        refreshGemRoot(url);
      }
    }
  }

  public void refreshRootsInTestMode(Sdk sdk) {
    refreshRootsInTestMode(sdk, GemUtil.determineGemUrlsForSDK(sdk));
  }

  public void refreshRootsInTestMode(Sdk sdk, Collection<String> gemUrls) {
    // Outside unit test mode this reports an error through the logger; non-Ruby SDKs are then
    // ignored.
    LOG.assertTrue(ApplicationManager.getApplication().isUnitTestMode(), "should hard-refresh roots only in unit-test mode");
    if (!RubySdkUtil.isRubySDK(sdk)) {
      return;
    }
    refreshRoots(sdk, gemUrls);
  }

  /*
   * Removes the gems registered for the SDK, refreshes the given root urls
   * and registers them for the SDK again.
   */
  private void refreshRoots(Sdk sdk, Collection<String> urls) {
    // Libraries are updated immediately only in unit test mode; otherwise removed boxes stay
    // queued and new boxes wait for a later flush.
    removeGemsForSdk(sdk.getName(), ApplicationManager.getApplication().isUnitTestMode());
    refreshGemRootUrls(urls);
    addGemsForSdk(sdk, urls, ApplicationManager.getApplication().isUnitTestMode());
  }

  /**
   * If SDK currently not registered, or its root URLs were changed - refresh everything.
   * Otherwise - simply update classpath
   *
   * @param sdk
   * @param gemUrls
   */
  public void softRefreshRoots(Sdk sdk, Set<String> gemUrls) {
    // Example: old roots {a, b} and new roots {a, c} have equal sizes, but b is missing, so a hard
    // refresh runs; new roots {b, a} give a soft refresh via refresh(sdk). An unregistered SDK has
    // an empty old set, so any non-empty gemUrls differs in size.
    if (sdk == null) return;

    // new SDK - refresh
    // another set of roots - refresh
    Collection<String> oldGemRootSet = getGemRootUrlsForSDK(sdk);
    boolean hardRefreshNeeded = oldGemRootSet == null;

    // An empty gemUrls never causes a hard refresh; refresh(sdk) then registers roots itself when
    // the SDK is unknown.
    if (!hardRefreshNeeded && !gemUrls.isEmpty()) {
      hardRefreshNeeded = gemUrls.size() != oldGemRootSet.size();
      if (!hardRefreshNeeded) {
        for (String url : oldGemRootSet) {
          if (!gemUrls.contains(url)) {
            hardRefreshNeeded = true;
            break;
          }
        }
      }
    }

    if (hardRefreshNeeded) {
      refreshRoots(sdk, gemUrls);
    }
    else {
      refresh(sdk);
    }
  }

  public void refresh(@Nullable Sdk sdk) {
    if (sdk == null) {
      return;
    }
    Application application = ApplicationManager.getApplication();
    // select new roots if SDK is not registered in the GemManager
    if (RubySdkUtil.isRubySDK(sdk) && !isRegistered(sdk)) {
      addGemsForSdk(sdk, GemUtil.determineGemUrlsForSDK(sdk), application.isUnitTestMode());
    }

    // refresh gem roots after the SDK's gem paths were registered
    refreshGemRootUrls(getGemRootUrlsForSDK(sdk));

    Collection<GemBox> gemBoxes = gemBoxesBySdk.get(sdk.getName());
    if (gemBoxes != null) {
      // Each box rescans its gems only after the roots were refreshed, so it sees the current
      // files.
      for (GemBox gemBox : gemBoxes) {
        assert gemBox != null;
                
        gemBox.updateGems();
      }
    }

    // flushLibraries runs write actions, so it is skipped off the dispatch thread; libraries then
    // wait for a later flush.
    if (application.isDispatchThread()) {
      flushLibraries();
    }
    fireGemSetChanged();
  }

  private static void fireGemSetChanged() {
    final Application app = ApplicationManager.getApplication();
    // syncPublisher delivers to all subscribers on the calling thread before returning.
    final GemSetListener publisher = app.getMessageBus().syncPublisher(GemManager.GEMSET_CHANGED_TOPIC);
    publisher.gemSetChanged();
  }

  @Nullable
  private static VirtualFile refreshGemRoot(String url) {
    // getChildren loads the children into the VFS so the synchronous refresh that follows covers
    // them; the spec folder is refreshed non-recursively, the root recursively.
    final VirtualFile file = VirtualFileManager.getInstance().refreshAndFindFileByUrl(url);
    if (file != null && file.isValid()) {
      //Refresh .spec folder
      VirtualFile specFolder = GemUtil.getSpecFolder(file);
      if (specFolder != null && specFolder.isValid()) {
        specFolder.getChildren();
        specFolder.refresh(false, false);
      }

      file.getChildren();
      file.refresh(false, true);
    }
    return file;
  }

  // Returns the cached set from user data when present, which is the same set object stored there
  // rather than a copy; otherwise computes it, which also caches it.
  public static Set<GemInfo> getAllGems(@NotNull final Module module) {
    if (module == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/gem/GemManager.getAllGems must not be null");
    }

    // A disposed module yields an immutable empty set and its cache is not touched.
    if (module.isDisposed()) {
      // module disposed
      return Collections.emptySet();
    }

    final Set<GemInfo> gems = module.getUserData(MODULE_GEMSET_KEY);
    if (gems != null) {
      return gems;
    }
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final Set<GemInfo> gemInfos = new HashSet<GemInfo>();
    collectModuleGems(module, ModuleRootManager.getInstance(module).getOrderEntries(), sdk, gemInfos);
    return gemInfos;
  }

  // For each library entry whose name parses into a gem name and version, the matching gem is
  // looked up among the SDK's gems; libraries that do not parse or match are skipped.
  private static void collectModuleGems(Module module, final OrderEntry[] orderEntries,
                                  Sdk sdk,
                                  Set<GemInfo> gemInfos) {
    final GemManager gemManager = getInstance();
    final Collection<GemInfo> sdkGems = gemManager.getAllGems(sdk);
    for (OrderEntry orderEntry : orderEntries) {
      if (orderEntry instanceof LibraryOrderEntry) {
        final LibraryOrderEntry libraryOrderEntry = (LibraryOrderEntry)orderEntry;
        final String libName = libraryOrderEntry.getLibraryName();
        final Pair<String, String> nameAndVersion = GemInfo.getNameAndVersion(libName);
        final GemInfo gemInfo = nameAndVersion != null ? GemSearchUtil.findGem(sdkGems, nameAndVersion.first, nameAndVersion.second) : null;
        if (gemInfo != null) {
          gemInfos.add(gemInfo);
        }
      }
    }
    // cache
    addModuleGems(module, gemInfos);
    // The set stored in user data is the one the caller passed in, so getAllGems(Module) returns
    // the same object it cached.
    module.putUserData(MODULE_GEMSET_KEY, gemInfos);
  }

  // Adds the gems of every ModuleGemProvider extension into the given set and returns that same
  // set.
  static Set<GemInfo> addModuleGems(Module module, Set<GemInfo> gemInfos) {
    final ModuleGemProvider[] moduleGemProviders = Extensions.getExtensions(ModuleGemProvider.EP_NAME);
    for (ModuleGemProvider moduleGemProvider : moduleGemProviders) {
      Collections.addAll(gemInfos, moduleGemProvider.getGems(module));
    }
    return gemInfos;
  }

  @Nullable
  public static GemInfo findGem(@NotNull Module module, String name) {
    if (module == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/gem/GemManager.findGem must not be null");
    }

    return GemSearchUtil.findGem(module, name);
  }

  // Produces a gemManager root with a libraryVersion attribute and one sdk2gems child per SDK
  // name, each holding its boxes' own elements.
  public Element getState() {
    Element root = new Element(STATE_ROOT_ELEMENT);
    root.setAttribute(LIBRARY_VERSION_ATTRIBUTE, String.valueOf(LIBRARY_VERSION));
    for (Map.Entry<String, Collection<GemBox>> entry : gemBoxesBySdk.entrySet()) {
      Element sdkGemsElement = new Element(SDK_GEMS_ELEMENT);
      sdkGemsElement.setAttribute(SDK_ATTRIBUTE, entry.getKey());
      Collection<GemBox> gemBoxes = entry.getValue();
      for (GemBox gemBox : gemBoxes) {
        sdkGemsElement.addContent(gemBox.getState());
      }
      root.addContent(sdkGemsElement);
    }
    return root;
  }

  public void loadState(final Element state) {
    // Both maps are cleared before reading, so loading replaces the registry instead of merging
    // into it; removedGemBoxes is left untouched.
    gemBoxesBySdk.clear();
    gemBoxesByUrl.clear();
    String libraryVersionAttributeValue = state.getAttributeValue(LIBRARY_VERSION_ATTRIBUTE);
    // A missing attribute yields -1, which makes needsLibraryUpdate report true; a non-numeric
    // value throws NumberFormatException.
    loadedLibraryVersion = libraryVersionAttributeValue != null ? Integer.valueOf(libraryVersionAttributeValue).intValue() : -1;
    // An ElementFilter without arguments matches every child element regardless of its name.
    for (Iterator iterator = state.getContent(new ElementFilter()).iterator(); iterator.hasNext();) {
      Element sdkGemsElement = (Element)iterator.next();
      String sdkName = sdkGemsElement.getAttributeValue(SDK_ATTRIBUTE);
      Sdk sdk = ProjectJdkTable.getInstance().findJdk(sdkName);
      // Entries for SDKs no longer in the SDK table are dropped, as are boxes for which
      // GemBox.create returns null.
      if (sdk != null) {
        for (Iterator gemBoxIterator = sdkGemsElement.getContent(new ElementFilter()).iterator(); gemBoxIterator.hasNext();) {
          Element gemBoxElement = (Element)gemBoxIterator.next();
          final GemBox gemBox = GemBox.create(sdk, gemBoxElement);
          if (gemBox != null) {
            gemBoxesBySdk.put(sdkName, gemBox);
            gemBoxesByUrl.put(gemBox.getUrl(), gemBox);
          }
        }
      }
    }
    updateWatchedRoots();
  }

  // Converts each registered URL to a system-independent path, requests watches for new paths and
  // releases watches for paths no longer backed by a box. Example: watched {/a, /b}, boxes at {/b,
  // /c} requests /c and releases /a.
  private void updateWatchedRoots() {
    Collection<String> gemBoxesSet = ContainerUtil.map2Set(gemBoxesByUrl.keySet(), new Function<String, String>() {
      public String fun(final String path) {
        return FileUtil.toSystemIndependentName(VfsUtil.urlToPath(path));
      }
    });

    Collection<String> requested2watch = new ArrayList<String>();
    for (String pathToWatch : gemBoxesSet) {
      if (!watchRequests.containsKey(pathToWatch)) {
        requested2watch.add(pathToWatch);
      }
    }

    Collection<LocalFileSystem.WatchRequest> locallyWatched2unwatch = new ArrayList<LocalFileSystem.WatchRequest>();
    for (Iterator<Map.Entry<String, LocalFileSystem.WatchRequest>> iterator = watchRequests.entrySet().iterator();
         iterator.hasNext();) {
      final Map.Entry<String, LocalFileSystem.WatchRequest> entry = iterator.next();
      if (!gemBoxesSet.contains(entry.getKey())) {
        if (entry.getValue() != null) {
          locallyWatched2unwatch.add(entry.getValue());
          iterator.remove();
        }
      }
    }

    final LocalFileSystem instance = LocalFileSystem.getInstance();
    // Only the requests returned here are recorded; a path with no returned request is missing
    // from watchRequests and is requested again on the next call.
    final Set<LocalFileSystem.WatchRequest> result = instance.replaceWatchedRoots(locallyWatched2unwatch, requested2watch, null);
    for (LocalFileSystem.WatchRequest request : result) {
      watchRequests.put(request.getRootPath(), request);
    }
  }

  // The gem's library is added to the module with PROVIDED scope; outside unit test mode a null
  // library is skipped silently.
  private static void addLibraryEntry(final ModifiableRootModel model, LibraryTable.ModifiableModel libraryTableModifiableModel, GemInfo gemInfo) {
    final Library library = gemInfo.getLibrary(libraryTableModifiableModel);

    if (ApplicationManager.getApplication().isUnitTestMode()) {
      assert library != null;
      VirtualFile[] files = library.getFiles(OrderRootType.CLASSES);

      // the rails library may have no class roots
      assert files.length >= 1 || "rails".equals(gemInfo.getName());
      for (VirtualFile file : files) {
        assert file.isValid();
      }
    }

    if (library != null) {
      final LibraryOrderEntry libraryOrderEntry = model.addLibraryEntry(library);
      libraryOrderEntry.setScope(DependencyScope.PROVIDED);
    }
  }

  /**
   * Flushes libraries if {@link #librariesDirty} flag is set
   * to avoid unnecessary library operations.
   */
  public void flushLibrariesIfNeeded() {
    // Avoids disposing and rebuilding libraries when no boxes were added or removed.
    if (librariesDirty) {
      flushLibraries();
    }
  }

  // For frozen gems the unfrozen version is compared, so a frozen copy of a gem counts as that
  // gem.
  private static boolean containsGem(Collection<GemInfo> gems, GemInfo gem) {
    for (GemInfo gemInfo : gems) {
        final String version;
        if (gemInfo instanceof FrozenGemInfo) {
          version = ((FrozenGemInfo)gemInfo).getUnfrozenVersion();
        } else {
          version = gemInfo.getVersion();
        }
        if (GemSearchUtil.hasSameNameAndVersion(gemInfo.getName(), version, gem)) {
        return true;
      }
    }
    return false;
  }

  // Results from all boxes are concatenated into a list, so the same gem found in two boxes
  // appears twice; null arguments give an empty immutable list.
  public List<GemInfo> getAllGems(@Nullable Sdk sdk, @Nullable String gemName) {
    if (sdk == null || gemName == null) {
      return Collections.emptyList();
    }
    List<GemInfo> result = new ArrayList<GemInfo>();
    Collection<GemBox> gemBoxes = gemBoxesBySdk.get(sdk.getName());
    if (gemBoxes != null) {
      for (GemBox gemBox : gemBoxes) {
        assert gemBox != null; // can't have null gemBox in map

        result.addAll(gemBox.findGem(gemName, null));
      }
    }
    return result;
  }

  private static void invalidateDirectoryCaches(VirtualFile file) {
    boolean anythingChanged = false;
    ModuleGemProvider[] providers = Extensions.getExtensions(ModuleGemProvider.EP_NAME);
    for (ModuleGemProvider provider : providers) {
      if (provider instanceof DirectoryGemsProvider) {
        // Using |= keeps asking every directory provider even after one reports a change, and the
        // notification fires at most once.
        anythingChanged |= ((DirectoryGemsProvider)provider).invalidateCaches(file);
      }
    }
    
    if (anythingChanged) {
      fireGemSetChanged();
    }
  }

  // The modifiable model is obtained before the write action; inside it the model is committed
  // when updateGemset reports true, otherwise disposed.
  public static void updateGemset(final Module module) {
    final Sdk sdk = RubySdkType.findRubySdkForModule(module);
    final ModifiableRootModel model = GemModificationUtil.getModuleModifiableModel(module);
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        if (updateGemset(model, sdk)) {
          GemModificationUtil.commitModuleModifiableModel(model);
          // Recollecting right after the commit recaches the module's gem set from the new order
          // entries.
          collectModuleGems(module, model.getOrderEntries(), sdk, new HashSet<GemInfo>());
        }
        else {
          GemModificationUtil.disposeModuleModifiableModel(model);
        }
      }
    });
  }

  // Removes library entries whose name starts or ends with "[gem]", invalidates directory caches
  // for the module's Gemfile, and then adds, in GemComparator order, library entries for required
  // gems that no module gem provider already supplies.
  public static boolean updateGemset(ModifiableRootModel model, Sdk sdk) {
    //Remove gem libraries
    for (OrderEntry orderEntry : model.getOrderEntries()) {
      if (orderEntry instanceof LibraryOrderEntry) {
        LibraryOrderEntry libEntry = (LibraryOrderEntry)orderEntry;
        String libName = libEntry.getLibraryName();
        if (libName != null && (libName.startsWith("[gem]") || libName.endsWith("[gem]"))) {
          // looking like gem library
          model.removeOrderEntry(libEntry);
        }
      }
    }
    final Module module = model.getModule();

    final RFile gemFile = BundlerUtil.getGemFile(module);
    if (gemFile != null) {
      invalidateDirectoryCaches(gemFile.getVirtualFile());
    }

    final Set<GemInfo> installedGemSet = addModuleGems(module, new HashSet<GemInfo>());
    final LibraryTable.ModifiableModel librariesModel = GemModificationUtil.getLibraryTableModifiableModel();

    final Set<GemInfo> requiredGems = ModuleGemInfrastructure.getInstance(module).getModuleRequiredGems(sdk);
    Set<GemInfo> gems2add = new TreeSet<GemInfo>(new GemComparator());
    for (GemInfo requiredGem : requiredGems) {
      // A required gem already supplied by a provider, matched by name and version, gets no
      // library entry.
      if (!containsGem(installedGemSet, requiredGem)) {
        gems2add.add(requiredGem);
      }
    }
    for (GemInfo gem2add : gems2add) {
      addLibraryEntry(model, librariesModel, gem2add);
    }
    // Stubs are requested only for the gems that got new library entries.
    RubyStubBuilderService.getInstance().requestStubsUpdate(module, gems2add);
    // Clearing the cache makes the next getAllGems(Module) call recompute the gem set from the
    // updated entries.
    module.putUserData(MODULE_GEMSET_KEY, null);
    
    return true;
  }

  // Also true when loadState never ran, since the field then keeps its default of 0.
  public boolean needsLibraryUpdate() {
    return !(loadedLibraryVersion == LIBRARY_VERSION);
  }
}
