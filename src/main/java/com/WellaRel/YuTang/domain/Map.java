/*
 * Adds nothing to HashMap; inside this package, an unqualified Map names this class.
 */
package com.WellaRel.YuTang.domain;

import java.io.Serializable;
import java.util.HashMap;

public class Map<K, V> extends HashMap<K, V> implements Serializable {

    public Map() {
    }
}
