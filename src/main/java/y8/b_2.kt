package y8

/**
 * Declares no members of its own; everything comes from the supertype.
 */
interface b_2<T> : c
