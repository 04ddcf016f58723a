package logging

import s9.h_2
import logging.b_2

class MessageLogger : b_2.a_2 {
    override fun a(message: String): Unit {
        // Passes the message to h_2.j; the remaining arguments are fixed.
        h_2.j(h_2.b, message, 0, null, 6, null)
    }
}
