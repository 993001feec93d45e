package com.cyneto.service.models.sBusSeats;

/**
 * Keep names and order stable, since stored values may be mapped by either one.
 */
public enum CynetoSeatPosition {
    /**
     * Seat.
     */
    SEAT,
    /**
     * Hall.
     */
    HALL,
    /**
     * Door.
     */
    DOOR,
    /**
     * Table.
     */
    TABLE,
    /**
     * Cafe.
     */
    CAFE,
    /**
     * WC.
     */
    WC,
    /**
     * Park.
     */
    PARK,
    /**
     * Stairs.
     */
    STAIRS,
    /**
     * Camera.
     */
    CAMERA,
    /**
     * Book store.
     */
    BOOK_STORE,
    /**
     * VIP seat
     */
    VIP_SEAT
}
