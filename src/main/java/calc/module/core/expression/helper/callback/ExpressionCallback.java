package calc.module.core.expression.helper.callback;

/**
 * Marks a screen that edits an expression through ExpressionHelper. It declares no methods.
 */
public interface ExpressionCallback {
}
