package app.heap

import b9.o1_2
import m8.f_2

class SlotArray(val owner: f_2, size: Int) {
    var index = 0
    val values = arrayOfNulls<Any?>(size)
    val adapters = arrayOfNulls<o1_2<Any?>>(size)
}
