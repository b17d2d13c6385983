package com.nornetia.model;

import android.os.Parcelable;

/**
 * Entry of a ranking or member list. getData gives the ranked object itself (a user or team
 * preview), or null for rows that only structure the list.
 */
public interface DataRanking extends Parcelable {

    DataRanking getData();
}
