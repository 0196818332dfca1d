/*
 * Builds a PassSQL from 35 loosely typed values, matched by position, and acts as a Kotlin
 * function with 35 parameters. FunctionN is the interface Kotlin uses for function types with more
 * than 22 parameters, so callers pass all the values as one vararg array.
 */
package com.dravirix.moa.core.data.wallet

import kotlin.jvm.functions.FunctionN

internal object SelectPassByIdMapper : FunctionN<PassSQL> {
    override val arity: Int
        get() = 35

    override operator fun invoke(vararg args: Any?): PassSQL {
        // The count is checked before any cast, so a short array fails with this message rather
        // than an index error partway through building the object.
        if (args.size != 35) {
          throw IllegalArgumentException("Expected 35 arguments")
        }
        return PassSQL(
          args[0] as String,
          args[1] as String?,
          args[2] as String,
          args[3] as String?,
          args[4] as String?,
          args[5] as String,
          args[6] as Long?,
          args[7] as String?,
          args[8] as String?,
          args[9] as String?,
          args[10] as Long?,
          args[11] as String,
          args[12] as String,
          args[13] as String?,
          args[14] as String?,
          args[15] as Long?,
          args[16] as String?,
          args[17] as Long?,
          args[18] as Long?,
          args[19] as Long?,
          args[20] as Long?,
          args[21] as Long?,
          args[22] as Long?,
          args[23] as Long?,
          args[24] as String?,
          args[25] as String?,
          args[26] as String?,
          args[27] as String?,
          args[28] as String?,
          args[29] as Long?,
          args[30] as Long?,
          args[31] as String?,
          args[32] as String?,
          args[33] as Long?,
          args[34] as String?
        )
    }
}
