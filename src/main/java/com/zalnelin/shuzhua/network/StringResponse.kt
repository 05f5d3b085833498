/*
 * Gson-decoded reply whose data and message may each be null.
 */
package com.zalnelin.shuzhua.network

data class StringResponse(val code: Int, val data: String?, val msg: String?)
