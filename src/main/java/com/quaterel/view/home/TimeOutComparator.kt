package com.quaterel.view.home

import com.github.shadowsocks.database.Profile

/**
 * Orders profiles by their ping time, fastest first.
 */
class TimeOutComparator : Comparator<Profile> {
    override fun compare(a: Profile, b: Profile) = a.timeOut.compareTo(b.timeOut)
}
