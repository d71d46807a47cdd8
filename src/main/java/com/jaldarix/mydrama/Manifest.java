/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.jaldarix.mydrama;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jaldarix.mydrama.permission.C2D_MESSAGE";
    }
}
