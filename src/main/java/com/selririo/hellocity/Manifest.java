/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.selririo.hellocity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.selririo.hellocity.gcm.permission.C2D_MESSAGE";

    }
}
