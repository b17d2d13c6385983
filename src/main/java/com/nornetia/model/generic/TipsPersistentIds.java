package com.nornetia.model.generic;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Ids of the dashboard tips the user has already dismissed, kept on file between sessions.
 */
public class TipsPersistentIds {

    @SerializedName("ids")
    public ArrayList<Long> ids = new ArrayList<>();
}
