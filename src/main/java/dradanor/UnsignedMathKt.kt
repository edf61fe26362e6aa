/*
 * Exposes Int and Long div and rem overloads as JVM static methods that pass their arguments
 * unchanged to UnsignedMathBase. The private constructor stops callers from creating instances.
 */
package dradanor

/**
 * Static entry points that forward to the implementations in [UnsignedMathBase].
 */
class UnsignedMathKt private constructor() : UnsignedMathBase() {

    companion object {
        /**
         * Each entry is visible only to callers targeting Kotlin API 1.5 or newer.
         */
        @SinceKotlin("1.5")
        @JvmStatic
        fun div(dividend: Int, divisor: Int): Int = UnsignedMathBase.div(dividend, divisor)

        @SinceKotlin("1.5")
        @JvmStatic
        fun div(dividend: Long, divisor: Long): Long = UnsignedMathBase.div(dividend, divisor)

        @SinceKotlin("1.5")
        @JvmStatic
        fun rem(dividend: Int, divisor: Int): Int = UnsignedMathBase.rem(dividend, divisor)

        @SinceKotlin("1.5")
        @JvmStatic
        fun rem(dividend: Long, divisor: Long): Long = UnsignedMathBase.rem(dividend, divisor)
    }
}
