package com.tencent.tac.analytics;

import androidx.annotation.NonNull;

import com.tencent.stat.StatAppMonitor;

/**
 * 网络请求性能指标。
 * 通过此类接口，您可以统计一次网络请求的各项性能指标数据。
 */
public class TACNetworkMetrics {
    /**
     * 成功的结果类型。
     */
    public static final int SUCCESS_RESULT_TYPE = 0;
    /**
     * 网络请求失败的结果类型。
     */
    public static final int FAILURE_RESULT_TYPE = 1;
    /**
     * 尽管一些网络请求执行成功并返回了数据，但是因为没有达到请求方的请求目的而标记为逻辑错误结果的类型。
     */
    public static final int LOGIC_FAILURE_RESULT_TYPE = 2;

    private StatAppMonitor monitor;

    /**
     * 构建网络操作性能统计对象。
     *
     * @param interfaceName 接口名称，建议包含服务和接口名称
     */
    public TACNetworkMetrics(@NonNull String interfaceName) {
        monitor = new StatAppMonitor(interfaceName);
    }

    @NonNull
    StatAppMonitor getMonitor() {
        return monitor;
    }

    /**
     * 设置请求耗时，以毫秒为单位。一次请求的总消耗时间。
     *
     * @param millis 耗时
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setMillisecondsConsume(long millis) {
        monitor.setMillisecondsConsume(millis);
        return this;
    }

    /**
     * 设置请求数据大小。
     *
     * @param size 请求数据大小 as byte
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setReqSize(long size) {
        monitor.setReqSize(size);
        return this;
    }

    /**
     * 设置请求返回数据大小。
     *
     * @param size 返回数据长度 as byte
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setRespSize(long size) {
        monitor.setRespSize(size);
        return this;
    }

    /**
     * 设置请求结果类型。
     *
     * @param resultType 成功类型/失败类型
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setResultType(int resultType) {
        monitor.setResultType(resultType);
        return this;
    }

    /**
     * 设置返回码，例如：业务返回码。
     *
     * @param code 业务返回码
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setReturnCode(int code) {
        monitor.setReturnCode(code);
        return this;
    }

    /**
     * 设置上报采样率，请根据实际业务情况作出调整。
     *
     * @param sampling 采样率
     * @return 性能统计对象
     */
    @NonNull
    public TACNetworkMetrics setSampling(int sampling) {
        monitor.setSampling(sampling);
        return this;
    }
}
