/*
 * Groups Android permission names into arrays that can be handed as one batch to
 * BaseFragment.requestPermission.
 */
package com.bridador.base;

import android.Manifest;

/**
 * 描述： 公用常量（权限组）
 */
public class AppConstant {

    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    public static final String[] LOCATION_REQUEST_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Refers to the same array object as LOCATION_REQUEST_PERMISSIONS, so changing an element
     * through one name changes the other.
     */
    public static final String[] GD_MAP = LOCATION_REQUEST_PERMISSIONS;
}
