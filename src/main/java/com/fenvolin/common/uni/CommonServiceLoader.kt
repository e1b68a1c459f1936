/*
 * Looks up a service through java.util.ServiceLoader and returns the first registered
 * implementation, or null when none is found.
 */
package com.fenvolin.common.uni

import java.util.ServiceLoader
import kotlin.reflect.KClass

object CommonServiceLoader {
    fun <S : Any> load(serviceClass: KClass<S>): S? {
        var result: S? = null
        try {
            result = serviceClass.java.let {
                ServiceLoader.load(it)
            }.iterator().next()
        } catch (e: Exception) {
            // no implementation registered
        }
        return result
    }
}
