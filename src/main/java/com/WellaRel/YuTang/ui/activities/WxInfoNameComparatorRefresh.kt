/*
 * Orders elements by WxInfo name through compareValues, and any element that is not a WxInfo makes
 * the cast throw.
 */
package com.WellaRel.YuTang.ui.activities

import com.WellaRel.YuTang.domain.WxInfo
import kotlin.comparisons.compareValues

class WxInfoNameComparatorRefresh<T> : Comparator<T>
{
    override fun compare(o1: T, o2: T) = compareValues((o1 as WxInfo).name, (o2 as WxInfo).name)
}
