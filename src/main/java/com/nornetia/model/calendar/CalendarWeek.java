package com.nornetia.model.calendar;

import java.util.ArrayList;

/**
 * The seven days of one calendar row, in display order.
 */
public class CalendarWeek<T extends CalendarDay> extends ArrayList<T> {
}
