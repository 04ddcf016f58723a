package homeservice

import androidx.lifecycle.t_2

import common.BaseViewModel

class SchemeViewModel : BaseViewModel() {
    val mutableSuccess: t_2<Boolean> = t_2<Boolean>()

    /**
     * This is the same instance as mutableSuccess, so both names observe one value.
     */
    val success: t_2<Boolean> = mutableSuccess
    val mutableMessage: t_2<String> = t_2<String>()

    val message: t_2<String> = mutableMessage
}
