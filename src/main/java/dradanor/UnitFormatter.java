/*
 * Formats a long value by handing it to FormatUtil with a fixed unit-suffix array.
 */
package dradanor;

public class UnitFormatter {
	private final static String[] units;
	static{
		units = new String[3];
		units[0] = "";
		units[1] = "万";
		units[2] = "亿";
	}
	
	/**
	 * The same shared units array is passed on every call.
	 */
	public static String format(final long v){
		return FormatUtil.formatValue(v, units);
	}
}
