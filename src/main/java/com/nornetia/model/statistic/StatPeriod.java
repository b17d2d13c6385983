package com.nornetia.model.statistic;

/**
 * A period statistics can be shown for. toString gives its label; some periods are for premium
 * users only.
 */
public interface StatPeriod {

    int getValue();

    boolean withPremium();
}
