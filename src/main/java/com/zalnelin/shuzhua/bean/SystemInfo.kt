/*
 * Reply payload for system_NCB; its property names become the JSON keys.
 */
package com.zalnelin.shuzhua.bean

data class SystemInfo(
    val idfa: String?,
    val downFrom: String?
)
