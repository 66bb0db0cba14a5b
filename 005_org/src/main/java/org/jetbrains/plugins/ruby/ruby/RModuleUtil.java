/*
 * Helpers for the modules of a project that have Ruby support, meaning a Ruby module type or a yes
 * from any registered RubySupportProvider extension. It also finds a module's first content root,
 * refreshes that root, and resolves per-module settings, with providers tried before the default.
 * getModule takes the module from an action's data context. Without one, it falls back to the
 * project's single Ruby-enabled module.
 */
package org.jetbrains.plugins.ruby.ruby;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ModuleRootModel;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ActionRunner;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleSettings;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleTypeBase;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySupportProvider;
import org.jetbrains.plugins.ruby.settings.RSupportPerModuleSettings;
import org.jetbrains.plugins.ruby.utils.IdeaInternalUtil;

public class RModuleUtil {
	private RModuleUtil() {
	}

	public static Module[] getAllModulesWithRubySupport(@NotNull final Project project) {
		// Filled inside a read action; a disposed project yields an empty array.
		final List<Module> result = new ArrayList();
		ApplicationManager.getApplication().runReadAction(new Runnable() {
			public void run() {
				if (project.isDisposed()) {
					return;
				}
				Module[] modules = ModuleManager.getInstance(project).getModules();
				for (Module module : modules) {
					if (RModuleUtil.hasRubySupport(module)) {
						result.add(module);
					}
				}
			}
		});
		return result.toArray(new Module[result.size()]);
	}

	public static boolean hasRubySupport(@Nullable Module module) {
		if (module == null) {
			return false;
		}
		// The module type is checked first, then each provider; the first provider answering true
		// ends the search.
		if (ModuleType.get(module) instanceof RubyModuleTypeBase) {
			return true;
		}
		RubySupportProvider[] providers = Extensions.getExtensions(RubySupportProvider.EP_NAME);
		for (RubySupportProvider provider : providers) {
			if (provider.hasRubySupport(module)) {
				return true;
			}
		}
		return false;
	}

	@Nullable
	public static VirtualFile getFirstContentRoot(@NotNull Module module) {
		if (module.isDisposed()) {
			return null;
		}
		// A disposed module gives null, as does a module with no content roots.
		return (VirtualFile) ArrayUtil.getFirstElement(ModuleRootManager.getInstance(module).getContentRoots());
	}

	@Nullable
	public static VirtualFile getFirstContentRoot(@NotNull ModuleRootModel model) {
		return (VirtualFile) ArrayUtil.getFirstElement(model.getContentRoots());
	}

	public static void refreshRubyModuleTypeContent(final Module module) {
		// Runs inside a write action; refresh(false, true) refreshes the root synchronously and
		// recursively.
		IdeaInternalUtil.runInsideWriteAction(new ActionRunner.InterruptibleRunnable() {
			public void run() throws Exception {
				VirtualFile root = RModuleUtil.getFirstContentRoot(module);
				if (root != null) {
					root.refresh(false, true);
				}
			}
		});
	}

	public static RSupportPerModuleSettings getRubyModuleSettings(@NotNull Module module) {
		// The first provider returning non-null settings wins; with no match the default Ruby
		// module settings are returned.
		RubySupportProvider[] providers = Extensions.getExtensions(RubySupportProvider.EP_NAME);
		for (RubySupportProvider provider : providers) {
			RSupportPerModuleSettings settings = provider.findRubySettings(module);
			if (settings != null) {
				return settings;
			}
		}
		return RubyModuleSettings.getInstance(module);
	}

	@Nullable
	public static Module getModule(DataContext context) {
		// An explicit module in the context takes priority over the project-wide fallback.
		Module module = (Module) context.getData(LangDataKeys.MODULE.getName());
		if (module != null) {
			return module;
		}
		Project project = (Project) context.getData(PlatformDataKeys.PROJECT.getName());
		if (project != null) {
			return getModuleWithRubySupport(project);
		}
		return null;
	}

	@Nullable
	public static Module getModuleWithRubySupport(@NotNull Project project) {
		Module[] modules = getAllModulesWithRubySupport(project);
		// Zero or several Ruby-enabled modules both give null, so the fallback only works when
		// there is exactly one.
		return modules.length == 1 ? modules[0] : null;
	}
}
