/*
 * Outcome of a request as a closed hierarchy: Success holds a non-null value, Failure (the only
 * Fail subtype) holds any payload, and Error holds a caught exception.
 */
package com.mivevio.live.data.bean.base

sealed class ResponseResult<out T> {
    data class Success<out T: Any>(val data: T): ResponseResult<T>()
    sealed class Fail: ResponseResult<Nothing>()
    data class Failure(val data: Any): Fail()
    data class Error(val exception: Exception): ResponseResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Failure[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
