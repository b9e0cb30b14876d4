/*
 * Kept at runtime so BaseActivity can read layoutId through reflection in onCreate; every
 * BaseActivity subclass must carry it.
 */
package com.bridador.base.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述： Activity 的布局注解，BaseActivity 读取 layoutId 作为内容视图
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bind {
    int layoutId();
}
