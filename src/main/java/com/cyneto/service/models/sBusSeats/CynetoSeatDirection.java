package com.cyneto.service.models.sBusSeats;

/**
 * Renaming or reordering these constants can break data mapped by name or by ordinal.
 */
public enum CynetoSeatDirection {
    /**
     * South direction. ↓
     */
    SOUTH,
    /**
     * North direction. ↑
     */
    NORTH,
    /**
     * East direction. →
     */
    EAST,
    /**
     * West direction. ←
     */
    WEST,
    /**
     * North-East direction. ↗
     */
    NORTH_EAST,

    /**
     * South-East direction. ↘
     */
    SOUTH_EAST,
    /**
     * South-West direction. ↙
     */
    SOUTH_WEST,
    /**
     * North-West direction.  ↖
     */
    NORTH_WEST
}
