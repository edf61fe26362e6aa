/*
 * Shortens large counts in steps of ten thousand, stopping at the last unit supplied.
 */
package dradanor;

public class FormatUtil {

    /**
     * 按万进位：units[0] 为个位单位，units[1] 为万，units[2] 为亿；保留一位小数，去掉末尾的 .0
     */
    public static String formatValue(long v, String[] units) {
        int index = 0;
        double value = v;
        while (Math.abs(value) >= 10000 && index < units.length - 1) {
            value /= 10000;
            index++;
        }
        if (index == 0) {
            return v + units[0];
        }
        // Floors to one decimal: with three units, 123456 becomes 12.3456, then 12.3 followed by
        // units[1]. 20000 gives "2.0", which is trimmed to "2".
        String text = String.format(java.util.Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[index];
    }
}
