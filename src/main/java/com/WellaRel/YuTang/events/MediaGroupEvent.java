/*
 * Empty class; an instance carries only its type and no data.
 */
package com.WellaRel.YuTang.events;

public class MediaGroupEvent {
}
