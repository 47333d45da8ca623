/*
 * Holds the HTTP and socket base addresses as mutable static strings.
 */
package com.WellaRel.YuTang.net;

/**
 * 协议常量存放类
 *
 */
public class ProtocolConstant {

	public static String HTTP_URL = "https://api.example/";

	public static String SOCKET_URL = "ws://api.example:";
}
