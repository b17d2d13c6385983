package com.nornetia.model.exercise;

import com.nornetia.provider.dao.DaoElasticBands;

import java.util.ArrayList;

/**
 * The user's elastic bands, kept in a local file. get() reads the file once and keeps the list
 * until refresh() is called after a new write.
 */
public class ElasticBandsList extends ArrayList<ElasticBand> {

    private static ElasticBandsList sInstance;

    public static synchronized ElasticBandsList get() {
        if (sInstance == null) {
            sInstance = new DaoElasticBands().read();
        }
        return sInstance;
    }

    public static synchronized void refresh() {
        sInstance = null;
    }

    /**
     * The band with that id (its decimal text), null when unknown.
     */
    public ElasticBand getById(String bandId) {
        if (bandId != null) {
            for (ElasticBand band : this) {
                if (bandId.equals(Long.toString(band.id))) {
                    return band;
                }
            }
        }
        return null;
    }
}
