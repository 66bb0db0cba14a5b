/*
 * Keeps a registry from fully qualified Ruby method paths to the parameter-definition expressions
 * that describe their arguments. It is filled on construction by calling every registered
 * ParamDefProvider extension, which call back into the register methods on this instance. A second
 * registration for the same path is combined with the first through ParamDefOr, so both
 * alternatives survive. Short method names are also kept, so lookups can go by full path or by
 * bare name; unloadParamdefs empties the expressions and lets initParamdefs load them again.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefExpression;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefOr;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;

public class ParamDefManager
{
	/**
	 * Paths that may be registered more than once without the unit-test warning.
	 */
	private static final Set<String> allowedRedefinitions = new HashSet<String>();

	static
	{
		allowedRedefinitions.add("ActiveModel::Validations::ClassMethods::validates");
	}

	private final Map<String, ParamDefExpression> expressions = new HashMap<String, ParamDefExpression>();
	private final Set<String> methodNames = new HashSet<String>();
	/**
	 * Set once the providers have run; unloadParamdefs resets it so the next initParamdefs call
	 * loads them again.
	 */
	private boolean initialized = false;

	public ParamDefManager()
	{
		initParamdefs();
	}

	public void initParamdefs()
	{
		if (! initialized)
		{
			for (ParamDefProvider provider : Extensions.getExtensions(ParamDefProvider.EP_NAME))
				provider.registerParamDefs(this);
			initialized = true;
		}
	}

	public Set<String> getMethodNames()
	{
		return methodNames;
	}

	public static ParamDefManager getInstance()
	{
		return ServiceManager.getService(ParamDefManager.class);
	}

	public void registerParamDefExpression(String methodName, ParamDefExpression paramDefExpression)
	{
		// Only the part after the last colon is recorded, so "A::B::foo" adds "foo".
		methodNames.add(shortName(methodName));

		ParamDefExpression prevParamdef = expressions.get(methodName);
		if (prevParamdef != null && ApplicationManager.getApplication().isUnitTestMode() &&
			! allowedRedefinitions.contains(methodName))
		{
			Logger.getInstance(ParamDefManager.class).warn("Redefining paramdef " + methodName);
		}
		// A repeated path becomes ParamDefOr(previous, new), so registering X then Y for the same
		// method keeps both as alternatives.
		expressions.put(methodName, prevParamdef != null ? new ParamDefOr(prevParamdef, paramDefExpression) : paramDefExpression);
	}

	private static String shortName(String fqn)
	{
		// Cuts after the last ':', so "A::B::foo" gives "foo"; a name with no colon is returned
		// whole.
		int i = fqn.lastIndexOf(":");
		return i != -1 ? fqn.substring(i + 1) : fqn;
	}

	public void registerParamDefCopy(String aliasFqn, String fqn)
	{
		// Dots become "::" so "A.foo" is stored under "A::foo", the same form used by the other
		// keys.
		fqn = fqn.replace(".", "::");
		aliasFqn = aliasFqn.replace(".", "::");

		methodNames.add(shortName(fqn));
		// Copies the expression registered under aliasFqn onto fqn; if aliasFqn has none, null is
		// stored, which getParamDefExpressionByName skips.
		expressions.put(fqn, expressions.get(aliasFqn));
	}

	public ParamDefExpression getParamDefExpression(Symbol symbol)
	{
		return getParamDefExpression(SymbolUtil.getSymbolFullPath(symbol));
	}

	public ParamDefExpression getParamDefExpression(String fullPath)
	{
		return expressions.get(fullPath);
	}

	/**
	 * The definitions of the methods with this short name (any class or module), combined when
	 * there are several; null when there are none.
	 */
	public ParamDefExpression getParamDefExpressionByName(String methodName)
	{
		java.util.List<ParamDefExpression> found = new java.util.ArrayList<ParamDefExpression>();
		for (Map.Entry<String, ParamDefExpression> entry : expressions.entrySet())
		{
			// Null entries come from copies of unregistered paths and are ignored.
			if (entry.getValue() != null && shortName(entry.getKey()).equals(methodName))
				found.add(entry.getValue());
		}
		if (found.isEmpty())
			return null;
		return found.size() == 1 ? found.get(0) : new ParamDefOr(found.toArray(new ParamDefExpression[found.size()]));
	}

	public void unloadParamdefs()
	{
		expressions.clear();
		initialized = false;
	}
}
