/*
 * Holds one payment record: the constructor stores the order id, amount, channel and currency, and
 * the getters return them unchanged, with no setters, validation or conversion.
 */
package com.tencent.tac.analytics.ads;

import androidx.annotation.NonNull;

/**
 * 付费事件。 用于记录付费数据。 它包含完整的付费相关信息。
 */
public class PayEvent {
    private String orderId;
    private String payChannel;
    private CurrencyType currencyType;
    /**
     * Stored exactly as passed, in the unit of currencyType; no rounding or range check is
     * applied, so zero or negative amounts are kept as given.
     */
    private double money;
    /**
     * 创建支付事件。
     *
     * @param orderId      订单ID
     * @param money        消费金额
     * @param payChannel   支付渠道
     * @param currencyType 货币类型
     */
    public PayEvent(@NonNull String orderId, double money, @NonNull String payChannel,
                    @NonNull CurrencyType currencyType) {
        this.orderId = orderId;
        this.payChannel = payChannel;
        this.currencyType = currencyType;
        this.money = money;
    }
    /**
     * 订单ID。
     */
    @NonNull
    public String getOrderId() {
        return orderId;
    }

    /**
     * 支付渠道。
     */
    @NonNull
    public String getPayChannel() {
        return payChannel;
    }

    /**
     * 货币类型。
     */
    @NonNull
    public CurrencyType getCurrencyType() {
        return currencyType;
    }

    /**
     * 消费金额。
     */
    public double getMoney() {
        return money;
    }
}
