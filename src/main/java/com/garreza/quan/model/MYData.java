/*
 * Serializable base model whose id alone defines equality and hash.
 */
package com.garreza.quan.model;

import java.io.Serializable;

public class MYData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MYData myData = (MYData) o;

        // Equal only for the same runtime class and equal ids; two null ids also match.
        return id != null ? id.equals(myData.id) : myData.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
