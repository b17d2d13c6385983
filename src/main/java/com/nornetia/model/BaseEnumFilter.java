package com.nornetia.model;

/**
 * A BaseEnum that can be switched off, so that filter screens skip it.
 */
public interface BaseEnumFilter extends BaseEnum {

    boolean isEnable();

    void setEnable(boolean enable);
}
