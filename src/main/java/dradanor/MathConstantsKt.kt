package dradanor

/**
 * Part class of the math constants facade; the `E` and `PI` constants are inlined where they are used.
 */
open class MathConstants
