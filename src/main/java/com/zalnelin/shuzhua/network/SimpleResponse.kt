/*
 * Gson-decoded reply that holds only a status code and a message.
 */
package com.zalnelin.shuzhua.network

data class SimpleResponse(val code: Int, val msg: String)
