package com.tencent.tac.analytics.ads;

/**
 * 货币类型。
 */
public enum CurrencyType {
    /**
     * 人民币
     */
    CNY,
    /**
     * 美元
     */
    USD
}
