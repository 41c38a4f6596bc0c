/*
 * Turns the calculator's expression text into a double result and back into display text.
 * calculate splits the text at operators, leaving a sign after 'E' inside its number as the
 * expression editor does. It folds '*' and '÷' into terms, then adds and subtracts the terms from
 * left to right. formatResult rounds the double for display.
 */
package calc.module.core.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates a calculator expression ('*' and '÷' before '+' and '-') in double arithmetic, so a
 * division by zero gives Infinity (or NaN for 0÷0) rather than an exception.
 */
public class ArithmeticUtils {

    public static double calculate(StringBuffer expression) {
        List<Double> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        String s = expression.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean sign = (c == '-' || c == '+') && i > 0 && s.charAt(i - 1) == 'E';
            if ("+-*÷".indexOf(c) >= 0 && !sign) {
                numbers.add(parse(s.substring(start, i)));
                operators.add(c);
                start = i + 1;
            }
        }
        // numbers always holds one more entry than operators. A trailing operator leaves an empty
        // last operand, which parse turns into NaN.
        numbers.add(parse(s.substring(start)));

        // First pass: '*' and '÷' fold into the number before them.
        List<Double> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        double term = numbers.get(0);
        for (int i = 0; i < operators.size(); i++) {
            char op = operators.get(i);
            double next = numbers.get(i + 1);
            if (op == '*') {
                term *= next;
            } else if (op == '÷') {
                term /= next;
            } else {
                terms.add(term);
                signs.add(op);
                term = next;
            }
        }
        terms.add(term);
        // Example "2+3*4-6÷2": the first pass leaves terms 2, 12 and 3 with signs '+' and '-', and
        // this pass gives 2+12-3 = 11.
        double result = terms.get(0);
        for (int i = 0; i < signs.size(); i++) {
            result = signs.get(i) == '+' ? result + terms.get(i + 1) : result - terms.get(i + 1);
        }
        return result;
    }

    /** A number the keys left half-deleted (e.g. "Infinit") counts as NaN. */
    private static double parse(String number) {
        try {
            // Double.parseDouble also reads "Infinity", "NaN" and exponent forms, so an earlier
            // result kept in the expression still parses. An empty string throws and becomes NaN.
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Whole results without ".0" ("24"), others to 12 significant digits without trailing zeros
     * ("0.3" for 0.1+0.2); Infinity and NaN as Java writes them.
     */
    public static String formatResult(double result) {
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            return String.valueOf(result);
        }
        // new BigDecimal(double) takes the exact binary value, which is 0.3000000000000000444… for
        // 0.1+0.2, so it is rounded to 12 significant digits before zeros are stripped.
        // toPlainString keeps large results free of an exponent: 1234567890123456 prints as
        // 1234567890120000.
        BigDecimal value = new BigDecimal(result).round(new MathContext(12)).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }
}
