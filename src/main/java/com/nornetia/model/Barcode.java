package com.nornetia.model;

/**
 * A code read by the scanner (barcode of a food, QR code of a device or club).
 */
public class Barcode {

    public String content;
}
