package com.nornetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A profile value together with who may see it.
 */
public class PermissionData<T> {

    @SerializedName("data")
    public T data;

    @SerializedName("permission")
    public Permission permission;

    public PermissionData() {
    }

    public PermissionData(T data, Permission permission) {
        this.data = data;
        this.permission = permission;
    }
}
