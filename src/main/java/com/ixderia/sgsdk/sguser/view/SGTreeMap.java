/*
 * A raw TreeMap whose putString stores a null value as an empty string.
 */
package com.ixderia.sgsdk.sguser.view;

import java.util.TreeMap;

public class SGTreeMap extends TreeMap {

    public String putString(String key, String value) {
        if (value == null) {
            return (String)this.put(key, "");
        } else {
            return (String)this.put(key, value);
        }
    }
}
