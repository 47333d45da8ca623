/*
 * Class with no fields; its explicit constructor does nothing beyond the implicit one.
 */
package com.WellaRel.YuTang.events;

public class ConnectTipEvent {
    public ConnectTipEvent() {
    }
}
