package com.WellaRel.YuTang.events;

/**
 * 生成扫码二维码
 */
public class CreateQrCodeEvent {
}
