package com.zalnelin.minisdk

/**
 * An event from the mini program, with its data and its JS callback, posted on the event bus.
 */
class MiniEvent private constructor(val event: String, private val obj: Any?, private val obj2: Any?) {

    fun getObj(): Any? {
        return obj
    }

    fun getObj2(): Any? {
        return obj2
    }

    companion object {
        fun obtain(event: String, obj: Any?, obj2: Any?): MiniEvent {
            return MiniEvent(event, obj, obj2)
        }
    }
}
