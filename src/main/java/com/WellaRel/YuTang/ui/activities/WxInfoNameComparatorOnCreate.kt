/*
 * Orders elements by WxInfo name using compareValues; every element must be a WxInfo or the cast
 * throws.
 */
package com.WellaRel.YuTang.ui.activities

import com.WellaRel.YuTang.domain.WxInfo
import kotlin.comparisons.compareValues

class WxInfoNameComparatorOnCreate<T> : Comparator<T>
{
    override fun compare(o1: T, o2: T) = compareValues((o1 as WxInfo).name, (o2 as WxInfo).name)
}
