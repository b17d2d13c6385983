/*
 * Names a DataList of Badge as its own class and adds nothing.
 */
package com.nornetia.model;

public class BadgesList extends DataList<Badge> {
}
