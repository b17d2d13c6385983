package com.nornetia.model.generic;

import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

/**
 * Anything a server-driven list or section can hold (sections, cards, contents, authors...).
 * The JSON "object" name selects the concrete class; each one declares it as TYPE
 * (see GenericItemAdapter).
 */
@JsonAdapter(GenericItemAdapter.class)
public interface GenericItem extends Parcelable {
}
