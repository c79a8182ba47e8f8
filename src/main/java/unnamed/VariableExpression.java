package unnamed;

/**
 * Expression that evaluates to the value of a named variable.
 */
public final class VariableExpression extends ExpressionNode
{
	/**
	 * Constructor taking a variable name to reference.
	 *
	 * @param variable variable name.
	 * @param negated  true to return the negated value, false to return the value itself.
	 */
	public VariableExpression(String variable, boolean negated)
	{
		super(variable, negated);
	}

	@Override
	public final double evaluate(BottomSheetHolder variables, EvaluationContext math)
	{
		// Linear search where the first matching name wins. variables.caseSensitive decides
		// between equals and equalsIgnoreCase.
		for (int i = 0; i < variables.count; i++)
		{
			if (variables.caseSensitive && ((String[]) variables.names)[i].equals(this.name)
					|| !variables.caseSensitive && ((String[]) variables.names)[i].equalsIgnoreCase(this.name))
			{
				return this.negated ? -((double[]) variables.values)[i] : ((double[]) variables.values)[i];
			}
		}
		// An unknown name is reported and yields 0.0, whatever the negated flag.
		ErrorReporter.report("variable value has not been set: " + this.name);
		return 0.0;
	}
}
