/*
 * Holds a single int status, which reads 0 until it is set.
 */
package com.ls.smart.entity.defaultAdress;

import java.io.Serializable;

public class StatusModel implements Serializable {
    public int status;

    @Override
    public String toString() {
        return "StatusModel{" +
                "status='" + status + '\'' +
                '}';
    }
}
