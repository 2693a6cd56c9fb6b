package com.mivevio.live.util

import java.util.Locale

object TCUtils2 {

    /** [second] seconds as hh:mm:ss, e.g. 3725 gives "01:02:05". */
    fun formattedTime(second: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60)
}
