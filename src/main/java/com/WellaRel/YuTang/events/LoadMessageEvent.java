/*
 * Carries no data; MessagePollingService both posts and handles it.
 */
package com.WellaRel.YuTang.events;

public class LoadMessageEvent {
}
