/*
 * Edits the calculator's expression text in place as keys are pressed, treating the run of
 * characters after the last operator as the number being typed. The isOperator test drives both
 * endsWithOperator and lastNumberStart, and every public method builds on those two. All methods
 * change the caller's StringBuffer except replaceAll. The class holds no state besides its one
 * shared instance, so any caller can use getInstance.
 */
package calc.module.core.expression.helper;

/**
 * Edits a calculator expression held in a StringBuffer. Operators are '+', '-', '*' and '÷'; every
 * other character belongs to a number.
 */
public class ExpressionHelper {

    private static final String OPERATORS = "+-*÷";

    private static final ExpressionHelper INSTANCE = new ExpressionHelper();

    public static ExpressionHelper getInstance() {
        return INSTANCE;
    }

    private static boolean endsWithOperator(StringBuffer expression) {
        return expression.length() > 0 && isOperator(expression, expression.length() - 1);
    }

    /** An operator character, except a sign inside an exponent such as "1.0E-4". */
    private static boolean isOperator(CharSequence s, int i) {
        char c = s.charAt(i);
        if (OPERATORS.indexOf(c) < 0) {
            return false;
        }
        return !((c == '-' || c == '+') && i > 0 && s.charAt(i - 1) == 'E');
    }

    private static int lastNumberStart(StringBuffer expression) {
        int i = expression.length();
        // Walks back from the end to just after the last operator, or to 0 when there is none.
        // Example: "12+3.5" stops at 3, giving the number "3.5"; "12+" also stops at 3, giving an
        // empty number.
        while (i > 0 && !isOperator(expression, i - 1)) {
            i--;
        }
        return i;
    }

    /** A point typed right after an operator starts the number as "0.". */
    public void prepareForPoint(StringBuffer expression) {
        if (endsWithOperator(expression)) {
            expression.append('0');
        }
    }

    /** True when the number being typed has no point yet. */
    public boolean canAddPoint(StringBuffer expression) {
        return getLastNumber(expression).indexOf('.') < 0;
    }

    /** Drops a point left at the end of the number, so "12." becomes "12". */
    public void finishNumber(StringBuffer expression) {
        if (expression.length() > 0 && expression.charAt(expression.length() - 1) == '.') {
            expression.deleteCharAt(expression.length() - 1);
        }
    }

    /** An operator typed after another replaces it. */
    public void prepareOperator(StringBuffer expression) {
        if (endsWithOperator(expression)) {
            // Removes only one trailing operator, so appending the new operator afterwards turns
            // "5+" into "5*".
            expression.deleteCharAt(expression.length() - 1);
        }
    }

    /** The number at the end of the expression ("" after an operator). */
    public String getLastNumber(StringBuffer expression) {
        return expression.substring(lastNumberStart(expression));
    }

    public void removeLastNumber(StringBuffer expression) {
        // Example: "12+34" becomes "12+"; with no operator the whole expression is cleared.
        expression.delete(lastNumberStart(expression), expression.length());
    }

    /** Drops a trailing operator or point, so the expression ends with a number. */
    public void prepareForEvaluation(StringBuffer expression) {
        while (endsWithOperator(expression)
                || (expression.length() > 0 && expression.charAt(expression.length() - 1) == '.')) {
            // This loops because one removal can expose another, so "12.+" loses '+' and then '.',
            // leaving "12"; an empty buffer stays empty.
            expression.deleteCharAt(expression.length() - 1);
        }
    }

    /** A copy of the expression with every {@code from} replaced by {@code to}. */
    public StringBuffer replaceAll(StringBuffer expression, String from, String to) {
        // String.replace matches from literally, not as a regex.
        return new StringBuffer(expression.toString().replace(from, to));
    }
}
