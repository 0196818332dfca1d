/*
 * Builds a SelectTicketsByEventId from 67 loosely typed values by position and serves as a
 * 67-parameter Kotlin function through FunctionN. Its sequence of String and Long casts matches
 * SelectTicketByIdMapper's index for index. If the SelectTicketsByEventId constructor changes,
 * this list must change with it, keeping the arity and the size check in step.
 */
package com.dravirix.moa.core.data.wallet

import kotlin.jvm.functions.FunctionN

internal object SelectTicketsByEventIdMapper : FunctionN<SelectTicketsByEventId> {
    override val arity: Int
        get() = 67

    override operator fun invoke(vararg args: Any?): SelectTicketsByEventId {
        // A wrong count is rejected here before any value is read. A caller passing 66 values, for
        // example, gets this IllegalArgumentException rather than an
        // ArrayIndexOutOfBoundsException at index 66.
        if (args.size != 67) {
          throw IllegalArgumentException("Expected 67 arguments")
        }
        // Each argument is cast, not converted. The non-null String at index 0 throws on null, and
        // the nullable slots accept null. An Integer or any other type in a Long? slot, such as
        // index 66, fails with a ClassCastException.
        return SelectTicketsByEventId(
          args[0] as String,
          args[1] as String?,
          args[2] as String?,
          args[3] as String?,
          args[4] as String?,
          args[5] as String?,
          args[6] as String?,
          args[7] as String?,
          args[8] as Long?,
          args[9] as String?,
          args[10] as String?,
          args[11] as String?,
          args[12] as Long?,
          args[13] as String?,
          args[14] as String?,
          args[15] as String?,
          args[16] as String?,
          args[17] as Long?,
          args[18] as String?,
          args[19] as Long?,
          args[20] as Long?,
          args[21] as Long?,
          args[22] as Long?,
          args[23] as Long?,
          args[24] as Long?,
          args[25] as Long?,
          args[26] as String?,
          args[27] as String?,
          args[28] as String?,
          args[29] as String?,
          args[30] as String?,
          args[31] as Long?,
          args[32] as Long?,
          args[33] as String?,
          args[34] as String?,
          args[35] as Long?,
          args[36] as String?,
          args[37] as String?,
          args[38] as String?,
          args[39] as String?,
          args[40] as String?,
          args[41] as String?,
          args[42] as Long?,
          args[43] as Long?,
          args[44] as String?,
          args[45] as String?,
          args[46] as String?,
          args[47] as String?,
          args[48] as String?,
          args[49] as String?,
          args[50] as String?,
          args[51] as String?,
          args[52] as String?,
          args[53] as String?,
          args[54] as String?,
          args[55] as String?,
          args[56] as Long?,
          args[57] as String?,
          args[58] as Long?,
          args[59] as String?,
          args[60] as Long?,
          args[61] as String?,
          args[62] as String?,
          args[63] as String?,
          args[64] as String?,
          args[65] as Long?,
          args[66] as Long?
        )
    }
}
