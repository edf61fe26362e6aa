/*
 * The int versions widen both operands to their unsigned long values and use plain long
 * arithmetic. The long versions halve the dividend to make it nonnegative, divide, and correct by
 * one step. compare orders longs as unsigned values.
 */
package dradanor;

/**
 * 把 int / long 当作无符号数做除法与取余（Integer.divideUnsigned 等要到 API 26 才有）。
 * 参数用包装类型，免得与子类 UnsignedMathKt 的同名静态方法签名相同
 */
public class UnsignedMathBase {

    protected UnsignedMathBase() {
    }

    public static int div(Integer dividend, Integer divisor) {
        // Masking gives the unsigned value, e.g. div(-1, 2) is 4294967295 / 2 = 2147483647; a zero
        // divisor throws ArithmeticException.
        return (int) ((dividend & 0xffffffffL) / (divisor & 0xffffffffL));
    }

    public static long div(Long dividend, Long divisor) {
        long d = dividend;
        long v = divisor;
        // A negative divisor is at least 2^63 as an unsigned value, so the quotient can only be 0
        // or 1.
        if (v < 0) {
            return compare(d, v) < 0 ? 0 : 1;
        }
        if (d >= 0) {
            return d / v;
        }
        // E.g. d = -1 (2^64-1) and v = 10: (d>>>1)/10 = 922337203685477580, doubled to
        // 1844674407370955160. The remainder is 15, which is at least 10, so the result is
        // 1844674407370955161.
        long quotient = ((d >>> 1) / v) << 1;
        long rem = d - quotient * v;
        return quotient + (compare(rem, v) >= 0 ? 1 : 0);
    }

    public static int rem(Integer dividend, Integer divisor) {
        return (int) ((dividend & 0xffffffffL) % (divisor & 0xffffffffL));
    }

    public static long rem(Long dividend, Long divisor) {
        long d = dividend;
        long v = divisor;
        if (v < 0) {
            return compare(d, v) < 0 ? d : d - v;
        }
        if (d >= 0) {
            return d % v;
        }
        long quotient = ((d >>> 1) / v) << 1;
        long rem = d - quotient * v;
        // Uses the same halving as div; for d = -1 and v = 10 the interim remainder of 15 drops by
        // 10 to 5.
        return rem - (compare(rem, v) >= 0 ? v : 0);
    }

    private static int compare(long a, long b) {
        // Flipping the sign bit turns unsigned order into signed order, e.g. -1 becomes
        // Long.MAX_VALUE, the largest value.
        a ^= Long.MIN_VALUE;
        b ^= Long.MIN_VALUE;
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
