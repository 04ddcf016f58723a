/*
 * Declares the generic interface b_2, which extends KClassifier, imported here under the alias c.
 */
package y8

import kotlin.reflect.KClassifier as c

interface b_2<T> : c
