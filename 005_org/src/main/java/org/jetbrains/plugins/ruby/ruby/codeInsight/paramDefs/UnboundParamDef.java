/*
 * Supplies a ParamDef whose inspection always reports the value element as unbound.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;

public class UnboundParamDef extends ParamDef
{
	/**
	 * One shared instance; the private constructor allows no others.
	 */
	private static final UnboundParamDef instance = new UnboundParamDef();

	private UnboundParamDef()
	{
	}

	public static UnboundParamDef getInstance()
	{
		return instance;
	}

	@NotNull
	public InspectionResult inspectReference(ParamContext context)
	{
		InspectionResult result = InspectionResult.createUnboundResult(context.getValueElement());
		return result;
	}

	public String toString()
	{
		return "UnboundParamDef";
	}
}
