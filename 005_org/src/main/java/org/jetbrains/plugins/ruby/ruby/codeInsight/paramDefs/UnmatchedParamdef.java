/*
 * Supplies a ParamDef that warns on the value element, naming in one sentence the types the
 * expression expected.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.StringBuilderSpinAllocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefExpression;

public class UnmatchedParamdef extends ParamDef
{
	private static final Logger log = Logger.getInstance(UnmatchedParamdef.class.getName());
	private final ParamDefExpression expression;

	public UnmatchedParamdef(@NotNull ParamDefExpression expression)
	{
		this.expression = expression;
	}

	@NotNull
	public InspectionResult inspectReference(ParamContext context)
	{
		InspectionResult result;
		// Copied so that sorting does not reorder the expression's own collection.
		List<String> types = new ArrayList<String>(expression.getArgumentExpectedTypes());
		log.assertTrue(!types.isEmpty());
		StringBuilder def = StringBuilderSpinAllocator.alloc();
		try
		{
			// Sorting gives the same message whatever order the types come in.
			Collections.sort(types);
			if (types.size() == 1)
			{
				def.append(StringUtil.capitalize(types.get(0)));
				def.append(" type is expected here.");
			}
			else
			{
				// For types hash, string, symbol this builds "Hash, string or symbol types are
				// expected here."; two types give "A or b" with no comma.
				int i = 0, last = types.size() - 1;
				for (String type : types)
				{
					if (i == last)
						def.append(" or ");
					else if (i > 0)
						def.append(", ");
					def.append(i == 0 ? StringUtil.capitalize(type) : type);
					i++;
				}
				def.append(" types are expected here.");
			}

			result = InspectionResult.createWarningResult(context.getValueElement(), def.toString());
		}
		finally
		{
			// The builder goes back to the pool even if creating the warning throws.
			StringBuilderSpinAllocator.dispose(def);
		}

		return result;
	}
}
